// Plain stand-in for the ShareSDK share and sign-in SDK (no sign-in or share service here); not the maker's code.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}

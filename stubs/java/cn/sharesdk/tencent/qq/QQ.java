// Plain stand-in for the ShareSDK share and sign-in SDK (no sign-in or share service here); not the maker's code.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}

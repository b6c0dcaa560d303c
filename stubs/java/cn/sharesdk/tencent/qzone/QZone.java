// Plain stand-in for the ShareSDK share and sign-in SDK (no sign-in or share service here); not the maker's code.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}

/*
 * Singleton that sends the user, advert, music, update and avatar-upload requests through the
 * inherited HttpSend, HttpGet, HttpSendGet and HttpUpload methods. Most user operations post to
 * the same USERINFO endpoint and differ only in the vsDtype value and the set of fields sent. Each
 * request method pairs a names array with a values array by position, so entry i of one must match
 * entry i of the other. As in CommunityService, getInstance must be called first, because the
 * methods dispatch through the static instance.
 */
package com.valmelia.qczl.baotou.Service;

public class LoginServelt extends SimpleServelt {
    private static LoginServelt instance;
    /**
     * These endpoints are public and non-final, so any caller can replace them, and every later
     * request uses the new value.
     */
    public static String USERINFO = "http://service.example:8010/ottadsys/servlet/AdsysServlet?interface=generalApp";
    public static String ADVERT = "http://service.example:8010/ottadsys/servlet/AdsysServlet?interface=getAppModuleInfoList&belongsapptype=88888&systype=0";
    public static String BGM = "http://bgm.example/bgm_list.json";
    /**
     * vsDtype is fixed in this query string, which is why UpDate sends no vsDtype field.
     */
    public static String UPDATE = "http://service.example:8010/ottadsys/servlet/AdsysServlet?interface=generalApp&vsDtype=10000";
    public static String AVATARURL = "http://service.example:8010/ottadsys/servlet/AdsysServlet?interface=upload";

    /**
     * 获取实例
     */
    public static LoginServelt getInstance() {
        if (instance == null) {
            instance = new LoginServelt();
        }
        return instance;
    }

    /**
     * 用户登陆
     */
    public void Login(String vsDtype, String vsInData1, String vsInData3, String vsInData4,String vsInData18,String vsInData19, RequestCallBack<String> callBack) {
        String url = USERINFO;
        // The names follow the method signature: vsInData1, 3, 4, 18 and 19 are sent, and
        // vsInData2 and vsInData5 to vsInData17 are left out.
        instance.HttpSend(url, new String[]{"vsDtype", "vsInData1", "vsInData3", "vsInData4","vsInData18","vsInData19"}, new String[]{vsDtype, vsInData1, vsInData3, vsInData4,vsInData18,vsInData19}, "1", callBack);
    }
    /**
     * 第三方登陆
     */
    public void LoginOther(String vsDtype, String vsInData1, String vsInData2, String vsInData4, String vsInData15,String vsInData5,String vsInData6,String vsInData8,String vsInData9,String vsInData10,String vsInData11, RequestCallBack<String> callBack) {
        String url = USERINFO;
        instance.HttpSend(url, new String[]{"vsDtype", "vsInData1", "vsInData2", "vsInData4","vsInData15","vsInData5","vsInData6","vsInData8","vsInData9","vsInData10","vsInData11"}, new String[]{vsDtype, vsInData1,vsInData2, vsInData4,vsInData15,vsInData5,vsInData6,vsInData8,vsInData9,vsInData10,vsInData11}, "1", callBack);
    }
    /**
     * 获取首页广告语
     */
    public void GetAdvert(RequestCallBack<String> callBack) {
        String url = ADVERT;
        instance.HttpGet(url, "1", callBack);
    }
    /**
     * 获取验证码
     */
    public void sendCode(String vsDtype,String vsInData1,String vsInData2, RequestCallBack<String> callBack) {
        String url = USERINFO;
        instance.HttpSend(url, new String[]{"vsDtype", "vsInData1","vsInData2"}, new String[]{vsDtype, vsInData1,vsInData2}, "1", callBack);
    }
    /**
     * 更改个人信息
     */
    public void ChangeInfo(String vsDtype,String vsInData0,String vsInData1,String vsInData2,String vsInData3,String vsInData15, RequestCallBack<String> callBack) {
        String url = USERINFO;
        instance.HttpSend(url, new String[]{"vsDtype", "vsInData0","vsInData1","vsInData2","vsInData3","vsInData15"}, new String[]{vsDtype, vsInData0,vsInData1,vsInData2,vsInData3,vsInData15}, "1", callBack);
    }
    /**
     * 获取音乐
     */
    public void getBGM(RequestCallBack<String> callBack) {
        String url = BGM;
        // Empty name and value arrays send the GET with no extra parameters.
        instance.HttpSendGet(url, new String[]{}, new String[]{}, "1", callBack);
    }
    /**
     * 获取更新信息
     */
    public void UpDate(String vsInData0,String vsInData1,String vsInData2,String vsInData3,String vsInData4,
                       String vsInData5,String vsInData6,String vsInData18,String vsInData19,String vsInData7,
                       RequestCallBack<String> callBack) {
        String url = UPDATE;
        // vsInData18 and vsInData19 sit between vsInData6 and vsInData7 in both arrays, following
        // the parameter list; reordering one array without the other sends values under the wrong
        // names.
        instance.HttpSend(url, new String[]{"vsInData0", "vsInData1","vsInData2","vsInData3","vsInData4",
                "vsInData5", "vsInData6","vsInData18","vsInData19","vsInData7"},
                new String[]{ vsInData0, vsInData1,vsInData2,vsInData3,vsInData4,
                        vsInData5,vsInData6,vsInData18,vsInData19,vsInData7}, "1", callBack);
    }

    /**
     * 上传头像
     */
    public void anctionUpload(String filePath, RequestCallBack<String> callBack) {
        String url = AVATARURL;
        // The file at filePath is sent under the form field name "file".
        instance.HttpUpload(url, "file", filePath, "1", callBack);
    }
}

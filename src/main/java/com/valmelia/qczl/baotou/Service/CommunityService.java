/*
 * Singleton that builds the request URLs for the community channel and alarm-record endpoints and
 * hands each one to the inherited HttpGet with the caller's callback. getInstance must run first,
 * because every method dispatches through the static instance rather than this.
 */
package com.valmelia.qczl.baotou.Service;

public class CommunityService extends SimpleServelt {
    private static CommunityService instance;
    private String HorizontalUrl = "http://community.example:8010/Interface/Channel/listChannel.do?key=YOUR_CHANNEL_KEY";//横栏
    private String VerticalUrl="http://community.example:8010/Interface/Channel/listChannel.do?key=";//纵栏
    private String policeUrl="http://community.example:8010/Interface/Recodrd/listRecod1.do?key=";//警报信息

    public static CommunityService getInstance() {
        if (instance == null) {
            instance = new CommunityService();
        }
        return instance;
    }

    /**
     * 获取横栏
     */
    public void GetHorizontal(RequestCallBack<String> callBack) {
        String url = HorizontalUrl;
        instance.HttpGet(url, "1", callBack);
    }
    /**
     * 获取纵栏
     */
    public void GetVertical(String key,RequestCallBack<String> callBack) {
        // key is appended as-is, without encoding.
        String url = VerticalUrl+key;
        instance.HttpGet(url, "1", callBack);
    }
    /**
     * 获取警报信息
     */
    public void GetPoliceKey(String key,RequestCallBack<String> callBack) {
        // Fixed paging asks for the first page with one record; for example, key abc ends the URL
        // with key=abc&pageNum=1&getSize=1.
        String url = policeUrl+key+"&pageNum=1&getSize=1";
        instance.HttpGet(url, "1", callBack);
    }


}

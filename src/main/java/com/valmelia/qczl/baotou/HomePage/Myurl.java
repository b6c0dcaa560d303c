/*
 * Holds the app's static connection settings: two base hosts, an area key, download addresses with
 * version names, and request paths. Five full URLs are built by concatenation when the class
 * initializes. The other path strings carry no host. Every field except PACKAGE is a mutable
 * static shared by the whole process.
 */
package com.valmelia.qczl.baotou.HomePage;

public class Myurl {
	public static final String PACKAGE = "com.valmelia.shanghai";
	 /**
	  * Public and reassignable, but URL_GETTOKEN, url_noface, url and ip copy its value once, at
	  * class initialization. A later change does not reach them.
	  */
	 public static String fuwuqi_ip="http://www.vendor.example:8010";
	/**
	 * Must stay declared above URL_ALL_DOMAIN, the only value built from it. Java rejects a
	 * forward reference by simple name in a static initializer.
	 */
	private static String domain_ip="http://www.vendor.example:8050";
	/**
	 * Used as the appkey value in URL_GETTOKEN and copied there at initialization, the same way
	 * the host is.
	 */
	public static String Area_id = "19btapp";
	public static boolean isShoot = false;
	public static String WX_APP_KEY = "";
	public static String WX_MCH_ID = "";
	public static String WX_API_KEY = "";
	
    /**
     * Version names and APK addresses come in pairs, one pair for each downloadable package.
     */
    public static String parkinglotVersionName = "2.2.0";
    public static String parkinglotUrl = "http://downloads.vendor.example/parkinglot.apk";
    public static String videocallVersionName = "1.0.0";
    public static String videocallUrl = "http://downloads.vendor.example/hbvideocall.apk";
    public static String callcenterVersionName = "1.0.0";
    public static String callcenterUrl = "http://downloads.vendor.example/ValmeliaHBCallCenter.apk";
    /**
     * 获取所有的域名信息
     */
    public static String URL_ALL_DOMAIN = domain_ip + "/AMS/app/SystemParameter/listAll.do";
	/**
	 * 创建Token
	 */
    public static String URL_GETTOKEN=fuwuqi_ip+"/ottadsys/servlet/Adsys1Servlet?interface=getToken&appkey="+Area_id;
    /**
     * Ends in "?", so any text appended to it starts the query string.
     */
    public static String url_noface = fuwuqi_ip+"/ottadsys/servlet/AdsysServlet?";
	
	public static String url=fuwuqi_ip+"/ottadsys/servlet/Adsys1Servlet?interface=generalApp";
	
	/**
	 * Base path ending in "/", so relative names can be appended directly.
	 */
	public static String ip=fuwuqi_ip+"/ottadsys/";
	/**
	 * 短视频post
	 */
	public static String shortVideoShareUrl="/valmelia/apishare/index.html";//分享url
	public static String shortVideoFromID="/valmelia/video/getByVideoId?";//短视频的id查明细
	public static String shortVideoNearbyUrl="/valmelia/video/nearby?";//短视频获取数据
	public static String shortVideoRecommUrl="/valmelia/video/recommend?";//短视频推荐视频
	public static String shortVideoReadHistory="/valmelia/userhistory/addBatch?";//短视频浏览记录
	public static String shortVideoLikeZan="/valmelia/video/likenumber?";//短视频点赞接口
	public static String shortVideoGetComment="/valmelia/comment/getall?";//评论查询
	public static String shortVideosendComment="/valmelia/comment/add?";//发送评论
	public static String shortVideoreplyComment="/valmelia/reply/add?";//回复评论
	public static String shortVideoCommentZan="/valmelia/comment/like?";//评论点赞
	public static String shortVideoSetUser="/valmelia/user/get?";//设置用户
	public static String shortVideoCheckIsMustBindPhone="/valmelia/sysConfig/load?paramKey=mobile_check";//判断是否强制用户绑定手机号
	public static String shortVideoSaveShareInfo="/valmelia/share/insert?";//视频分享
	public static String shortVideoHasePlayed="/valmelia/video/pageView?";//视频播放次数
	/**
	 * 电动车相关的post
	 */
	public static String HTTP_IS_USER_EXIST="/safety/appIndex/judgeuser";//判断用户
	public static String HTTP_GET_DDC_INFO="/safety/appIndex/vehicleInformation";//获取电动车信息
	public static String HTTP_CHANGE_CAR_STATUS="/safety/appIndex/changeStatus";//电动车操作
	
	public static String WeatherIP="/valmelia1/weather/get";
	/**
	 * 微信支付APP
	 */
	public static String wechat_pay_ip="/shadtpay/wechat/pay/";
	/**电影
	 * 
	 */
	public static String  movie="/epgmanager/servlet/VodServlet?interface=getNewItem&categoryId=";
	/**直播tab url
	 * 
	 */
	public static String zhibo="/epgmanager/servlet/LiveServlet?interface=getChannel";
	/**
	 * 根据种类查节目的url
	 */
	public static String video_tab="/epgmanager/servlet/VodServlet?interface=getChannel";
	public static String url_shiping_img="/";
	/**
	 * Differs from movie only in the parameter name: channelIds instead of categoryId.
	 */
	public static String movie2="/epgmanager/servlet/VodServlet?interface=getNewItem&channelIds=";
	
	/**
	 * 读电影的url
	 */
	public static  String movie_dj="/epgmanager/servlet/VodServlet?interface=getNewItem&categoryId=";
	public static  String movie_dj2="/epgmanager/servlet/VodServlet?interface=getNewItem&channelIds=";

	/**
	 * 读电影根据种类查节目的url
	 */
	public static String video_tab_dj="/epgmanager/servlet/VodServlet?interface=getChannel";
	public static String url_shiping_img_dj="/";

    public static String URL_NEARSHOP="/index.php?m=attachment&c=index&a=returnSeller";
    public static String URL_SEARCH_NEARSHOP="/index.php?m=attachment&c=searchMerchant&a=returnSeller";

	public static  String isShopOpened="/sypro/CampaignController/IsStart.do?vsInData1=";
	public static String search_news="/Interface/Recodrd/listsercher.do?";
}

/*
 * Exposes the user endpoints under the "/user/" path as one lazily created shared UserServelt
 * instance. Each method builds a path beneath USERINFO and hands it to the SimpleServelt helpers,
 * which prefix the server address. Lookups go out as GET with the query string assembled and
 * URL-encoded here, while get, follow and link calls post form pairs and edit sends the model's
 * fields with PUT.
 */
package com.valmelia.qczl.baotou.Service;

import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserServelt extends SimpleServelt {
	private static UserServelt instance;
	public static String USERINFO = "/user/";
	/**
	 * Creates the instance on first call and returns the same object afterwards.
	 */
	public static UserServelt getInstance(){
		if(instance == null)
		{
			instance = new UserServelt();
		}
		return instance;
	}
	
	/**
	 * 获取用户信息
	 * @param userId
	 * @param name
	 * @param headPortrait
	 * @param cb
	 */
	public void GetUseInfo(String userId , String name , String headPortrait , RequestCallBack<String> cb)
	{
		final String url = USERINFO+"get";
		// Sends the three values as POST form pairs through the verb-choosing overload, which
		// tracks the handler for cancelRequest.
		instance.HttpSend(HttpRequest.HttpMethod.POST ,url, new String[]{"userId" , "name" , "headPortrait"}, new String[]{userId, name , headPortrait}, cb);
	}
	
	/**
	 * 关注or取关某人
	 * @param userId
	 * @param concernId
	 * @param cb
	 */
	public void GetConcernumber(String userId , String concernId , RequestCallBack<String> cb)
	{
		final String url = USERINFO+"concernumber";
		// Uses PUT against "/user/concernumber" with the two ids as form pairs.
		instance.HttpSend(HttpRequest.HttpMethod.PUT ,url, new String[]{"userId" , "concernId"}, new String[]{userId, concernId}, cb);
	}
	
	//获取用户的关注列表
	public void GetConcern(String userid , String page ,	 String size ,	 RequestCallBack<String> cb){
		// e.g. userid "7", page "1", size "20" builds "/user/concern?userId=7&page=1&size=20",
		// which HttpGet appends to the server address.
		String url = USERINFO+"concern?userId="+encode(userid)+"&page="+encode(page)+"&size="+encode(size);
		instance.HttpGet(url,cb);
	}
	
	/**
	 * 获取用户的粉丝列表
	 * @param userid
	 * @param page
	 * @param size
	 * @param cb
	 */
	public void GetFuns(String userid , String page , String size , RequestCallBack<String> cb)
	{
		final String url = USERINFO+"fans?userId="+encode(userid)+"&page="+encode(page)+"&size="+encode(size);
		instance.HttpGet(url,cb);
	}
	
	public void UserEdit(Object p , RequestCallBack<String> cb)
	{
		final String url = USERINFO + "edit";
		// The model's declared fields become PUT form pairs through
		// SimpleServelt.getParams(Object).
		instance.HttpPUT(url, p, cb);
	}
	
	/**
	 * 进行查找用户
	 * @param userId
	 * @param name
	 * @param page
	 * @param size
	 * @param cb
	 */
	public void GetByUserName(String userId , String name , String page , String size , RequestCallBack<String> cb){
		// Encoding matters most for name, since spaces or ampersands in a search term would
		// otherwise break the query string.
		final String url = USERINFO+"getByUserName?userId="+encode(userId)+"&name="+encode(name)+"&page="+encode(page)+"&size="+encode(size);
		instance.HttpGet(url, cb);
	}
	
	
	/**
	 * 进行查询某个人关注的粉丝
	 * @param userId
	 * @param otherUserId
	 * @param page
	 * @param size
	 * @param cb
	 */
	public void GetConcernFansToMe(String userId , String otherUserId , String page , String size , RequestCallBack<String> cb)
	{
		final String url = USERINFO+"getUserConcernFansToMe?userId="+encode(userId)+"&otherUserId="+encode(otherUserId)+"&page="+encode(page)+"&size="+encode(size);
		instance.HttpGet(url, cb);
	}
	
	/**
	 * 进行查询某个人的关注
	 * @param userId
	 * @param otherUserId
	 * @param page
	 * @param size
	 * @param cb
	 */
	public void getUserConcernToMe(String userId , String otherUserId , String page , String size , RequestCallBack<String> cb)
	{
		final String url = USERINFO+"getUserConcernToMe?userId="+encode(userId)+"&otherUserId="+encode(otherUserId)+"&page="+encode(page)+"&size="+encode(size);
		instance.HttpGet(url, cb);
	}
	
	public void GetLink(String userId  , 
			String otherUserId , RequestCallBack<String> cb){
		final String url = USERINFO+"getLink";
		instance.HttpSend(HttpRequest.HttpMethod.POST ,url, new String[]{"userId"  , 
			"otherUserId"}, new String[]{userId,otherUserId}, cb);
	}
	
	/**
	 * String.valueOf turns a null argument into the text "null", which is then sent as the value;
	 * UTF-8 is always supported, so the IllegalStateException only wraps a checked exception.
	 */
	private static String encode(String value)
	{
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

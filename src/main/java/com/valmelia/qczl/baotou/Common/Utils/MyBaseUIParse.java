/*
 * Parses the home page layout JSON into a list of BaseUiInfo sections, each holding an optional
 * list of BaseUiItemInfo entries. The response is used only when StatusCode is the string "1";
 * then each element of retData becomes one section, and each element of its contentData becomes
 * one item. Missing or null string fields are stored as empty strings. The caller gets null for
 * another status or an empty retData. On any exception, it gets the sections finished before the
 * failure.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import com.valmelia.qczl.baotou.HomePage.BaseUiInfo;
import com.valmelia.qczl.baotou.HomePage.BaseUiItemInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBaseUIParse {
	
	/**
	 * 处理原生数据
	 * @throws JSONException 
	 */
	public static ArrayList<BaseUiInfo> parse_baseUI(String jsonStr) throws JSONException{
		ArrayList<BaseUiInfo> mBaseUiInfos=new ArrayList<BaseUiInfo>(); 	
			// Invalid JSON text fails on the first step and returns the still empty list. Later
			// failures return the sections parsed so far.
			try {
				JSONObject obj = new JSONObject(jsonStr);
				String StatusCode;
		        String retMessage=null;
		        // isNull is true both for a missing key and for an explicit JSON null, so either
		        // case gives an empty string.
		        if(obj.isNull("StatusCode")){
					 StatusCode="";
				 }else {
					StatusCode=obj.getString("StatusCode");
				}
		        
		        if(obj.isNull("retMessage")){
		        	retMessage="";
				}else {
					retMessage=obj.getString("retMessage");
				}
				
				// Any other status, including a missing one, drops the data and returns null after
				// logging retMessage.
				if(!StatusCode.equals("1")){
					//未获取到原生数据,并提示
					MyLog.i("获取原生数据失败信息："+retMessage);	
					mBaseUiInfos=null;
				}else {
					// A missing or non-array retData throws here and ends in the catch, which
					// returns an empty list rather than null.
					JSONArray retArray=obj.getJSONArray("retData");
					if (retArray==null) {
						mBaseUiInfos=null;
					}else if (retArray.length()<1) {
						mBaseUiInfos=null;
					}else {
						// Sections keep the order of retData, one BaseUiInfo per element.
						for (int i = 0; i < retArray.length(); i++) {
							BaseUiInfo mBaseUiInfo=new BaseUiInfo();
							JSONObject job=retArray.getJSONObject(i);
							String c_name;
							if(job.isNull("c_name")){
								c_name="";
							}else {
								c_name=job.getString("c_name");
							}
							String c_style;
							if(job.isNull("c_style")){
								c_style="";
							}else {
								c_style=job.getString("c_style");
							}
							String peizhi_name;
							if(job.isNull("peizhi_name")){
								peizhi_name="";
							}else {
								peizhi_name=job.getString("peizhi_name");
							}
							String scale;
							if(job.isNull("scale")){
								scale="";
							}else {
								scale=job.getString("scale");
							}
							mBaseUiInfo.setC_name(c_name);
							mBaseUiInfo.setC_style(c_style);
							mBaseUiInfo.setPeizhi_name(peizhi_name);
							mBaseUiInfo.setScale(scale);
							
							//循环解析详细信息
							if(!job.isNull("contentData")){
								// If contentData is not an array, the exception stops the whole
								// parse and leaves only the earlier sections.
								JSONArray contentArry= job.getJSONArray("contentData");
								ArrayList<BaseUiItemInfo> mBaseUiItemInfos=new ArrayList<BaseUiItemInfo>();
								// An empty contentData is stored as null, the same as a missing
								// one, so null means no items either way.
								if (contentArry==null) {
									mBaseUiInfo.setCategoryInfo(null);
								}else if(contentArry.length()<1) {
									mBaseUiInfo.setCategoryInfo(null);
								}else {
									for (int j = 0; j < contentArry.length(); j++) {
										BaseUiItemInfo mBaseUiItemInfo=new BaseUiItemInfo();
										JSONObject itemObject=contentArry.getJSONObject(j);
										String id;
										// Each item field follows the same rule: absent or JSON
										// null becomes an empty string.
										if(itemObject.isNull("id")){
											id="";
										}else {
											id=itemObject.getString("id");
										}
										String title;
										if(itemObject.isNull("title")){
											title="";
										}else {
											title=itemObject.getString("title");
										}
										String thumb;
										if(itemObject.isNull("thumb")){
											thumb="";
										}else {
											thumb=itemObject.getString("thumb");
										}
										String url;
										if(itemObject.isNull("url")){
											url="";
										}else {
											url=itemObject.getString("url");
										}
										String inputtime;
										if(itemObject.isNull("inputtime")){
											inputtime="";
										}else {
											inputtime=itemObject.getString("inputtime");
										}
										String updatetime;
										if(itemObject.isNull("updatetime")){
											updatetime="";
										}else {
											updatetime=itemObject.getString("updatetime");
										}
										String views;
										if(itemObject.isNull("views")){
											views="";
										}else {
											views=itemObject.getString("views");
										}
										String support;
										if(itemObject.isNull("support")){
											support="";
										}else {
											support=itemObject.getString("support");
										}
										
										//置标识
										mBaseUiItemInfo.setId(id);
										mBaseUiItemInfo.setTitle(title);
										mBaseUiItemInfo.setThumb(thumb);
										mBaseUiItemInfo.setUrl(url);
										mBaseUiItemInfo.setInputtime(inputtime);
										mBaseUiItemInfo.setUpdatetime(updatetime);
										mBaseUiItemInfo.setViews(views);
										mBaseUiItemInfo.setSupport(support);
										
										// Items keep the order of contentData.
										mBaseUiItemInfos.add(mBaseUiItemInfo);
									}
									mBaseUiInfo.setCategoryInfo(mBaseUiItemInfos);
								}
							}else {
								mBaseUiInfo.setCategoryInfo(null);
							}
							// A section is added only after all its items have parsed, so a
							// failing item drops its whole section.
							mBaseUiInfos.add(mBaseUiInfo);
						}
						
					}
					
				}
			} catch (Exception e) {
				// The exception is only logged, and the method returns normally.
				MyLog.w("新可视化数据解析失败");
			}
			return mBaseUiInfos;
	}
}

/*
 * Turns a JSON reply text into a list of ChannelInfo or NewsInfo beans. Both parsers take the same
 * path: they read returnCode, and only when it is the text "0" they walk the "data" array, copy
 * each element's fields into a new bean and add it to the list in array order. A returnCode that
 * is missing, JSON null or anything other than "0" yields null instead of a list. Any field that
 * is absent or JSON null becomes the empty string, so the text fields of these beans are not null.
 * Parse errors are caught and printed, not rethrown, so the caller gets whatever list existed when
 * the error occurred.
 */
package com.valmelia.qczl.baotou.Community.View;

import com.valmelia.qczl.baotou.Community.bean.ChannelInfo;
import com.valmelia.qczl.baotou.Community.bean.NewsInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyParse {

	/**
	 * The throws clause is not reached from this body, because every JSONException is caught
	 * inside. Unreadable text gives null, and an entry that fails partway through the loop leaves
	 * a partial list holding the entries before it.
	 */
	public static ArrayList<ChannelInfo> ChannelInfoParser(String jsonstr)
			throws JSONException {
		ArrayList<ChannelInfo> ChannelInfos = null;

		try {
			JSONObject jsonobj = new JSONObject(jsonstr);
			String returnCode;
			// isNull is true both for a missing key and for a key holding JSON null, so one check
			// covers both before getString, which would throw on a missing key.
			if (!jsonobj.isNull("returnCode")) {
				returnCode = jsonobj.getString("returnCode");
			} else {
				returnCode = "";
			}
			String returnMsg;
			if (!jsonobj.isNull("returnMsg")) {
				returnMsg = jsonobj.getString("returnMsg");
			} else {
				returnMsg = "";
			}
			// Both an empty code and any code other than "0" end in null, so a null result does
			// not tell a refused request apart from an unreadable reply.
			if (returnCode.equals("")) {
				return null;
			} else if (returnCode.equals("0")) {

				// Created before getJSONArray("data") runs, so a reply with code "0" and no "data"
				// key returns this empty list rather than null.
				ChannelInfos = new ArrayList<ChannelInfo>();
				JSONArray jsonArr = jsonobj.getJSONArray("data");
				// Each array element produces one bean, in array order, with no de-duplication:
				// two entries with the same seq both appear.
				for (int i = 0; i < jsonArr.length(); ++i) {
					ChannelInfo ChannelInfo = new ChannelInfo();
					JSONObject tmpObj = jsonArr.getJSONObject(i);
					String seq;
					if (!tmpObj.isNull("seq")) {
						seq = tmpObj.getString("seq");
					} else {
						seq = "";
					}
					String title;
					if (!tmpObj.isNull("title")) {
						title = tmpObj.getString("title");
					} else {
						title = "";
					}
					String key;
					if (!tmpObj.isNull("key")) {
						key = tmpObj.getString("key");
					} else {
						key = "";
					}
					String img;
					if (!tmpObj.isNull("img")) {
						img = tmpObj.getString("img");
					} else {
						img = "";
					}
					String ChannelJumpUrl;
					// This key starts with an uppercase letter while visualizationTemplateKey
					// starts lowercase; JSON keys are case-sensitive, so the key text must match
					// the reply exactly.
					if (!tmpObj.isNull("ChannelJumpUrl")) {
						ChannelJumpUrl = tmpObj.getString("ChannelJumpUrl");
					} else {
						ChannelJumpUrl = "";
					}
					String VisualizationTemplateKey;
					if (!tmpObj.isNull("visualizationTemplateKey")) {
						VisualizationTemplateKey = tmpObj
								.getString("visualizationTemplateKey");
					} else {
						VisualizationTemplateKey = "";
					}

					ChannelInfo.setSeq(seq);
					ChannelInfo.setTitle(title);
					ChannelInfo.setKey(key);
					ChannelInfo.setImg(img);
					ChannelInfo.setChannelJumpUrl(ChannelJumpUrl);
					ChannelInfo
							.setVisualizationTemplateKey(VisualizationTemplateKey);
					ChannelInfos.add(ChannelInfo);
				}
			} else {
				return null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ChannelInfos;
	}

	/**
	 * Follows the same flow as ChannelInfoParser. For a code other than "0" no branch returns
	 * early, but NewsInfos is still null at that point, so the result is null as well.
	 */
	public static ArrayList<NewsInfo> NewsInfoParser(String jsonstr)
			throws JSONException {
		ArrayList<NewsInfo> NewsInfos = null;

		try {
			JSONObject jsonobj = new JSONObject(jsonstr);
			String returnCode;
			if (!jsonobj.isNull("returnCode")) {
				returnCode = jsonobj.getString("returnCode");
			} else {
				returnCode = "";
			}
			String returnMsg;
			if (!jsonobj.isNull("returnMsg")) {
				returnMsg = jsonobj.getString("returnMsg");
			} else {
				returnMsg = "";
			}
			if (returnCode.equals("")) {
				return null;
			} else if (returnCode.equals("0")) {

				// Created before "data" is read, so a reply with code "0" and no "data" key
				// returns this empty list rather than null.
				NewsInfos = new ArrayList<NewsInfo>();
				JSONArray jsonArr = jsonobj.getJSONArray("data");
				for (int i = 0; i < jsonArr.length(); ++i) {
					NewsInfo NewsInfo = new NewsInfo();
					JSONObject tmpObj = jsonArr.getJSONObject(i);
					String id;
					if (!tmpObj.isNull("id")) {
						id = tmpObj.getString("id");
					} else {
						id = "";
					}
					String uuid;
					if (!tmpObj.isNull("uuid")) {
						uuid = tmpObj.getString("uuid");
					} else {
						uuid = "";
					}
					String img;
					if (!tmpObj.isNull("img")) {
						img = tmpObj.getString("img");
					} else {
						img = "";
					}
					String img2;
					if (!tmpObj.isNull("img2")) {
						img2 = tmpObj.getString("img2");
					} else {
						img2 = "";
					}
					String img3;
					if (!tmpObj.isNull("img3")) {
						img3 = tmpObj.getString("img3");
					} else {
						img3 = "";
					}
					String title;
					if (!tmpObj.isNull("title")) {
						title = tmpObj.getString("title");
					} else {
						title = "";
					}
					String time;
					if (!tmpObj.isNull("time")) {
						time = tmpObj.getString("time");
					} else {
						time = "";
					}
					String address;
					if (!tmpObj.isNull("address")) {
						address = tmpObj.getString("address");
					} else {
						address = "";
					}
					String shopseat;
					if (!tmpObj.isNull("shopseat")) {
						shopseat = tmpObj.getString("shopseat");
					} else {
						shopseat = "";
					}
					String product;
					if (!tmpObj.isNull("product")) {
						product = tmpObj.getString("product");
					} else {
						product = "";
					}
					String iphone;
					if (!tmpObj.isNull("iphone")) {
						iphone = tmpObj.getString("iphone");
					} else {
						iphone = "";
					}
					String score;
					if (!tmpObj.isNull("score")) {
						score = tmpObj.getString("score");
					} else {
						score = "";
					}
					String context;
					if (!tmpObj.isNull("context")) {
						context = tmpObj.getString("context");
					} else {
						context = "";
					}
					String oldcontext;
					if (!tmpObj.isNull("oldcontext")) {
						oldcontext = tmpObj.getString("oldcontext");
					} else {
						oldcontext = "";
					}
					String recordJumpUrl;
					// "RecordJumpUrl" and "Traffic" are read with an uppercase first letter,
					// unlike the local variable names. Only the key text has to match the JSON.
					if (!tmpObj.isNull("RecordJumpUrl")) {
						recordJumpUrl = tmpObj.getString("RecordJumpUrl");
					} else {
						recordJumpUrl = "";
					}
					String traffic;
					if (!tmpObj.isNull("Traffic")) {
						traffic = tmpObj.getString("Traffic");
					} else {
						traffic = "";
					}
					String createType;
					if (!tmpObj.isNull("createType")) {
						createType = tmpObj.getString("createType");
					} else {
						createType = "";
					}
					String VideoUrl;
					if (!tmpObj.isNull("VideoUrl")) {
						VideoUrl = tmpObj.getString("VideoUrl");
					} else {
						VideoUrl = "";
					}

					String rdthem;
					if (!tmpObj.isNull("rdthem")) {
						rdthem = tmpObj.getString("rdthem");
					} else {
						rdthem = "";
					}
					String recordType;
					if (!tmpObj.isNull("recordType")) {
						recordType = tmpObj.getString("recordType");
					} else {
						recordType = "";
					}
					NewsInfo.setId(id);
					NewsInfo.setUuid(uuid);
					NewsInfo.setImg(img);
					NewsInfo.setImg2(img2);
					NewsInfo.setImg3(img3);
					NewsInfo.setTitle(title);
					NewsInfo.setTime(time);
					NewsInfo.setAddress(address);
					NewsInfo.setShopseat(shopseat);
					NewsInfo.setProduct(product);
					NewsInfo.setIphone(iphone);
					NewsInfo.setScore(score);
					NewsInfo.setContext(context);
					NewsInfo.setOldcontext(oldcontext);
					NewsInfo.setRecordJumpUrl(recordJumpUrl);
					NewsInfo.setTraffic(traffic);
					NewsInfo.setCreateType(createType);
					NewsInfo.setVideoUrl(VideoUrl);
					NewsInfo.setRdthem(rdthem);
					NewsInfo.setRecordType(recordType);
					// Collects the non-empty image URLs in the order img, img2, img3. For example,
					// img "a.jpg", img2 "" and img3 "c.jpg" give the list [a.jpg, c.jpg].
					ArrayList<String> images = new ArrayList<String>();
					if(!img.equals("")){
						images.add(img);
					}
					if(!img2.equals("")){
						images.add(img2);
					}
					if(!img3.equals("")){
						images.add(img3);
					}
					// When all three images are empty, the list is replaced by null, so callers
					// must test getImages() for null rather than for an empty list.
					if(images == null || images.size()==0){
						images = null;
					}
					NewsInfo.setImages(images);
					// Each newly parsed item starts as unread, because a fresh bean is built for
					// every element.
					NewsInfo.setIsReaded(false);
					NewsInfos.add(NewsInfo);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return NewsInfos;
	}

}

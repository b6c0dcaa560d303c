/*
 * Parses a home-page JSON payload into shouyebean entries, one for each element of the root "data"
 * array. For each element it copies controlId, sortId and iremarks, then decodes iremarks as
 * nested JSON style settings into a shouyeiremarkbean. It fills the entry's item list from
 * icodata. For seven controlIds icodata is markup, which is cut into items with the static string
 * helpers below. For any other controlId it is a JSON array of IMG/URL/TITLE/updateTime objects.
 * The helpers share no state and rely on callers having checked that the start marker is present.
 */
package com.valmelia.qczl.baotou.HomePage;

import android.text.TextUtils;

import com.valmelia.qczl.baotou.Common.Utils.MyLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MyFirstUIParse {

	public static ArrayList<shouyebean> GetFirtPageData(String jsonString)
			throws JSONException {

		// Created before the try, so entries added before a failure are still returned.
		ArrayList<shouyebean> shouyebeans = new ArrayList<shouyebean>();
		try {

			JSONTokener jsonParser = new JSONTokener(jsonString);
			// The top-level value must be an object; anything else makes the cast throw, and the
			// outer catch then returns an empty list.
			JSONObject root = (JSONObject) jsonParser.nextValue();
			JSONArray arr = root.getJSONArray("data");
			for (int i = 0; i < arr.length(); i++) {

				// Each entry gets a new item list, so no two entries share one.
				ArrayList<shouyeitembean> arrayshouyeitembean = new ArrayList<shouyeitembean>();
				shouyebean main = new shouyebean();
				JSONObject temp = (JSONObject) arr.get(i);
				// A missing or null controlId becomes "". That matches none of the names checked
				// below, so such an entry takes the JSON-array branch.
				String controlid = "";
				if (temp.isNull("controlId"))
					controlid = "";
				else
					controlid = temp.getString("controlId");
				main.setControlId(controlid);
				// sortId has no default. If it is missing, getString throws, the outer catch ends
				// the loop, and only the earlier entries are returned.
				main.setSortId(temp.getString("sortId"));
				String iremarks = "";
				if (temp.isNull("iremarks"))
					iremarks = "";
				else
					iremarks = temp.getString("iremarks");
				main.setIremarks(iremarks);
				// An empty iremarks still attaches a blank style bean to the entry.
				shouyeiremarkbean iremarkbean = new shouyeiremarkbean();
				if (TextUtils.isEmpty(iremarks)) {
					main.setShouyeiremarkbean(iremarkbean);
				} else {
					try {

						// iremarks holds JSON text inside a string field. A failure here is caught
						// just below, so only the style is lost and the entry is still built.
						JSONObject jsonObject = new JSONObject(iremarks);
						iremarkbean
								.setBackgroundImage(jsonObject
										.isNull("backgroundImage") ? ""
										: jsonObject
												.getString("backgroundImage"));
						// Each key falls back to 0, false or "" when it is missing or null. A
						// value of the wrong type throws and is caught below.
						iremarkbean.setFontSize(jsonObject.isNull("fontSize") ? 0
								: jsonObject.getInt("fontSize"));
						iremarkbean
								.setFontColor(jsonObject.isNull("fontColor") ? ""
										: jsonObject.getString("fontColor"));
						iremarkbean.setRadius(jsonObject.isNull("radius") ? false
								: jsonObject.getBoolean("radius"));
						iremarkbean.setRows(jsonObject.isNull("rows") ? 0
								: jsonObject.getInt("rows"));
						iremarkbean.setStyle(jsonObject.isNull("style") ? 0
								: jsonObject.getInt("style"));
						iremarkbean.setScale(jsonObject.isNull("scale") ? 0
								: (float) jsonObject.getDouble("scale"));
						iremarkbean
								.setShowTitle(jsonObject.isNull("showTitle") ? ""
										: jsonObject.getString("showTitle"));
						iremarkbean
								.setShowTitleBgOpacity(jsonObject
										.isNull("showTitleBgOpacity") ? 0
										: (float) jsonObject
												.getDouble("showTitleBgOpacity"));

						iremarkbean
								.setHorizontalScale(jsonObject
										.isNull("horizontalScale") ? 0
										: (float) jsonObject
												.getDouble("horizontalScale"));
						iremarkbean
								.setHorizontalSpacing(jsonObject
										.isNull("horizontalSpacing") ? 0
										: jsonObject.getInt("horizontalSpacing"));
						iremarkbean
								.setTitleType(jsonObject.isNull("titleType") ? ""
										: jsonObject.getString("titleType"));
						iremarkbean
								.setTitleCont(jsonObject.isNull("titleCont") ? ""
										: jsonObject.getString("titleCont"));
						iremarkbean
								.setTitleSize(jsonObject.isNull("titleSize") ? 0
										: jsonObject.getInt("titleSize"));
						iremarkbean.setColumn(jsonObject.isNull("column") ? 0
								: jsonObject.getInt("column"));
						iremarkbean.setScreen(jsonObject.isNull("screen") ? false
								: jsonObject.getBoolean("screen"));
						iremarkbean
								.setIconSize(jsonObject.isNull("iconSize") ? 0
										: jsonObject.getInt("iconSize"));
						iremarkbean
								.setAbruption(jsonObject.isNull("abruption") ? false
										: jsonObject.getBoolean("abruption"));
						iremarkbean.setAsAdv(jsonObject.isNull("asAdv") ? false
								: jsonObject.getBoolean("asAdv"));
						iremarkbean
								.setFirstBanner(jsonObject.isNull("firstBanner") ? false
										: jsonObject.getBoolean("firstBanner"));
						iremarkbean.setIconSrc(jsonObject.isNull("iconSrc") ? ""
								: jsonObject.getString("iconSrc"));
						iremarkbean.setAlign(jsonObject.isNull("align") ? ""
								: jsonObject.getString("align"));
						iremarkbean.setMore(jsonObject.isNull("more") ? ""
								: jsonObject.getString("more"));
						iremarkbean.setMoreText(jsonObject.isNull("moreText") ? ""
								: jsonObject.getString("moreText"));
						// Reached only when every key parsed. After a failure this step attaches
						// no style bean.
						main.setShouyeiremarkbean(iremarkbean);
					} catch (JSONException e) {
						MyLog.i("新添加的字段解析异常，索引：" + i);
					}
				}

				// These seven controlIds carry markup in icodata. For space and line the markup is
				// only stored raw, and no item list is built here.
				if (main.getControlId().equals("threeColumnAd")
						|| main.getControlId().equals("twoColumnAd")
						|| main.getControlId().equals("oneColumnAd")
						|| main.getControlId().equals("navIcon")
						|| main.getControlId().equals("title")
						|| main.getControlId().equals("space")
						|| main.getControlId().equals("line")) {
					// icodata holds HTML markup rather than a JSON array here
					String icoStr = temp.getString("icodata");
					main.setIcodata(icoStr);
					if (main.getControlId().equals("navIcon")) {
						// 预处理数据
						icoStr = icoStr.replace("&lt;", "<");
						// Each closing div ends one item. A blank piece, such as the text after a
						// trailing </div>, is skipped by the check below.
						String[] urlStr = icoStr.split("</div>");
						MyLog.i("navIcon数据:" + urlStr.length);
						for (int k = 0; k < urlStr.length; k++) {

							if (!TextUtils.isEmpty(urlStr[k])
									&& !TextUtils.isEmpty(urlStr[k].trim())) {

								shouyeitembean shouyeitembean = new shouyeitembean();
								// Each field is set only when its marker is present, because the
								// helpers assume the marker exists. A field whose marker is absent
								// stays at the bean's default.
								if (urlStr[k].contains("href='")) {
									String strurl = parse_str(urlStr[k],
											"href='");
									shouyeitembean.setURL(strurl);
								}
								if (urlStr[k].contains("url(")) {
									String IMGurl;
									// A quoted url('a.png') is read up to its quote. An unquoted
									// url(a.png);' goes to parse_url, which drops the two
									// characters before the next quote.
									if (urlStr[k].contains("url('")) {
										IMGurl = parse_str(urlStr[k], "url('");
									} else {
										IMGurl = parse_url(urlStr[k], "url(");
									}
									shouyeitembean.setIMG(IMGurl);
								}
								if (urlStr[k].contains("<span>")) {

									String strtitle = parse_title(urlStr[k],
											"<span>");
									shouyeitembean.setTITLE(strtitle);
								}
								arrayshouyeitembean.add(shouyeitembean);
							}
						}
						main.setShouyeitembeans(arrayshouyeitembean);
					} else if (main.getControlId().equals("threeColumnAd")
							|| main.getControlId().equals("oneColumnAd")
							|| main.getControlId().equals("twoColumnAd")) {
						// 预处理数据
						icoStr = icoStr.replace("&lt;", "<");
						// 此时是多图数据
						String[] urlStr = icoStr.split("</div>");
						for (int k = 0; k < urlStr.length; k++) {

							if (!TextUtils.isEmpty(urlStr[k])
									&& !TextUtils.isEmpty(urlStr[k].trim())) {

								shouyeitembean shouyeitembean = new shouyeitembean();
								if (urlStr[k].contains("href='")) {
									String strurl = parse_str(urlStr[k],
											"href='");
									shouyeitembean.setURL(strurl);
								}
								// Ad items take their image from an src attribute rather than from
								// url(...).
								if (urlStr[k].contains("src='")) {
									String IMGurl = parse_str(urlStr[k],
											"src='");
									shouyeitembean.setIMG(IMGurl);
								}
								if (urlStr[k].contains("nodename='")) {

									String strtitle = parse_str(urlStr[k],
											"nodename='");
									shouyeitembean.setTITLE(strtitle);
								}
								// Checked after nodename, so when a piece has both attributes, alt
								// wins.
								if (urlStr[k].contains("alt='")) {

									String strtitle = parse_str(urlStr[k],
											"alt='");
									shouyeitembean.setTITLE(strtitle);
								}
								arrayshouyeitembean.add(shouyeitembean);

							}
						}
						main.setShouyeitembeans(arrayshouyeitembean);

					} else if (main.getControlId().equals("title")) {
						// 预处理数据
						icoStr = icoStr.replace("&lt;", "<");
						String[] urlStr = icoStr.split("</div>");
						for (int k = 0; k < urlStr.length; k++) {

							if (!TextUtils.isEmpty(urlStr[k])
									&& !TextUtils.isEmpty(urlStr[k].trim())) {

								shouyeitembean shouyeitembean = new shouyeitembean();
								if (urlStr[k].contains("href='")) {
									String strurl = parse_str(urlStr[k],
											"href='");
									shouyeitembean.setURL(strurl);
								}
								if (urlStr[k].contains("title='")) {
									// Takes the link text, not the attribute value: for
									// title='1'>News</a> it returns News.
									String strtitle = parse_title_id(
											urlStr[k], "title='");

									shouyeitembean.setTITLE(strtitle);
								}
								arrayshouyeitembean.add(shouyeitembean);
							}
						}
						main.setShouyeitembeans(arrayshouyeitembean);
					}
				} else {
					// Here icodata is a JSON array held as a string. Invalid text throws and ends
					// parsing through the outer catch.
					JSONArray arr2 = new JSONArray(temp.getString("icodata"));
					// An empty array leaves the entry with a null item list rather than an empty
					// one.
					if (arr2 == null || arr2.length() < 1) {
						arrayshouyeitembean = null;
					} else {
						for (int j = 0; j < arr2.length(); j++) {
							shouyeitembean shouyeitembean = new shouyeitembean();
							// Each element must be an object; any other value makes the cast throw
							// and parsing stop.
							JSONObject temp2 = (JSONObject) arr2.get(j);
							shouyeitembean.setIMG(temp2.isNull("IMG") ? ""
									: temp2.getString("IMG"));
							shouyeitembean.setURL(temp2.isNull("URL") ? ""
									: temp2.getString("URL"));
							shouyeitembean.setTITLE(temp2.isNull("TITLE") ? ""
									: temp2.getString("TITLE"));
							// The updateTime key is stored as the item's time.
							shouyeitembean
									.setTime(temp2.isNull("updateTime") ? ""
											: temp2.getString("updateTime"));
							arrayshouyeitembean.add(shouyeitembean);
						}
					}
					main.setShouyeitembeans(arrayshouyeitembean);
				}
				// Added only after all of its fields parsed, so a failing element is never added
				// half-built.
				shouyebeans.add(main);
			}

		} catch (Exception e) {
			// Any exception, including a failed cast, ends the loop and the list built so far is
			// returned. Because of this catch, the declared JSONException never leaves this
			// method.
			MyLog.i("新首页数据解析异常");
		}
		return shouyebeans;
	}

	/**
	 * Returns the text after the first start, up to the next single quote. For example, parse_str("<a
	 * href='x.html'>", "href='") gives "x.html". Callers check that start is present first. It throws
	 * if no closing quote follows.
	 */
	public static String parse_str(String text, String start) {
		String rest = text.substring(text.indexOf(start) + start.length());
		return rest.substring(0, rest.indexOf("'"));
	}

	/**
	 * Returns the text between the first ">" and "</a>" after start. For example, "1'>News</a>"
	 * following title=' gives "News".
	 */
	public static String parse_title_id(String text, String start) {
		String rest = text.substring(text.indexOf(start) + start.length());
		// If rest has no ">", indexOf returns -1 and the start index becomes 0. A missing "</a>"
		// gives an end of -1, and substring throws.
		return rest.substring(rest.indexOf(">") + 1,
				rest.indexOf("</a>"));
	}

	/**
	 * Returns the text after start, up to "</span>". It throws if no "</span>" follows.
	 */
	public static String parse_title(String text, String start) {
		String rest = text.substring(text.indexOf(start) + start.length());
		return rest.substring(0, rest.indexOf("</span>"));
	}

	/**
	 * Stops two characters before the first quote after start. For example, "a.png);'" gives "a.png".
	 */
	public static String parse_url(String text, String start) {
		String rest = text.substring(text.indexOf(start) + start.length());
		// If the quote is found fewer than two characters in, or not at all, the end index is
		// negative and substring throws StringIndexOutOfBoundsException.
		return rest.substring(0, rest.indexOf("'") - 2);
	}

}

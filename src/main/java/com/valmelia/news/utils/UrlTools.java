/*
 * Holds the news-list path as a mutable static string.
 */
package com.valmelia.news.utils;

public class UrlTools {
    /**
     * 栏目新闻列表，后接 "key=…&pageNum=…&getSize=…"
     */
    public static String URL_NEWSINFO = "/Interface/Recodrd/listRecod1.do?";
}

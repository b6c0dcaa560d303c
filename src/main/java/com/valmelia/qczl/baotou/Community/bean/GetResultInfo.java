/*
 * Holds one decoded JSON response: request-level fields at the top, plus a list of result items,
 * each of which can carry a nested block about its source. Each field is bound to a JSON key by
 * @SerializedName, so a Java name can differ from its key, as ydUserid does from yd_userid. The
 * code and every count are ints, so a key missing from the JSON leaves them at 0. Missing strings
 * and lists stay null.
 */
package com.valmelia.qczl.baotou.Community.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetResultInfo {

    @SerializedName("fromid")
    public String fromid;
    @SerializedName("channel")
    public String channel;
    @SerializedName("code")
    public int code;
    @SerializedName("status")
    public String status;
    @SerializedName("yd_userid")
    public String ydUserid;
    @SerializedName("cookie")
    public String cookie;
    @SerializedName("result")
    public List<ResultBean> result;

    /**
     * One element of result. like, up, down, playCount and commentCount are plain ints, so a
     * missing key reads as 0 and cannot be told apart from a real zero.
     */
    public static class ResultBean {

        @SerializedName("itemid")
        public String itemid;
        @SerializedName("wemedia_info")
        public WemediaInfoBean wemediaInfo;
        @SerializedName("down")
        public int down;
        @SerializedName("play_count")
        public int playCount;
        @SerializedName("title")
        public String title;
        @SerializedName("up")
        public int up;
        /**
         * 点赞数
         */
        @SerializedName("like")
        public int like;
        @SerializedName("source")
        public String source;
        @SerializedName("duration")
        public int duration;
        @SerializedName("pageid")
        public String pageid;
        @SerializedName("url")
        public String url;
        @SerializedName("image")
        public String image;
        @SerializedName("impid")
        public String impid;
        @SerializedName("summary")
        public String summary;
        @SerializedName("date")
        public String date;
        @SerializedName("docid")
        public String docid;
        @SerializedName("ctype")
        public String ctype;
        @SerializedName("dtype")
        public String dtype;
        @SerializedName("comment_url")
        public String commentUrl;
        @SerializedName("comment_count")
        public int commentCount;
        /**
         * tags has a wildcard element type, so its entries come back as whatever the JSON parser
         * builds for untyped values, and callers must cast them.
         */
        @SerializedName("tags")
        public List<?> tags;
        @SerializedName("dislike_reasons")
        public List<String> dislikeReasons;
        @SerializedName("image_urls")
        public List<String> imageUrls;

        public static class WemediaInfoBean {

            @SerializedName("image")
            public String image;
            @SerializedName("name")
            public String name;
            @SerializedName("summary")
            public String summary;
            @SerializedName("wemedia_url")
            public String wemediaUrl;
            /**
             * This key is camel-case fromId, while the top-level key is fromid; JSON keys are
             * case-sensitive, so the two annotations must stay distinct.
             */
            @SerializedName("fromId")
            public String fromId;
        }
    }
}

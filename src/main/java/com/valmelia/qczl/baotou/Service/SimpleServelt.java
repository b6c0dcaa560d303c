/*
 * Wraps an xUtils HttpUtils client so callers can send form, query, JSON-body, download and
 * file-upload requests by passing an action path plus parallel name/value arrays or a model
 * object. Most overloads prepend SERVER_ADDRESSS to the action, build RequestParams through one of
 * the two getParams helpers, and hand them to the shared HttpUtils with the caller's callback.
 * Many send paths record the returned handler in the static mList, which is shared by every
 * instance and subclass. cancelRequest cancels everything recorded there, and cleanHttpHandler
 * drops the list, which checkListIsEmpty recreates lazily on the next tracked send.
 */
package com.valmelia.qczl.baotou.Service;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.qingfengweb.javascript.Json;
import com.valmelia.application.MyApp;
import com.valmelia.news.utils.GetSubsidiaryUtils;
import com.valmelia.qczl.baotou.Common.Utils.UtilsShareperferences;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

public class SimpleServelt {
    /**
     *	基础地址
     */
    public static String SERVER_ADDRESSS = "http://203.0.113.32:8010/app";

    public HttpUtils http;
    public int timeout = 30 * 1000;//设置服务器超时时间
    /**
     * Cache expiry in milliseconds applied at construction; the GET helpers reset the same client
     * to 1000 again before sending.
     */
    public int cacheTime = 1 * 1000;
    /**
     * Static, so handlers from every instance (including the UserServelt singleton) land in one
     * list; it is null until the first checkListIsEmpty call and again after cleanHttpHandler.
     */
    public static ArrayList<HttpHandler<String>> mList;

    public SimpleServelt(){
        //通过XUtils框架来实现网络管理
        this.http = new HttpUtils();
        this.http.configTimeout(this.timeout);//设置服务器超时时间
        this.http.configCurrentHttpCacheExpiry(this.cacheTime);
        checkListIsEmpty();
    }

    /**
     * Copies the arrays so the caller's arrays are never touched, then posts to action as a full
     * URL with no address prefix; type is ignored.
     */
    public void HttpSend(String action, String[] fn, String[] fv, String type, RequestCallBack<String> cb){
        String[] names = Arrays.copyOf(fn,fn.length);
        String[] values = Arrays.copyOf(fv, fv.length);
        HttpSend(this.http, action, names, values, type,cb);
    }

    /**
     * Same as the type-taking HttpSend but sends the pairs with GET, again without prefixing the
     * address.
     */
    public void HttpSendGet(String action, String[] fn, String[] fv, String type, RequestCallBack<String> cb){
        String[] names = Arrays.copyOf(fn,fn.length);
        String[] values = Arrays.copyOf(fv, fv.length);
        HttpSendGet(this.http, action, names, values, type,cb);
    }

    public void HttpSend(String action, String[] fn, String[] fv, RequestCallBack<String> cb){
        String[] names = Arrays.copyOf(fn,fn.length);
        String[] values = Arrays.copyOf(fv, fv.length);
        HttpSend(this.http, action, names, values, cb);
    }

    public void HttpSend(HttpRequest.HttpMethod method , String action, String[] fn, String[] fv, RequestCallBack<String> cb){
        String[] names = Arrays.copyOf(fn,fn.length);
        String[] values = Arrays.copyOf(fv, fv.length);
        HttpSend(method,this.http, action, names, values, cb);
    }

    /**
     * Posts a raw string body; unlike the form overloads this request is not added to mList, so
     * cancelRequest cannot cancel it.
     */
    public void HttpSendBody(HttpRequest.HttpMethod method , String action, String fv, RequestCallBack<String> cb){
        HttpSendBody(method,this.http, action, fv, cb);
    }

    public void HttpSend(String action, String[] fn, String[] fv, RequestCallBack<String> cb, HttpRequest.HttpMethod method){
        // Grows both copies by two slots for the session fields; e.g. three names become five,
        // with indexes 3 and 4 set to token and deviceCode, so a caller passing those names itself
        // sends them twice.
        String[] names = Arrays.copyOf(fn,fn.length+2);
        names[names.length - 2] = "token";
        names[names.length - 1] = "deviceCode";
        String[] values = Arrays.copyOf(fv, fv.length + 2);
        values[values.length - 2] = UtilsShareperferences.getToken();
        values[values.length - 1] = GetSubsidiaryUtils.getImei(MyApp.getInstance());
        HttpSend(this.http, action, names, values, cb,method);
    }

    /**
     * The parameter list is always empty here, so only the GET to action (used as the full URL)
     * and the target path matter.
     */
    public void HttpDownload(String action, String target, RequestCallBack<File> cb){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter(params);
        http.download(HttpRequest.HttpMethod.GET,action, target, requestParams, cb);
        System.out.println("请求的网址-》"+action);
        System.out.println("请求的网址-》"+params);
    }

    /**
     * 此方法是针对--》用于下载用户头像
     * @param action 地址
     * @param target 用户下载后保存的目录
     * @param fn 字段名称列表
     * @param fv 字段对饮的值列表
     */
    public void HttpDownloadAvatar(String action, String target, String[] fn, String[] fv, RequestCallBack<File> cb){
        // Prefixes the address and sends the name/value pairs as body parameters along with the
        // download.
        action = SERVER_ADDRESSS + action;
        RequestParams params = getParams(fn,fv);
        http.download(action,target, params, cb);
        System.out.println("请求的网址-》"+action);
    }

    /**
     * Posts one file as a multipart field named fn, read from the local path fv; action is used as
     * given and the handler is tracked for cancellation.
     */
    public void HttpUpload(String action, String fn, String fv, String type, RequestCallBack<String> cb){
        RequestParams params = new RequestParams();
        params.addBodyParameter(fn, new File(fv));
        System.out.println("请求的网址-》"+action);
        System.out.println("请求的参数列表-》"+params);
        checkListIsEmpty();
        mList.add(http.send(HttpRequest.HttpMethod.POST, action, params, cb));
    }

    /**
     * @param action 地址
     * @param fn 字段名称
     * @param fv 字段值
     */
    public void HttpUploadFile(String appKey, String action, String fn, String fv, String type, RequestCallBack<String> cb){
        // Like HttpUpload but prefixes the address and does not record the handler, so
        // cancelRequest leaves this upload running; the same holds for the other upload variants
        // below.
        RequestParams params = new RequestParams();
        params.addBodyParameter(fn, new File(fv));
        action = SERVER_ADDRESSS + action;
        System.out.println("请求的网址-》"+action);
        System.out.println("请求的参数列表-》"+params);
        http.send(HttpRequest.HttpMethod.POST, action, params, cb);
    }
    
    /**
     * @param action 地址
     * @param fn 字段名称
     * @param fv 字段值
     */
    public void HttpUploadFileCollboration(String appKey, String action, String fn, String activityId, String fv, RequestCallBack<String> cb){
        RequestParams params = new RequestParams();
        params.addBodyParameter(fn, new File(fv));
        action = SERVER_ADDRESSS + action;
        System.out.println("请求的网址-》"+action);
        System.out.println("请求的参数列表-》"+params);
        http.send(HttpRequest.HttpMethod.POST, action, params, cb);
    }
    
    public void HttpUploadSchedule(String appKey, String action, String fn, String fv, RequestCallBack<String> cb){
        RequestParams params = new RequestParams();
        params.addBodyParameter(fn, new File(fv));
        action = SERVER_ADDRESSS + action;
        System.out.println("请求的网址-》"+action);
        System.out.println("请求的参数列表-》"+params);
        http.send(HttpRequest.HttpMethod.POST, action, params, cb);
    }

    public void HttpUploadSchedule(String appKey, String actId, String action, String fn, String fv, RequestCallBack<String> cb){
        RequestParams params = new RequestParams();
        params.addBodyParameter(fn, new File(fv));
        action = SERVER_ADDRESSS + action;
        System.out.println("请求的网址-》"+action);
        System.out.println("请求的参数列表-》"+params);
        http.send(HttpRequest.HttpMethod.POST, action, params, cb);
    }
    
    /**
     * @param action 地址
     * @param fn 字段名称
     * @param fv 字段值
     */
    public void HttpUploadMyfile(String appKey, String actId, String action, String fn, String fv, RequestCallBack<String> cb){
    	RequestParams params = new RequestParams();
        params.addBodyParameter(fn, new File(fv));
        action = SERVER_ADDRESSS + action;
        System.out.println("请求的网址-》"+action);
        System.out.println("请求的参数列表-》"+params);
        http.send(HttpRequest.HttpMethod.POST, action, params, cb);
    }
    
    /**
     * @param action 地址
     * @param fn 字段名称
     * @param fv 字段值(本地路径)
     */
    public void HttpUploadMeeting(String appKey, String action, String fn, String fv, String meetingId, RequestCallBack<String> cb){
        RequestParams params = new RequestParams();
        params.addBodyParameter(fn, new File(fv));
        action = SERVER_ADDRESSS + action;
        System.out.println("请求的网址-》"+action);
        System.out.println("请求的参数列表-》"+params);
        http.send(HttpRequest.HttpMethod.POST, action, params, cb);
    }

    /**
     * Turns the model's declared fields into form pairs through getParams(Object) and posts them
     * to the prefixed address.
     */
    public void HttpSend(HttpUtils http, String action, Object p,  RequestCallBack<String> cb){
        action = SERVER_ADDRESSS + action;
        RequestParams params = getParams(p);
        checkListIsEmpty();
        mList.add(http.send(HttpRequest.HttpMethod.POST, action, params, cb));
        System.out.println("请求的网址-》"+action);
    }

    /**
     * Same reflection-based encoding as the model HttpSend, but sent with PUT.
     */
    public void HttpPUT(String action, Object p,  RequestCallBack<String> cb){
        action = SERVER_ADDRESSS + action;
        RequestParams params = getParams(p);
        checkListIsEmpty();
        mList.add(http.send(HttpRequest.HttpMethod.PUT, action, params, cb));
        System.out.println("请求的网址-》"+action);
    }

    /**
     * Lazily recreates the shared list so tracked sends still work after cleanHttpHandler has set
     * it to null.
     */
    private void checkListIsEmpty(){
        if(mList == null){
            mList = new ArrayList<HttpHandler<String>>();
        }
    }

    /**
     * Adds each map entry as a query-string parameter; a null or empty map sends the bare URL.
     */
    public void HttpSendGet(String action, Map<String, String> map,RequestCallBack<String> cb){
        action = SERVER_ADDRESSS + action;

        RequestParams params = new RequestParams(action);
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }

        // Changes the cache expiry on the shared client, so it stays in force for every later
        // request made through this instance.
        this.http.configCurrentHttpCacheExpiry(1000);

        this.http.send(HttpRequest.HttpMethod.GET,action,params,cb); 
    }

    public void HttpGet(String action, RequestCallBack<String> cb){
        action = SERVER_ADDRESSS + action;

        this.http.configCurrentHttpCacheExpiry(1000);

        this.http.send(HttpRequest.HttpMethod.GET,action,cb);
        System.out.println("请求的网址-》"+action);
    }

    /**
     * The type argument is unused; action must already be a complete URL since no prefix is added.
     */
    public void HttpGet(String action, String type,  RequestCallBack<String> cb){
        this.http.configCurrentHttpCacheExpiry(1000);

        this.http.send(HttpRequest.HttpMethod.GET,action,cb);
        System.out.println("请求的网址-》"+action);
    }
    public void HttpSend(HttpUtils http, String action, String[] fn, String[] fv, RequestCallBack<String> cb){
        action = SERVER_ADDRESSS + action;

        RequestParams params = getParams(fn,fv);
        checkListIsEmpty();
        mList.add(http.send(HttpRequest.HttpMethod.POST, action, params, cb));
        System.out.println("请求的网址-》"+action);
    }

    /**
     * Unlike the overload without type, no prefix is added, so action must be a full URL.
     */
    public void HttpSend(HttpUtils http, String action, String[] fn, String[] fv, String type, RequestCallBack<String> cb){
        RequestParams params = getParams(fn,fv);
        checkListIsEmpty();
        mList.add(http.send(HttpRequest.HttpMethod.POST, action, params, cb));
        System.out.println("请求的网址-》"+action);
    }

    public void HttpSendGet(HttpUtils http, String action, String[] fn, String[] fv, String type, RequestCallBack<String> cb){
        RequestParams params = getParams(fn,fv);
        checkListIsEmpty();
        mList.add(http.send(HttpRequest.HttpMethod.GET, action, params, cb));
        System.out.println("请求的网址-》"+action);
    }

    /**
     * Lets the caller choose the verb (e.g. POST or PUT) while still sending the pairs as body
     * parameters to the prefixed address.
     */
    public void HttpSend(HttpRequest.HttpMethod method , HttpUtils http, String action, String[] fn, String[] fv, RequestCallBack<String> cb){
        action = SERVER_ADDRESSS + action;

        RequestParams params = getParams(fn,fv);
        checkListIsEmpty();
        mList.add(http.send(method, action, params, cb));
        System.out.println("请求的网址-》"+action);
    }

    public void HttpSendBody(HttpRequest.HttpMethod method , HttpUtils http, String action, String fv, RequestCallBack<String> cb){
        action = SERVER_ADDRESSS + action;

        RequestParams params = new RequestParams("UTF-8");

        try {
            // If the encoding were rejected the stack trace is printed and the request still goes
            // out without a body.
            params.setBodyEntity(new StringEntity(fv, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Marks the body as JSON, so fv is expected to hold JSON text already.
        params.setContentType("application/json");
        http.send(method, action, params, cb);
        System.out.println("请求的网址-》"+action);
    }

    public void HttpSend(HttpUtils http, String action, String[] fn, String[] fv, RequestCallBack<String> cb, HttpRequest.HttpMethod method){
        action = SERVER_ADDRESSS + action;
        RequestParams params = getParams(fn,fv);
        checkListIsEmpty();
        mList.add(http.send(method, action, params, cb));
        System.out.println("请求的网址-》"+action);
    }

    /**
     * @param action 地址
     * @param p 字段名称
     */
    public void HttpSend(String action, Object p,  RequestCallBack<String> cb){
        HttpSend(this.http, action, p, cb);
    }

    /**
     * 取消所有的网络请求
     */
    public static void cancelRequest(){
        // Handlers are cancelled but stay in the list; only cleanHttpHandler empties it.
        if(mList == null || mList.size() == 0){
            return;
        }

        for(HttpHandler<String> hh : mList){
            hh.cancel();
        }
    }

    /**
     * 得到参数列表
     * @param fieldNames 字段列表
     * @param values 字段值列表
     * @return 请求参数列表
     */
    public static RequestParams getParams(String[] fieldNames, String[] values){
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Pairs are built only when both arrays are non-null, non-empty and equally long; e.g.
        // names {"a","b"} with values {"1"} yields an empty body rather than an error.
        if(fieldNames != null && values != null && fieldNames.length == values.length && values.length > 0){
            for(int i = 0; i < values.length; i++){
                params.add(new BasicNameValuePair(fieldNames[i], values[i]));
            }
        }
        RequestParams rp = new RequestParams();
        rp.addBodyParameter(params);
        System.out.println("请求的参数列表-》"+params);
        return rp;
    }

    /**
     * 获得网络请求需要的参数列表
     * @param model 需要进行转化成请求参数的实体类
     * @return 请求的参数列表
     */
    public RequestParams getParams(Object model){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if(model != null){
            Field[] fds = model.getClass().getDeclaredFields();
            String fieldname;
            String fieldvalue;
            for (int j = 0; j < fds.length; j++) {

                fds[j].setAccessible(true);

                fieldname = fds[j].getName();
                fieldvalue = "";

                // String fields are sent as their text; a null String throws inside the try and is
                // swallowed by the catch-all, leaving the value as "".
                if(fds[j].getType().getName().equals(String.class.getName())){
                    try {
                        fieldvalue = fds[j].get(model).toString();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                    }
                }else{
                    try {
                        // Any non-String field, including numbers and collections, is serialized
                        // to JSON text, so a field holding 5 is sent as the JSON form of 5; if
                        // serialization fails the value stays "".
                        fieldvalue = Json.toJson(fds[j].get(model));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                params.add(new BasicNameValuePair(fieldname, fieldvalue));
            }
        }

        RequestParams rp = new RequestParams();
        if(params != null){
            rp.addBodyParameter(params);
        }
        System.out.println("请求的参数列表-》"+params);
        return rp;
    }

    /**
     * 清空并释放请求句柄列表
     */
    public static void cleanHttpHandler(){
        if(mList != null){
            mList.clear();
            mList = null;
        }
    }
}

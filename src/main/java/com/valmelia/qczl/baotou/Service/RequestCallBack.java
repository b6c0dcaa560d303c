/*
 * Wraps the xUtils request callback so that a request can show, and later dismiss, a loading
 * dialog on the calling BaseActivity and log the server reply. Only the constructors that take
 * isShow store the activity. With the other two, activity stays null, and onStart, onSuccess and
 * onFailure skip all dialog work. onSuccess also decodes the reply and calls
 * SimpleServelt.cancelRequest() when errorCode is 1000.
 */
package com.valmelia.qczl.baotou.Service;

import android.app.Activity;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.qingfengweb.javascript.Json;
import com.valmelia.application.MyApp;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;

import org.json.JSONObject;

public class RequestCallBack<T> extends com.lidroid.xutils.http.callback.RequestCallBack<T>{
    private Activity activity;
    private String loadingStr;
    /**
     * Defaults to false, so a dialog appears only when a constructor passes isShow as true.
     */
    private boolean isLoading = false;

    public RequestCallBack(){}

    public RequestCallBack(Activity activity) {
        super(activity);
    }

    /**
     * 加载进度
     * @param activity
     * @param isShow   是否显示
     */
    public RequestCallBack(Activity activity, boolean isShow) {
        super(activity);
        isLoading = isShow;
        this.activity = activity;
    }

    /**
     * 加载进度
     * @param activity
     * @param isShow   是否显示
     */
    public RequestCallBack(Activity activity, boolean isShow, String loadingStr) {
        super(activity);
        isLoading = isShow;
        this.activity = activity;
        this.loadingStr = loadingStr;
    }

    @Override
    public Object getUserTag() {
        return super.getUserTag();
    }

    @Override
    public void onStart() {
    	super.onStart();
        if(activity != null){
            BaseActivity ba = null;
            try {
                // An activity that is not a BaseActivity throws here, which leaves ba null, so no
                // dialog is shown.
                ba = (BaseActivity) activity;
            } catch (Exception e){}
            if(isLoading && ba!=null){
                String str = null;
                try {
                    str = loadingStr==null ? null : loadingStr.toString();
                } catch (NullPointerException e){
                    e.printStackTrace();
                }
                try{
                    if(!ba.isFinishing()){
                        // A null or empty loadingStr falls back to the default text "努力加载中...".
                        if(TextUtils.isEmpty(str)){
                            ba.showLoadingDialog("努力加载中...");
                        } else {
                            ba.showLoadingDialog(str);
                        }
                    }
                } catch (Exception e){}
            }
        }
    }
    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) {
    	try{
            if (responseInfo!=null && responseInfo.result!=null) {
            	// The reply is decoded with Json before parsing. errorCode 1000 cancels the
            	// request through SimpleServelt, a missing errorCode reads as 0 through optInt,
            	// and parse failures are only printed.
            	if(new JSONObject(new Json().decode(responseInfo.result.toString())).optInt("errorCode")==1000){
            		SimpleServelt.cancelRequest();
            	}
                System.out.println("服务器返回值为--》" + new Json().decode(responseInfo.result.toString()));
            } else {
                System.out.println("服务器返回值为--》responseInfo为空，或者responseInfo.result为空");
            }
        } catch (Exception e){
            System.out.println("服务器返回值为--》返回值错误，错误如下："+e.getMessage());
        }
        // Subclasses that override onSuccess must call super, or the loading dialog opened in
        // onStart is not dismissed here.
        if(activity != null){
            try{
                BaseActivity ba = (BaseActivity) activity;
                if(!ba.isFinishing() && ba!=null && isLoading && ba!=null){
				    ba.LoadingDialogDismiss();
                }
            }catch(Exception e){}
        }
    }
    @Override
    public void onFailure(HttpException error, String msg) {
        error.getExceptionCode();
        MyApp.getInstance();
        if(activity != null) {
            try {
                BaseActivity ba = (BaseActivity) activity;
                // The dialog is dismissed only when isLoading was set and the activity is not
                // finishing; the failure message and the exception code are printed either way.
                if (!ba.isFinishing() && isLoading && ba != null) {
                    ba.LoadingDialogDismiss();
                }
            } catch (Exception e) {
            }
        }
		System.out.println("服务器访问失败————》"+msg);
		System.out.println("服务器错误状态码————》"+error.getExceptionCode());
    }
}

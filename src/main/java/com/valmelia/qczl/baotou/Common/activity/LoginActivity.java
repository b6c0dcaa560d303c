/*
 * Signs a user in either with an account and password or through a QQ, WeChat or Weibo
 * authorization, then saves the returned profile and closes. Password login goes straight from the
 * login button through getdata and Login to callBackLogin, which stores the profile and finishes
 * with result code 321. Third-party login runs getinfo, the platform listener, handler message 0,
 * GetAppToken(2) and then OtherToLogin, which may open phone binding first and, on return, repeats
 * the token step. A successful third-party login then calls GetAppToken(3) and request_score,
 * which stores points data before finishing. The user_* fields, leibie_type, update and
 * isCanGoLogin carry state between these asynchronous steps, so their order of assignment matters.
 */
package com.valmelia.qczl.baotou.Common.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valmelia.activity.BindPhoneCheckNumActivity;
import com.valmelia.activity.Forgetpwd_Acitivy;
import com.valmelia.activity.MainActivity;
import com.valmelia.activity.Rejest_Acitivy;
import com.valmelia.qczl.baotou.Community.bean.UpdateInfo;
import com.valmelia.qczl.baotou.Common.Utils.MyParse;
import com.valmelia.qczl.baotou.Common.Utils.JsonUtils;
import com.valmelia.qczl.baotou.Common.Utils.MD5util;
import com.valmelia.qczl.baotou.Common.Utils.UtilsShareperferences;
import com.valmelia.qczl.baotou.Common.bean.LoginBean;
import com.valmelia.qczl.baotou.HomePage.Myurl;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Service.LoginServelt;
import com.valmelia.qczl.baotou.Service.RequestCallBack;
import com.valmelia.util.Base64Util;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.util.CustomDialog2;
import com.valmelia.qczl.baotou.Common.Utils.GetAppInfoUtil;
import com.valmelia.qczl.baotou.Common.Utils.MyLog;
import com.valmelia.util.SharedUtils;
import com.valmelia.util.WebUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Third-party login kind chosen by the button: 3 for QQ, 4 for WeChat, 5 for Weibo; 0 until
     * one is pressed. It is sent as vsInData5 and saved as "type".
     */
    int leibie_type=0;
    /**
     * Set to true when a third-party or token request starts and back to false on most completion,
     * error and cancel paths.
     */
    private boolean isLoading = false;
    /**
     * The four user_* fields are filled by the platform listener in getinfo and only read later by
     * GetAppToken(2), so they must be set before handler message 0 is sent.
     */
    String user_name=null;
    String user_img=null;
    String user_id=null;
    String md5_password=null;//md5加密后的密码
    String user_openid="";
    String user_unionid="";
    protected UpdateInfo update;
    /**
     * Static flag shared with other screens: set true after a successful third-party login or
     * points request, and false when points fail unless js_java is 1.
     */
    public static boolean is_login=false;
    /**
     * Copied in onCreate from the intent extra "js_jave" (default 0). A value of 1 keeps is_login
     * true even when the points request reports a non-zero result.
     */
    public static  int js_java=0;
    /**
     * True only between a successful return from phone binding and the next successful third-party
     * login. While true, OtherToLogin skips the binding step, so the user is not asked to bind
     * twice.
     */
    boolean isCanGoLogin=false;

    @ViewInject(R.id.et_login_accounts)
    private EditText etAccounts;
    @ViewInject(R.id.et_login_password)
    private EditText etPassword;
    @ViewInject(R.id.ll_login_login)
    private LinearLayout llLogin;

    WebUtils utils=new WebUtils();

    //获取用户输入
    private String user, password;

    /**
     * xUtils routes these ids here after ViewUtils.inject(this) in onCreate. Register,
     * forget-password and the three platform buttons first check connectivity and show a
     * no-network toast instead; the password login button has no such check.
     */
    @OnClick({R.id.tv_login_register, R.id.tv_login_forget, R.id.ll_login_login,R.id.WB_login,R.id.WX_login,R.id.QQ_login,R.id.tv_login_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_register:
                if (utils.isNetworkConnected(LoginActivity.this)){
                    Intent it = new Intent(LoginActivity.this, Rejest_Acitivy.class);
                    // Request code 0 is ignored by onActivityResult. Returning from registration
                    // is handled instead by the Rejest_Acitivy.is_loging check in onResume.
                    startActivityForResult(it,0);
                }else{
                    Toast.makeText(LoginActivity.this,R.string.no_net,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_login_forget:
                if (utils.isNetworkConnected(LoginActivity.this)){
                    Intent its = new Intent(LoginActivity.this, Forgetpwd_Acitivy.class);
                    startActivityForResult(its,0);
                }else{
                    Toast.makeText(LoginActivity.this,R.string.no_net,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_login_login:
                //点击登录
                if (getdata()) {
                    Login();
               }
                break;
            case R.id.tv_login_back:
                finish();
                break;
            case R.id.QQ_login:
                if (utils.isNetworkConnected(LoginActivity.this)) {
                    // Set before getinfo so that OtherToLogin later reports the platform that was
                    // actually authorized.
                    leibie_type = 3;
                    // Shows the progress overlay. It is hidden again by handler messages 1 and 2,
                    // by token failures, or when OtherToLogin gets a response.
                    dialog.setVisibility(View.VISIBLE);
                    getinfo(QQ.NAME);
                } else {
                    Toast.makeText(LoginActivity.this, R.string.no_net, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.WX_login:
                if (utils.isNetworkConnected(LoginActivity.this)) {
                    leibie_type = 4;
                    dialog.setVisibility(View.VISIBLE);
                    getinfo(Wechat.NAME);
                } else {
                    Toast.makeText(LoginActivity.this, R.string.no_net, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.WB_login:
                if (utils.isNetworkConnected(LoginActivity.this)) {
                    leibie_type = 5;
                    dialog.setVisibility(View.VISIBLE);
                    getinfo(SinaWeibo.NAME);
                } else {
                    Toast.makeText(LoginActivity.this, R.string.no_net, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On KitKat both bars are made translucent. On Lollipop and later the next block clears
        // those flags again and instead draws a fully transparent status bar, with content laid
        // out underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        //5.0以上设置沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取window
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            //添加Flag把状态栏设为可绘制模式
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            //添加Flag表示该Window需要自己负责状态栏的绘制
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置statusBar的颜色
            //设为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.acitivity_login);
        View main_bg=findViewById(R.id.layout_main_bg);
        // The layout background takes the stored theme colour string, which ColorStrToIntUtil
        // turns into an int.
        String mainColor= SharedUtils.GetMainColor(LoginActivity.this);
        //主体颜色
        int color= ColorStrToIntUtil.mainColorStr2Int(mainColor);
        ColorStrToIntUtil.mainColorStr2Int("80"+mainColor);
        main_bg.setBackgroundColor(color);
        // Reads the extra named "js_jave" exactly as written; any other key would leave js_java at
        // 0.
        js_java=getIntent().getIntExtra("js_jave",0);

        // Must run before the next line: it injects the dialog field and the views used by
        // Onclick, which stay null until then.
        ViewUtils.inject(this);
        dialog.setVisibility(View.GONE);
        // One builder is shared by all error dialogs in OtherToLogin, and each error sets a new
        // message and button on it before showing.
        builder = new CustomDialog2.Builder(this);
    }

    /**
     * 绑定手机返回后重新走第三方登录，此时不再要求绑定
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used to start BindPhoneCheckNumActivity. On RESULT_OK the
        // third-party flow restarts from the token step and reuses the user_* fields from the
        // first authorization. Any other code or a cancelled result leaves the screen unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            isCanGoLogin = true;
            GetAppToken(2);
        }
    }

    /**
     * 获取用户输入、并判空
     */
    public boolean getdata() {
        // Both inputs are trimmed, so an input of only spaces counts as empty. The account is
        // checked first, so if both are empty only the account message is shown.
        user = etAccounts.getText().toString().trim();
        password = etPassword.getText().toString().trim();

        if (!TextUtils.isEmpty(user)) {
            if (!TextUtils.isEmpty(password)) {
                return true;
            } else {
                ToastShow(LoginActivity.this, "密码不能为空");
            }
        } else {
            ToastShow(LoginActivity.this, "手机号不能为空");
        }
        return false;
    }

    /**
     * 账号密码登录
     */
    public void Login() {
        // The password is passed through MD5util.md5 before sending, and the other literal
        // arguments go to LoginServelt unchanged. The response arrives in callBackLogin.
        LoginServelt.getInstance().Login("2", user, MD5util.md5(password), "19btapp", "4.4.1", "19btapp", callBackLogin);
    }

    /**
     * 登录接口
     */
    private RequestCallBack callBackLogin = new RequestCallBack<String>(this, true) {

        @Override
        public void onStart() {
            super.onStart();

            Log.e("包头登录","onStart");
            showLoadingDialog("请求数据中...");
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            super.onSuccess(responseInfo);

            String result = responseInfo.result;
            Log.e("包头登录","result"+result);
            // Parses the body into the Login wrapper at the end of this file. A null result, or
            // null data, is silently ignored.
            Login login = JsonUtils.jsonObject(Login.class, result);

            if (login != null) {
                if (login.getData() != null) {

                    //用户id
                    if(!TextUtils.isEmpty(login.getData().getVsOutData0())){
                        UtilsShareperferences.setUserId(LoginActivity.this,login.getData().getVsOutData0());

                        UtilsShareperferences.setVsInData1(LoginActivity.this, login.getData().getVsOutData1());

                        UtilsShareperferences.setVsInData2(LoginActivity.this, login.getData().getVsOutData2());

                        UtilsShareperferences.setVsInData3(LoginActivity.this, login.getData().getVsOutData3());

                        UtilsShareperferences.setVsInData4(LoginActivity.this, login.getData().getVsOutData4());
                        final String headPortrait                   =   login.getData().getVsOutData15();
                        // An avatar path not starting with "http" gets a fixed server prefix
                        // before it is stored through UtilsShareperferences. An empty path leaves
                        // the earlier stored value untouched.
                        if(!TextUtils.isEmpty(headPortrait)){
                            if(headPortrait.startsWith("http")){
                            UtilsShareperferences.setVsInData15(LoginActivity.this, headPortrait);

                            }else{
                                String head= "http://app.example:8010/ottadsys/"+headPortrait;
                                UtilsShareperferences.setVsInData15(LoginActivity.this, head);
                            }
                        }
                        // The same profile is also written to the private "user" preferences,
                        // which the third-party path and request_score use too.
                        final SharedPreferences preferences = getSharedPreferences("user",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("id",login.getData().getVsOutData0());
                        editor.putString("name",login.getData().getVsOutData1());

                        editor.putString("phone",login.getData().getVsOutData2());
                        editor.putString("password",login.getData().getVsOutData3());
                        String imghead = login.getData().getVsOutData15();
                        // Here the avatar prefix is Myurl.ip, and the test is contains("http")
                        // rather than startsWith. For example, "img/a.png" is stored as Myurl.ip +
                        // "img/a.png" in these preferences but under the fixed prefix in
                        // UtilsShareperferences.
                        if (!TextUtils.isEmpty(imghead) && !imghead.contains("http")) {
                            imghead = Myurl.ip + imghead;
                        }
                        editor.putString("imghead", imghead);
                        Log.i("OTH", "用户头像地址：" + imghead);
                        editor.putString("id",login.getData().getVsOutData0());
                        editor.putString("mine_tuijianma",login.getData().getVsOutData7());
                        editor.putString("vs10",login.getData().getVsOutData10());
                        editor.putString("score",login.getData().getVsOutData12());
                        editor.putString("loginType",login.getData().getVsOutData5());
                        editor.putString("mainID",login.getData().getVsOutData14());
                        editor.putString("userLevel",login.getData().getVsOutData17());//会员等级
                        // commit writes synchronously, so the values are already saved when finish
                        // runs below.
                        editor.commit();

                        // The caller gets result code 321 for a password login. The third-party
                        // path finishes without setting a result.
                        setResult(321);
                        finish();
                    }else{
                        if(!"0".equals(login.getData().getVnResult())){
                            ToastShow(LoginActivity.this,login.getData().getVsResultmsg());
                        }
                     }
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            super.onFailure(error, msg);

            Log.e("包头登录","onFailure");
            LoadingDialogDismiss();
        }
    };
    /**
     * Carries results from the ShareSDK listener to this activity through the looper of the thread
     * that built the activity. what 0 means authorized with an openid, 1 means error, 2 means
     * cancelled.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    //到这里获取token 再走自己的接口
                    GetAppToken(2);
                    break;
                case 1:
                    //授权错误
                    dialog.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, "授权错误", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    dialog.setVisibility(View.GONE);
                    //授权取消
                    break;
            }
        }
    };
    /**
     * Starts authorization for the named ShareSDK platform and reports the result only through
     * handler messages. It does not contact this app's own server.
     */
    public void getinfo(String platformName) {
        isLoading = true;
        Platform thirdParty = ShareSDK.getPlatform(LoginActivity.this, platformName);
        thirdParty.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                handler.sendEmptyMessage(1);
                isLoading = false;

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                isLoading = false;
                // Only a user-info action carries the profile. Any other completed action is just
                // logged, and nothing further is sent.
                if (i == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取平台数据DB
                    platDB.getToken();
                    platDB.getUserGender();
                    user_img = platDB.getUserIcon();
                    user_id = platDB.getUserId();
                    user_name = platDB.getUserName();
                    // user_openid and user_id both hold the platform user id. unionid falls back
                    // to an empty string, so OtherToLogin never sends null for it.
                    user_openid=platDB.getUserId();
                    user_unionid=platDB.get("unionid")==null?"":platDB.get("unionid");
                    Log.i("OTH", "第三方登录：id："+user_id+"\n 名字："+user_name+"\n openID:"+user_openid+"\n unionid："+user_unionid);
                    // Without an openid the flow stops here with a toast, and handler message 0 is
                    // never sent.
                    if(TextUtils.isEmpty(user_openid)){
                        Toast.makeText(LoginActivity.this,"第三方数据异常，请重新登录",Toast.LENGTH_SHORT).show();
                    }else{
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    MyLog.i("微信没返回用户信息");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(2);
                isLoading = false;
            }
        });
        // Clears any cached authorization so that every button press asks the platform again.
        // showUser(null) then requests the current user's profile, which arrives in onComplete.
        if (thirdParty.isValid()) {
            thirdParty.removeAccount(true);
        }
        thirdParty.showUser(null);
    }
    /**
     * Fetches a token and decodes it with Base64Util.Base64toGetToken and Myurl.Area_id, then
     * chooses the next step by typeNum. 1 only logs, 2 sends the third-party login, and 3 requests
     * points for the id in update. A missing data object or empty token ends the flow with no
     * message.
     */
    public void GetAppToken(final int typeNum) {
        isLoading = true;
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, Myurl.URL_GETTOKEN, new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String s = responseInfo.result;
                MyLog.i("获取token成功");
                JSONObject jsonObject2 = null;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.isNull("returnCode"))
                        jsonObject.getString("returnCode");

                    if (!jsonObject.isNull("returnMsg"))
                        jsonObject.getString("returnMsg");
                    if (!jsonObject.isNull("data"))
                        jsonObject2 = jsonObject.getJSONObject("data");
                    if(jsonObject2!=null){
                        String token = "";
                        if (!jsonObject2.isNull("token"))
                            token = jsonObject2.getString("token");

                        if (!jsonObject2.isNull("userId"))
                            jsonObject2.getString("userId");
                        if (!TextUtils.isEmpty(token)) {
                            String newToken = Base64Util.Base64toGetToken(token, Myurl.Area_id);
                            if (typeNum == 1) {
                                MyLog.i("token已获取");
                            } else if (typeNum == 2) {
                                String tuijianma = "";
                                OtherToLogin(newToken, user_name, Myurl.Area_id, leibie_type, user_id, user_img, tuijianma, user_openid, user_unionid);
                            } else if (typeNum == 3) {
                                // Needs update, which is assigned only in OtherToLogin's success
                                // handler. GetAppToken(3) is only called from there, after that
                                // assignment.
                                request_score(newToken, update.getVsOutData0(), "2");
                            }
                        }
                    }
                } catch (JSONException e) {

                    MyLog.i("获取token失败");
                    // The null checks guard against a response that arrives before onCreate has
                    // injected dialog.
                    if (dialog != null)
                        dialog.setVisibility(View.GONE);
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

                MyLog.i("获取token失败");
                if (dialog != null) {
                    dialog.setVisibility(View.GONE);
                    isLoading = false;
                }
            }
        });
    }


    @ViewInject(R.id.public_pro_relative)
    RelativeLayout dialog;
    CustomDialog2.Builder builder;
    /**
     * Posts the third-party profile to the vsDtype=2001 endpoint. The leibie_type, user_openid and
     * user_unionid parameters hide the fields of the same names, so the values passed in are the
     * ones used and saved.
     */
    public void OtherToLogin(String newToken, String userName, String areaID, final int leibie_type, String userID, String userImage, String tuijianma, final String user_openid, final String user_unionid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", newToken);
        params.addBodyParameter("vsInData1", userName);
        params.addBodyParameter("vsInData4", areaID);
        params.addBodyParameter("vsInData5", leibie_type + "");
        params.addBodyParameter("vsInData6", userID);
        params.addBodyParameter("vsInData15", userImage);
        params.addBodyParameter("vsInData8", tuijianma);
        // vsInData9 is always "0"; the caller passes Myurl.Area_id as areaID, so vsInData4 and
        // vsInData19 carry the same value.
        params.addBodyParameter("vsInData9", "0");
        params.addBodyParameter("vsInData10", user_openid);
        params.addBodyParameter("vsInData11", user_unionid);
        params.addBodyParameter("vsInData18", GetAppInfoUtil.getAppVersionName(this));
        params.addBodyParameter("vsInData19", Myurl.Area_id);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, Myurl.url + "&vsDtype=2001", params, new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dialog.setVisibility(View.GONE);
                String s = responseInfo.result;
                MyLog.i("第三方登录返回数据：" + s);

                try {
                    // The parsed reply is kept in the update field because GetAppToken(3) reads
                    // VsOutData0 from it later. A JSONException skips every step below and only
                    // logs.
                    update = MyParse.Parser_version(s);
                    // vnResult "0" means the server accepted the login, and the profile is stored
                    // exactly as in the password path. Any other value shows the server's message
                    // in a dialog.
                    if (update.getVnResult() != null && update.getVnResult().equals("0")) {
                        UtilsShareperferences.setUserId(LoginActivity.this,update.getVsOutData0());

                        UtilsShareperferences.setVsInData1(LoginActivity.this, update.getVsOutData1());

                        UtilsShareperferences.setVsInData2(LoginActivity.this, update.getVsOutData2());

                        UtilsShareperferences.setVsInData3(LoginActivity.this, update.getVsOutData3());

                        UtilsShareperferences.setVsInData4(LoginActivity.this, update.getVsOutData4());
                        String headPortrait                   =   update.getVsOutData15();
                        if(!TextUtils.isEmpty(headPortrait)){
                            if(headPortrait.startsWith("http")){
                            UtilsShareperferences.setVsInData15(LoginActivity.this, headPortrait);

                            }else{
                                String head= "http://app.example:8010/ottadsys/"+headPortrait;
                                UtilsShareperferences.setVsInData15(LoginActivity.this, head);
                            }
                        }
                        // An empty phone (VsOutData2) sends the user to phone binding with request
                        // code 1001, unless binding has just succeeded. The profile is not yet
                        // written to "user" preferences on this branch.
                        if (TextUtils.isEmpty(update.getVsOutData2())&&!isCanGoLogin) {//如果为空，则让其绑定手机
                            String sHandImage                       =   update.getVsOutData15();
                            if (!TextUtils.isEmpty(sHandImage) && !sHandImage.contains("http")) {
                                sHandImage = Myurl.ip + sHandImage;
                            }
                            // Passes on the "isMustPhone" value from preferences, "0" if it was
                            // never saved, so the binding screen gets the same setting.
                            String isMustPhone     = getSharedPreferences("user",MODE_PRIVATE).getString("isMustPhone","0");
                            Intent intent               =   new Intent(LoginActivity.this, BindPhoneCheckNumActivity.class);
                            intent.putExtra("isMustPhone",isMustPhone);
                            intent.putExtra("sID",update.getVsOutData0());
                            intent.putExtra("sName",update.getVsOutData1());
                            intent.putExtra("sPasword",update.getVsOutData3());
                            intent.putExtra("sHandImage",sHandImage);
                            startActivityForResult(intent,1001);
                        } else {
                            // Reset here so that a later third-party login from this screen checks
                            // the phone again.
                            isCanGoLogin=false;
                            SharedPreferences preferences = getSharedPreferences("user",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("phone",update.getVsOutData2());
                            editor.putString("sUserName",update.getVsOutData1());
                            editor.putString("password",update.getVsOutData3());
                            editor.putString("name",update.getVsOutData1());
                            // Unlike the password path, the avatar is stored here exactly as the
                            // server returned it, with no prefix added.
                            editor.putString("imghead",update.getVsOutData15());
                            editor.putString("id",update.getVsOutData0());
                            editor.putInt("type",leibie_type);
                            editor.putString("mine_tuijianma",update.getVsOutData7());
                            // The + "" turns a null VsOutData8 into the text "null" instead of
                            // storing null.
                            editor.putString("other_tuijianma",update.getVsOutData8()+"");
                            editor.putString("vs9",update.getVsOutData9());
                            editor.putString("vs10",update.getVsOutData10());
                            editor.putString("score",update.getVsOutData12());
                            editor.putString("Alipay",update.getVsOutData13());
                            editor.putString("loginType",update.getVsOutData5());
                            editor.putString("mainID",update.getVsOutData14());
                            editor.putString("openid",user_openid);
                            editor.putString("unionid",user_unionid);
                            editor.putString("userLevel",update.getVsOutData17());
                            editor.commit();
                            is_login=true;
                            // Points are requested with a fresh token; request_score is what
                            // finally closes the screen on this path.
                            GetAppToken(3);
                        }
                    } else {
                        builder.setMessage("" + update.getVsResultmsg());
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        isLoading = false;
                    }
                } catch (JSONException e) {
                    MyLog.i("第三方登录解析异常");
                    isLoading = false;
                }
            }


            @Override
            public void onFailure(HttpException e, String s) {
                dialog.setVisibility(View.GONE);
                builder.setMessage("登录失败");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                isLoading = false;
            }
        });
    }

    /**
     * Sends type, user id and area as query parameters (type "2" from GetAppToken), with the token
     * appended last. Both success and failure end by finishing the activity.
     */
    public void request_score(String newToken,String id,String type) {
        String url = Myurl.url + "&vsDtype=100" + "&vsInData0=" + type + "&vsInData1=" + id + "&vsInData2=" + Myurl.Area_id + "&vsInData18=" + GetAppInfoUtil.getAppVersionName(this) + "&vsInData19=" + Myurl.Area_id+"&token="+newToken;
        //日志中不输出token
        MyLog.v("获取积分请求地址v："+url.substring(0, url.lastIndexOf("&token=")));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                url,
                new com.lidroid.xutils.http.callback.RequestCallBack<String>() {

                    private UpdateInfo get_score;

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        System.out.println(current + "/" + total);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        isLoading = false;
                        finish();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        SharedPreferences preferences = getSharedPreferences("user",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        MyLog.i("获取积分成功："+responseInfo.result);
                        try {
                            get_score = MyParse.Parser_version(responseInfo.result);
                            // On vnResult "0", VsOutData0 is saved as "score" and VsOutData1 as
                            // "get_score". Otherwise "get_score" becomes "0" and is_login depends
                            // on js_java.
                            if (get_score.getVnResult().equals("0") || get_score.getVnResult() == "0") {
                                editor.putString("score",get_score.getVsOutData0());
                                editor.putString("get_score",get_score.getVsOutData1());
                                // Only the day of the month is saved as "time", for example "7" on
                                // the seventh, without month or year.
                                Calendar c = Calendar.getInstance();
                                String day = "" + c.get(Calendar.DATE);
                                Log.v("ceshi", "time:" + day);
                                editor.putString("time", day);
                                editor.commit();
                                is_login=true;
                            } else {
                                editor.putString("get_score","0");

                                editor.commit();
                                if(js_java==1){
                                    is_login=true;
                                }else{
                                    is_login=false;
                                }
                            }
                            // The head-image refresh flag is set only when WebActivity.method_name
                            // is null.
                            if(WebActivity.method_name==null){
                                MainActivity.is_refresh_head_img=true;
                            }
                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            isLoading = false;
                            finish();
                        } catch (JSONException e) {
                            isLoading = false;
                            finish();
                        }


                    }

                });
    }

    /**
     * Registration sets Rejest_Acitivy.is_loging when it has already signed the user in. The flag
     * is cleared here before finishing, so it does not close the next login screen too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(Rejest_Acitivy.is_loging){
            Rejest_Acitivy.is_loging=false;
            finish();
        }

    }

    /**
     * Plain holder that JsonUtils.jsonObject fills from the password-login reply. Only data is
     * read, and its VsOutData fields carry the profile.
     */
    class Login {
        private LoginBean data;
        private String returnCode;
        private String returnMsg;

        public LoginBean getData() {
            return data;
        }

        public void setData(LoginBean data) {
            this.data = data;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getReturnMsg() {
            return returnMsg;
        }

        public void setReturnMsg(String returnMsg) {
            this.returnMsg = returnMsg;
        }
    }
}

/*
 * Register screen with phone, code and password fields, and the base class for forgot-password and
 * bind-phone. Subclasses override getTitleText, codeType and submit, and may hide etPassword. The
 * send-code and submit buttons validate input and call these hooks. The static helpers result and
 * message read the common reply shape for every subclass.
 */
package com.valmelia.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.qczl.baotou.Common.Utils.MD5util;
import com.valmelia.qczl.baotou.Common.Utils.MyParse;
import com.valmelia.qczl.baotou.Common.Utils.UtilsShareperferences;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;
import com.valmelia.qczl.baotou.Community.bean.UpdateInfo;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Service.LoginServelt;
import com.valmelia.qczl.baotou.Service.RequestCallBack;
import com.valmelia.util.SharedUtils;

import org.json.JSONException;

/**
 * 注册：手机号、验证码、密码；成功后即登录，is_loging 让登录页返回时关闭
 * 忘记密码和绑定手机用同一布局和 sendCode、submit
 */
public class Rejest_Acitivy extends BaseActivity {
    /**
     * Set after a successful registration; the login screen checks it when it returns so that it
     * can close too.
     */
    public static boolean is_loging = false;

    /**
     * Protected so that subclasses can read or hide them; they are set in onCreate, before any
     * hook runs.
     */
    protected EditText etPhone, etCode, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        findViewById(R.id.layout_main_bg).setBackgroundColor(ColorStrToIntUtil.mainColorStr2Int(SharedUtils.GetMainColor(this)));
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        ((TextView) findViewById(R.id.tv_phone_title)).setText(getTitleText());
        findViewById(R.id.tv_phone_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the server validates the number itself.
                if (TextUtils.isEmpty(phone())) {
                    ToastShow(Rejest_Acitivy.this, "手机号不能为空");
                    return;
                }
                // codeType() chooses the purpose, so each subclass asks for its own kind of code.
                LoginServelt.getInstance().sendCode("3", phone(), codeType(), new RequestCallBack<String>(Rejest_Acitivy.this) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        ToastShow(Rejest_Acitivy.this, message(responseInfo.result));
                    }
                });
            }
        });
        findViewById(R.id.tv_phone_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is required only while the field is VISIBLE, which lets subclasses
                // that hide it submit without one.
                if (TextUtils.isEmpty(phone()) || TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastShow(Rejest_Acitivy.this, "手机号和验证码不能为空");
                } else if (etPassword.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastShow(Rejest_Acitivy.this, "密码不能为空");
                } else {
                    submit();
                }
            }
        });
    }

    protected String getTitleText() {
        return "注册";
    }

    /**
     * 验证码用途：1 注册，2 找回密码，3 绑定手机
     */
    protected String codeType() {
        return "1";
    }

    /**
     * Trimmed so that spaces pasted around the number are not sent.
     */
    protected String phone() {
        return etPhone.getText().toString().trim();
    }

    protected String code() {
        return etCode.getText().toString().trim();
    }

    /**
     * The hash is taken over the trimmed text, so stray spaces do not change the password that is
     * stored.
     */
    protected String md5Password() {
        return MD5util.md5(etPassword.getText().toString().trim());
    }

    /**
     * 注册 (vsDtype 1)，成功即登录
     */
    protected void submit() {
        // Registration needs a non-empty vsOutData0 (the user id) in the reply. When it has one,
        // it saves the user and sets flags so the login and main screens update.
        LoginServelt.getInstance().HttpSend(LoginServelt.USERINFO, new String[]{"vsDtype", "vsInData1", "vsInData2", "vsInData3"},
                new String[]{"1", phone(), code(), md5Password()}, "1", new RequestCallBack<String>(this, true) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        UpdateInfo user = result(responseInfo.result);
                        // Even a vnResult of "0" counts as a failure without a user id, because
                        // nothing could be stored.
                        if (user == null || TextUtils.isEmpty(user.getVsOutData0())) {
                            ToastShow(Rejest_Acitivy.this, message(responseInfo.result));
                            return;
                        }
                        // The id, name, phone and vsOutData15 are saved to UtilsShareperferences
                        // and also to the "user" preferences file.
                        UtilsShareperferences.setUserId(Rejest_Acitivy.this, user.getVsOutData0());
                        UtilsShareperferences.setVsInData1(Rejest_Acitivy.this, user.getVsOutData1());
                        UtilsShareperferences.setVsInData2(Rejest_Acitivy.this, user.getVsOutData2());
                        UtilsShareperferences.setVsInData15(Rejest_Acitivy.this, user.getVsOutData15());
                        // commit writes synchronously, so the values are saved before finish
                        // returns control to the other screens.
                        getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("id", user.getVsOutData0())
                                .putString("name", user.getVsOutData1()).putString("phone", user.getVsOutData2()).commit();
                        is_loging = true;
                        // Makes MainActivity rebuild its "my" tab on its next resume.
                        MainActivity.is_refresh_head_img = true;
                        finish();
                    }
                });
    }

    /**
     * 接口返回的 data (vnResult 为 "0" 时)，否则为 null
     */
    public static UpdateInfo result(String reply) {
        // Returns the parsed data only when vnResult is exactly "0"; a null parse, another code or
        // malformed JSON all give null.
        try {
            UpdateInfo info = MyParse.Parser_version(reply);
            return info != null && "0".equals(info.getVnResult()) ? info : null;
        } catch (JSONException e) {
            return null;
        }
    }

    protected static String message(String reply) {
        try {
            // A null parse result raises a NullPointerException here, which is caught along with
            // bad JSON and turned into the generic failure text.
            return MyParse.Parser_version(reply).getVsResultmsg();
        } catch (JSONException | NullPointerException e) {
            return "请求失败";
        }
    }
}

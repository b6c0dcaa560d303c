/*
 * Binds a phone number to an account after a third-party login, reusing the register screen with
 * the password field hidden. On submit, the entered code is first checked with a vsDtype "6"
 * request. Only if that succeeds does ChangeInfo write the phone together with the sID, sName,
 * sPasword and sHandImage extras. RESULT_OK is set only when both requests succeed.
 */
package com.valmelia.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.valmelia.qczl.baotou.Service.LoginServelt;
import com.valmelia.qczl.baotou.Service.RequestCallBack;

/**
 * 第三方登录后绑定手机：验证码校验 (vsDtype 6) 后用 ChangeInfo 写入手机号，结果返回登录页
 * extras：isMustPhone、sID、sName、sPasword、sHandImage
 */
public class BindPhoneCheckNumActivity extends Rejest_Acitivy {

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the field also skips the base class's password check on submit, which applies
        // only while the field is VISIBLE.
        etPassword.setVisibility(View.GONE);
    }

    @Override
    protected String getTitleText() {
        return "绑定手机";
    }

    @Override
    protected String codeType() {
        // The base class passes "3" to sendCode, so the code is requested for binding a phone.
        return "3";
    }

    @Override
    protected void submit() {
        // The first request sends only the phone and code for checking; the bind itself waits for
        // its success callback.
        LoginServelt.getInstance().HttpSend(LoginServelt.USERINFO, new String[]{"vsDtype", "vsInData1", "vsInData2"},
                new String[]{"6", phone(), code()}, "1", new RequestCallBack<String>(this, true) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        // A non-zero vnResult or an unparsable reply stops here, so ChangeInfo
                        // never runs with an unchecked code.
                        if (result(responseInfo.result) == null) {
                            ToastShow(BindPhoneCheckNumActivity.this, message(responseInfo.result));
                            return;
                        }
                        // The account fields come unchanged from the launching intent; only the
                        // phone number is new.
                        LoginServelt.getInstance().ChangeInfo("5", getIntent().getStringExtra("sID"), getIntent().getStringExtra("sName"), phone(),
                                getIntent().getStringExtra("sPasword"), getIntent().getStringExtra("sHandImage"), new RequestCallBack<String>(BindPhoneCheckNumActivity.this, true) {
                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        super.onSuccess(responseInfo);
                                        if (result(responseInfo.result) == null) {
                                            ToastShow(BindPhoneCheckNumActivity.this, message(responseInfo.result));
                                        } else {
                                            ToastShow(BindPhoneCheckNumActivity.this, "手机号绑定成功");
                                            // The caller sees RESULT_OK only after the second
                                            // request succeeds; every failure path leaves the
                                            // screen open.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                });
                    }
                });
    }
}

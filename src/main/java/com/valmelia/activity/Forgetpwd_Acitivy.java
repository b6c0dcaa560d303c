/*
 * Resets a password using the shared phone, code and password layout. It requests a type "2" code
 * and submits a vsDtype "4" request with the hashed new password.
 */
package com.valmelia.activity;

import com.lidroid.xutils.http.ResponseInfo;
import com.valmelia.qczl.baotou.Service.LoginServelt;
import com.valmelia.qczl.baotou.Service.RequestCallBack;

/**
 * 忘记密码：手机号、验证码、新密码 (vsDtype 4)
 */
public class Forgetpwd_Acitivy extends Rejest_Acitivy {

    @Override
    protected String getTitleText() {
        return "找回密码";
    }

    @Override
    protected String codeType() {
        return "2";
    }

    @Override
    protected void submit() {
        // The order of the values must match the key order: phone, code, MD5 of the new password.
        LoginServelt.getInstance().HttpSend(LoginServelt.USERINFO, new String[]{"vsDtype", "vsInData1", "vsInData2", "vsInData3"},
                new String[]{"4", phone(), code(), md5Password()}, "1", new RequestCallBack<String>(this, true) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        // The server message is always shown, for failure and success alike; the
                        // screen closes only when result() is non-null, meaning vnResult "0".
                        ToastShow(Forgetpwd_Acitivy.this, message(responseInfo.result));
                        if (result(responseInfo.result) != null) {
                            finish();
                        }
                    }
                });
    }
}

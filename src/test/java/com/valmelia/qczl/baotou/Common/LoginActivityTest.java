/*
 * Runs the login screens under Robolectric against the test base's stub server. Each test builds a
 * LoginActivity or a screen it opens, fills the fields through fill or login, clicks a button, and
 * then waits on a condition for the asynchronous server answer. Results are read from the activity
 * result code, the latest toast, UtilsShareperferences and the "user" preferences. Registration
 * and password reset share codeThenSubmit. The code request must reach the server before the code
 * field can be filled, because the code is read back from the server stub.
 */
package com.valmelia.qczl.baotou.Common;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valmelia.AppTestBase;
import com.valmelia.activity.BindPhoneCheckNumActivity;
import com.valmelia.activity.Forgetpwd_Acitivy;
import com.valmelia.activity.Rejest_Acitivy;
import com.valmelia.qczl.baotou.Common.Utils.UtilsShareperferences;
import com.valmelia.qczl.baotou.Common.activity.LoginActivity;
import com.valmelia.qczl.baotou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account login, third-party login with phone binding, registration and forgotten password. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void accountLoginStoresTheProfileAndReturns321() {
        // These credentials succeed against the stub, and a successful account login sets result
        // code 321 rather than RESULT_OK.
        LoginActivity activity = login("13800000001", "123456");
        waitFor("login", activity::isFinishing);
        assertEquals(321, shadowOf(activity).getResultCode());
        // The user id and display name are kept in UtilsShareperferences and the phone in the
        // "user" preferences, so both stores are checked.
        assertEquals("1", UtilsShareperferences.getUserId_2());
        assertEquals("张三", UtilsShareperferences.getVsInData1());
        assertEquals("13800000001", prefs("user").getString("phone", ""));
    }

    @Test
    public void loginErrors() {
        // The two empty-field checks are read straight after the click with no wait, so they toast
        // without a server round trip; only the wrong password waits for the server's message.
        login("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        LoginActivity wrong = login("13800000001", "000000");
        waitFor("server message", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the stored user id empty and keeps the screen open.
        assertEquals("", UtilsShareperferences.getUserId_2());
        assertTrue(!wrong.isFinishing());
    }

    @Test
    public void thirdPartyLoginBindsAPhoneThenGetsTheScore() {
        // Setting this account on the QQ platform makes the QQ button authorize with it. Its id is
        // new to the backend, so login goes through phone binding. The finally block clears the
        // account again so later tests see none.
        PlatformDb account = new PlatformDb();
        account.put("userID", "qq-openid-new");
        account.put("nickname", "新朋友");
        account.put("icon", "http://app.example:8010/img/qq.png");
        ShareSDK.getPlatform("QQ").setAccount(account);
        try {
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
            LoginActivity login = controller.get();
            login.findViewById(R.id.QQ_login).performClick();
            // The bind screen is started for a result, so the test peeks until it appears before
            // taking its intent. The intent carries the nickname as sName and the backend user id
            // as sID, which is used below.
            waitFor("bind screen", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
            Intent bind = shadowOf(login).getNextStartedActivityForResult().intent;
            assertEquals(BindPhoneCheckNumActivity.class.getName(), bind.getComponent().getClassName());
            assertEquals("新朋友", bind.getStringExtra("sName"));

            BindPhoneCheckNumActivity binding = Robolectric.buildActivity(BindPhoneCheckNumActivity.class, bind).setup().get();
            // Binding needs a code, so the steps run in order: enter the phone, request a code,
            // then type back the code the stub recorded for that number and submit.
            fill(binding, "13900000001", null);
            binding.findViewById(R.id.tv_send_code).performClick();
            waitFor("code", () -> server.lastCode("13900000001") != null);
            fill(binding, "13900000001", server.lastCode("13900000001"));
            binding.findViewById(R.id.tv_phone_submit).performClick();
            waitFor("bound", binding::isFinishing);
            assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
            // The stub's user record under sID now holds the bound phone.
            assertEquals("13900000001", server.user(bind.getStringExtra("sID")).get("phone").getAsString());

            // at target 22 a field holds the focus from the start; Robolectric keeps its own focus field
            // (the score step hides the keyboard of the focused view)
            shadowOf(login).setCurrentFocus(login.findViewById(R.id.et_login_accounts));
            // Delivering RESULT_OK back to LoginActivity continues its flow: it fetches the score,
            // stores score 5 and the bound phone, and finishes.
            shadowOf(login).receiveResult(bind, Activity.RESULT_OK, null);
            waitFor("score", login::isFinishing);
            assertEquals("5", prefs("user").getString("score", ""));
            assertEquals("13900000001", prefs("user").getString("phone", ""));
        } finally {
            ShareSDK.getPlatform("QQ").setAccount(null);
        }
    }

    @Test
    public void thirdPartyLoginWithoutAnAccountFails() {
        // No account is set on the WeChat platform, so authorization fails, and after a short idle
        // the latest toast is the authorization error.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.WX_login).performClick();
        idleFor(10);
        assertEquals("授权错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerLogsInAndClosesTheLoginScreen() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.tv_login_register).performClick();
        // The register screen is started for a result, and its intent is replayed into a real
        // Rejest_Acitivy.
        Intent intent = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        Rejest_Acitivy register = Robolectric.buildActivity(Rejest_Acitivy.class, intent).setup().get();
        codeThenSubmit(register, "13900000002", "secret");
        waitFor("registered", register::isFinishing);
        // Registering sets the static is_loging flag. The login screen finishes only after the
        // controller pauses and resumes it, so that step is needed before the isFinishing check.
        assertTrue(Rejest_Acitivy.is_loging);
        login.pause().resume();
        assertTrue(login.get().isFinishing());
        assertEquals("13900000002", prefs("user").getString("phone", ""));

        // A fresh login with the new credentials shows that the stub stored the account.
        LoginActivity again = login("13900000002", "secret");
        waitFor("login with the new account", again::isFinishing);
    }

    @Test
    public void forgottenPasswordSetsANewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget).performClick();
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        Forgetpwd_Acitivy forget = Robolectric.buildActivity(Forgetpwd_Acitivy.class, intent).setup().get();
        codeThenSubmit(forget, "13800000002", "newpass");
        waitFor("reset", forget::isFinishing);
        // login runs again on every evaluation of this condition, building a new LoginActivity
        // each time, until one attempt both stays open and shows the credentials error.
        waitFor("old password refused", () -> !login("13800000002", "abcdef").isFinishing()
                && "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity again = login("13800000002", "newpass");
        waitFor("login with the new password", again::isFinishing);
    }

    @Test
    public void codeErrors() {
        // Built with no intent. This number is already registered in the stub, so the code request
        // is refused.
        Rejest_Acitivy register = Robolectric.buildActivity(Rejest_Acitivy.class).setup().get();
        fill(register, "13800000001", null);
        register.findViewById(R.id.tv_send_code).performClick();
        waitFor("already registered", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // A code that does not match the one the stub issued is refused on submit.
        fill(register, "13900000003", "999999");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret");
        register.findViewById(R.id.tv_phone_submit).performClick();
        waitFor("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // An empty phone is rejected without a server call, so the toast is read with no wait.
        fill(register, "", null);
        register.findViewById(R.id.tv_send_code).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Forgetpwd_Acitivy is also passed here, so it is a Rejest_Acitivy and uses the same et_phone,
     * et_code, et_password and button ids.
     */
    private void codeThenSubmit(Rejest_Acitivy screen, String phone, String password) {
        fill(screen, phone, null);
        screen.findViewById(R.id.tv_send_code).performClick();
        waitFor("code", () -> server.lastCode(phone) != null);
        // The phone is set again together with the code. The first fill call left the code field
        // alone because its code was null.
        fill(screen, phone, server.lastCode(phone));
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.tv_phone_submit).performClick();
    }

    /**
     * A null code leaves the code field untouched; an empty phone string clears the phone field.
     */
    private static void fill(Activity screen, String phone, String code) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        if (code != null) ((EditText) screen.findViewById(R.id.et_code)).setText(code);
    }

    /**
     * Builds a new LoginActivity on every call and clicks the login row. The answer arrives
     * asynchronously, so callers wait on isFinishing or a toast.
     */
    private static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_accounts)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.ll_login_login).performClick();
        return activity;
    }
}

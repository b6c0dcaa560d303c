/*
 * Calls the app's service singletons and SimpleServelt over HTTP against server, checking parsed
 * replies or the server's state afterwards. Reply records whatever result or error its
 * RequestCallBack receives, after letting the base callback run. call() gives a fresh Reply to a
 * request lambda, polls until one field is set, fails on an error and parses the body as JSON.
 * Most payloads sit under "data", which data() extracts.
 */
package com.valmelia.qczl.baotou.Service;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.valmelia.AppTestBase;
import com.valmelia.qczl.baotou.Common.Utils.MD5util;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.Consumer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's service classes against the backend stand-in. */
public class ServiceCallsTest extends AppTestBase {

    /**
     * super runs first so the base callback's own handling still takes place, including the
     * loading dialog when an activity is given.
     */
    static class Reply<T> extends RequestCallBack<T> {
        T result;
        HttpException error;

        /**
         * No activity, so no dialog.
         */
        Reply() {
        }

        Reply(BaseActivity activity) {
            // With an activity and true, the base callback shows a loading dialog for the request,
            // as the last test checks.
            super(activity, true);
        }

        @Override
        public void onSuccess(ResponseInfo<T> responseInfo) {
            super.onSuccess(responseInfo);
            result = responseInfo.result;
        }

        @Override
        public void onFailure(HttpException e, String msg) {
            super.onFailure(e, msg);
            error = e;
        }
    }

    /**
     * Either field ends the wait, so a failed request fails the assert instead of hanging.
     */
    private static JsonObject call(Consumer<RequestCallBack<String>> request) {
        Reply<String> reply = new Reply<>();
        request.accept(reply);
        waitFor("reply", () -> reply.result != null || reply.error != null);
        assertNull(reply.error);
        return JsonParser.parseString(reply.result).getAsJsonObject();
    }

    private static JsonObject data(JsonObject reply) {
        return reply.getAsJsonObject("data");
    }

    @Test
    public void loginFollowAndRecordPages() {
        LoginServelt login = LoginServelt.getInstance();
        // The password is sent as its MD5 hash.
        JsonObject right = data(call(cb -> login.Login("2", "13800000001", MD5util.md5("123456"), "19btapp", "4.4.1", "19btapp", cb)));
        assertEquals("张三", right.get("vsOutData1").getAsString());
        JsonObject wrong = data(call(cb -> login.Login("2", "13800000001", MD5util.md5("bad"), "19btapp", "4.4.1", "19btapp", cb)));
        // A wrong password still gets a normal reply, with vnResult "1".
        assertEquals("1", wrong.get("vnResult").getAsString());

        UserServelt users = UserServelt.getInstance();
        // The same call toggles: after the first one, user 1's follow list contains 王五; after the
        // second, it no longer does.
        call(cb -> users.GetConcernumber("1", "3", cb));
        assertTrue(call(cb -> users.GetConcern("1", "1", "20", cb)).toString().contains("王五"));
        call(cb -> users.GetConcernumber("1", "3", cb));
        assertFalse(call(cb -> users.GetConcern("1", "1", "20", cb)).toString().contains("王五"));

        // The first key from GetVertical is the one GetPoliceKey is given.
        JsonObject keys = call(cb -> CommunityService.getInstance().GetVertical("SUB1", cb));
        assertEquals("POLICE1", keys.getAsJsonArray("data").get(0).getAsJsonObject().get("key").getAsString());
        JsonObject police = call(cb -> CommunityService.getInstance().GetPoliceKey("POLICE1", cb));
        assertEquals("110", police.getAsJsonArray("data").get(0).getAsJsonObject().get("iphone").getAsString());
    }

    @Test
    public void accountModuleMusicAndUpdateCalls() throws IOException {
        LoginServelt login = LoginServelt.getInstance();
        // Calls that take only a callback are passed as method references.
        assertEquals("xinwen", call(login::GetAdvert).getAsJsonArray("data").get(0).getAsJsonObject().get("lOADTYPE").getAsString());
        assertEquals("验证码已发送", data(call(cb -> login.sendCode("3", "13900000005", "1", cb))).get("vsResultmsg").getAsString());
        // The code the server last sent to that phone has 6 characters.
        assertEquals(6, server.lastCode("13900000005").length());
        call(cb -> login.ChangeInfo("5", "2", "李四四", "", "", "", cb));
        assertEquals("李四四", server.user("2").get("name").getAsString());
        // Empty arguments leave the stored phone unchanged.
        assertEquals("13800000002", server.user("2").get("phone").getAsString());
        JsonObject other = data(call(cb -> login.LoginOther("2001", "微博用户", "", "19btapp", "", "5", "wb-1", "", "0", "wb-openid", "", cb)));
        assertEquals("微博用户", other.get("vsOutData1").getAsString());
        assertEquals("晨曲", call(login::getBGM).getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        // Reports version 4.5.0 as newer than the client's 4.4.1.
        assertEquals("4.5.0", data(call(cb -> login.UpDate("", "", "", "", "", "", "", "4.4.1", "19btapp", "", cb))).get("vsOutData0").getAsString());

        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3, 4});
        // Uploads four bytes, then downloads them again from the returned address.
        String url = data(call(cb -> login.anctionUpload(avatar.getPath(), cb))).get("vsOutData0").getAsString();
        File copy = File.createTempFile("copy", ".png");
        Reply<File> download = new Reply<>();
        login.HttpDownload(url, copy.getPath(), download);
        // A File reply is polled on result only.
        waitFor("download", () -> download.result != null);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(download.result.toPath()));
    }

    @Test
    public void userCalls() {
        UserServelt users = UserServelt.getInstance();
        assertEquals("张三", data(call(cb -> users.GetUseInfo("1", "", "", cb))).get("name").getAsString());
        assertTrue(call(cb -> users.GetFuns("1", "1", "20", cb)).toString().contains("李四"));
        // The name search for "王" matches exactly one user.
        assertEquals(1, call(cb -> users.GetByUserName("1", "王", "1", "20", cb)).getAsJsonArray("data").size());
        // who follows user 3, and whom user 2 follows, each marked with whether user 1 follows them
        assertTrue(call(cb -> users.GetConcernFansToMe("1", "3", "1", "20", cb)).toString().contains("李四"));
        assertEquals(2, call(cb -> users.getUserConcernToMe("1", "2", "1", "20", cb)).getAsJsonArray("data").size());
        JsonObject link = data(call(cb -> users.GetLink("1", "2", cb)));
        assertTrue(link.get("concern").getAsBoolean());
        assertTrue(link.get("fans").getAsBoolean());

        // UserEdit takes a plain object; a local record carries the two fields the server reads.
        record Edit(String userId, String name) {
        }
        call(cb -> users.UserEdit(new Edit("1", "张小三"), cb));
        assertEquals("张小三", server.user("1").get("name").getAsString());
    }

    @Test
    public void simpleServeltHelpers() throws IOException {
        SimpleServelt simple = new SimpleServelt();
        // HttpSendGet takes a path and a query map.
        assertEquals("张三", data(call(cb -> simple.HttpSendGet("/user/get", Collections.singletonMap("userId", "1"), cb))).get("name").getAsString());
        call(cb -> simple.HttpSendBody(HttpRequest.HttpMethod.PUT, "/user/edit", "{\"userId\":\"2\",\"name\":\"李小四\"}", cb));
        assertEquals("李小四", server.user("2").get("name").getAsString());

        File file = File.createTempFile("note", ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes());
        }
        String url = call(cb -> simple.HttpUploadFile("key", "/upload", "file", file.getPath(), "1", cb)).get("data").getAsString();
        Reply<File> download = new Reply<>();
        File target = File.createTempFile("download", ".txt");
        // Keeps only the part after "/app": indexOf finds where it starts and + 4 skips those four
        // characters, leaving a path relative to the app base.
        simple.HttpDownloadAvatar(url.substring(url.indexOf("/app") + 4), target.getPath(), new String[0], new String[0], download);
        waitFor("download", () -> download.result != null);
        assertEquals("hello", new String(Files.readAllBytes(target.toPath())));
    }

    @Test
    public void loadingDialogFollowsTheRequestAndErrorCode1000CancelsTheOthers() throws IOException {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Reply<String> shown = new Reply<>(activity);
        UserServelt.getInstance().GetUseInfo("1", "", "", shown);
        // The dialog is shown as soon as the request starts and closes with the reply.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor("reply", () -> shown.result != null);
        assertFalse(loading.isShowing());

        // a request that never gets an answer stays open until the session ends
        try (ServerSocket silent = new ServerSocket(8011)) {
            Reply<String> pending = new Reply<>();
            LoginServelt.getInstance().HttpSend("http://127.0.0.1:8011/never", new String[0], new String[0], "1", pending);
            Reply<String> expired = new Reply<>();
            // The unknown user 999 makes the server answer with code 1000, which ends the session.
            UserServelt.getInstance().GetLink("999", "1", expired);
            waitFor("session end", () -> expired.result != null);
            assertTrue(expired.result.contains("1000"));
            // After code 1000, the pending request gets neither a result nor an error: it was
            // cancelled without a callback.
            idleFor(500);
            assertNull(pending.result);
            assertNull(pending.error);
        }
    }
}

/*
 * Robolectric tests cover the My page and the activities it starts. NATIVE graphics give real
 * pixels for PNG encoding and QR reading. open() adds a fresh MyFragment to a bare
 * FragmentActivity kept in host, and text(id) reads its labels. Activities started for a result
 * are built from the intent the page sent, and their result code is handed back with
 * receiveResult, which is how the page sees a login or an edit. Saved users and uploads are
 * checked on server.
 */
package com.valmelia.qczl.baotou.My;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valmelia.AppTestBase;
import com.valmelia.qczl.baotou.Common.Utils.Contact;
import com.valmelia.qczl.baotou.Common.Utils.UtilsShareperferences;
import com.valmelia.qczl.baotou.Common.View.ProgressWebView;
import com.valmelia.qczl.baotou.Common.activity.LoginActivity;
import com.valmelia.qczl.baotou.Common.activity.WebActivity;
import com.valmelia.qczl.baotou.My.acitivity.ChangeInfoActivity;
import com.valmelia.qczl.baotou.My.acitivity.PoliceActivity;
import com.valmelia.qczl.baotou.My.acitivity.ScanActivity;
import com.valmelia.qczl.baotou.My.fragment.MyFragment;
import com.valmelia.qczl.baotou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My page: login state, log out, cache, version, change info, scan and police. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFragmentTest extends AppTestBase {

    /**
     * Host of the fragment from the latest open(); text() reads from it.
     */
    private FragmentActivity host;

    private MyFragment open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        return my;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void loginShowsTheProfileAndLogOutClearsIt() {
        open();
        // With no stored user, the page shows the login prompt.
        assertEquals("立即登录", text(R.id.tv_my_login));
        // Version label shown without a login.
        assertEquals("v4.4.1", text(R.id.tv_my_check));
        host.findViewById(R.id.ll_my_noLogin).performClick();
        // The login screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_accounts)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.ll_login_login).performClick();
        // The login activity finishing is the sign that the credentials were accepted.
        waitFor("login", login::isFinishing);
        // Passes the login's result code back with the same intent so the page reloads its user.
        shadowOf(host).receiveResult(intent, shadowOf(login).getResultCode(), null);
        assertEquals("退出登录", text(R.id.tv_my_login));
        assertEquals("张三", text(R.id.tv_my_name));

        host.findViewById(R.id.ll_my_exti).performClick();
        assertEquals("立即登录", text(R.id.tv_my_login));
        // "x" as the default shows that the name is stored as an empty string rather than removed.
        assertEquals("", UtilsShareperferences.getUserId_2());
        assertEquals("", prefs("user").getString("name", "x"));
    }

    @Test
    public void clearingTheCacheAsksFirstThenEmptiesIt() throws IOException {
        // 2048 bytes in the cache directory should show as 2048 / 1024 = "2.0KB".
        try (FileOutputStream out = new FileOutputStream(new File(context().getCacheDir(), "page.html"))) {
            out.write(new byte[2048]);
        }
        open();
        assertEquals("2.0KB", text(R.id.tv_my_size));
        host.findViewById(R.id.ll_my_clear).performClick();
        // The first click only asks; nothing is deleted until confirm.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确认清除缓存？", ((TextView) ask.findViewById(R.id.tv_alert_content)).getText().toString());
        ask.findViewById(R.id.tv_alert_confirm).performClick();
        // Lets the clearing work run before checking.
        idleFor(10);
        // The same dialog changes its title once clearing is done.
        assertEquals("已清除", ((TextView) ask.findViewById(R.id.tv_alert_title)).getText().toString());
        assertEquals(0, context().getCacheDir().listFiles().length);
        assertEquals("0.0KB", text(R.id.tv_my_size));

        host.findViewById(R.id.ll_my_clear).performClick();
        // With an empty cache, a second click shows a toast and no dialog.
        assertEquals("暂时没有可以清除的缓存!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeInfoSavesANewNameAndAvatar() throws IOException {
        // Stores user 1 and its name as a logged-in user before the page opens.
        UtilsShareperferences.setUserId(context(), "1");
        UtilsShareperferences.setVsInData1(context(), "张三");
        open();
        host.findViewById(R.id.tv_my_changeInfo).performClick();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("张三", intent.getStringExtra("name"));
        ChangeInfoActivity change = Robolectric.buildActivity(ChangeInfoActivity.class, intent).setup().get();

        change.findViewById(R.id.tv_change_album).performClick();
        Intent pick = shadowOf(change).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/1");
        // Registers a 64×64 green PNG for the picked content URI so the activity can read the
        // image.
        shadowOf(change.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(solid(0xFF43A047))));
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The upload runs while the progress dialog is shown, and the wait ends when it closes.
        waitFor("upload", () -> !uploading.isShowing());

        ((EditText) change.findViewById(R.id.et_change_name)).setText("张三丰");
        change.findViewById(R.id.tv_change_save).performClick();
        waitFor("saved", change::isFinishing);
        assertEquals("张三丰", server.user("1").get("name").getAsString());
        // The server's stored avatar is an address in its upload folder.
        assertTrue(server.user("1").get("avatar").getAsString().startsWith("http://service.example:8010/ottadsys/upload/"));

        shadowOf(host).receiveResult(intent, shadowOf(change).getResultCode(), null);
        assertEquals("张三丰", text(R.id.tv_my_name));
        // The local copy of the avatar address matches the one the server stored.
        assertEquals(server.user("1").get("avatar").getAsString(), UtilsShareperferences.getVsInData15());
    }

    @Test
    public void scanOpensTheAddressInAQrCode() throws WriterException {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.tv_scan_camera).performClick();
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The camera result carries its bitmap in the "data" extra: a QR code holding the page
        // address.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qr("http://app.example:8010/page/scan.html")));
        Intent web = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example:8010/page/scan.html", web.getStringExtra("url"));

        scan.findViewById(R.id.tv_scan_album).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/2");
        // A plain white image holds no code, so only a toast follows.
        shadowOf(scan.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png(solid(0xFFFFFFFF))));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policeEntryShowsTheCityPolicePageAndNumber() {
        open();
        host.findViewById(R.id.ll_my_police).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        PoliceActivity police = Robolectric.buildActivity(PoliceActivity.class, intent).setup().get();
        ProgressWebView web = police.findViewById(R.id.web_x5);
        waitFor("police page", () -> "http://news.example:8010/police/city.html".equals(web.getUrl()));
        police.findViewById(R.id.ll_police_call).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The call dialog shows the police number.
        assertEquals("0472-110", ((TextView) dialog.findViewById(R.id.tv_police_callNumber)).getText().toString());
    }

    /**
     * A 64×64 ARGB_8888 bitmap filled with one colour.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Bitmap qr(String text) throws WriterException {
        // Encodes the text as a 200×200 module matrix; each set module becomes a black pixel and
        // the rest white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return bitmap;
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}

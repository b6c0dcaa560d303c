/*
 * Covers WebActivity and JumpInterfaceUtil.setData, which decides where an address goes.
 * WebActivity takes its title from the "type" extra and its page from the "url" extra. setData
 * returns whether it handled the address: it opens WebActivity, loads the address into a given
 * ProgressWebView, or starts any system activity that resolves a VIEW intent for it.
 */
package com.valmelia.qczl.baotou.Common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.valmelia.qczl.baotou.Common.Utils.JumpInterfaceUtil;
import com.valmelia.qczl.baotou.Common.View.ProgressWebView;
import com.valmelia.qczl.baotou.Common.activity.WebActivity;
import com.valmelia.qczl.baotou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void webActivityShowsTheAddressAndTitleItWasGiven() {
        // Both extras are read during setup, so they must already be in the launch intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", "新闻").putExtra("url", "http://news.example:8010/page.html?onapp=yes");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("新闻", ((TextView) activity.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals("http://news.example:8010/page.html?onapp=yes", ((ProgressWebView) activity.findViewById(R.id.web_x5)).getUrl());
        activity.findViewById(R.id.tv_web_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jumpRoutesEachKindOfAddress() {
        // A plain Activity is enough for setData when no web view is passed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a web address from outside a web page opens WebActivity with its title
        assertTrue(JumpInterfaceUtil.setData(activity, "https://app.example/a.html", "首页", null));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/a.html", web.getStringExtra("url"));
        assertEquals("首页", web.getStringExtra("type"));

        // inside a web page it stays in that page
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://app.example/start.html")).setup().get();
        ProgressWebView view = page.findViewById(R.id.web_x5);
        // When a ProgressWebView is passed, setData loads the address into it and starts no
        // activity.
        assertTrue(JumpInterfaceUtil.setData(page, "http://app.example/next.html", null, view));
        assertEquals("http://app.example/next.html", view.getUrl());
        assertNull(shadowOf(page).getNextStartedActivity());

        // other addresses go to the system when something there opens them
        assertFalse(JumpInterfaceUtil.setData(activity, "tel:110", null, null));
        // At first nothing resolves the tel address, so setData returned false and started
        // nothing. Once a dialer is registered with the shadow package manager for the same VIEW
        // intent, the same call returns true and starts it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:110")), dialer);
        assertTrue(JumpInterfaceUtil.setData(activity, "tel:110", null, null));
        assertEquals(Uri.parse("tel:110"), shadowOf(activity).getNextStartedActivity().getData());

        // An empty address is not handled.
        assertFalse(JumpInterfaceUtil.setData(activity, "", null, null));
    }
}

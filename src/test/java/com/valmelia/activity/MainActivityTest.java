/*
 * Drives MainActivity through Robolectric. One test checks that startup stores the module list and
 * that each bottom tab shows its section. The other checks that a login done elsewhere is picked
 * up when the activity resumes.
 */
package com.valmelia.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valmelia.AppTestBase;
import com.valmelia.qczl.baotou.Common.Utils.UtilsShareperferences;
import com.valmelia.qczl.baotou.Community.fragment.CommunityFragment;
import com.valmelia.qczl.baotou.HomePage.activity.NewsActivity;
import com.valmelia.qczl.baotou.HomePage.fragment.ShouyeFragment;
import com.valmelia.qczl.baotou.My.fragment.MyFragment;
import com.valmelia.qczl.baotou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startStoresTheModuleListAndTabsShowEachSection() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The module list arrives over HTTP, so the test waits until the "content" preference
        // holds it.
        waitFor("module list", () -> prefs("user").getString("content", "").contains("xinwen"));
        assertTrue(visible(activity) instanceof ShouyeFragment);

        // The Community and My tabs swap fragments in place, while the news tab starts
        // NewsActivity.
        activity.findViewById(R.id.tv_main_community).performClick();
        assertTrue(visible(activity) instanceof CommunityFragment);
        activity.findViewById(R.id.tv_main_my).performClick();
        assertTrue(visible(activity) instanceof MyFragment);
        activity.findViewById(R.id.tv_main_news).performClick();
        // getNextStartedActivity also removes the intent from the queue of started activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoginElsewhereRefreshesTheMyTabOnReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.tv_main_my).performClick();
        assertEquals("立即登录", ((TextView) activity.findViewById(R.id.tv_my_login)).getText().toString());
        // Acts as a login from another screen: a user id is stored and the refresh flag is raised,
        // with no click on this screen.
        UtilsShareperferences.setUserId(activity, "3");
        MainActivity.is_refresh_head_img = true;
        // Pause then resume is what makes the My tab reread the login state.
        controller.pause().resume();
        assertEquals("退出登录", ((TextView) activity.findViewById(R.id.tv_my_login)).getText().toString());
    }

    /**
     * Returns the first visible fragment, or null if none is visible; the assertions right after
     * each click depend on the switch happening synchronously.
     */
    private static Fragment visible(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }
}

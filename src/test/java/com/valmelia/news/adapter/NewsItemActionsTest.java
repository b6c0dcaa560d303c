/*
 * Tests the per-row actions of the news list in NewsActivity: sharing to each platform,
 * read-aloud, and inline video playback. Setup stores the server's module list in the "user"
 * preferences, opens the activity and waits for the first page. Helpers then build rows straight
 * from the list adapter, unwrap the adapter, and find the current page fragment. Record numbers in
 * the comments count from 1, while row indexes count from 0.
 */
package com.valmelia.news.adapter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.valmelia.AppTestBase;
import com.valmelia.newslist.view.SampleListFragment_qn;
import com.valmelia.qczl.baotou.HomePage.activity.NewsActivity;
import com.valmelia.qczl.baotou.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share, read aloud and inline video on the rows of the news list. */
public class NewsItemActionsTest extends AppTestBase {
    /**
     * The list has three header rows before the first record, so record index i sits at list
     * position HEADERS + i.
     */
    private static final int HEADERS = 3;
    private NewsActivity activity;
    private ListView list;

    @Before
    public void openNews() {
        // Wraps the modules data as an object with a "data" field under "content", the key
        // MainActivity fills at startup, so the activity finds its module list without running
        // that startup.
        prefs("user").edit().putString("content", "{\"data\":" + server.data().get("modules") + "}").commit();
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // The first page is ready when the adapter holds 3 headers, 20 records and one more row,
        // 24 in all.
        waitFor("first page", () -> list() != null && list().getAdapter() != null && list().getAdapter().getCount() == HEADERS + 20 + 1);
        list = list();
    }

    @Test
    public void shareHandsTheRowToEachPlatform() {
        // record 5 is an album row with its share button
        for (String[] choice : new String[][]{{"QQ", "" + R.id.tv_share_qq}, {"QZone", "" + R.id.tv_share_qzone},
                {"Wechat", "" + R.id.tv_share_wx}, {"WechatMoments", "" + R.id.tv_share_wxcircle}}) {
            // Index 4 is record 5; every platform choice opens a fresh share dialog for the same
            // row.
            share(4, Integer.parseInt(choice[1]));
            // Reads the parameters that the named platform received last, so each loop step checks
            // its own share.
            Platform.ShareParams sent = ShareSDK.getPlatform(choice[0]).getLastShare();
            // The platform name is the assertion message, so a failure shows which platform broke;
            // the expected title ends with a space.
            assertEquals(choice[0], "要闻第5条 ", sent.get("title"));
            assertEquals(choice[0], "http://app.example:8010/img/N1-05-1.png", sent.get("imageUrl"));
            // QQ and QZone receive the link as titleUrl, the two WeChat targets as url.
            Object url = choice[0].startsWith("Q") ? sent.get("titleUrl") : sent.get("url");
            assertEquals("http://news.example:8010/syncott/Modile/newsServlet?uniqueID=N1-05&createType=1", url);
        }
    }

    @Test
    public void weiboShareNeedsItsClient() {
        // No package named com.sina.weibo is installed yet, so the share stops with a toast and
        // the platform receives nothing.
        share(4, R.id.tv_share_sina);
        assertEquals("您还未安装新浪微博客户端", ShadowToast.getTextOfLatestToast());
        assertNull(ShareSDK.getPlatform("SinaWeibo").getLastShare());

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Registering the package with the shadow package manager is enough to pass the app's
        // client check.
        shadowOf(activity.getPackageManager()).installPackage(weibo);
        share(4, R.id.tv_share_sina);
        // Weibo gets the title and link joined into one text field.
        assertEquals("要闻第5条 http://news.example:8010/syncott/Modile/newsServlet?uniqueID=N1-05&createType=1",
                ShareSDK.getPlatform("SinaWeibo").getLastShare().get("text"));
    }

    @Test
    public void readAloudOpensTheSpeechScreenWithTheRecordText() {
        row(0).findViewById(R.id.image_speek1).performClick();
        // The record text is fetched from the server before the speech screen starts, so the test
        // waits for the started intent.
        waitFor("speech screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent tts = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.iflytek.voicedemo.TtsDemo", tts.getComponent().getClassName());
        assertEquals("要闻第1条", tts.getStringExtra("newsTitle"));
        assertEquals("要闻第1条。这是供朗读的新闻正文。", tts.getStringExtra("newsStr"));
    }

    @Test
    public void readAloudOnARecycledTwoPictureRowReadsItsOwnRecord() {
        // records 4 and 12 are two-picture rows of one view type: record 12's row is reused for record 4
        View recycled = list.getAdapter().getView(HEADERS + 3, row(11), list);
        recycled.findViewById(R.id.image_speek2).performClick();
        waitFor("speech screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("要闻第4条。这是供朗读的新闻正文。", shadowOf(activity).getNextStartedActivity().getStringExtra("newsStr"));
    }

    @Test
    public void readAloudErrors() {
        // record 3 has no text to read
        row(2).findViewById(R.id.image_speek2).performClick();
        waitFor("no-text toast", () -> "该内容暂不支持播报".equals(ShadowToast.getTextOfLatestToast()));
        // Stopping the server makes the next text request fail; stopBackend still runs after the
        // test.
        server.stop();
        row(0).findViewById(R.id.image_speek1).performClick();
        waitFor("failure toast", () -> "该内容暂不支持播报!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void videoRowsPlayOneAtATimeAndStopWhenTheTabIsLeft() {
        // records 7 and 15 are video rows
        View first = row(6);
        View second = row(14);
        PLVideoTextureView firstVideo = first.findViewById(R.id.video_texture_view);
        PLVideoTextureView secondVideo = second.findViewById(R.id.video_texture_view);

        first.findViewById(R.id.cover_image).performClick();
        assertTrue(firstVideo.isPlaying());
        assertEquals("http://news.example:8010/video/7.mp4", firstVideo.getVideoPath());
        assertEquals(View.GONE, first.findViewById(R.id.cover_image).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.loading_view).getVisibility());
        // playNumNow holds the playing record's index, 6 for record 7, not its list position 9.
        assertEquals(6, page().playNumNow);

        second.findViewById(R.id.cover_image).performClick();
        // Starting the second video stops the first and shows its cover again, so only one row
        // plays at a time.
        assertFalse(firstVideo.isPlaying());
        assertEquals(View.VISIBLE, first.findViewById(R.id.cover_image).getVisibility());
        assertTrue(secondVideo.isPlaying());

        // the playing row, reused for record 7, stops and shows its cover again
        list.getAdapter().getView(HEADERS + 6, second, list);
        assertFalse(secondVideo.isPlaying());
        assertEquals(View.VISIBLE, second.findViewById(R.id.cover_image).getVisibility());
        // Starts record 7 again on the first view, so something is playing when the tab is left
        // below.
        first.findViewById(R.id.cover_image).performClick();

        final PLVideoTextureView[] fullScreen = new PLVideoTextureView[1];
        // The listener is set on the unwrapped adapter and receives the video view of the row
        // whose button was clicked.
        adapter().setOnFullScreenListener((videoView, controller) -> fullScreen[0] = videoView);
        // A fresh view for record 7; its own full-screen button must report its own video view.
        View third = row(6);
        third.findViewById(R.id.full_screen_image).performClick();
        assertSame(third.findViewById(R.id.video_texture_view), fullScreen[0]);

        ((ViewPager) activity.findViewById(R.id.vp_news)).setCurrentItem(1);
        assertFalse(firstVideo.isPlaying());
    }

    private void share(int index, int choice) {
        row(index).findViewById(R.id.iv_more_p).performClick();
        // The share dialog is shown through a fragment transaction, so the looper runs briefly
        // before the dialog is looked up.
        idleFor(10);
        // The dialog is added under the tag "Share" to the page fragment's child manager, not the
        // activity's.
        DialogFragment dialog = (DialogFragment) page().getChildFragmentManager().findFragmentByTag("Share");
        dialog.getView().findViewById(choice).performClick();
        // Runs the work queued by the click before the caller checks the result.
        idleFor(10);
    }

    private View row(int index) {
        // A null convertView makes the adapter build a fresh view for that record.
        return list.getAdapter().getView(HEADERS + index, null, list);
    }

    private NewsListAdapter_qn adapter() {
        Object wrapped = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The wrapped adapter may itself be a listviewanimations decorator; in either case the
        // NewsListAdapter_qn underneath is returned.
        return (NewsListAdapter_qn) (wrapped instanceof BaseAdapterDecorator ? ((BaseAdapterDecorator) wrapped).getDecoratedBaseAdapter() : wrapped);
    }

    private SampleListFragment_qn page() {
        // Throws if the container fragment is missing; list() checks for this before calling.
        return (SampleListFragment_qn) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().getFragments().get(0);
    }

    private ListView list() {
        // Returns null rather than throwing while the container or its child pages do not exist
        // yet, so waitFor can poll it safely from the start.
        SampleListFragment_qn page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null
                || activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments().isEmpty()
                ? null : page();
        // Also null until the page has created its view.
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.listView);
    }
}

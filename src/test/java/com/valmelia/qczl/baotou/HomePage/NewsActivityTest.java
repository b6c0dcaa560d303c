/*
 * Robolectric tests drive the news screen from launch to paging. open() puts the server's module
 * list into the "user" prefs, builds the activity, and waits for three channel tabs and a first
 * page of 20 rows. Each tab's page is reached through page() and list(). rows() counts a list's
 * adapter rows minus the three header rows and the one footer row, and paging is triggered by
 * calling the list's scroll callbacks directly. Cached pages sit in the "news_data" prefs under
 * keys such as info_dataN1 and outlive one activity, so a later open() starts from what an earlier
 * one stored. Tests change server data between steps to change the next answer.
 */
package com.valmelia.qczl.baotou.HomePage;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valmelia.AppTestBase;
import com.valmelia.newslist.view.SampleListFragment_qn;
import com.valmelia.qczl.baotou.Community.View.XListView_KSH_news;
import com.valmelia.qczl.baotou.Community.bean.NewsInfo;
import com.valmelia.qczl.baotou.HomePage.activity.NewsActivity;
import com.valmelia.qczl.baotou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsActivityTest extends AppTestBase {
    /**
     * Adapter rows before the first news row. Clicks and getItem use HEADERS plus an index, so the
     * first record sits at position 3 and the CMS view at position 1.
     */
    private static final int HEADERS = 3;
    /**
     * The one trailing adapter row; rows() subtracts it together with HEADERS.
     */
    private static final int FOOTER = 1;

    private NewsActivity open() {
        // The activity takes its channels from the "content" key, wrapped as {"data": modules}.
        // commit() writes it synchronously, so it is stored before the activity is built.
        prefs("user").edit().putString("content", "{\"data\":" + server.data().get("modules") + "}").commit();
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Tabs and rows arrive from asynchronous requests, so both are polled rather than asserted
        // right away.
        waitFor("channel tabs", () -> tabs(activity).getChildCount() == 3);
        waitFor("first page", () -> rows(list(activity, 0)) == 20);
        return activity;
    }

    @Test
    public void newsScreenShowsChannelTabsAndTheFirstPageOpensWebPages() {
        NewsActivity activity = open();
        assertEquals("要闻", ((TextView) tabs(activity).getChildAt(0)).getText().toString());
        ListView list = list(activity, 0);

        // Position HEADERS is the first record; a null view and id 0 are enough for the list's
        // click listener.
        list.performItemClick(null, HEADERS, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valmelia.qczl.baotou.Common.activity.WebActivity", web.getComponent().getClassName());
        // The page address carries the record's uniqueID (N1-01), createType=1 and onapp=yes.
        assertEquals("http://news.example:8010/syncott/Modile/newsServlet?uniqueID=N1-01&createType=1&onapp=yes", web.getStringExtra("url"));
        assertEquals("要闻", web.getStringExtra("news_tag"));
        // record 5 is an album (record type 2)
        list.performItemClick(null, HEADERS + 4, 0);
        // An album record opens the same kind of address with a gallery fragment appended after
        // onapp=yes.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("&onapp=yes#&gid=1&pid=1"));
    }

    @Test
    public void pagingRefreshCacheHeaderAndVisitCount() {
        NewsActivity activity = open();
        XListView_KSH_news list = (XListView_KSH_news) list(activity, 0);
        // The first page is already cached by the time it is shown; N1-20 is the last record of
        // that page.
        assertTrue(prefs("news_data").getString("info_dataN1", "").contains("N1-20"));
        waitFor("CMS header", () -> cmsTexts(list).contains("频道1"));
        waitFor("visit count", () -> "总访问量：10001".equals(((TextView) activity.findViewById(R.id.text_seenum)).getText().toString()));

        // scrolling to the end of the loaded rows asks for page 2
        list.onScroll(list, 10, 14, HEADERS + 20 + FOOTER);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Page 2 adds 5 rows, 20 + 5 = 25.
        waitFor("page 2", () -> rows(list) == 25);

        // pull to refresh reloads page 1 with the server's new first record
        JsonObject fresh = server.data().getAsJsonObject("records").getAsJsonArray("N1").get(0).getAsJsonObject().deepCopy();
        fresh.addProperty("id", "99");
        fresh.addProperty("title", "刚刚发布");
        server.data().getAsJsonObject("records").getAsJsonArray("N1").set(0, fresh);
        // Calls the page fragment's refresh handler directly instead of simulating a pull gesture.
        page(activity, 0).onRefresh();
        // Refresh drops back to a single page, 25 → 20 rows, and the first row is the new record.
        waitFor("refreshed page 1", () -> rows(list) == 20 && "刚刚发布".equals(((NewsInfo) list.getAdapter().getItem(HEADERS)).getTitle()));
    }

    @Test
    public void secondStartShowsTheCachedPageAndTheThirdPartyChannelListsItsItems() {
        open();
        String cached = prefs("news_data").getString("info_dataN1", "");
        // The second open must leave the cache as the first one stored it and show its first
        // record.
        NewsActivity again = open();
        assertEquals(cached, prefs("news_data").getString("info_dataN1", ""));
        assertEquals("要闻第1条", ((NewsInfo) list(again, 0).getAdapter().getItem(HEADERS)).getTitle());

        ((ViewPager) again.findViewById(R.id.vp_news)).setCurrentItem(1);
        waitFor("third-party items", () -> list(again, 1) != null && rows(list(again, 1)) == 8);
        // Third-party rows carry the source name as their author.
        assertEquals("一点资讯", ((NewsInfo) list(again, 1).getAdapter().getItem(HEADERS)).getAuthor());
    }

    @Test
    public void aTabShownAgainStartsFromItsCachedPageAndPagesOn() {
        NewsActivity activity = open();
        scrollToEnd(list(activity, 0), 20);
        waitFor("page 2", () -> rows(list(activity, 0)) == 25);

        // two tabs away the pager drops the first tab's view; back on it, the view is made again
        ViewPager pager = activity.findViewById(R.id.vp_news);
        // Without smooth scrolling the switch is immediate. At position 2, ViewPager's default
        // offscreen limit of one keeps only pages 1 to 3, so page 0's view is destroyed.
        pager.setCurrentItem(2, false);
        waitFor("first tab's view dropped", () -> list(activity, 0) == null);
        pager.setCurrentItem(0, false);
        // The rebuilt page shows the 20 cached rows, not the 25 it had loaded before.
        waitFor("cached page", () -> list(activity, 0) != null && rows(list(activity, 0)) == 20);
        // Runs the screen's queued work for a second before scrolling again.
        runFor(1000);
        scrollToEnd(list(activity, 0), 20);
        waitFor("page 2 again", () -> rows(list(activity, 0)) == 25);
    }

    @Test
    public void aCachedPageThatCannotBeReadGivesWayToTheServersPage() {
        // Text that is not a news list is planted as the cached page; the screen must still show
        // the server's first record.
        prefs("news_data").edit().putString("info_dataN1", "不是新闻").commit();
        NewsActivity activity = open();
        assertEquals("要闻第1条", ((NewsInfo) list(activity, 0).getAdapter().getItem(HEADERS)).getTitle());
    }

    @Test
    public void theThirdPartyChannelPagesOnFromItsCachedFirstPage() {
        JsonArray items = server.data().getAsJsonObject("yidian").getAsJsonArray("items");
        // Appends 17 copies of item 1, each with its own title and docid and an hour of 20 - i, so
        // 旧闻17 gets the earliest hour (3).
        for (int i = 1; i <= 17; i++) {
            JsonObject older = items.get(1).getAsJsonObject().deepCopy();
            older.addProperty("title", "旧闻" + i);
            older.addProperty("docid", "old" + i);
            older.addProperty("date", String.format("2026-12-01 %02d:00:00", 20 - i));
            items.add(older);
        }
        // The first pass fills the cache; the second pass starts from it and is the only one that
        // pages.
        for (int start = 0; start < 2; start++) {
            NewsActivity activity = open();
            ((ViewPager) activity.findViewById(R.id.vp_news)).setCurrentItem(1);
            // Both passes show 22 rows before any paging.
            waitFor("third-party items", () -> list(activity, 1) != null && rows(list(activity, 1)) == 22);
            runFor(1000);
            if (start == 1) {
                // the server's first page is the cached one: scrolling down asks for the older items
                scrollToEnd(list(activity, 1), 22);
                waitFor("older items", () -> rows(list(activity, 1)) == 25);
                // After paging, the first row is still the newest item and the last row, HEADERS +
                // 24, is the copy with the earliest hour.
                assertEquals("推荐新闻8", ((NewsInfo) list(activity, 1).getAdapter().getItem(HEADERS)).getTitle());
                assertEquals("旧闻17", ((NewsInfo) list(activity, 1).getAdapter().getItem(HEADERS + 24)).getTitle());
            }
        }
    }

    @Test
    public void leavingBeforeTheAnswersArriveIsQuiet() {
        // Same setup as open(), but the controller is kept so the activity can be torn down.
        prefs("user").edit().putString("content", "{\"data\":" + server.data().get("modules") + "}").commit();
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity activity = controller.get();
        waitFor("first page", () -> list(activity, 0) != null && rows(list(activity, 0)) == 20);
        // Starts a CMS request and a news refresh whose answers arrive only after the activity is
        // gone.
        page(activity, 0).GetCMSInfo("N1_CMS", activity, (XListView_KSH_news) list(activity, 0));
        page(activity, 0).GetNewsInfo("N1", "1", "refresh");
        controller.pause().stop().destroy();
        // The test passes as long as the late answers throw nothing while the main looper runs.
        runFor(1000);
    }

    @Test
    public void withoutANewsModuleTheScreenSaysThereIsNoData() {
        // Works on a deep copy so the server's own module list stays whole. Removing index 0 drops
        // the news module.
        JsonArray modules = server.data().getAsJsonArray("modules").deepCopy();
        modules.remove(0);
        prefs("user").edit().putString("content", "{\"data\":" + modules + "}").commit();
        Robolectric.buildActivity(NewsActivity.class).setup();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    /**
     * First visible loaded - 10 plus 14 visible reaches HEADERS + loaded + FOOTER; for 20 loaded
     * that is 10, 14, 24.
     */
    private static void scrollToEnd(ListView list, int loaded) {
        ((XListView_KSH_news) list).onScroll(list, loaded - 10, 14, HEADERS + loaded + FOOTER);
        ((XListView_KSH_news) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Returns -1 without an adapter, so waits that compare against a count keep polling instead of
     * failing.
     */
    static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - HEADERS - FOOTER;
    }

    /**
     * Builds a fresh view for adapter position 1, the CMS block, and gathers its texts.
     */
    private static String cmsTexts(XListView_KSH_news list) {
        return texts((View) list.getAdapter().getView(1, null, list));
    }

    /**
     * Depth-first collection of every TextView's text, each followed by '|', so contains() can
     * find a title anywhere in the tree.
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static LinearLayout tabs(NewsActivity activity) {
        return activity.findViewById(R.id.ll_news_tabs);
    }

    /**
     * Finds the child fragment of fragment_container whose "position" argument matches. Returns
     * null while the pager has not created that page.
     */
    static SampleListFragment_qn page(NewsActivity activity, int position) {
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) return (SampleListFragment_qn) f;
        }
        return null;
    }

    /**
     * Null when the page is missing or its view has been destroyed; callers rely on this to wait
     * for recreation.
     */
    static ListView list(NewsActivity activity, int position) {
        SampleListFragment_qn page = page(activity, position);
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.listView);
    }
}

/*
 * Exercises the community section against the stub server: CommunityFragment's category strip and
 * sub-channel grid, CommunityActivity's paged news list with its cache and refresh, and
 * TwentyFourHoursActivity's police page and call button. Each test builds the screen, waits on a
 * condition over the list contents while loading runs, and then clicks items and inspects the
 * started intents. The news adapter holds header rows before the records and one footer after
 * them. HEADERS offsets item positions, and rows subtracts both to count records. Tests that stop
 * server assign a new BackendServer to it, so later steps reach the backend again.
 */
package com.valmelia.qczl.baotou.Community;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.valmelia.AppTestBase;
import com.valmelia.qczl.baotou.Common.View.ProgressWebView;
import com.valmelia.qczl.baotou.Common.activity.WebActivity;
import com.valmelia.qczl.baotou.Community.View.XListView_KSH_news;
import com.valmelia.qczl.baotou.Community.activity.CommunityActivity;
import com.valmelia.qczl.baotou.Community.activity.TwentyFourHoursActivity;
import com.valmelia.qczl.baotou.Community.adapter.NewsListAdapter;
import com.valmelia.qczl.baotou.Community.bean.HorizontalBean;
import com.valmelia.qczl.baotou.Community.bean.NewsInfo;
import com.valmelia.qczl.baotou.Community.fragment.CommunityFragment;
import com.valmelia.qczl.baotou.R;
import com.valmelia.stub.BackendServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community: categories and sub-channels, a sub-channel's news, and its 24-hour police page. */
public class CommunityTest extends AppTestBase {
    /**
     * Number of header rows before the first record in the news adapter. Item positions and rows
     * both depend on it, so it must match the list's real header count.
     */
    private static final int HEADERS = 3;

    @Test
    public void categoriesSelectTheirSubChannelsAndASubChannelOpensItsNews() {
        // A bare FragmentActivity hosts the fragment, and commitNow attaches it synchronously so
        // its views can be found at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commitNow();
        RecyclerView categories = host.findViewById(R.id.rlv_community_recyclerview);
        RecyclerView grid = host.findViewById(R.id.rlv_community_vertical);
        waitFor("categories and grid", () -> categories.getChildCount() == 2 && grid.getChildCount() == 2);
        // The divider marks the selected category, and the first one starts selected.
        assertEquals(View.VISIBLE, item(categories, 0).findViewById(R.id.view_horizontal_driver).getVisibility());
        assertEquals(View.INVISIBLE, item(categories, 1).findViewById(R.id.view_horizontal_driver).getVisibility());
        assertEquals("和平社区", ((TextView) item(grid, 1).findViewById(R.id.tv_vertical_text)).getText().toString());

        // a grid item before any category tap opens under the first category
        item(grid, 1).performClick();
        // Before any category tap, the grid item opens with the first category's name in adress
        // and its own HorizontalBean, key SUB2, as a Serializable extra.
        Intent first = shadowOf(host).getNextStartedActivity();
        assertEquals("东河区", first.getStringExtra("adress"));
        assertEquals("SUB2", ((HorizontalBean) first.getSerializableExtra("HorizontalBean")).getKey());

        // Tapping the second category reloads the grid with its single sub-channel and moves the
        // divider.
        item(categories, 1).performClick();
        waitFor("second category's grid", () -> grid.getChildCount() == 1);
        assertEquals(View.INVISIBLE, item(categories, 0).findViewById(R.id.view_horizontal_driver).getVisibility());
        assertEquals(View.VISIBLE, item(categories, 1).findViewById(R.id.view_horizontal_driver).getVisibility());
        item(grid, 0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("昆区", intent.getStringExtra("adress"));
        assertEquals("友谊社区", ((HorizontalBean) intent.getSerializableExtra("HorizontalBean")).getTitle());
    }

    @Test
    public void communityNewsPagesOpensItemsAndTheCallButton() {
        // The title joins the adress extra and the bean title with a hyphen.
        CommunityActivity activity = openCommunity("SUB1");
        assertEquals("东河区-幸福社区", ((TextView) activity.findViewById(R.id.tv_community_title)).getText().toString());
        XListView_KSH_news list = activity.findViewById(R.id.listView);
        // The first page holds 20 records, counted by rows without the headers and footer.
        waitFor("first page", () -> rows(list) == 20);

        // Positions include the headers, so position HEADERS is record 1. Its WebActivity url is
        // built from the record's unique id plus the createType and onapp parameters.
        list.performItemClick(null, HEADERS, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example:8010/syncott/Modile/newsServlet?uniqueID=C1NEWS-01&createType=1&onapp=yes", web.getStringExtra("url"));
        // record 3 is a video item (rdthem 3): its video address opens through JumpInterfaceUtil
        list.performItemClick(null, HEADERS + 2, 0);
        assertEquals("http://news.example:8010/video/c3.mp4", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // the speak button reads the record aloud on the speech screen
        list.getAdapter().getView(HEADERS, null, list).findViewById(R.id.image_speek1).performClick();
        waitFor("speech screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("社区动态第1条。这是供朗读的新闻正文。", shadowOf(activity).getNextStartedActivity().getStringExtra("newsStr"));
        // record 8 (one picture with a video) reads its own text on a row reused from record 5 (three pictures)
        View reused = list.getAdapter().getView(HEADERS + 7, list.getAdapter().getView(HEADERS + 4, null, list), list);
        reused.findViewById(R.id.image_speek2).performClick();
        waitFor("speech screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("社区动态第8条。这是供朗读的新闻正文。", shadowOf(activity).getNextStartedActivity().getStringExtra("newsStr"));

        // First visible 10 plus 14 visible equals the total of 24 (3 headers, 20 records, 1
        // footer), so going idle at the end asks for page 2. The stub's page 2 adds two records,
        // giving 22.
        list.onScroll(list, 10, 14, HEADERS + 20 + 1);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("page 2", () -> rows(list) == 22);

        // The police icon passes the sub-channel's police key.
        activity.findViewById(R.id.iv_community_police).performClick();
        Intent police = shadowOf(activity).getNextStartedActivity();
        assertEquals(TwentyFourHoursActivity.class.getName(), police.getComponent().getClassName());
        assertEquals("POLICE1", police.getStringExtra("PoliceKey"));
    }

    @Test
    public void theNextVisitShowsTheCachedFirstPageAndRefreshReloadsIt() throws Exception {
        // The first visit draws the server page through an animated BaseAdapterDecorator and
        // stores it under info_dataC1NEWS in the news_data preferences.
        CommunityActivity first = openCommunity("SUB1");
        assertTrue(wrapped(first.findViewById(R.id.listView)) instanceof BaseAdapterDecorator);
        assertTrue(prefs("news_data").getString("info_dataC1NEWS", "").contains("C1NEWS-20"));

        // the server's unchanged page is not drawn again: the cached page stays on screen
        CommunityActivity again = openCommunity("SUB1");
        ListView list = again.findViewById(R.id.listView);
        // The bare NewsListAdapter, with no decorator, is how the test tells the cached page from
        // a redrawn one.
        assertTrue(wrapped(list) instanceof NewsListAdapter);

        // a refresh that fails does not block the next one
        server.stop();
        // This refresh fails against the stopped server. The idle gives it time to end before a
        // new server starts with the first record retitled.
        again.onRefresh();
        idleFor(1500);
        server = new BackendServer().start();
        server.data().getAsJsonObject("records").getAsJsonArray("C1NEWS").get(0).getAsJsonObject().addProperty("title", "刚刚发布");
        again.onRefresh();
        // The retitled record at the first record position shows that the second refresh ran after
        // the failed one.
        waitFor("refreshed page", () -> "刚刚发布".equals(((NewsInfo) list.getAdapter().getItem(HEADERS)).getTitle()));
    }

    @Test
    public void anUnreadableNextPageOnAnEmptyListDoesNotBlockTheNextLoad() throws Exception {
        // Removing the sub-channel's records makes the first page empty.
        server.data().getAsJsonObject("records").remove("C1NEWS");
        HorizontalBean bean = new HorizontalBean();
        bean.setKey("SUB1");
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class,
                new Intent().putExtra("HorizontalBean", bean)).setup().get();
        XListView_KSH_news list = activity.findViewById(R.id.listView);
        waitFor("empty first page", () -> rows(list) == 0);

        server.stop();
        // A plain HTTP server on the stub's port answers every path with a 200 and a non-news text
        // body, so the next-page request gets a reply the list cannot use.
        HttpServer unreadable = HttpServer.create(new InetSocketAddress("127.0.0.1", BackendServer.PORT), 0);
        unreadable.createContext("/", ex -> {
            byte[] body = "不是新闻".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        unreadable.start();
        try {
            // With no records the total is 3 headers plus 1 footer, so 4; first 0 plus 4 visible
            // reaches it, and going idle asks for the next page.
            list.onScroll(list, 0, 4, HEADERS + 1);
            list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // The unreadable server is stopped in finally so the port is free for the new
            // BackendServer.
            runFor(1000);
        } finally {
            unreadable.stop(0);
        }
        server = new BackendServer().start();
        // Even after the unreadable page, a refresh must still load the full first page of 20.
        activity.onRefresh();
        waitFor("first page", () -> rows(list) == 20);
    }

    @Test
    public void policePageLoadsTheRecordAndCallsItsNumber() {
        // The page address comes from the backend record for POLICE1, which arrives after setup.
        TwentyFourHoursActivity activity = Robolectric.buildActivity(TwentyFourHoursActivity.class,
                new Intent().putExtra("PoliceKey", "POLICE1")).setup().get();
        ProgressWebView web = activity.findViewById(R.id.web_x5);
        waitFor("police page", () -> "http://news.example:8010/police/1.html".equals(web.getUrl()));

        // a link inside the page stays in the page
        android.webkit.WebView system = (android.webkit.WebView) web.getView();
        // The ProgressWebView wraps a system WebView here, and its WebViewClient is called
        // directly, as a link tap would call it.
        shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, "http://news.example:8010/police/more.html");
        assertEquals("http://news.example:8010/police/more.html", web.getUrl());

        // The call row opens a confirm dialog showing the record's number. Confirming starts
        // ACTION_CALL with a tel URI.
        activity.findViewById(R.id.ll_police_call).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("110", ((TextView) dialog.findViewById(R.id.tv_police_callNumber)).getText().toString());
        dialog.findViewById(R.id.tv_police_true).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:110", call.getDataString());
    }

    @Test
    public void policePageWithoutANumberSaysSo() {
        TwentyFourHoursActivity activity = Robolectric.buildActivity(TwentyFourHoursActivity.class,
                new Intent().putExtra("PoliceKey", "POLICE2")).setup().get();
        ProgressWebView web = activity.findViewById(R.id.web_x5);
        waitFor("police page", () -> "http://news.example:8010/police/2.html".equals(web.getUrl()));
        // The POLICE2 record has no number, so the call row only shows a toast.
        activity.findViewById(R.id.ll_police_call).performClick();
        assertEquals("暂无手机号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens CommunityActivity for a sub-channel with a fixed title and the adress extra, then
     * waits for 20 records. The extra idle lets work that follows the first draw settle before the
     * test goes on.
     */
    private CommunityActivity openCommunity(String key) {
        HorizontalBean bean = new HorizontalBean();
        bean.setKey(key);
        bean.setTitle("幸福社区");
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class,
                new Intent().putExtra("HorizontalBean", bean).putExtra("adress", "东河区")).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        waitFor("first page", () -> rows(list) == 20);
        idleFor(100);
        return activity;
    }

    /**
     * Because of the headers and footer, the list wraps its adapter in a HeaderViewListAdapter;
     * this returns the adapter inside so tests can check whether it is decorated.
     */
    private static Object wrapped(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * The position must be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns -1 before any adapter is set, so a wait for 0 records cannot pass early. Otherwise
     * it subtracts the headers and the footer, for example 24 - 3 - 1 = 20.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - HEADERS - 1;
    }
}

/*
 * Robolectric tests place the home fragment in a bare FragmentActivity through open(address,
 * channel) and read the blocks it draws into ll_channel_list. Layouts come from the server's
 * "layouts" data, under "default" for the home page or the channel id otherwise, and the home
 * layout is cached in the "user" prefs under "shouye". Tests change that data and then call
 * refresh(), which fires the SwipeRefreshLayout listener and waits for the spinner to stop. host
 * holds the most recently opened activity, and refresh() and taps always use it, so a test that
 * opens several pages must point host back before refreshing.
 */
package com.valmelia.qczl.baotou.HomePage;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valmelia.AppTestBase;
import com.valmelia.qczl.baotou.Common.activity.WebActivity;
import com.valmelia.qczl.baotou.HomePage.fragment.ShouyeFragment;
import com.valmelia.qczl.baotou.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page: CMS blocks by controlId, cache, refresh, failure and taps. */
public class ShouyeFragmentTest extends AppTestBase {
    /**
     * Most recently opened host activity, replaced by every open().
     */
    private FragmentActivity host;

    private LinearLayout open() {
        // The default address with an empty channel gives the home layout.
        return open("http://api.example:8010", "");
    }

    private LinearLayout open(String address, String channel) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShouyeFragment.newInstance(address, channel)).commitNow();
        return host.findViewById(R.id.ll_channel_list);
    }

    @Test
    public void homePageShowsEveryBlockAndATapOpensTheItem() {
        LinearLayout blocks = open();
        // Waits for the last block's title, so earlier blocks are drawn too.
        waitFor("blocks", () -> texts(blocks).contains("两列广告2"));
        String shown = texts(blocks);
        for (String title : new String[]{"轮播标题1", "热点标题2", "服务4", "便民12", "生活5", "资讯栏目", "文章标题3",
                "三列广告3", "横幅广告2", "两列广告2"}) {
            assertTrue(title, shown.contains(title));
        }
        // The fetched layout is cached under "shouye".
        assertTrue(prefs("user").getString("shouye", "").contains("navIcon"));

        // find() climbs from the label to the nearest ancestor that has a click listener.
        find(blocks, "服务1").performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example:8010/page/服务1.html", web.getStringExtra("url"));
        find(blocks, "文章标题2").performClick();
        assertEquals("http://app.example:8010/page/文章2.html", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void anUnchangedLayoutIsKeptAndAChangedOneRebuilt() throws Exception {
        LinearLayout blocks = open();
        waitFor("blocks", () -> blocks.getChildCount() > 0);
        View first = blocks.getChildAt(0);
        refresh();
        // An unchanged layout keeps the very same View instance; nothing is rebuilt.
        assertSame(first, blocks.getChildAt(0));

        // layout() returns the server's live array, so editing it changes the next answer.
        JsonObject slider = layout().get(0).getAsJsonObject();
        slider.addProperty("icodata", slider.get("icodata").getAsString().replace("轮播标题1", "新的轮播"));
        refresh();
        waitFor("rebuilt", () -> texts(blocks).contains("新的轮播"));
        assertNotSame(first, blocks.getChildAt(0));

        // a changed layout that cannot be read leaves the page and its cache as they are
        String cached = prefs("user").getString("shouye", "");
        // The whole home layout becomes text that is not a layout.
        server.data().getAsJsonObject("layouts").addProperty("default", "不是版面");
        refresh();
        // No spinner wait can show a non-change, so the test gives the answer 100 ms to arrive.
        idleFor(100);
        assertTrue(texts(blocks).contains("新的轮播"));
        assertEquals(cached, prefs("user").getString("shouye", ""));
    }

    @Test
    public void eachHomePageKeepsTheAddressAndChannelItWasGiven() throws Exception {
        // nothing answers at this address
        LinearLayout nowhere = open("http://localhost:1", "");
        // The spinner stopping is the only sign that the refused request finished.
        waitFor("request refused", () -> !((SwipeRefreshLayout) host.findViewById(R.id.swipe_container)).isRefreshing());
        assertEquals(0, nowhere.getChildCount());

        LinearLayout home = open();
        waitFor("blocks", () -> texts(home).contains("两列广告2"));
        FragmentActivity homeHost = host;
        // A second fragment with its own address and channel, N1_CMS.
        LinearLayout channel = open("http://localhost:8010", "N1_CMS");
        waitFor("channel blocks", () -> texts(channel).contains("频道1"));
        JsonObject icons = server.data().getAsJsonObject("layouts").getAsJsonArray("N1_CMS").get(0).getAsJsonObject();
        // Only the channel's layout changes; refreshing the home page must not pick it up.
        icons.addProperty("icodata", icons.get("icodata").getAsString().replace("频道1", "别的频道"));
        // refresh() acts on host, which open() just moved to the channel page.
        host = homeHost;
        refresh();
        idleFor(100);
        assertTrue(texts(home).contains("两列广告2"));
        assertTrue(!texts(home).contains("别的频道"));
    }

    @Test
    public void aFailedLoadKeepsTheCachedPageAndShowsTheVisitCount() {
        LinearLayout blocks = open();
        waitFor("blocks", () -> texts(blocks).contains("两列广告2"));
        // A visit count is cached before the server stops, so the second open can only show cached
        // values.
        prefs("user").edit().putString("pv", "12345").commit();
        server.stop();
        LinearLayout again = open();
        waitFor("visit count", () -> "总访问量：12345".equals(((TextView) host.findViewById(R.id.tv_shouye_pv)).getText().toString()));
        assertTrue(texts(again).contains("两列广告2"));
    }

    @Test
    public void unknownAndBrokenEntriesAreDroppedAlone() throws Exception {
        // Appends an unknown controlId, a title whose icodata is empty, and then a valid article
        // list. The article list appearing proves the bad entries did not stop the rest.
        JsonArray sections = layout();
        JsonObject unknown = new JsonObject();
        unknown.addProperty("controlId", "weather");
        unknown.addProperty("sortId", "0");
        unknown.addProperty("icodata", "[]");
        JsonObject brokenTitle = new JsonObject();
        brokenTitle.addProperty("controlId", "title");
        brokenTitle.addProperty("sortId", "0");
        brokenTitle.addProperty("icodata", "");
        sections.add(unknown);
        sections.add(brokenTitle);
        JsonObject last = new JsonObject();
        last.addProperty("controlId", "articleList");
        last.addProperty("sortId", "99");
        last.addProperty("icodata", "[{\"TITLE\":\"最后一篇\",\"URL\":\"\",\"IMG\":\"\",\"updateTime\":\"\"}]");
        sections.add(last);
        LinearLayout blocks = open();
        waitFor("blocks after the broken ones", () -> texts(blocks).contains("最后一篇"));
        assertTrue(texts(blocks).contains("两列广告2"));
    }

    private JsonArray layout() {
        return server.data().getAsJsonObject("layouts").getAsJsonArray("default");
    }

    private void refresh() throws Exception {
        SwipeRefreshLayout swipe = host.findViewById(R.id.swipe_container);
        // The listener is only reachable through the private mListener field. setRefreshing(true)
        // comes first so the wait below has a spinner to see stop; otherwise the wait would pass
        // at once.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("refresh answer", () -> !swipe.isRefreshing());
    }

    /**
     * Depth-first search for a TextView whose text equals the given one exactly. It returns that
     * view or its first ancestor that has click listeners.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.hasOnClickListeners()) target = (View) target.getParent();
            return target;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same collector as in the news tests: each TextView's text followed by '|', depth first.
     */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}

/*
 * Checks two JSON parsers with no server. MyBaseUIParse.parse_baseUI turns a status-wrapped
 * response into BaseUiInfo rows, and JsonUtils.jsonObjectList turns an array into a list of the
 * given bean class.
 */
package com.valmelia.qczl.baotou.Common;

import com.valmelia.qczl.baotou.Common.Utils.JsonUtils;
import com.valmelia.qczl.baotou.Common.Utils.MyBaseUIParse;
import com.valmelia.qczl.baotou.Community.bean.HorizontalBean;
import com.valmelia.qczl.baotou.HomePage.BaseUiInfo;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyBaseUIParseTest {

    @Test
    public void baseUiRowsCarryTheirItemsAndAFailedStatusGivesNothing() throws JSONException {
        // Row one has contentData and row two has none. The numeric views value 12 comes back as
        // the string "12", the missing thumb as "", and the row without contentData as a null
        // list.
        ArrayList<BaseUiInfo> rows = MyBaseUIParse.parse_baseUI("{\"StatusCode\":1,\"retData\":[{\"c_name\":\"要闻\","
                + "\"contentData\":[{\"id\":7,\"title\":\"标题\",\"views\":12}]},{\"c_name\":\"空\"}]}");
        assertEquals(2, rows.size());
        assertEquals("标题", rows.get(0).getCategoryInfo().get(0).getTitle());
        assertEquals("12", rows.get(0).getCategoryInfo().get(0).getViews());
        assertEquals("", rows.get(0).getCategoryInfo().get(0).getThumb());
        assertNull(rows.get(1).getCategoryInfo());
        // A StatusCode of "0" makes the whole parse return null instead of an empty list.
        assertNull(MyBaseUIParse.parse_baseUI("{\"StatusCode\":\"0\",\"retMessage\":\"失败\"}"));
    }

    @Test
    public void jsonListsHoldTheGivenModel() {
        LinkedList<HorizontalBean> beans = JsonUtils.jsonObjectList(HorizontalBean.class, "[{\"key\":\"SUB1\",\"title\":\"幸福社区\"}]");
        assertEquals("幸福社区", beans.getFirst().getTitle());
    }
}

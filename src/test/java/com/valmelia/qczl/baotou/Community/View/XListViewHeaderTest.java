/*
 * Checks XListViewHeader's two behaviours. setState changes the hint text and hides the hint
 * layout while refreshing, and setVisiableHeight sets the first child's layout height.
 */
package com.valmelia.qczl.baotou.Community.View;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valmelia.qczl.baotou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XListViewHeaderTest {

    @Test
    public void statesShowTheirHintsAndHeightIsNeverNegative() {
        XListViewHeader header = new XListViewHeader(RuntimeEnvironment.getApplication());
        TextView hint = header.findViewById(R.id.xlistview_header_hint_textview);
        View hintLayout = header.findViewById(R.id.textchannge_layout);

        // The states run ready, refreshing, then normal, so the test can show that the hint layout
        // comes back after refreshing hid it.
        header.setState(XListViewHeader.STATE_READY);
        assertEquals("松开刷新数据", hint.getText().toString());
        header.setState(XListViewHeader.STATE_REFRESHING);
        assertEquals("正在加载...", hint.getText().toString());
        assertEquals(View.GONE, hintLayout.getVisibility());
        header.setState(XListViewHeader.STATE_NORMAL);
        assertEquals("下拉刷新", hint.getText().toString());
        assertEquals(View.VISIBLE, hintLayout.getVisibility());

        // A negative height is clamped to 0, while 40 is kept as given.
        header.setVisiableHeight(-20);
        assertEquals(0, header.getChildAt(0).getLayoutParams().height);
        header.setVisiableHeight(40);
        assertEquals(40, header.getChildAt(0).getLayoutParams().height);
    }
}

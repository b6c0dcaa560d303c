/*
 * Builds the home-page navigation icon block for the module at position index in all, taking that
 * module's item list from all.get(index). The three paging styles hand the list to
 * ValmeliaBaseView_old.iconPager with a fixed rows-by-columns grid, which fills lin itself. The
 * two non-paging styles get a single grid view from iconGrid with a fixed column count and add it
 * to lin here. index must lie within all, or get throws IndexOutOfBoundsException. The five
 * methods differ only in the grid size they pass.
 */
package com.valmelia.qczl.baotou.HomePage;

import android.content.Context;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.valmelia.qczl.baotou.Common.Utils.ValmeliaBaseView_old;

import java.util.ArrayList;

/**
 * 导航图标模块 (navIcon 的 showStyle 1–5)
 */
public class ValmeliaNavigation_old {

    /**
     * showStyle=1：每页三行四列
     */
    public static void CreateNav_viewpager_34(LinearLayout lin, int index, Context context, ArrayList<shouyebean> all, int screenWidth,
                                              int width_jiange, int height_jiange, int type, BitmapUtils bitmapUtils) {
        // Passes 3 rows and 4 columns; how items are split into pages is left to iconPager.
        ValmeliaBaseView_old.iconPager(lin, context, all.get(index).getShouyeitembeans(), 3, 4, bitmapUtils);
    }

    /**
     * showStyle=2：每页两行五列
     */
    public static void CreateNav_viewpager_25(LinearLayout lin, int index, Context context, ArrayList<shouyebean> all, int screenWidth,
                                              int width_jiange, int height_jiange, int type, BitmapUtils bitmapUtils) {
        ValmeliaBaseView_old.iconPager(lin, context, all.get(index).getShouyeitembeans(), 2, 5, bitmapUtils);
    }

    /**
     * showStyle=3：每页三行五列
     */
    public static void CreateNav_viewpager_35(LinearLayout lin, int index, Context context, ArrayList<shouyebean> all, int screenWidth,
                                              int width_jiange, int height_jiange, int type, BitmapUtils bitmapUtils) {
        ValmeliaBaseView_old.iconPager(lin, context, all.get(index).getShouyeitembeans(), 3, 5, bitmapUtils);
    }

    /**
     * showStyle=4：一行四个，不翻页
     */
    public static void CreateNav_viewpager_4line_nopager(LinearLayout lin, int index, Context context, ArrayList<shouyebean> all, int screenWidth,
                                                         int width_jiange, int height_jiange, int type, BitmapUtils bitmapUtils) {
        // Unlike the pager styles, the grid view is built first and added here, so lin gains
        // exactly one child per call.
        lin.addView(ValmeliaBaseView_old.iconGrid(context, all.get(index).getShouyeitembeans(), 4, bitmapUtils));
    }

    /**
     * showStyle=5：一行五个，不翻页
     */
    public static void CreateNav_viewpager_5line_nopager(LinearLayout lin, int index, Context context, ArrayList<shouyebean> all, int screenWidth,
                                                         int width_jiange, int height_jiange, int type, BitmapUtils bitmapUtils) {
        lin.addView(ValmeliaBaseView_old.iconGrid(context, all.get(index).getShouyeitembeans(), 5, bitmapUtils));
    }
}

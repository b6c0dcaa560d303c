/*
 * Builds the home page and news CMS blocks as plain Android views and adds them straight into a
 * caller's vertical LinearLayout: sliders, hot lists, icon menus, gaps, title bars, article lists
 * and image ads. Each builder reads the item list of one shouyebean and creates its views in code.
 * Each item's click goes through onClickOpen to JumpInterfaceUtil.setData. Grids share the private
 * rows helper, which splits cells into weighted rows. Slider and icon-menu pages are shown through
 * the fixed-page ViewsPagerAdapter. The static spacing fields are read by rows, create_space and
 * create_title_bar, while the slider and hot builders use their own width_jiange and height_jiange
 * parameters.
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valmelia.qczl.baotou.HomePage.ViewsLiveListAdapter;
import com.valmelia.qczl.baotou.HomePage.ViewsMyGridViewAddTitleAdpter;
import com.valmelia.qczl.baotou.HomePage.shouyebean;
import com.valmelia.qczl.baotou.HomePage.shouyeitembean;
import com.valmelia.qczl.baotou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页和新闻 CMS 模块的控件：轮播、热点、图标菜单、间隔、标题栏、文章列表、多列广告
 * 每一项点击后经 JumpInterfaceUtil 打开
 */
public class ValmeliaBaseView_old {
	/**
	 * 模块的左右、上间距 (px)
	 */
	public static int width_jiange = 25;
	/**
	 * Top margin of most blocks, height of each create_space gap, and, halved, the vertical
	 * padding of each icon cell. It is public and static, so a change affects every later build.
	 */
	public static int height_jiange = 25;

	/**
	 * 轮播：每页一张图，"1".equals(showTitle) 时图上显示标题
	 */
	public static void CreateSlider_all(LinearLayout lin, Context context, shouyebean entry, int screenWidth, int width_jiange, int height_jiange,
										int style, double scale, double horizontalScale, int horizontalSpacing, boolean isRadius,
										String showTitle, double showTitleBgOpacity, String fontColor) {
		final List<shouyeitembean> items = entry.getShouyeitembeans();
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		List<View> pages = new ArrayList<View>();
		// Title strip colour is black, with alpha from the opacity clamped to 0..1: 0.4 gives
		// round(102) = 102, and 1.5 is clamped to 255.
		int titleBg = Color.argb((int) Math.round(255 * Math.max(0, Math.min(1, showTitleBgOpacity))), 0, 0, 0);
		for (shouyeitembean item : items) {
			FrameLayout page = new FrameLayout(context);
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bitmapUtils.display(image, item.getIMG());
			page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			if ("1".equals(showTitle)) {
				TextView title = new TextView(context);
				title.setText(item.getTITLE());
				// An empty or null fontColor falls back to white; the string is turned into a
				// colour by ColorStrToIntUtil.
				title.setTextColor(ColorStrToIntUtil.mainColorStr2Int(TextUtils.isEmpty(fontColor) ? "FFFFFF" : fontColor));
				title.setBackgroundColor(titleBg);
				title.setPadding(20, 8, 20, 8);
				page.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			}
			// Rounded corners need both the shape background and outline clipping, so the image is
			// cut to the 16 px radius; setClipToOutline needs API 21.
			if (isRadius) {
				GradientDrawable shape = new GradientDrawable();
				shape.setCornerRadius(16);
				page.setBackground(shape);
				page.setClipToOutline(true);
			}
			onClickOpen(page, context, item);
			pages.add(page);
		}
		// One ViewPager holds every item's page. An empty item list still gives a pager of the
		// full computed height.
		ViewPager pager = new ViewPager(context);
		pager.setPageMargin(horizontalSpacing);
		pager.setAdapter(new ViewsPagerAdapter(pages));
		// Height is the inner width times scale, or times 0.5 when scale is not positive:
		// screenWidth 1080 with width_jiange 25 gives width 1030 and height 515.
		int width = screenWidth - 2 * width_jiange;
		double heightScale = scale > 0 ? scale : 0.5;
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (width * heightScale));
		lp.setMargins(width_jiange, height_jiange, width_jiange, 0);
		lin.addView(pager, lp);
	}

	/**
	 * 热点：左侧热点图 (picUrlStr)，右侧各项标题；heightStr 为行高 (px)，否则按 rate 定高
	 */
	public static void CreateHot_3D_1(float rate, String heightStr, String picUrlStr, LinearLayout lin, Context context, shouyebean entry,
									  int screenWidth, int width_jiange, int height_jiange, int index, BitmapUtils bitmapUtils) {
		int rowHeight;
		try {
			// heightStr must not be null; text that is not a decimal integer falls back to rate.
			rowHeight = Integer.parseInt(heightStr.trim());
		} catch (NumberFormatException e) {
			// The integer division happens first: screenWidth 1080 gives 108, and rate 1.5 makes
			// it 162. A rate of 0 or below counts as 1.
			rowHeight = (int) (screenWidth / 10 * (rate > 0 ? rate : 1));
		}
		LinearLayout hot = new LinearLayout(context);
		hot.setOrientation(LinearLayout.HORIZONTAL);
		hot.setGravity(Gravity.CENTER_VERTICAL);
		if (!TextUtils.isEmpty(picUrlStr)) {
			ImageView pic = new ImageView(context);
			bitmapUtils.display(pic, picUrlStr);
			// The picture box is twice the row height wide, for example 324 x 162.
			hot.addView(pic, new LayoutParams(rowHeight * 2, rowHeight));
		}
		LinearLayout titles = new LinearLayout(context);
		titles.setOrientation(LinearLayout.VERTICAL);
		for (shouyeitembean item : entry.getShouyeitembeans()) {
			TextView title = new TextView(context);
			title.setText(item.getTITLE());
			title.setTextColor(0xFF333333);
			title.setSingleLine(true);
			title.setPadding(20, 4, 0, 4);
			onClickOpen(title, context, item);
			titles.addView(title);
		}
		// Weight 1 with zero width gives the title column all width left after the picture.
		hot.addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(width_jiange, height_jiange, width_jiange, 0);
		lin.addView(hot, lp);
	}

	/**
	 * 图标菜单，一行最多五个
	 */
	public static void create_menu_vp_gd(LinearLayout lin, ArrayList<shouyebean> all, int index, int width_jiange, Context context) {
		List<shouyeitembean> items = all.get(index).getShouyeitembeans();
		// The column count equals the item count (at least 1), so every item sits in one row with
		// an equal share of the width.
		lin.addView(iconGrid(context, items, Math.max(1, items.size()), new BitmapUtils(context)));
	}

	/**
	 * 图标菜单，每页两行五列，可左右翻页
	 */
	public static void create_menu_viewpager(LinearLayout lin, ArrayList<shouyebean> all, int index, int width_jiange, Context context) {
		// Pages hold ten icons each: 12 items give a full page and a page of two. The short page
		// keeps fifth-width cells, because rows sets the weight sum to the column count.
		iconPager(lin, context, all.get(index).getShouyeitembeans(), 2, 5, new BitmapUtils(context));
	}

	/**
	 * 间隔 (space 和 line)
	 */
	public static void create_space(LinearLayout lin, int index, Context context) {
		// Full-width light grey gap, height_jiange tall.
		View space = new View(context);
		space.setBackgroundColor(0xFFEEEEEE);
		lin.addView(space, new LayoutParams(LayoutParams.MATCH_PARENT, height_jiange));
	}

	/**
	 * 标题栏：左侧竖条和标题
	 */
	public static void create_title_bar(LinearLayout lin, String title, Context context) {
		// Uses the static spacing fields. The 10 px marker spans the bar's height less 8 px at top
		// and bottom.
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(width_jiange, height_jiange, width_jiange, 0);
		lin.addView(bar, lp);
		ImageView marker = new ImageView(context);
		marker.setBackgroundResource(R.drawable.shouyeimage_bg);
		LayoutParams lp1 = new LayoutParams(10, LayoutParams.MATCH_PARENT);
		lp1.setMargins(2, 8, 0, 8);
		bar.addView(marker, lp1);
		TextView text = new TextView(context);
		text.setTextColor(0xFF333333);
		text.setTextSize(16);
		text.setText(title);
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(40, 0, 0, 0);
		bar.addView(text, lp2);
	}

	/**
	 * 文章列表 (ViewsLiveListAdapter 的各行)
	 */
	public static void create_list_news(LinearLayout lin, ArrayList<shouyebean> all, int index, Context context, int screenWidth) {
		// Every row is built at once from the adapter's getView, with no recycled view, into a
		// plain vertical LinearLayout. The list therefore takes its full height inside the
		// enclosing layout.
		ViewsLiveListAdapter adapter = new ViewsLiveListAdapter(all.get(index).getShouyeitembeans(), context, screenWidth);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < adapter.getCount(); i++) {
			list.addView(adapter.getView(i, null, list));
		}
		lin.addView(list);
	}

	/**
	 * 多列图片广告
	 */
	public static void create_gd(LinearLayout lin, ArrayList<shouyebean> all, int index, int columns, Context context) {
		List<shouyeitembean> items = all.get(index).getShouyeitembeans();
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		// Cell width is the screen width minus the static side margins, divided by columns: 1080
		// px with 3 columns gives 343, so each image is at least 171 px tall. columns must be
		// positive.
		int size = (context.getResources().getDisplayMetrics().widthPixels - 2 * width_jiange) / columns;
		List<View> cells = new ArrayList<View>();
		for (shouyeitembean item : items) {
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The minimum height gives the image a nonzero size before its bitmap arrives.
			image.setMinimumHeight(size / 2);
			bitmapUtils.display(image, item.getIMG());
			onClickOpen(image, context, item);
			cells.add(image);
		}
		lin.addView(rows(context, cells, columns));
	}

	/**
	 * 多列图片广告，图下有标题 (ViewsMyGridViewAddTitleAdpter 的各格)
	 */
	public static void create_gd_addTitle(LinearLayout lin, ArrayList<shouyebean> all, int index, int columns, Context context) {
		List<shouyeitembean> items = all.get(index).getShouyeitembeans();
		ViewsMyGridViewAddTitleAdpter adapter = new ViewsMyGridViewAddTitleAdpter(context, items);
		List<View> cells = new ArrayList<View>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each cell is paired with items.get(i), so the adapter's count must not exceed the
			// size of the item list.
			View cell = adapter.getView(i, null, lin);
			onClickOpen(cell, context, items.get(i));
			cells.add(cell);
		}
		lin.addView(rows(context, cells, columns));
	}

	/**
	 * 单列图片广告
	 */
	public static void create_img(LinearLayout lin, ArrayList<shouyebean> all, int index, Context context) {
		// Same as create_gd with one column: each image fills the inner width and is at least half
		// as tall.
		create_gd(lin, all, index, 1, context);
	}

	/**
	 * 图标格子：columns 列，每格图标和标题
	 */
	public static LinearLayout iconGrid(Context context, List<shouyeitembean> items, int columns, BitmapUtils bitmapUtils) {
		// Icon side is the screen width divided by the column count, counting at least 4 columns,
		// then halved: 1080 px with 5 columns gives 108, and with 2 columns gives 1080 / 4 / 2 =
		// 135.
		int iconSize = context.getResources().getDisplayMetrics().widthPixels / Math.max(columns, 4) / 2;
		List<View> cells = new ArrayList<View>();
		for (shouyeitembean item : items) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.setPadding(0, height_jiange / 2, 0, height_jiange / 2);
			ImageView icon = new ImageView(context);
			bitmapUtils.display(icon, item.getIMG());
			cell.addView(icon, new LayoutParams(iconSize, iconSize));
			TextView title = new TextView(context);
			title.setText(item.getTITLE());
			title.setTextColor(0xFF333333);
			title.setGravity(Gravity.CENTER);
			cell.addView(title);
			onClickOpen(cell, context, item);
			cells.add(cell);
		}
		return rows(context, cells, columns);
	}

	/**
	 * 图标格子分页：每页 rows 行 columns 列
	 */
	public static void iconPager(LinearLayout lin, Context context, List<shouyeitembean> items, int rows, int columns, BitmapUtils bitmapUtils) {
		List<View> pages = new ArrayList<View>();
		// Items are cut into consecutive subLists of perPage items. rows times columns must be
		// positive, or the loop never advances.
		int perPage = rows * columns;
		for (int start = 0; start < items.size(); start += perPage) {
			pages.add(iconGrid(context, items.subList(start, Math.min(items.size(), start + perPage)), columns, bitmapUtils));
		}
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(new ViewsPagerAdapter(pages));
		// 高度取第一页的实际高度，最后一行的标题不被截掉
		int height = 0;
		if (!pages.isEmpty()) {
			// The page is measured at the exact screen width with unbounded height, which gives
			// its natural height. With no items the pager is added with height 0.
			pages.get(0).measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height = pages.get(0).getMeasuredHeight();
		}
		lin.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, height));
	}

	/**
	 * 把格子按 columns 列排成若干行，每格等宽
	 */
	private static LinearLayout rows(Context context, List<View> cells, int columns) {
		// A new row starts every columns cells: 7 cells in 3 columns give rows of 3, 3 and 1. The
		// weight sum equal to columns keeps each cell one column wide even in a short last row.
		// Index 0 always starts a row, so row is set before use.
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setPadding(width_jiange, height_jiange, width_jiange, 0);
		LinearLayout row = null;
		for (int i = 0; i < cells.size(); i++) {
			if (i % columns == 0) {
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setWeightSum(columns);
				grid.addView(row);
			}
			row.addView(cells.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		return grid;
	}

	/**
	 * The item's URL and title are handed to JumpInterfaceUtil.setData with no web view.
	 */
	private static void onClickOpen(View view, final Context context, final shouyeitembean item) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JumpInterfaceUtil.setData(context, item.getURL(), item.getTITLE(), null);
			}
		});
	}

	/**
	 * 固定页面的 ViewPager 适配器
	 */
	private static class ViewsPagerAdapter extends PagerAdapter {
		/**
		 * Pages are prebuilt and kept for the adapter's life. instantiateItem adds the same View
		 * object back and destroyItem removes it, so a page must never be attached to two
		 * containers at once.
		 */
		private final List<View> pages;

		ViewsPagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key returned by instantiateItem is the page view itself, hence the identity
			// check.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}

/*
 * Binds a list of shouyeitembean items into list rows, each showing an image, a title and a
 * relative publish time. Tapping a row opens the item's URL through JumpInterfaceUtil. Rows are
 * recycled through a ViewHolder stored as the view tag. The list can be swapped at runtime with
 * setmList, which refreshes the view.
 */
package com.valmelia.qczl.baotou.HomePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valmelia.qczl.baotou.Common.Utils.JumpInterfaceUtil;
import com.valmelia.qczl.baotou.Common.Utils.MyTimeUtils;
import com.valmelia.qczl.baotou.R;

import java.util.List;

public class ViewsLiveListAdapter extends BaseAdapter {
	private static final String TAG = "LiveListAdapter";
	private Context mContext;
	private List<shouyeitembean> mList;
	private LayoutInflater mInflater;
	private int defItem;
	private final BitmapUtils bitmapUtils;
   /**
    * Base size for the row height; zero keeps the layout's own height.
    */
   private	int wind;
	public List<shouyeitembean> getmList() {
		return mList;
	}

	/**
	 * Replaces the data and redraws; a null list shows zero rows.
	 */
	public void setmList(List<shouyeitembean> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public ViewsLiveListAdapter(List<shouyeitembean> list, Context mContext, int wind) {
		super();
		mList = list;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		bitmapUtils = new BitmapUtils(mContext);
		this.wind=wind;

	}

	@Override
	public int getCount() {
		return (mList != null ? mList.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 默认选择的item位置
	 * 
	 * @param position
	 */
	public void setDefSelect(int position) {
		defItem = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.views_item_listview, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			holder.text_title = (TextView) convertView
					.findViewById(R.id.text_title);
			holder.text_time = (TextView) convertView
					.findViewById(R.id.text_time);
			holder.rela = (LinearLayout)convertView.findViewById(R.id.rela);
			// The height is set only when a row is first inflated. For example, wind 700 gives
			// 700*2/7 = 200 pixels, and recycled rows keep that height.
			if(wind!=0){
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,wind*2/7);
				holder.rela.setLayoutParams(layoutParams);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind, so a recycled row opens the URL of its current
		// position. mList is read at tap time, so if a new list was swapped in before the tap, the
		// position indexes the new list.
		holder.rela.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JumpInterfaceUtil.setData(mContext,
						mList.get(position).getURL(), null, null);
			}
		});

		


		// Concatenating with "" shows a null title as the text null.
		holder.text_title.setText(""+mList.get(position).getTITLE());//标题显示


		/**
		 * 调用转换方法，把时间转换为多久之前
		 */
		String timedata = mList.get(position).getTime();
		// For items built by MyFirstUIParse from a JSON array, this time comes from the updateTime
		// key. Markup items set no time.
		holder.text_time.setText(""+MyTimeUtils.getTimeJG(timedata));//发布时间显示

		String img_url = mList.get(position).getIMG();
		/**
		 * 解析请求得到画面图片
		 */

			bitmapUtils.display(holder.imageView,img_url);
		// Every view is fully rebound above, so a recycled row never keeps the previous item's
		// content.
		return convertView;
	}

	class ViewHolder {
		ImageView imageView ;
		TextView  text_title,text_time;
		LinearLayout rela;
	}
}

/*
 * Supplies grid cells that each show one item's image and title. Cells are recycled through a
 * ViewHolder kept in the view tag, and images load through a BitmapUtils created once per adapter.
 * The adapter keeps the list reference it is given and reads it on every call.
 */
package com.valmelia.qczl.baotou.HomePage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valmelia.qczl.baotou.R;

import java.util.List;

public class ViewsMyGridViewAddTitleAdpter extends BaseAdapter {

    private Context context;
    private List<shouyeitembean> lists;
    private final BitmapUtils bitmapUtils;


    public ViewsMyGridViewAddTitleAdpter(Context context, List<shouyeitembean> lists) {
        this.context = context;
        this.lists = lists;

        bitmapUtils=new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // There is no null check: a null list throws NullPointerException here.
        return lists.size();
    }

    @Override
    public shouyeitembean getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout root's layout_ attributes are not applied.
            convertView = View.inflate(context, R.layout.views_item_gridview_addtitle, null);
           holder.iv_nul = (ImageView) convertView.findViewById(R.id.item_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


        String img_url= lists.get(position).getIMG();

            bitmapUtils.display(holder.iv_nul,img_url);




        // Image and title are both rebound on every call, so a recycled cell never shows the
        // previous item.
        holder.tv_name.setText(lists.get(position).getTITLE());







        return convertView;
    }

    static class ViewHolder{
        private ImageView iv_nul;
        private TextView tv_name;
    }
}

/*
 * List adapter that shows each HorizontalBean as an item_vertical row. Each row has an image
 * loaded by Glide from the item's getImg value and the item's title as text. The Context passed to
 * the constructor is used only to start the Glide request.
 */
package com.valmelia.qczl.baotou.Community.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmelia.qczl.baotou.Community.bean.HorizontalBean;
import com.valmelia.qczl.baotou.R;

import java.util.List;

public class VerticalAdapter extends BaseQuickAdapter<HorizontalBean, BaseViewHolder> {
    private Context context;

    public VerticalAdapter(@Nullable List<HorizontalBean> data, Context context) {
        super(R.layout.item_vertical, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HorizontalBean item) {
        ImageView imageView = helper.getView(R.id.iv_vertical_img);
        // The same logo drawable is shown while the image loads and when loading fails.
        Glide.with(context).load(item.getImg()).placeholder(R.drawable.logo_bg_169).error(R.drawable.logo_bg_169).into(imageView);
        helper.setText(R.id.tv_vertical_text,item.getTitle());

    }
}

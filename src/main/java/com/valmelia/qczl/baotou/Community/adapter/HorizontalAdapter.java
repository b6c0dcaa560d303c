/*
 * List adapter that puts each HorizontalBean's title into an item_horizontal row. It shows the
 * row's indicator view only while the item's isClick flag is true, so callers change the
 * highlighted item by updating the flags and refreshing the list.
 */
package com.valmelia.qczl.baotou.Community.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmelia.qczl.baotou.Community.bean.HorizontalBean;
import com.valmelia.qczl.baotou.R;

import java.util.List;

public class HorizontalAdapter extends BaseQuickAdapter<HorizontalBean, BaseViewHolder> {

    public HorizontalAdapter(@Nullable List<HorizontalBean> data) {
        super(R.layout.item_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HorizontalBean item) {
        helper.setText(R.id.tv_horizontal_text,item.getTitle());
        View view = helper.getView(R.id.view_horizontal_driver);
        boolean isClick = item.isClick();
        if (isClick){
            view.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same size
            // as the selection moves.
            view.setVisibility(View.INVISIBLE);
        }

    }
}

/*
 * Multi-type list adapter that picks each row's layout from the item's getType value. Types 1, 2
 * and 3 map to layout_one, layout_two and layout_three.
 */
package com.valmelia.qczl.baotou.Community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.valmelia.qczl.baotou.Community.bean.CommunityBean;
import com.valmelia.qczl.baotou.R;

import java.util.List;

public class CommunityAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> {
    public CommunityAdapter(List<CommunityBean> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<CommunityBean>() {
            @Override
            protected int getItemType(CommunityBean entity) {
                return entity.getType();
            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.layout_one)
                .registerItemType(2, R.layout.layout_two)
                .registerItemType(3, R.layout.layout_three);

    }

    /**
     * Binds nothing, so each row shows only the static content of its layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
    }

}

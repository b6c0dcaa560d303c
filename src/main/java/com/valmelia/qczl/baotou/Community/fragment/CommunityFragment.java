/*
 * Shows a horizontal strip of categories above a three-column grid of entries for the selected
 * category. The category list is fetched first. On success its first entry is marked selected, its
 * title is kept in adress, and its key drives a second request that fills the grid. Tapping a
 * category moves the selection, updates adress and reloads the grid. Tapping a grid entry opens
 * CommunityActivity with that entry and the current adress. Both responses are decoded into the
 * same HorizontalDataBean shape.
 */
package com.valmelia.qczl.baotou.Community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmelia.qczl.baotou.Common.Utils.JsonUtils;
import com.valmelia.qczl.baotou.Common.fragment.BaseFragment;
import com.valmelia.qczl.baotou.Community.View.SpaceItemDecoration;
import com.valmelia.qczl.baotou.Community.activity.CommunityActivity;
import com.valmelia.qczl.baotou.Community.adapter.HorizontalAdapter;
import com.valmelia.qczl.baotou.Community.adapter.VerticalAdapter;
import com.valmelia.qczl.baotou.Community.bean.HorizontalBean;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Service.CommunityService;
import com.valmelia.qczl.baotou.Service.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {
    @ViewInject(R.id.rlv_community_recyclerview)
    private RecyclerView recyclerView;
    private HorizontalAdapter adapter;
    /**
     * The horizontal adapter starts with this list. Later responses hand a new list to setNewData
     * instead of filling this one.
     */
    private List<HorizontalBean> mlist = new ArrayList<>();
    @ViewInject(R.id.rlv_community_vertical)
    private RecyclerView recyclerViewVertical;
    private VerticalAdapter verticalAdapter;
    private List<HorizontalBean> mlist1 = new ArrayList<>();
    /**
     * Title of the selected category, passed on to CommunityActivity. It stays null until the
     * first category response arrives or a category is tapped.
     */
    private String adress;
    private String jumpUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_community, null);
        // Injection must run before initView, which uses the injected RecyclerViews.
        ViewUtils.inject(this, view);
        initData();
        initView();
        // initView builds both adapters before this request starts, so the callbacks find adapter
        // and verticalAdapter already set.
        getHorizontal();
        return view;
    }

    public void getHorizontal() {
        CommunityService.getInstance().GetHorizontal(Horizontal);
    }

    private void getVertical(String key) {
        CommunityService.getInstance().GetVertical(key,callBackVertical);
    }

    private RequestCallBack<String> Horizontal = new RequestCallBack<String>(getActivity()) {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            super.onSuccess(responseInfo);
            String result = responseInfo.result;
            // If the bean or its data is null, the strip and the grid stay unchanged, though the
            // raw result is still logged.
            HorizontalDataBean bean = JsonUtils.jsonObject(HorizontalDataBean.class, result);
            if (bean != null && bean.getData() != null) {
                // This local list shadows the mlist field.
                List<HorizontalBean> mlist = bean.getData();
                if (mlist != null && mlist.size() > 0) {
                    // Marking the first entry clicked matches the default selection that the grid
                    // is loaded for below.
                    mlist.get(0).setClick(true);
                    adress = mlist.get(0).getTitle();
                }
                adapter.setNewData(mlist);
                // An empty category list sends no grid request, so the grid keeps its current
                // contents.
                if (adapter.getData().size() > 0) {
                    getVertical(adapter.getData().get(0).getKey());
                }
            }
            Log.e("横向成功", result);
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            super.onFailure(error, msg);
            Log.e("横向失败", msg);
        }
    };

    class HorizontalDataBean {
        private String returnCode;
        private String returnMsg;
        private List<HorizontalBean> data;

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getReturnMsg() {
            return returnMsg;
        }

        public void setReturnMsg(String returnMsg) {
            this.returnMsg = returnMsg;
        }

        public List<HorizontalBean> getData() {
            return data;
        }

        public void setData(List<HorizontalBean> data) {
            this.data = data;
        }
    }

    private RequestCallBack<String> callBackVertical = new RequestCallBack<String>(getActivity()) {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            super.onSuccess(responseInfo);
            String result = responseInfo.result;
            // Grid entries use the same response shape and bean type as the categories.
            HorizontalDataBean bean = JsonUtils.jsonObject(HorizontalDataBean.class, result);
            if (bean != null && bean.getData() != null) {
                List<HorizontalBean> mlist = bean.getData();
                verticalAdapter.setNewData(mlist);
            }
            // This runs even when decoding yields nothing, and then simply redraws the grid with
            // its current data.
            verticalAdapter.notifyDataSetChanged();
            Log.e("竖向成功", result);


        }

        @Override
        public void onFailure(HttpException error, String msg) {
            super.onFailure(error, msg);
            Log.e("竖向失败", msg);
        }
    };

    private void initData() {
    }

    private void initView() {
        adapter = new HorizontalAdapter(mlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adaapter, View view, int position) {
                // Only the tapped entry ends with click set to true. With 3 entries and position
                // 1, the flags become false, true, false.
                if (adapter.getData() != null) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (i == position) {
                            adapter.getData().get(i).setClick(true);
                        } else {
                            adapter.getData().get(i).setClick(false);
                        }
                    }
                }
                List<HorizontalBean> horizontalBeans = adapter.getData();
                adress = horizontalBeans.get(position).getTitle();
                // A full refresh redraws both the old and the new selection.
                adapter.notifyDataSetChanged();
                getVertical(adapter.getData().get(position).getKey());
            }
        });


        verticalAdapter = new VerticalAdapter(mlist1, getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerViewVertical.setLayoutManager(gridLayoutManager);
        recyclerViewVertical.setAdapter(verticalAdapter);
        recyclerViewVertical.addItemDecoration(new SpaceItemDecoration(2));
        verticalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The fallback below reads element 0 of the category list, so it needs that list
                // to have at least one entry.
                if (TextUtils.isEmpty(adress)) {
                    // No category tapped yet: the first one is selected.
                    List<HorizontalBean> horizontalBeans = adapter.getData();
                    adress = horizontalBeans.get(0).getTitle();

                }
                Intent intent = new Intent(getActivity(), CommunityActivity.class);
                // HorizontalBean is Serializable, so it travels as a Serializable extra.
                intent.putExtra("HorizontalBean", verticalAdapter.getData().get(position));
                // adress is sent as a plain string extra beside the entry.
                intent.putExtra("adress", adress);
                startActivity(intent);
            }
        });
    }


}

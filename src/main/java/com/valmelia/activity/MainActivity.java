/*
 * Hosts the home, community and my tabs as fragments that are hidden and shown in one container.
 * The news button opens a separate activity instead of a tab. At start the raw advert reply is
 * cached under "content" in the "user" preferences. The static is_refresh_head_img flag lets other
 * screens force the "my" fragment to be rebuilt when this activity resumes.
 */
package com.valmelia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.valmelia.qczl.baotou.Common.Utils.ColorStrToIntUtil;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;
import com.valmelia.qczl.baotou.Community.fragment.CommunityFragment;
import com.valmelia.qczl.baotou.HomePage.activity.NewsActivity;
import com.valmelia.qczl.baotou.HomePage.fragment.ShouyeFragment;
import com.valmelia.qczl.baotou.My.fragment.MyFragment;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Service.LoginServelt;
import com.valmelia.qczl.baotou.Service.RequestCallBack;
import com.valmelia.util.SharedUtils;

/**
 * 主页：首页、新闻、社区、我的四个标签；启动时取模块列表存入 "user" 的 "content"
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 登录后置为 true，回到主页时刷新"我的"
     */
    public static boolean is_refresh_head_img = false;

    /**
     * Indexes line up with tabs: 0 home, 1 community, 2 my.
     */
    private final Fragment[] fragments = new Fragment[3];
    private final int[] tabs = {R.id.tv_main_home, R.id.tv_main_community, R.id.tv_main_my};
    /**
     * -1 until the first showTab, so there is no fragment to hide on the first call.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : tabs) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_main_news).setOnClickListener(this);
        fragments[0] = ShouyeFragment.newInstance("http://api.example:8010", "");
        fragments[1] = new CommunityFragment();
        fragments[2] = new MyFragment();
        showTab(0);
        // The reply is stored unparsed; anything reading "content" has to parse it itself.
        LoginServelt.getInstance().GetAdvert(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("content", responseInfo.result).apply();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The news view is not in tabs, so it returns before the tab loop and never changes
        // current.
        if (v.getId() == R.id.tv_main_news) {
            startActivity(new Intent(this, NewsActivity.class));
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Hides the current fragment and shows the chosen one, adding it on first use; for example
     * showTab(2) from 0 hides fragments[0] and adds fragments[2] once. Fragments are never
     * removed, so their state survives tab switches.
     */
    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main_container, fragments[index]);
        }
        // commitNow applies the change at once, so isAdded() is already accurate on the next call;
        // an async commit could add a fragment twice.
        transaction.commitNow();
        current = index;
        int color = ColorStrToIntUtil.mainColorStr2Int(SharedUtils.GetMainColor(this));
        // The selected tab takes the saved main color; the others are grey.
        for (int i = 0; i < tabs.length; i++) {
            ((TextView) findViewById(tabs[i])).setTextColor(i == index ? color : 0xFF666666);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so the refresh runs once per set.
        if (is_refresh_head_img) {
            is_refresh_head_img = false;
            if (fragments[2].isAdded()) {
                // Detach then attach tears down and rebuilds the fragment's view. This works only
                // once the fragment has been added, meaning the "my" tab was opened before.
                getSupportFragmentManager().beginTransaction().detach(fragments[2]).attach(fragments[2]).commitNow();
            }
        }
    }
}

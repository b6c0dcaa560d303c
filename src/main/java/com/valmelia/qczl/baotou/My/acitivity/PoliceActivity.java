/*
 * Reuses the 24-hour police screen unchanged and only fixes its channel: POLICE_KEY goes into the
 * launch Intent before super.onCreate, so the parent already sees it while it is created.
 */
package com.valmelia.qczl.baotou.My.acitivity;

import android.os.Bundle;

import com.valmelia.qczl.baotou.Community.activity.TwentyFourHoursActivity;

/**
 * 我的 - 报警：全市的 24 小时警务信息 (警报信息页和一键拨号)
 */
public class PoliceActivity extends TwentyFourHoursActivity {
    /**
     * 全市警报信息的频道 key
     */
    public static String POLICE_KEY = "YOUR_POLICE_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("PoliceKey", POLICE_KEY);
        super.onCreate(savedInstanceState);
    }
}

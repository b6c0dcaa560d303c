/*
 * Callbacks a host fragment forwards to its pages: page switches, activity pause, resume, destroy,
 * and back presses.
 */
package com.valmelia.fragment;

/**
 * 页面切换和所在 Activity 的生命周期，由承载页面的 Fragment 转给各页
 */
public interface FragmentLifecycle {
    void onFragmentPause();

    void onFragmentResume();

    void onActivityPause();

    void onActivityResume();

    void onActivityDestroy();

    void onBackPressed();
}

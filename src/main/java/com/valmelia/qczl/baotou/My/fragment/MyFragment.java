/*
 * Profile screen fragment that shows the stored avatar, name, cache size and app version, and
 * switches between a logged-in and a logged-out panel. The text of tvLogin doubles as the login
 * state: "立即登录" means logged out and "退出登录" means logged in, and the click handler reads it to
 * choose between opening LoginActivity and logging out. onCreateView injects the views, picks the
 * panel from the stored user id, creates myHandler and then fills the data. onActivityResult
 * refreshes the screen after a login (request 123, result 321) or after profile editing (request
 * 987). Clearing the cache goes through a confirm dialog and ends with myHandler resetting the
 * size label.
 */
package com.valmelia.qczl.baotou.My.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valmelia.qczl.baotou.Common.Utils.DataCleanManager;
import com.valmelia.qczl.baotou.Common.Utils.FormatSize;
import com.valmelia.qczl.baotou.Common.Utils.UtilsShareperferences;
import com.valmelia.qczl.baotou.Common.Utils.GetAppInfoUtil;
import com.valmelia.qczl.baotou.Common.activity.LoginActivity;
import com.valmelia.qczl.baotou.Common.fragment.BaseFragment;
import com.valmelia.qczl.baotou.My.acitivity.ChangeInfoActivity;
import com.valmelia.qczl.baotou.My.acitivity.PoliceActivity;
import com.valmelia.qczl.baotou.My.acitivity.ScanActivity;
import com.valmelia.qczl.baotou.R;
import com.valmelia.view.Dialog.MyAlertDialog;

public class MyFragment extends BaseFragment {
    @ViewInject(R.id.ll_my_police)
    private LinearLayout llPolice;
    //设置头像
    @ViewInject(R.id.iv_my_avatar)
    private ImageView ivAvatar;
    //设置姓名
    @ViewInject(R.id.tv_my_name)
    private TextView tvName;
    //设置地区
    @ViewInject(R.id.tv_my_adress)
    private TextView tvAdress;
    //设置缓存
    @ViewInject(R.id.tv_my_size)
    private TextView tvSize;
    //设置版本号
    @ViewInject(R.id.tv_my_check)
    private TextView tvCheck;
    //退出登陆
    @ViewInject(R.id.tv_my_login)
    private TextView tvLogin;
    //登陆了未登陆了
    @ViewInject(R.id.ll_my_trueLogin)
    private LinearLayout llTrueLogin;
    @ViewInject(R.id.ll_my_noLogin)
    private LinearLayout llNologin;
    /**
     * Avatar address read from UtilsShareperferences.getVsInData15() in setData, and passed to
     * ChangeInfoActivity as the "url" extra.
     */
    private String avaUrl;
    /**
     * Dialog built by ClearnCache; DismissDialogs sets it back to null only when it dismisses it
     * while it is showing.
     */
    AlertDialog cacheDialog;
    /**
     * 刷新控件的handler
     */
    handlerTvSet myHandler;
    /**
     * Display name from getVsInData1(), shown in tvName and sent to ChangeInfoActivity as the
     * "name" extra.
     */
    private String name;

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_my_scan, R.id.ll_my_noLogin, R.id.ll_my_clear, R.id.ll_my_police, R.id.ll_my_exti, R.id.tv_my_changeInfo})
    public void Onclick(View view) {
        // Clicks reach this method through the xUtils OnClick annotation above, so only the listed
        // ids arrive here.
        switch (view.getId()) {
            case R.id.iv_my_scan:
                Intent it_scan = new Intent(getActivity(), ScanActivity.class);
                startActivity(it_scan);
                break;
            case R.id.ll_my_police:
                Intent it_police = new Intent(getActivity(), PoliceActivity.class);
                startActivity(it_police);
                break;
            case R.id.ll_my_noLogin:
                // This panel and ll_my_exti both branch on the label text rather than on the
                // stored user id. Logging out here clears only the user id and the avatar, while
                // ll_my_exti also wipes the "user" preferences.
                if ("立即登录".equals(tvLogin.getText().toString())) {
                    Intent it_login = new Intent(getActivity(), LoginActivity.class);
                    // Request code 123 is matched in onActivityResult, which treats only result
                    // code 321 as a successful login.
                    startActivityForResult(it_login, 123);
                } else {
                    tvLogin.setText("立即登录");
                    UtilsShareperferences.setUserId(getActivity(), "");
                    llTrueLogin.setVisibility(View.GONE);
                    llNologin.setVisibility(View.VISIBLE);
                    // The bundled background image is also the error and placeholder image, so the
                    // avatar always shows that drawable after logout.
                    Glide.with(getActivity())
                            .load(R.mipmap.change_background)
                            .error( R.mipmap.change_background)
                            .placeholder(R.mipmap.change_background)
                            .dontAnimate()
                            .into(ivAvatar);
                }
                break;
            case R.id.ll_my_exti:
                if ("立即登录".equals(tvLogin.getText().toString())) {
                    Intent it_login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(it_login, 123);
                } else {
                    tvLogin.setText("立即登录");
                    UtilsShareperferences.setUserId(getActivity(), "");
                    llTrueLogin.setVisibility(View.GONE);
                    llNologin.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.mipmap.change_background).dontAnimate().into(ivAvatar);
                    // Every key is overwritten with an empty string rather than removed, and
                    // commit() writes synchronously before the click returns.
                    SharedPreferences sp_user = getActivity().getSharedPreferences("user", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp_user.edit();
                    edit.putString("name", "");
                    edit.putString("phone", "");
                    edit.putString("password", "");
                    edit.putString("imghead", "");
                    Log.i("OTH", "用户头像地址：");
                    edit.putString("id", "");
                    edit.putString("mine_tuijianma", "");
                    edit.putString("other_tuijianma", "");
                    edit.putString("vs9", "");
                    edit.putString("vs10", "");
                    edit.putString("score", "");
                    edit.putString("Alipay", "");
                    edit.putString("loginType", "");
                    edit.putString("mainID", "");
                    edit.putString("openid", "");
                    edit.putString("unionid", "");
                    edit.putString("userLevel", "");
                    edit.commit();
                }
                break;
            case R.id.ll_my_clear:
                // Only the exact text "0.0KB" skips the dialog; handlerTvSet writes that same
                // string after a clear, so a second tap shows the toast instead.
                String str = tvSize.getText().toString().trim();
                if (!"0.0KB".equals(str)) {
                    setDialog();
                } else {
                    ToastShow(getActivity(), "暂时没有可以清除的缓存!");
                }
                break;
            case R.id.tv_my_changeInfo:
                Intent it_changeInfo = new Intent(getActivity(), ChangeInfoActivity.class);
                it_changeInfo.putExtra("name", name);
                it_changeInfo.putExtra("url", avaUrl);
                // Request code 987 makes onActivityResult re-run setData whatever the result code,
                // so the name and avatar are reread even if editing was cancelled.
                startActivityForResult(it_changeInfo, 987);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout parameters from the XML are not applied
        // against container.
        View view = View.inflate(getContext(), R.layout.fragment_my, null);
        // Injection must run before any field is used; until then every @ViewInject field is null.
        ViewUtils.inject(this, view);
        // A non-empty id from getUserId_2() selects the logged-in panel; logout writes an empty id
        // through setUserId.
        if (!TextUtils.isEmpty(UtilsShareperferences.getUserId_2())) {
            llTrueLogin.setVisibility(View.VISIBLE);
            llNologin.setVisibility(View.GONE);
            tvLogin.setText("退出登录");
        } else {
            llTrueLogin.setVisibility(View.GONE);
            llNologin.setVisibility(View.VISIBLE);
            tvLogin.setText("立即登录");
        }
        // initData runs before the view is returned, so myHandler exists before any click can post
        // to it.
        initData();
        initView();
        return view;
    }

    private void initData() {
        myHandler = new handlerTvSet();
    }

    private void initView() {
        setData();
        try {
            // If the size lookup throws, the exception is only printed and the label keeps its
            // layout text.
            tvSize.setText(FormatSize.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the version name with a lowercase "v" in front of it.
        tvCheck.setText("v" + GetAppInfoUtil.getAppVersionName(getActivity()));
    }

    /**
     * Rereads the avatar and name from UtilsShareperferences on every call. It is called again
     * from onActivityResult, so the screen reflects what login or profile editing stored.
     */
    public void setData() {
        avaUrl = UtilsShareperferences.getVsInData15();
        // change_background is shown until the address loads and also if loading fails;
        // dontAnimate skips the transition.
        Glide.with(getActivity())
                .load(avaUrl)
                .error( R.mipmap.change_background)
                .placeholder(R.mipmap.change_background)
                .dontAnimate()
                .into(ivAvatar);
        name = UtilsShareperferences.getVsInData1();
        tvName.setText(name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a login that returns any other result leaves the logged-out panel
        // in place.
        if (requestCode == 123 && resultCode == 321) {
            llNologin.setVisibility(View.GONE);
            llTrueLogin.setVisibility(View.VISIBLE);
            setData();
            tvLogin.setText("退出登录");
        }else if(requestCode==987){
            setData();
        }
    }

    /**
     * 清除缓存的dialog
     */
    public void ClearnCache() {
        // Any exception while building or wiring the dialog is swallowed, so a failure simply
        // shows nothing.
        try {
            cacheDialog = new AlertDialog.Builder(getActivity()).create();
            LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout view = (LinearLayout) li.inflate(R.layout.layout_clearncache, null);
            cacheDialog.setView(view);
            // The buttons are looked up on the inflated view, not on the dialog, after the dialog
            // is already shown.
            cacheDialog.show();
            cacheDialog.setCancelable(false);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_lookimport_true);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_lookimport_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DismissDialogs();
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clearAllCache has already returned on the UI thread, so the loading dialog
                    // stays up for a fixed three seconds on the worker thread, not for the time
                    // the clearing takes.
                    DismissDialogs();
                    LoadingDialogShow(getActivity(), "清除缓存中...");
                    DataCleanManager.clearAllCache(getActivity());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3 * 1000);
                                LoadingDialogDismiss();
                                // The size label is updated through myHandler, which was created
                                // on the UI thread, rather than from this worker thread.
                                Message msg = myHandler.obtainMessage();
                                msg.what = 1;
                                myHandler.sendMessage(msg);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 取消弹出框的dialog
     */
    private void DismissDialogs() {
        // Only a dialog that is still showing is dismissed and released; one that is not showing
        // keeps its reference.
        if (cacheDialog != null) {
            if (cacheDialog.isShowing()) {
                cacheDialog.dismiss();
                cacheDialog = null;
            }
        }
    }

    /**
     * 清除缓存
     */
    public void setDialog() {
        // Unlike ClearnCache, this path clears synchronously on confirm and turns the same dialog
        // into a success message instead of opening a second one.
        MyAlertDialog sd = new MyAlertDialog(getActivity());
        sd.setTitleText("提示");
        sd.setContentText("是否确认清除缓存？");
        sd.setCancelable(true);
        sd.setCanceledOnTouchOutside(true);
        sd.setConfirmText("确定");
        sd.showCancelButton(true);
        sd.setConfirmClickListener(new MyAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(MyAlertDialog sDialog) {
                DataCleanManager.clearAllCache(getActivity());
                // Removing both listeners and hiding the cancel button means this confirm listener
                // does not run again on a further tap.
                sDialog.setTitleText("已清除")
                        .setContentText("缓存已清除")
                        .setConfirmText("确定")
                        .showCancelButton(false)
                        .setCancelClickListener(null)
                        .setConfirmClickListener(null)
                        .changeAlertType(MyAlertDialog.SUCCESS_TYPE);
                // what = 1 is the only message handlerTvSet acts on; it sets tvSize to "0.0KB",
                // the text the ll_my_clear check compares against.
                Message msg = myHandler.obtainMessage();
                msg.what = 1;
                myHandler.sendMessage(msg);

            }
        });
        sd.show();
    }

    /**
     * handler更改控件显示
     */
    class handlerTvSet extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; any other code is ignored.
            switch (msg.what) {
                case 1:
                    tvSize.setText("0.0KB");
                    break;
            }
        }
    }
}

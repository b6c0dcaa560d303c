/*
 * Base fragment with its own lazily created loading dialog, built by
 * BaseActivity.createLoadingDialog, and a toast wrapper. Showing runs on the caller's thread,
 * while dismissing is posted to the main looper.
 */
package com.valmelia.qczl.baotou.Common.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valmelia.qczl.baotou.Common.activity.BaseActivity;
import com.valmelia.qczl.baotou.R;

/**
 * Fragment 基类：加载框和提示
 */
public class BaseFragment extends Fragment {
    /**
     * Bound to the main looper, so dismiss runs on the UI thread whichever thread calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog loadingDialog;

    public void LoadingDialogShow(Context context, String text) {
        if (loadingDialog == null) {
            // The context from the first call stays in the dialog; later calls reuse the dialog
            // and only change the text.
            loadingDialog = BaseActivity.createLoadingDialog(context);
        }
        ((TextView) loadingDialog.findViewById(R.id.tv_loading_text)).setText(text);
        loadingDialog.show();
    }

    /**
     * 关闭加载框；可在子线程调用
     */
    public void LoadingDialogDismiss() {
        // Posted, so the dialog closes after the main thread's current work rather than at once.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    public void ToastShow(Context context, String text) {
        BaseActivity.ToastShow(context, text);
    }
}

/*
 * Base activity that owns one loading dialog, created lazily and not cancelable, plus a short
 * toast helper. showLoadingDialog and LoadingDialogDismiss touch the dialog directly.
 */
package com.valmelia.qczl.baotou.Common.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.valmelia.qczl.baotou.R;

/**
 * Activity 基类：加载框和提示
 */
public class BaseActivity extends FragmentActivity {
    private Dialog loadingDialog;

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String text) {
        // Created once and reused. Later calls only change the text, and show is skipped when the
        // dialog is already showing, so repeated calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(this);
        }
        ((TextView) loadingDialog.findViewById(R.id.tv_loading_text)).setText(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void LoadingDialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static void ToastShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载框：转圈和一行文字 (layout_loading)
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_loading);
        // Not cancelable, so the back key cannot close it; callers must call the dismiss method.
        dialog.setCancelable(false);
        return dialog;
    }
}

/*
 * Builds a dialog from a fixed layout, with chained setters for title, content, confirm text,
 * cancel visibility and click listeners. The two buttons are wired once in the constructor and
 * read the current listener field at click time, so listeners can be set or replaced after
 * construction. With no listener a button just dismisses the dialog. Once a listener is set,
 * dismissing becomes the listener's job.
 */
package com.valmelia.view.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valmelia.qczl.baotou.R;

/**
 * 提示框：标题、内容、确定和取消；changeAlertType(SUCCESS_TYPE) 换成完成样式
 */
public class MyAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int SUCCESS_TYPE = 2;

    /**
     * Receives the dialog itself, so a listener can dismiss it or change its type.
     */
    public interface OnSweetClickListener {
        void onClick(MyAlertDialog dialog);
    }

    private final TextView titleText;
    private final TextView contentText;
    private final TextView confirmButton;
    private final TextView cancelButton;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    /**
     * The four view ids must exist in the layout, or findViewById returns null and the setters and
     * click wiring fail.
     */
    public MyAlertDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_alert_dialog);
        titleText = (TextView) findViewById(R.id.tv_alert_title);
        contentText = (TextView) findViewById(R.id.tv_alert_content);
        confirmButton = (TextView) findViewById(R.id.tv_alert_confirm);
        cancelButton = (TextView) findViewById(R.id.tv_alert_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default dismiss, so it must call dismiss itself if
                // the dialog should close.
                if (confirmListener != null) {
                    confirmListener.onClick(MyAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(MyAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public MyAlertDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public MyAlertDialog setContentText(String text) {
        contentText.setText(text);
        return this;
    }

    public MyAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden cancel button takes no room.
     */
    public MyAlertDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public MyAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public MyAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Only SUCCESS_TYPE selects the first title color; NORMAL_TYPE and any other value get the
     * second. Only the title color changes, not the text or the buttons.
     */
    public void changeAlertType(int alertType) {
        titleText.setTextColor(alertType == SUCCESS_TYPE ? 0xFF2E7D32 : 0xFF212121);
    }
}

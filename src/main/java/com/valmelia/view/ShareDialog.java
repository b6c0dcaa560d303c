/*
 * Shows a share panel as a DialogFragment. getInstance creates it with the caller's Bundle as
 * arguments, setOnShareClickLitener sets the receiver, and each button click closes the panel
 * before calling the matching listener method. The listener is a plain field and is not part of
 * the arguments.
 */
package com.valmelia.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmelia.qczl.baotou.R;

/**
 * 分享面板：QQ、QQ空间、微信、朋友圈、微博
 */
public class ShareDialog extends DialogFragment implements View.OnClickListener {

    public interface OnShareClickLitener {
        void onShareToQQ();

        void onShareToQZone();

        void onShareToWX();

        void onShareToWXCircle();

        void onShareToSina();
    }

    private OnShareClickLitener listener;

    /**
     * The Bundle becomes the fragment arguments, so it can be read later through getArguments.
     */
    public static ShareDialog getInstance(Context context, Bundle bundle) {
        ShareDialog dialog = new ShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnShareClickLitener(OnShareClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // The cancel button uses this listener too; it falls to the default branch, so it only
        // closes the panel.
        for (int id : new int[]{R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_wx, R.id.tv_share_wxcircle, R.id.tv_share_sina, R.id.tv_share_cancel}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the callback, so the panel closes even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_share_qq:
                listener.onShareToQQ();
                break;
            case R.id.tv_share_qzone:
                listener.onShareToQZone();
                break;
            case R.id.tv_share_wx:
                listener.onShareToWX();
                break;
            case R.id.tv_share_wxcircle:
                listener.onShareToWXCircle();
                break;
            case R.id.tv_share_sina:
                listener.onShareToSina();
                break;
            default:
                break;
        }
    }
}

/*
 * A FrameLayout that the player can drive through IMediaController. hide sets it to GONE, so it
 * takes no layout space, and it can only be built by XML inflation through the two-argument
 * constructor.
 */
package com.valmelia.qnvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;

/**
 * 视频条目的播放控制栏
 */
public class MediaController extends FrameLayout implements IMediaController {

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}

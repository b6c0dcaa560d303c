// Plain stand-in for PLDroidPlayer's video view (a video renderer, not rebuilt here): keeps its path and play state
// and reports the first frame as rendered when started; not the maker's code.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnInfoListener;

public class PLVideoTextureView extends View {
    private String videoPath;
    private boolean playing;
    private PLOnInfoListener onInfoListener;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These setters ignore their argument, unlike the real view, which applies them.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setBufferingIndicator(View view) {
    }

    public void setMediaController(IMediaController controller) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void start() {
        playing = videoPath != null;
        if (playing && onInfoListener != null) {
            // Fires at once inside start; the real player reports it later, after rendering a
            // frame.
            onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}

// Plain stand-in for PLDroidPlayer (a video renderer, not rebuilt here); not the maker's code.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra);
}

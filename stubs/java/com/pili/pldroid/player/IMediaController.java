// Plain stand-in for PLDroidPlayer (a video renderer, not rebuilt here); not the maker's code.
package com.pili.pldroid.player;

public interface IMediaController {
    void hide();
}

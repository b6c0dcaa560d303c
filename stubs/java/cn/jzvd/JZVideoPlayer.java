// Plain stand-in for JiaoZiVideoPlayer's static calls (a video renderer, not rebuilt here); not the maker's code.
package cn.jzvd;

/**
 * Every method here has an empty body, while JiaoZiVideoPlayer releases, pauses or resumes the
 * current video.
 */
public class JZVideoPlayer {
    public static void releaseAllVideos() {
    }

    public static void goOnPlayOnPause() {
    }

    public static void goOnPlayOnResume() {
    }
}

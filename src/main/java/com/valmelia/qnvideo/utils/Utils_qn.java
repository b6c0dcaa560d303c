/*
 * Builds a new AVOptions on every call, with the mediacodec option set to 0 and a timeout of 10 *
 * 1000 = 10000 ms.
 */
package com.valmelia.qnvideo.utils;

import com.pili.pldroid.player.AVOptions;

public class Utils_qn {

    /**
     * 播放参数：解码方式、超时 (毫秒)
     */
    public static AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("timeout", 10 * 1000);
        return options;
    }
}

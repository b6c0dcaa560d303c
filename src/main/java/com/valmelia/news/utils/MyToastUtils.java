/*
 * Shows a short toast with the given text.
 */
package com.valmelia.news.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToastUtils {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: written from the app's callers.
// Image loading is handed on to Glide 3.7.0.
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public <T extends View> void display(T container, String uri) {
        if (container instanceof ImageView) {
            Glide.with(context).load(uri).into((ImageView) container);
        }
    }
}

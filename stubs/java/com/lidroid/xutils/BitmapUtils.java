// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: written from the app's callers.
// Image loading is handed on to Glide 3.7.0.
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /** Loads the image into the view; the view's own tag stays free for the caller (rows keep data in it). */
    public <T extends View> void display(T container, String uri) {
        // Any other view is left untouched here, while xUtils sets the loaded image as that view's
        // background.
        if (container instanceof ImageView) {
            final ImageView view = (ImageView) container;
            Glide.with(context).load(uri).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    view.setImageDrawable(resource);
                }
            });
        }
    }
}

/*
 * An image-load callback that sends each load outcome (placeholder, error or final image) into one
 * slot of a HeadGridView, picked by position.
 */
package com.jalrorix.wangxiao.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.valletix.wangxiao_base.HeadGridView;

import support.namibox.tools.ImageLoader;

public class HeadGridTarget extends ImageLoader.CallbackTarget<Drawable> {

    private  HeadGridView gridView;
    private int position;
    private  boolean animate;
    public HeadGridTarget(HeadGridView gridView, int position) {
        this.gridView = gridView;
        this.position = position;
        // Without the flag, the final image is set without animation.
        animate=false;
    }

    public HeadGridTarget(HeadGridView gridView, int position, boolean animate) {
        this.gridView = gridView;
        this.position = position;
        this.animate = animate;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Unlike the placeholder, the error drawable is passed on even when it is null.
        gridView.setDefaultDrawable(position, errorDrawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // A null placeholder leaves whatever the slot already shows.
        if (placeholder != null) {
            gridView.setDefaultDrawable(position, placeholder);
        }
    }

    @Override
    public void afterResourceReady(Drawable resource) {
        // Only the loaded image honours the animate flag.
        gridView.setDefaultDrawable(position, resource, animate);
    }
}

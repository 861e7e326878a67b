package com.evnenex.dol.view;

import android.view.View;

import com.github.felipehjcosta.layoutmanager.GalleryLayoutManager;

/**
 * Shrinks gallery items as they move away from the centre (fraction 0 in the centre, 1 one item
 * away).
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}

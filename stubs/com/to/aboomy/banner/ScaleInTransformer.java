/*
 * Stand-in for the third-party Banner library (com.to.aboomy.banner), which no registry reachable
 * here serves: only what this app calls.
 */
package com.to.aboomy.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the centre one.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

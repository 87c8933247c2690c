/*
 * Both touch handlers return false, so the pager neither takes a touch from its children nor
 * starts a drag of its own.
 */
package com.calrevex.android.lifers.shell.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes: only setCurrentItem changes the page.
 */
public class NoScrollVP extends ViewPager {

    public NoScrollVP(Context context) {
        super(context);
    }

    public NoScrollVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}

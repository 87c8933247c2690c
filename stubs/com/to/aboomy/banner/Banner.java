/*
 * Stand-in for the third-party Banner library (com.to.aboomy.banner), which no registry reachable
 * here serves: only what this app calls.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with one page per item of setPages, each made by the HolderCreator. It turns its
 * pages by itself, wrapping at the end, until stopTurning() or setAutoPlay(false).
 */
public class Banner extends FrameLayout {

    private static final int TURN_TIME = 2500;

    private final ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator holderCreator;
    private boolean autoPlay = true;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int next = (viewPager.getCurrentItem() + 1) % pages.size();
            viewPager.setCurrentItem(next, next != 0);
            postDelayed(turn, TURN_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages beside the centre one show in the side margins.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
    }

    /**
     * sideWidth: how much of each side page shows; pageMargin: the gap between pages (px).
     */
    public Banner setPageMargin(int sideWidth, int pageMargin) {
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.leftMargin = sideWidth + pageMargin;
        params.rightMargin = sideWidth + pageMargin;
        viewPager.setLayoutParams(params);
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setPages(List<?> items) {
        pages.clear();
        pages.addAll(items);
        viewPager.setAdapter(new PagesAdapter());
        startTurning();
        return this;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopTurning();
        }
    }

    private void startTurning() {
        stopTurning();
        if (autoPlay && pages.size() > 1) {
            postDelayed(turn, TURN_TIME);
        }
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = holderCreator.createView(container.getContext(), position, pages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

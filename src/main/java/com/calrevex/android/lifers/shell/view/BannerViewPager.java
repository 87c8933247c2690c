package com.calrevex.android.lifers.shell.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of number / Chinese numeral / capital numeral, from three parallel lists. As in
 * InputNumViewPager, the pages are the count entries plus a copy of the last one before them and
 * of the first one after them: pager position p shows entry p-1 for p in 1..count, and a copy,
 * once settled, jumps to the page it copies. It turns its pages by itself until stop().
 */
public class BannerViewPager extends ViewPager {

    private int bannerTime = 2000; //轮播间隔时间
    private List<String> titles = new ArrayList<>();
    private List<String> hanzi = new ArrayList<>();
    private List<String> bigHanzi = new ArrayList<>();
    /**
     * Entries that all three lists have, so pages show whole entries whatever order the lists
     * come in.
     */
    private int count;
    private OnBannerScrollListener scrollListener;

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            postDelayed(runnable, bannerTime);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new HanziAdapter());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (scrollListener != null) {
                    scrollListener.onBannerScrollListener(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    if (getCurrentItem() == 0) {
                        setCurrentItem(count, false);
                    } else if (getCurrentItem() == count + 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
        postDelayed(runnable, bannerTime);
    }

    public void setTitles(List<String> titles) {
        this.titles = new ArrayList<>(titles);
        update();
    }

    public void setHanzi(List<String> hanzi) {
        this.hanzi = new ArrayList<>(hanzi);
        update();
    }

    public void setBigHanzi(List<String> bigHanzi) {
        this.bigHanzi = new ArrayList<>(bigHanzi);
        update();
    }

    public void setOnBannerScrollClickListener(OnBannerScrollListener listener) {
        this.scrollListener = listener;
    }

    public void stop() {
        removeCallbacks(runnable);
    }

    private void update() {
        count = Math.min(titles.size(), Math.min(hanzi.size(), bigHanzi.size()));
        getAdapter().notifyDataSetChanged();
        // Page 1 is the first entry.
        setCurrentItem(1, false);
    }

    class HanziAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count == 0 ? 0 : count + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuilds every page when the lists change.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 0 copies the last entry and count+1 the first.
            int index = (position + count - 1) % count;
            View view = LayoutInflater.from(getContext()).inflate(R.layout.szrs_hanzi_item_layout, container, false);
            ((TextView) view.findViewById(R.id.hanzi_num)).setText(titles.get(index));
            ((TextView) view.findViewById(R.id.hanzi_chinese)).setText(hanzi.get(index));
            ((TextView) view.findViewById(R.id.hanzi_capital)).setText(bigHanzi.get(index));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

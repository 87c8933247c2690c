/*
 * Shows a looping pager of images beside a title, a picture and two number panels; tapping a panel
 * checks its number against per-page answer lists. setData pads the items with a copy of the last
 * item in front and of the first item behind, builds one ImageView per padded item and gives them
 * to the pager. The page listener maps padded positions back to 1..count and fills the title,
 * numbers and picture from the lists given to setTitles, setRightNums, setWrongNums and setImages.
 * A Runnable and Handler turn the page every bannerTime unless a drag began recently, and start
 * and stop post or remove that Runnable. Right answers are tracked in static sets that all
 * instances share.
 */
package com.calrevex.android.lifers.shell.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.R;
import com.calrevex.android.lifers.shell.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 右边打数字的控制面板
 */
public class InputNumViewPager extends FrameLayout {
    /**
     * Per-page lists filled by the setters; each is read at index currentItem - 1, so a list that
     * is not empty needs at least count entries.
     */
    private List<String> titles;
    private List<Integer> wrongNumsList;
    private List<Integer> rightNumsList;
    private List<String> imgList;
    /**
     * Items from setData with the last item copied to the front and the first item copied to the
     * end, e.g. [0..8] becomes [8,0,1,...,8,0].
     */
    private List imageUrls;
    /**
     * One ImageView per padded item, in the same order; the adapter serves these directly.
     */
    private List<View> views;
    private Context context;
    private BannerAdapter adapter;

    private ViewPager viewPager;
    private TextView tvTitle; //广告标题
    private ImageView bannerImg; //图片
    private CheckableLayout rightLayout; //正确的包
    private CheckableLayout wrongLayout; //错误的包
    private TextView rightNum; //右边的数字
    private TextView wrongNum; //左边的数字
    private ImageView rightImg; //正确的标志
    private ImageView wrongImg; //错误的标志

    private int bannerTime = 2000; //轮播间隔时间
    private Handler handler;
    private GestureDetector gestureDetector;
    private int currentItem = 0; //当前的item
    private ImageView[] tips;
    private LinearLayout indicatorGroup; //小圆点的导航栏
    private OnBannerItemClickListener bannerItemClickListener; //图片点击的接口
    private OnBannerScrollListener scrollListener; //图片滚动的接口
    /**
     * Time the last drag began; the Runnable only turns the page once more than bannerTime - 500
     * ms has passed since then.
     */
    private long releaseTime = 0;
    private final int START = 10;
    private final int STOP = 20;
    private long mRecentTouchTime;
    private int count; //总共图片数，不包含末尾添加的图片
    /**
     * Set by a tap on the right panel; once true, every later page selection recolours both
     * panels.
     */
    boolean yesQuestion = false; //没有点击正确按钮
    int curPosition = 0; //记录当前点击item

    /**
     * Static, so shared by every instance: a right tap counts as correct only while its page is in
     * positionSet, and wrong right taps add their page to positionWrongSet.
     */
    public static Set<Integer> positionSet = new HashSet<>();
    public static Set<Integer> positionWrongSet = new HashSet<>();


    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // With bannerTime 2000 the threshold is 1500 ms: a drag begun 1000 ms ago sends STOP,
            // which zeroes releaseTime, so the next run sends START.
            if ((System.currentTimeMillis() - releaseTime) > (bannerTime - 500)) {
                handler.sendEmptyMessage(START);
            } else {
                handler.sendEmptyMessage(STOP);
            }
        }
    };

    public InputNumViewPager(Context context) {
        this(context, null);
    }

    /**
     * Builds the layout, the handler and the default data; the constructor above calls it too.
     */
    public InputNumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        titles = new ArrayList<>();
        wrongNumsList = new ArrayList<>();
        rightNumsList = new ArrayList<>();
        imgList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        views = new ArrayList<>();
        init(context, attrs);

        // Nine items 0 to 8, so the pager has pages before any data is set; this needs the views
        // found by init.
        initImage(); //设置一个默认值

    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.bannerItemClickListener = listener;
    }

    public void setOnBannerScrollClickListener(OnBannerScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Removes only the pending Runnable; a message already queued to the handler still reposts it.
     */
    public void stop() {
        handler.removeCallbacks(runnable);
    }

    /**
     * The first tick waits a fixed 2000 ms; later ticks wait bannerTime.
     */
    public void start() {
        handler.postDelayed(runnable, 2000);
    }


    /**
     * 初始化默认的图片数据
     */
    private void initImage() {
        List list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            list.add(i);
        }
        setData(list);
    }

    private void init(final Context context, AttributeSet attrs) {

        View view = LayoutInflater.from(context).inflate(R.layout.szrs_animal_banner_layout, this);
        viewPager = view.findViewById(R.id.banner);
        tvTitle = view.findViewById(R.id.banner_title);
        bannerImg = view.findViewById(R.id.banner_img);
        rightLayout = view.findViewById(R.id.banner_right_layout);
        rightNum = view.findViewById(R.id.banner_right_num);
        rightImg = view.findViewById(R.id.banner_right_icon);
        wrongLayout = view.findViewById(R.id.banner_wrong_layout);
        wrongNum = view.findViewById(R.id.banner_wrong_num);
        wrongImg = view.findViewById(R.id.banner_wrong_icon);

        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentItem is the 1-based page in 1..count, so curPosition - 1 indexes the
                // answer lists.
                curPosition = currentItem;
                String rnum = rightNum.getText().toString();
                yesQuestion = true;

                // Both sides unbox to int, so == compares values; parseInt throws if the panel
                // text is not a number. A correct tap removes the page from positionSet, so
                // tapping again on the same page takes the wrong branch.
                if (positionSet.contains(curPosition) && rightNumsList.get(curPosition - 1) ==Integer.parseInt(rnum) ) {
                    rightImg.setVisibility(VISIBLE);
                    rightLayout.setChecked(true);
                    wrongLayout.setChecked(false);
                    wrongImg.setVisibility(GONE);
                    positionSet.remove(curPosition);
                } else {
                    positionWrongSet.add(curPosition);
                    rightImg.setVisibility(GONE);
                    rightLayout.setChecked(false);
                    wrongLayout.setChecked(true);
                    wrongImg.setVisibility(VISIBLE);
                }
            }
        });

        wrongLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                curPosition = currentItem;
                String wNum = wrongNum.getText().toString();

                // Unlike the right panel, this leaves yesQuestion and the static sets untouched; a
                // mismatch only clears the right panel.
                if (wrongNumsList.get(curPosition - 1) == Integer.parseInt(wNum)) {
                    wrongImg.setVisibility(VISIBLE);
                    wrongLayout.setChecked(true);
                } else {
                    rightLayout.setChecked(false);
                    rightImg.setVisibility(GONE);
                }
            }
        });
        // Bound to the looper of the thread that builds the view, so ticks and page changes run on
        // that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case START:
                        // START turns one page and reposts; STOP clears the drag time, so the next
                        // tick may turn the page.
                        viewPager.setCurrentItem(currentItem + 1);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, bannerTime);
                        break;
                    case STOP:
                        releaseTime = 0;
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, bannerTime);
                        break;
                }

            }
        };

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                // Reports the pager's raw padded position, in which the first real page is 1.
                int currentItem = viewPager.getCurrentItem();
                if (bannerItemClickListener != null) {
                    bannerItemClickListener.onItemClick(currentItem);
                }
                return super.onSingleTapUp(e);
            }
        });


    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public void setData(List<?> imageUrls) {
        this.imageUrls.clear();
        count = imageUrls.size();
        // The list must not be empty, since get(count - 1) and get(0) each need an element.
        this.imageUrls.add(imageUrls.get(count-1));
        this.imageUrls.addAll(imageUrls);
        this.imageUrls.add(imageUrls.get(0));

        // Cleared before getShowView, so the adapter serves only pages built from the new data.
        views.clear();
        getShowView(); //设置UI，添加
        setUI();
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    public void setWrongNums(List<Integer> list) {
        wrongNumsList.clear();
        wrongNumsList.addAll(list);
    }

    public void setRightNums(List<Integer> list) {
        rightNumsList.clear();
        rightNumsList.addAll(list);
    }

    public void setImages(List<String> list) {
        imgList.clear();
        imgList.addAll(list);
    }

    ViewPager.OnPageChangeListener onPageChangeLis = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // With count 9 there are 11 views and maxSize is 10: position 0 maps to 9 and position
            // 10 to 1, the real pages they copy.
            int maxSize = views.size() - 1;

            currentItem = position;
            if (position == 0) {
                currentItem = maxSize - 1;
            } else if (position == maxSize) {
                currentItem = 1;
            }

            //已点击正确按钮
            if (yesQuestion) {
                String rNum = rightNum.getText().toString();
                if (positionSet.contains(position) && rightNumsList.get(curPosition - 1) == Integer.parseInt(rNum)) {
                    rightImg.setVisibility(VISIBLE);
                    rightLayout.setChecked(true);
                    wrongLayout.setChecked(false);
                    wrongImg.setVisibility(GONE);
                } else{
                    rightImg.setVisibility(GONE);
                    rightLayout.setChecked(false);
                    wrongLayout.setChecked(true);
                    wrongImg.setVisibility(VISIBLE);
                }
            }

            // index runs from 0 to count - 1 and picks this page's entry from each list.
            int index = currentItem - 1;
            if (!titles.isEmpty()) {
                tvTitle.setText(titles.get(index));
            }
            if (!rightNumsList.isEmpty()) {
                rightNum.setText(rightNumsList.get(index) + "");
            }
            if (!wrongNumsList.isEmpty()) {
                wrongNum.setText(wrongNumsList.get(index) + "");
            }

            if (!imgList.isEmpty()) {
                bannerImg.setBackgroundResource(Util.getResource(context, imgList.get(index)));
            }

            if (scrollListener != null) {
                // Listeners receive the raw padded position, not currentItem.
                scrollListener.onBannerScrollListener(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            currentItem = viewPager.getCurrentItem();
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // When scrolling settles on a padded copy, jump without animation to the real
                    // page it copies (0 to count, count + 1 to 1), so the loop looks endless.
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // Recording the drag start delays the next automatic turn; the same jump keeps
                    // a drag from starting on a padded copy.
                    releaseTime = System.currentTimeMillis();
                    if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    } else if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    }
                    break;

            }
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the gesture detector first, but its result is ignored, so the
        // children still get the event.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    private void getShowView() {
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // String items get no image; any other item must be an Integer resource id, or the
            // cast throws.
            if (!(imageUrls.get(i) instanceof String)) {
                imageView.setImageResource((Integer) imageUrls.get(i));
            }
            views.add(imageView);
        }

    }

    private void setUI() {
        adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        // Removing the listener first keeps repeated setData calls from registering it twice.
        viewPager.removeOnPageChangeListener(onPageChangeLis);
        viewPager.addOnPageChangeListener(onPageChangeLis);
        // Page 1 is the first real item, index 0 of the caller's list.
        viewPager.setCurrentItem(1);
    }

    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position has one prebuilt view, added when shown and removed again in
            // destroyItem.
            container.addView(views.get(position));

            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}

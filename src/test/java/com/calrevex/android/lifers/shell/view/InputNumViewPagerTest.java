/*
 * Drives InputNumViewPager under Robolectric. One test builds it as layout inflation would and
 * feeds it three items of titles, right and wrong counts and images. It then pages through them,
 * checking each page's texts, background and wrong mark, before checking automatic turning and
 * wrap, stop, a swipe, a right mark and a tap. The other test uses the one-argument constructor
 * and checks that two images give an adapter of four pages.
 */
package com.calrevex.android.lifers.shell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.R;
import com.calrevex.android.lifers.shell.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputNumViewPagerTest {

    private InputNumViewPager control;

    private String text(int id) {
        return ((TextView) control.findViewById(id)).getText().toString();
    }

    private void assertMark(int icon, int layout) {
        assertEquals(View.VISIBLE, control.findViewById(icon).getVisibility());
        assertTrue(((CheckableLayout) control.findViewById(layout)).isChecked());
    }

    @Test
    public void filledControlShowsMarksAndTurnsPages() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The constructor that layout inflation calls.
        control = new InputNumViewPager(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(control);
        List<Integer> scrolled = new ArrayList<>();
        List<Integer> tapped = new ArrayList<>();
        control.setOnBannerScrollClickListener(scrolled::add);
        control.setOnBannerItemClickListener(tapped::add);
        control.setTitles(Arrays.asList("a", "b", "c"));
        control.setRightNums(Arrays.asList(1, 2, 3));
        control.setWrongNums(Arrays.asList(7, 8, 9));
        String[] images = {"szrs_animal_cat", "szrs_animal_duck", "szrs_animal_fish"};
        control.setImages(Arrays.asList(images));
        control.setData(Arrays.asList(R.mipmap.szrs_animal_cat, R.mipmap.szrs_animal_duck, R.mipmap.szrs_animal_fish));
        Screens.idle(100);
        ViewPager pager = control.findViewById(R.id.banner);
        // The adapter holds two pages more than the three items, and pages 1 to 3 carry the items,
        // as the loop below relies on.
        assertEquals(5, pager.getAdapter().getCount());

        for (int page = 1; page <= 3; page++) {
            control.setCurrentItem(page);
            Screens.settle(pager);
            assertEquals(page, (int) scrolled.get(scrolled.size() - 1));
            assertEquals("abc".substring(page - 1, page), text(R.id.banner_title));
            assertEquals(page + "", text(R.id.banner_right_num));
            // Integer addition runs before the concatenation, so page 2 expects "8", the second
            // wrong number, and not "62".
            assertEquals(6 + page + "", text(R.id.banner_wrong_num));
            // The names in images and the ids given to setData list the same mipmaps in the same
            // order, so either source yields the expected resource.
            assertEquals(activity.getResources().getIdentifier(images[page - 1], "mipmap", activity.getPackageName()),
                    shadowOf(control.findViewById(R.id.banner_img).getBackground()).getCreatedFromResId());
            control.findViewById(R.id.banner_wrong_layout).performClick();
            assertMark(R.id.banner_wrong_icon, R.id.banner_wrong_layout);
        }
        // Turning on from the last page wraps to the first.
        control.start();
        // The test lets the pager settle twice before expecting page 1, passing the extra page
        // that follows page 3.
        Screens.settle(pager);
        Screens.settle(pager);
        assertEquals(1, pager.getCurrentItem());
        control.stop();
        // Idling ten seconds with the page unchanged shows that stop left no turn pending.
        Screens.idle(10000);
        assertEquals(1, pager.getCurrentItem());
        // Dragging from 90% to 10% of the width moves forward one page.
        Screens.swipe(pager, 0.9f, 0.1f);
        assertEquals(2, pager.getCurrentItem());

        // positionSet is static, and the test adds page 2 to it before tapping. The right mark and
        // the hidden wrong icon expected below depend on that entry.
        InputNumViewPager.positionSet.add(2);
        control.findViewById(R.id.banner_right_layout).performClick();
        assertMark(R.id.banner_right_icon, R.id.banner_right_layout);
        assertEquals(View.GONE, control.findViewById(R.id.banner_wrong_icon).getVisibility());

        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. The item listener gets the
        // current page, 2, and the earlier clicks on the mark layouts added nothing to it.
        control.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        control.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(Arrays.asList(2), tapped);
    }

    @Test
    public void controlMadeInCodeTakesData() {
        control = new InputNumViewPager(Robolectric.setupActivity(Activity.class));
        control.setData(Arrays.asList(R.mipmap.szrs_animal_cat, R.mipmap.szrs_animal_duck));
        control.start();
        control.stop();
        assertEquals(4, ((ViewPager) control.findViewById(R.id.banner)).getAdapter().getCount());
    }
}

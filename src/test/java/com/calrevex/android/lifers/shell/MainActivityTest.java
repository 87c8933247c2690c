/*
 * Checks that the bottom tabs drive the main pager. Checking a tab's RadioButton selects its page,
 * and only the checked tab has a positive top margin. A drag leaves the page where it is.
 */
package com.calrevex.android.lifers.shell;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchPagesAndSwipesDoNot() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        int[] tabs = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};
        assertEquals(0, pager.getCurrentItem());

        // The order 1, 2, 3, 0 moves from another tab to each tab once and ends on the first page.
        for (int page : new int[] {1, 2, 3, 0}) {
            ((RadioButton) main.findViewById(tabs[page])).setChecked(true);
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < tabs.length; i++) {
                int top = ((ViewGroup.MarginLayoutParams) main.findViewById(tabs[i]).getLayoutParams()).topMargin;
                assertEquals(i == page, top > 0);
            }
        }

        // On the Mine page nothing else takes the drag.
        ((RadioButton) main.findViewById(R.id.rb_4)).setChecked(true);
        // A drag from 10% to 90% of the width would go back one page in a plain ViewPager; here
        // the pager must stay on 3.
        Screens.swipe(pager, 0.1f, 0.9f);
        assertEquals(3, pager.getCurrentItem());
    }
}

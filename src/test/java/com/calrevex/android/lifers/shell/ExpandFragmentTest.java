/*
 * Robolectric tests of the third tab; each test starts MainActivity fresh and checks rb_3. One
 * test steps the numeral banner with the arrows and a swipe, wrapping between 1 and 10, and then
 * checks it stays still. The other checks the poem button always shows a title with its own author
 * and text.
 */
package com.calrevex.android.lifers.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExpandFragmentTest {

    private MainActivity main;

    @Before
    public void openExpandTab() {
        main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_3)).setChecked(true);
        // Lets the tab switch and the banner's first layout run before any page is read.
        Screens.idle(100);
    }

    /**
     * Picks the child whose left edge equals the pager's scroll offset, the page that fills the
     * view. Returns null if none lines up, as in the middle of a scroll.
     */
    private String shown() {
        ViewPager banner = main.findViewById(R.id.expand_banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            if (page.getLeft() == banner.getScrollX()) {
                return text(page, R.id.hanzi_num) + text(page, R.id.hanzi_chinese) + text(page, R.id.hanzi_capital);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // The scroll must run to its end so a copy page has jumped to the page it copies before
        // the test reads it.
        Screens.settle(main.findViewById(R.id.expand_banner));
    }

    @Test
    public void numeralsStepAndWrap() {
        assertEquals("1一壹", shown());
        tap(R.id.right_layout);
        assertEquals("2二贰", shown());
        // From 2, two left taps pass 1 and wrap round to 10.
        tap(R.id.left_layout);
        tap(R.id.left_layout);
        assertEquals("10十拾", shown());
        tap(R.id.left_layout);
        assertEquals("9九玖", shown());
        // From 9, three right taps go to 10, wrap to 1, then reach 2.
        tap(R.id.right_layout);
        tap(R.id.right_layout);
        tap(R.id.right_layout);
        assertEquals("2二贰", shown());

        // Dragging from 90% to 10% of the width moves one page forward, like a right tap.
        Screens.swipe(main.findViewById(R.id.expand_banner), 0.9f, 0.1f);
        assertEquals("3三叁", shown());
        tap(R.id.right_layout);
        assertEquals("4四肆", shown());

        // stop(): the pages stay put.
        Screens.idle(10000);
        // Ten seconds spans five of the banner's 2000 ms intervals, yet the page is the same.
        assertEquals("4四肆", shown());
    }

    @Test
    public void poemButtonShowsOneWholePoem() {
        Map<String, String> seen = new HashMap<>();
        // With forty draws from four poems, the later check for more than one title can fail only
        // if every draw repeats one title.
        for (int i = 0; i < 40; i++) {
            main.findViewById(R.id.btn_change_gu_shi).performClick();
            String title = text(main.getWindow().getDecorView(), R.id.expand_tv_title);
            String rest = text(main.getWindow().getDecorView(), R.id.expand_tv_author) + "|"
                    + text(main.getWindow().getDecorView(), R.id.expand_tv_content);
            // rest includes the "|" separator, so more than 10 characters needs real author and
            // text content.
            assertTrue(!title.isEmpty() && rest.length() > 10);
            // A title always comes with the same author and text.
            assertEquals(rest, seen.computeIfAbsent(title, k -> rest));
        }
        // At least two different titles show that the button draws again each time.
        assertTrue(seen.size() > 1);
    }
}

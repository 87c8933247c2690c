/*
 * Robolectric tests of the first tab. The add and sub buttons count dogs from 0 to 10: the first
 * dog has its own view and the rest go in a grid. The quiz pager shows each AnimalModel entry's
 * text, numbers and picture. On each quiz page, checking one answer unchecks the other and swaps
 * which icon shows.
 */
package com.calrevex.android.lifers.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.model.AnimalModel;
import com.calrevex.android.lifers.shell.view.CheckableLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;

    @Before
    public void openHome() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Each click is made in turn, then one 100 ms idle lets posted work and the grid layout run.
     */
    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            main.findViewById(id).performClick();
        }
        Screens.idle(100);
    }

    /**
     * The grid holds the count minus one, since the first dog has its own view. Checking
     * childCount as well as itemCount shows the dogs were laid out, not only counted.
     */
    private void assertDogs(String text, int firstDog, int gridDogs) {
        assertEquals(text, ((TextView) main.findViewById(R.id.num_tv)).getText().toString());
        assertEquals(firstDog, main.findViewById(R.id.first_dog).getVisibility());
        RecyclerView grid = main.findViewById(R.id.grid_view);
        assertEquals(gridDogs, grid.getAdapter().getItemCount());
        assertEquals(gridDogs, grid.getChildCount());
    }

    @Test
    public void addAndSubCountDogsFromZeroToTen() {
        // A fresh start shows 1: the first dog and an empty grid.
        assertDogs("1one", View.VISIBLE, 0);
        tap(R.id.add_btn, 9);
        assertDogs("10ten", View.VISIBLE, 9);
        // An add tap at 10 changes nothing.
        tap(R.id.add_btn, 1);
        assertDogs("10ten", View.VISIBLE, 9);
        tap(R.id.sub_btn, 7);
        assertDogs("3three", View.VISIBLE, 2);
        // Three subs from 3 reach 0, where the first dog hides too and the grid stays empty.
        tap(R.id.sub_btn, 3);
        assertDogs("0zero", View.GONE, 0);
        // Adding from 0 gives back the starting state.
        tap(R.id.add_btn, 1);
        assertDogs("1one", View.VISIBLE, 0);
    }

    @Test
    public void quizPagesShowTheirEntryAndMarkAnswers() {
        // The quiz pager is the first child of num_banner, not num_banner itself.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.num_banner)).getChildAt(0);
        List<AnimalModel> animals = AnimalModel.getAnimalList();
        // One page per entry, with no extra copy pages.
        assertEquals(animals.size(), pages.getAdapter().getCount());
        for (int i = 0; i < animals.size(); i++) {
            AnimalModel animal = animals.get(i);
            pages.setCurrentItem(i, false);
            Screens.idle(100);
            View page = null;
            // Neighbouring pages are laid out too, so the page is found by its title, not by its
            // position. If two entries shared a title, the later child would win.
            for (int c = 0; c < pages.getChildCount(); c++) {
                View child = pages.getChildAt(c);
                if (text(child, R.id.banner_title).equals(animal.getContent())) {
                    page = child;
                }
            }
            assertEquals(animal.getRight_answer() + "", text(page, R.id.banner_right_num));
            assertEquals(animal.getFalse_answer() + "", text(page, R.id.banner_wrong_num));
            int picture = main.getResources().getIdentifier(animal.getPic(), "mipmap", main.getPackageName());
            // The picture is compared by the mipmap id its background drawable was made from.
            assertEquals(picture, shadowOf(page.findViewById(R.id.banner_img).getBackground()).getCreatedFromResId());

            CheckableLayout right = page.findViewById(R.id.banner_right_layout);
            CheckableLayout wrong = page.findViewById(R.id.banner_wrong_layout);
            // The right icon starts hidden.
            assertEquals(View.GONE, page.findViewById(R.id.banner_right_icon).getVisibility());
            right.performClick();
            assertTrue(right.isChecked() && !wrong.isChecked());
            assertEquals(View.VISIBLE, page.findViewById(R.id.banner_right_icon).getVisibility());
            wrong.performClick();
            assertTrue(wrong.isChecked());
            assertFalse(right.isChecked());
            assertEquals(View.VISIBLE, page.findViewById(R.id.banner_wrong_icon).getVisibility());
            // Choosing the wrong answer hides the right icon again.
            assertEquals(View.GONE, page.findViewById(R.id.banner_right_icon).getVisibility());
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

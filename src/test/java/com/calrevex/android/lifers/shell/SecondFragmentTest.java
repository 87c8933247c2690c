/*
 * Robolectric tests of the second tab: three addition rows, three subtraction rows and three
 * stepping rows. An addition or subtraction row marks a typed answer right or wrong at once, and
 * its change button clears answers and marks and deals new numbers. A stepping row moves a middle
 * value by a fixed step within 0 to 10. The tables hold view ids per row, and checkRows runs one
 * table with a sign: 1 adds and -1 subtracts.
 */
package com.calrevex.android.lifers.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondFragmentTest {

    /**
     * Each row: first number, second number, answer field, mark.
     */
    private static final int[][] ADDITION = {
            {R.id.one_number_tv, R.id.two_number_tv, R.id.one_result_num, R.id.tip_icon},
            {R.id.two_group_number_tv, R.id.two_group_two_number_tv, R.id.two_group_result_num, R.id.two_group_tip_icon},
            {R.id.three_group_number_tv, R.id.three_group_two_number_tv, R.id.three_group_result_num, R.id.three_group_tip_icon},
    };
    /**
     * Same columns as ADDITION; the answer is the first number minus the second.
     */
    private static final int[][] SUBTRACTION = {
            {R.id.sub_one_num_tv, R.id.sub_one_two_number_tv, R.id.sub_one_result_num, R.id.sub_one_tip_icon},
            {R.id.sub_two_group_number_tv, R.id.sub_two_group_two_number_tv, R.id.sub_two_group_result_num, R.id.sub_two_group_tip_icon},
            {R.id.sub_three_group_number_tv, R.id.sub_three_group_two_number_tv, R.id.sub_three_group_result_num, R.id.sub_three_group_tip_icon},
    };
    /**
     * Each row: "-n", middle value, "+n".
     */
    private static final int[][] STEPPING = {
            {R.id.super_sub_left_num_one_tv, R.id.super_sub_middle_num_one_tv, R.id.super_sub_right_num_one_tv},
            {R.id.super_sub_left_num_two_tv, R.id.super_sub_middle_num_two_tv, R.id.super_sub_right_num_two_tv},
            {R.id.super_sub_left_num_three_tv, R.id.super_sub_middle_num_three_tv, R.id.super_sub_right_num_three_tv},
    };

    private MainActivity main;

    @Before
    public void openSecondTab() {
        main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_2)).setChecked(true);
    }

    /**
     * parseInt throws if the text is not a plain integer, which fails the test.
     */
    private int number(int id) {
        return Integer.parseInt(((TextView) main.findViewById(id)).getText().toString());
    }

    /**
     * Checks both that the mark shows and which mipmap its background was made from.
     */
    private void assertMark(int id, int mipmap) {
        View tip = main.findViewById(id);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(mipmap, shadowOf(tip.getBackground()).getCreatedFromResId());
    }

    private void checkRows(int[][] rows, int sign, int change) {
        for (int[] row : rows) {
            // For example, 7 and 3 give 10 with sign 1 and 4 with sign -1. The numbers shown must
            // keep every answer within 0 to 10.
            int answer = number(row[0]) + sign * number(row[1]);
            assertTrue(answer >= 0 && answer <= 10);
            EditText field = main.findViewById(row[2]);
            // No mark shows before anything is typed.
            assertEquals(View.GONE, main.findViewById(row[3]).getVisibility());
            field.setText(answer + "");
            assertMark(row[3], R.mipmap.szrs_right_bg);
            // A number past ten replaces the right mark as well.
            field.setText("11");
            assertMark(row[3], R.mipmap.szrs_wrong_icon);
            // (answer + 1) % 11 is always wrong yet within 0 to 10: answer 10 wraps to 0, and any
            // other answer gives answer + 1.
            field.setText((answer + 1) % 11 + "");
            assertMark(row[3], R.mipmap.szrs_wrong_icon);
            // An emptied field is marked wrong, not treated as unanswered.
            field.setText("");
            assertMark(row[3], R.mipmap.szrs_wrong_icon);
            // Puts the right answer back, so the change click has text and marks to clear.
            field.setText(answer + "");
        }
        // The change click clears every row's field and hides every mark.
        main.findViewById(change).performClick();
        for (int[] row : rows) {
            assertEquals("", ((EditText) main.findViewById(row[2])).getText().toString());
            assertEquals(View.GONE, main.findViewById(row[3]).getVisibility());
        }
        // The new numbers are checked as the old ones were.
        for (int[] row : rows) {
            int answer = number(row[0]) + sign * number(row[1]);
            ((EditText) main.findViewById(row[2])).setText(answer + "");
            assertMark(row[3], R.mipmap.szrs_right_bg);
        }
    }

    @Test
    public void additionAnswersAreMarked() {
        checkRows(ADDITION, 1, R.id.change_num);
    }

    @Test
    public void subtractionAnswersAreMarked() {
        checkRows(SUBTRACTION, -1, R.id.sub_change_num);
    }

    @Test
    public void stepsMoveMiddleValuesWithinZeroToTen() {
        // Packs both addition numbers into one value, so the end of the test can check the
        // stepping change button left them alone. For example, 7 and 3 give 703.
        int sum = number(R.id.one_number_tv) * 100 + number(R.id.two_number_tv);
        for (int[] row : STEPPING) {
            TextView minus = main.findViewById(row[0]);
            // The minus label reads "-n", so dropping its first character gives the step n.
            int step = Integer.parseInt(minus.getText().toString().substring(1));
            assertEquals("+" + step, ((TextView) main.findViewById(row[2])).getText().toString());
            int middle = number(row[1]);
            // Middle values start between 1 and 9.
            assertTrue(middle >= 1 && middle <= 9);
            // Twelve presses is more than enough to reach the floor whatever the step.
            for (int i = 0; i < 12; i++) {
                minus.performClick();
                // A press that would go below 0 leaves the value as it is rather than clamping to
                // 0. For example, middle 5 with step 2 goes to 3, then 1, then stays at 1.
                middle = middle - step >= 0 ? middle - step : middle;
                assertEquals(middle, number(row[1]));
            }
            for (int i = 0; i < 12; i++) {
                main.findViewById(row[2]).performClick();
                // The plus side likewise never passes 10. For example, 1 with step 2 climbs to 9
                // and stays there.
                middle = middle + step <= 10 ? middle + step : middle;
                assertEquals(middle, number(row[1]));
            }
        }
        // The stepping change button deals new middle values, and each row's minus and plus labels
        // must still show the same step.
        main.findViewById(R.id.super_sub_change_num).performClick();
        for (int[] row : STEPPING) {
            assertTrue(number(row[1]) >= 1 && number(row[1]) <= 9);
            String step = ((TextView) main.findViewById(row[0])).getText().toString().substring(1);
            assertEquals("+" + step, ((TextView) main.findViewById(row[2])).getText().toString());
        }
        // The sums keep their numbers.
        assertEquals(sum, number(R.id.one_number_tv) * 100 + number(R.id.two_number_tv));
    }
}

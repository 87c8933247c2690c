/*
 * Runs three arithmetic drills on one screen: six addition questions, six subtraction questions
 * and a panel of three counters adjusted by tapping step buttons. The init methods fill fields
 * with random operands; initView and initSubView show them, store each expected answer in a result
 * field and attach a MyTextChangedListener to each answer box. As the user types, the listener
 * compares the text with the matching result field and shows a right or wrong icon. Each panel's
 * change button draws new numbers, recomputes the expected answers, clears the answers and hides
 * the icons.
 */
package com.calrevex.android.lifers.shell.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.R;

import java.util.Random;

public class SecondFragment extends Fragment {

    /**
     * Expected sums for the three addition rows, read by MyTextChangedListener cases 0 to 2. They
     * must be recomputed whenever the operands change, or correct answers would be marked wrong.
     */
    int numOneResult;
    int numTwoResult;
    int numThreeResult;

    /**
     * Expected differences for the three subtraction rows, read by listener cases 3 to 5.
     * initSubNum orders each operand pair, so these are never negative.
     */
    int subNumOneResult;
    int subNumTwoResult;
    int subNumThreeResult;

    /**
     * Right/wrong indicators for the addition rows. They start in whatever state the layout gives
     * them and are hidden again by the change button.
     */
    ImageView tip;
    ImageView twoTip;
    ImageView threeTip;

    ImageView subTip;
    ImageView subTwoTip;
    ImageView subThreeTip;

    /**
     * Addition operands, taken in pairs (1+2, 3+4, 5+6). The zero defaults are overwritten by
     * initNum before anything is shown.
     */
    int number1 = 0;
    int number2 = 0;
    int number3 = 0;
    int number4 = 0;
    int number5 = 0;
    int number6 = 0;

    /**
     * Subtraction operands, paired the same way; initSubNum fills them before initSubView reads
     * them.
     */
    int subNumber1 = 0;
    int subNumber2 = 0;
    int subNumber3 = 0;
    int subNumber4 = 0;
    int subNumber5 = 0;
    int subNumber6 = 0;

    /**
     * Counter panel: each row has a middle value, a left "-n" step and a right "+n" step. The
     * middle and step views must be assigned before initOneToNineNum or initOneToFourNum writes to
     * them.
     */
    TextView leftOneNum;
    TextView leftTwoNum;
    TextView leftThreeNum;
    TextView middleOneNum;
    TextView middleTwoNum;
    TextView middleThreeNum;
    TextView rightOneNum;
    TextView rightTwoNum;
    TextView rightThreeNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework.
        View root = inflater.inflate(R.layout.szrs_second_fragment, container, false);
        initView(root);
        return root;
    }

    private void initView(View root) {
        // initSuperView must run first: it assigns the middle views that initOneToNineNum writes
        // to two lines later.
        initSuperView(root);
        // The operands must be drawn before the rows below display them and compute the expected
        // answers.
        initNum();
        initSubNum();
        initOneToNineNum();
        tip = root.findViewById(R.id.tip_icon);
        twoTip = root.findViewById(R.id.two_group_tip_icon);
        threeTip = root.findViewById(R.id.three_group_tip_icon);
        TextView numberTv = root.findViewById(R.id.one_number_tv);
        numberTv.setText(number1 + "");
        TextView numberTwoTv = root.findViewById(R.id.two_number_tv);
        numberTwoTv.setText(number2 + "");
        // Stored rather than recomputed on each keystroke, so the listener only compares. For
        // example, operands 3 and 4 give an expected answer of 7.
        numOneResult = number1 + number2;
        EditText resultText = root.findViewById(R.id.one_result_num);
        // The index selects the case in MyTextChangedListener.onTextChanged. Indices 0 to 2 are
        // addition rows and 3 to 5 are subtraction rows.
        resultText.addTextChangedListener(new MyTextChangedListener(0));
        TextView twoNumberTv = root.findViewById(R.id.two_group_number_tv);
        twoNumberTv.setText(number3 + "");
        TextView twoNumberTwoTv = root.findViewById(R.id.two_group_two_number_tv);
        twoNumberTwoTv.setText(number4 + "");
        numTwoResult = number3 + number4;
        EditText twoResultText = root.findViewById(R.id.two_group_result_num);
        twoResultText.addTextChangedListener(new MyTextChangedListener(1));
        TextView threeNumberTv = root.findViewById(R.id.three_group_number_tv);
        threeNumberTv.setText(number5 + "");
        TextView threeNumberTwoTv = root.findViewById(R.id.three_group_two_number_tv);
        threeNumberTwoTv.setText(number6 + "");
        numThreeResult = number5 + number6;
        EditText threeResultText = root.findViewById(R.id.three_group_result_num);
        threeResultText.addTextChangedListener(new MyTextChangedListener(2));
        initSubView(root);
        // The lambda-free anonymous listener reuses the local views captured above. It repeats the
        // same display-and-compute steps as the initial setup, so both places must stay in step.
        root.findViewById(R.id.change_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNum();
                numberTv.setText(number1 + "");
                numberTwoTv.setText(number2 + "");
                numOneResult = number1 + number2;

                twoNumberTv.setText(number3 + "");
                twoNumberTwoTv.setText(number4 + "");
                numTwoResult = number3 + number4;

                threeNumberTv.setText(number5 + "");
                threeNumberTwoTv.setText(number6 + "");
                numThreeResult = number5 + number6;

                // Clearing fires onTextChanged with empty text, which does nothing because the
                // empty checks fail. The icons are then hidden explicitly so no stale verdict from
                // the old numbers remains visible.
                resultText.setText("");
                twoResultText.setText("");
                threeResultText.setText("");
                tip.setVisibility(View.GONE);
                twoTip.setVisibility(View.GONE);
                threeTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Mirrors the addition setup for the subtraction rows. It relies on initSubNum having run
     * already, so the displayed operands match the stored differences.
     */
    private void initSubView(View root) {
        subTip = root.findViewById(R.id.sub_one_tip_icon);
        subTwoTip = root.findViewById(R.id.sub_two_group_tip_icon);
        subThreeTip = root.findViewById(R.id.sub_three_group_tip_icon);
        TextView subNumberTv = root.findViewById(R.id.sub_one_num_tv);
        subNumberTv.setText(subNumber1 + "");
        TextView subNumberTwoTv = root.findViewById(R.id.sub_one_two_number_tv);
        subNumberTwoTv.setText(subNumber2 + "");
        // For example, operands 7 and 3 give 4. Because of the ordering in initSubNum the first
        // number is never smaller, so the result is 0 or more.
        subNumOneResult = subNumber1 - subNumber2;
        EditText subResultText = root.findViewById(R.id.sub_one_result_num);
        subResultText.addTextChangedListener(new MyTextChangedListener(3));
        TextView subTwoNumberTv = root.findViewById(R.id.sub_two_group_number_tv);
        subTwoNumberTv.setText(subNumber3 + "");
        TextView subTwoNumberTwoTv = root.findViewById(R.id.sub_two_group_two_number_tv);
        subTwoNumberTwoTv.setText(subNumber4 + "");
        subNumTwoResult = subNumber3 - subNumber4;
        EditText subTwoResultText = root.findViewById(R.id.sub_two_group_result_num);
        subTwoResultText.addTextChangedListener(new MyTextChangedListener(4));
        TextView subThreeNumberTv = root.findViewById(R.id.sub_three_group_number_tv);
        subThreeNumberTv.setText(subNumber5 + "");
        TextView subThreeNumberTwoTv = root.findViewById(R.id.sub_three_group_two_number_tv);
        subThreeNumberTwoTv.setText(subNumber6 + "");
        subNumThreeResult = subNumber5 - subNumber6;
        EditText subThreeResultText = root.findViewById(R.id.sub_three_group_result_num);
        subThreeResultText.addTextChangedListener(new MyTextChangedListener(5));
        root.findViewById(R.id.sub_change_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSubNum();
                subNumberTv.setText(subNumber1 + "");
                subNumberTwoTv.setText(subNumber2 + "");
                subNumOneResult = subNumber1 - subNumber2;

                subTwoNumberTv.setText(subNumber3 + "");
                subTwoNumberTwoTv.setText(subNumber4 + "");
                subNumTwoResult = subNumber3 - subNumber4;

                subThreeNumberTv.setText(subNumber5 + "");
                subThreeNumberTwoTv.setText(subNumber6 + "");
                subNumThreeResult = subNumber5 - subNumber6;

                // As in the addition panel, the cleared answers trigger no verdict, and the tips
                // are hidden afterwards.
                subResultText.setText("");
                subTwoResultText.setText("");
                subThreeResultText.setText("");
                subTip.setVisibility(View.GONE);
                subTwoTip.setVisibility(View.GONE);
                subThreeTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each operand is 0..9. Each pair is swapped when the first is smaller. For example, drawing 3
     * then 7 gives subNumber1 = 7 and subNumber2 = 3, so the expected difference is 4, never
     * negative.
     */
    private void initSubNum() {
        subNumber1 = (int) (Math.random()*10);
        subNumber2 = (int) (Math.random()*10);
        subNumber3 = (int) (Math.random()*10);
        subNumber4 = (int) (Math.random()*10);
        subNumber5 = (int) (Math.random()*10);
        subNumber6 = (int) (Math.random()*10);
        if(subNumber1 < subNumber2){
            int temp = subNumber1;
            subNumber1 = subNumber2;
            subNumber2 = temp;
        }
        if(subNumber3 < subNumber4){
            int temp = subNumber3;
            subNumber3 = subNumber4;
            subNumber4 = temp;
        }
        if(subNumber5 < subNumber6){
            int temp = subNumber5;
            subNumber5 = subNumber6;
            subNumber6 = temp;
        }
    }

    private void initNum() {
        // Each operand is 0..5, so a sum is 0..10.
        number1 = (int) (Math.random()*6);
        number2 = (int) (Math.random()*6);
        number3 = (int) (Math.random()*6);
        number4 = (int) (Math.random()*6);
        number5 = (int) (Math.random()*6);
        number6 = (int) (Math.random()*6);
    }

    /**
     * Looks up the nine counter views, gives the step buttons their first values and wires the
     * taps. The middle values come later, from initView's call to initOneToNineNum.
     */
    private void initSuperView(View root) {
        middleOneNum = root.findViewById(R.id.super_sub_middle_num_one_tv);
        middleTwoNum = root.findViewById(R.id.super_sub_middle_num_two_tv);
        middleThreeNum = root.findViewById(R.id.super_sub_middle_num_three_tv);
        leftOneNum = root.findViewById(R.id.super_sub_left_num_one_tv);
        leftTwoNum = root.findViewById(R.id.super_sub_left_num_two_tv);
        leftThreeNum = root.findViewById(R.id.super_sub_left_num_three_tv);
        rightOneNum = root.findViewById(R.id.super_sub_right_num_one_tv);
        rightTwoNum = root.findViewById(R.id.super_sub_right_num_two_tv);
        rightThreeNum = root.findViewById(R.id.super_sub_right_num_three_tv);
        initOneToFourNum();
        // Left taps subtract the row's step from its middle value; right taps add it. Each row
        // only ever changes its own middle view.
        leftOneNum.setOnClickListener(view -> {
            setMiddleTextValue(middleOneNum, leftOneNum);
        });
        leftTwoNum.setOnClickListener(view -> {
            setMiddleTextValue(middleTwoNum, leftTwoNum);
        });
        leftThreeNum.setOnClickListener(view -> {
            setMiddleTextValue(middleThreeNum, leftThreeNum);
        });
        rightOneNum.setOnClickListener(view -> {
            setAddMiddleTextValue(middleOneNum, rightOneNum);
        });
        rightTwoNum.setOnClickListener(view -> {
            setAddMiddleTextValue(middleTwoNum, rightTwoNum);
        });
        rightThreeNum.setOnClickListener(view -> {
            setAddMiddleTextValue(middleThreeNum, rightThreeNum);
        });
        // Rerolls both the middle values and the step sizes, but nothing else on the screen.
        root.findViewById(R.id.super_sub_change_num).setOnClickListener(view -> {
            initOneToNineNum();
            initOneToFourNum();
        });
    }

    /**
     * Reads the middle number and the digit after the leading sign of the left button. For
     * example, middle "5" and left "-3" give 2, which is shown. Middle "2" with "-3" gives -1,
     * which is outside 0..10, so the middle stays 2.
     */
    private void setMiddleTextValue(TextView middleTv, TextView leftTv) {
        String middle = middleTv.getText().toString();
        // Taking only the character after the sign works because initOneToFourNum always writes a
        // sign followed by a single digit from 1 to 4.
        String sub = leftTv.getText().toString().substring(1, 2);
        String result = String.valueOf(Integer.parseInt(middle) - Integer.parseInt(sub));
        if(Integer.parseInt(result) <= 10 && Integer.parseInt(result) >= 0) {
            middleTv.setText(result);
        }
    }

    /**
     * Same as setMiddleTextValue but adds the step. For example, middle "8" and right "+4" give
     * 12, which exceeds 10, so the tap is ignored and 8 stays.
     */
    private void setAddMiddleTextValue(TextView middleTv, TextView rightTv) {
        String middle = middleTv.getText().toString();
        String addNum = rightTv.getText().toString().substring(1, 2);
        String result = String.valueOf(Integer.parseInt(middle) + Integer.parseInt(addNum));
        if(Integer.parseInt(result) <= 10 && Integer.parseInt(result) >= 0) {
            middleTv.setText(result);
        }
    }

    /**
     * Sets each of the three middle values independently to 1..9, since nextInt(9) yields 0..8.
     * Each value is also written to the debug log.
     */
    private void initOneToNineNum() {
        Random random = new Random();
        for (int i = 0; i < 3; i++) {
            int value = random.nextInt(9) + 1;
            if (i == 0) {
                middleOneNum.setText("" + value);
            } else if (i == 1) {
                middleTwoNum.setText("" + value);
            } else {
                middleThreeNum.setText("" + value);
            }
            Log.d("value : ", "" + value);
        }
    }

    /**
     * Draws one step of 1..4 per row and writes it to both buttons of that row. The minus and plus
     * steps in a row are therefore always equal, e.g. "-2" and "+2".
     */
    private void initOneToFourNum() {
        Random random = new Random();
        for (int i = 0; i < 3; i++) {
            int value = random.nextInt(4) + 1;
            if (i == 0) {
                leftOneNum.setText("-" + value);
                rightOneNum.setText("+" + value);
            } else if (i == 1) {
                leftTwoNum.setText("-" + value);
                rightTwoNum.setText("+" + value);
            } else {
                leftThreeNum.setText("-" + value);
                rightThreeNum.setText("+" + value);
            }
        }
    }

    /**
     * One instance per answer box; type routes each change to the expected-answer field and icon
     * of that row. Only onTextChanged does any work.
     */
    private class MyTextChangedListener implements TextWatcher {
        /**
         * Every listener is built with an index from 0 to 5, so the -1 default never reaches the
         * switch.
         */
        int type = -1;

        MyTextChangedListener(int type){
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The text is the full current content of the box, so a two-digit answer is first
            // judged after its first digit. For example, typing 10 shows wrong after "1" and then
            // right after "0" if the sum is 10.
            String text = charSequence.toString();
            // Any number is compared, so a value past the largest sum (10) is marked wrong.
            boolean isNumber = !text.isEmpty();
            // Subtraction rows only judge values of 0 or more. The addition rows judge any
            // non-empty text.
            boolean isSubNum = !text.isEmpty() && Integer.parseInt(text) >= 0;
            // Each case sets the icon image first and then makes it visible, so the icon never
            // shows with the previous verdict's image.
            switch (type) {
                case 0:
                    if (isNumber) {
                        if (numOneResult != Integer.parseInt(text)) {
                            tip.setBackgroundResource(R.mipmap.szrs_wrong_icon);
                        } else {
                            tip.setBackgroundResource(R.mipmap.szrs_right_bg);
                        }
                        tip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (isNumber) {
                        if (numTwoResult != Integer.parseInt(text)) {
                            twoTip.setBackgroundResource(R.mipmap.szrs_wrong_icon);
                        } else {
                            twoTip.setBackgroundResource(R.mipmap.szrs_right_bg);
                        }
                        twoTip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (isNumber) {
                        if (numThreeResult != Integer.parseInt(text)) {
                            threeTip.setBackgroundResource(R.mipmap.szrs_wrong_icon);
                        } else {
                            threeTip.setBackgroundResource(R.mipmap.szrs_right_bg);
                        }
                        threeTip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    // Same check as the addition cases, against the stored difference for this
                    // row.
                    if (isSubNum) {
                        if (subNumOneResult != Integer.parseInt(text)) {
                            subTip.setBackgroundResource(R.mipmap.szrs_wrong_icon);
                        } else {
                            subTip.setBackgroundResource(R.mipmap.szrs_right_bg);
                        }
                        subTip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (isSubNum) {
                        if (subNumTwoResult != Integer.parseInt(text)) {
                            subTwoTip.setBackgroundResource(R.mipmap.szrs_wrong_icon);
                        } else {
                            subTwoTip.setBackgroundResource(R.mipmap.szrs_right_bg);
                        }
                        subTwoTip.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (isSubNum) {
                        if (subNumThreeResult != Integer.parseInt(text)) {
                            subThreeTip.setBackgroundResource(R.mipmap.szrs_wrong_icon);
                        } else {
                            subThreeTip.setBackgroundResource(R.mipmap.szrs_right_bg);
                        }
                        subThreeTip.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}

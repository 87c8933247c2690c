/*
 * Builds the main screen: a pager holding four fragment pages, moved by a radio-group tab bar.
 * Each tab change jumps the pager to a fixed index from 0 to 3 without animation. It also
 * re-applies layout params so only the selected button carries a top margin of 10. The order of
 * the fragments list must therefore match rb_1 to rb_4.
 */
package com.calrevex.android.lifers.shell;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calrevex.android.lifers.shell.base.BaseFragmentPagerAdapter;
import com.calrevex.android.lifers.shell.fragment.ExpandFragment;
import com.calrevex.android.lifers.shell.fragment.HomeFragment;
import com.calrevex.android.lifers.shell.fragment.MineFragment;
import com.calrevex.android.lifers.shell.fragment.SecondFragment;
import com.calrevex.android.lifers.shell.util.StatusBarUtil;
import com.calrevex.android.lifers.shell.util.Util;
import com.calrevex.android.lifers.shell.view.NoScrollVP;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_main);
        NoScrollVP viewPager = findViewById(R.id.view_pager);
        // With four pages, a limit of 3 keeps every other page's fragment alive whichever page is
        // shown, so switching tabs does not rebuild their views.
        viewPager.setOffscreenPageLimit(3);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new SecondFragment());
        fragments.add(new ExpandFragment());
        fragments.add(new MineFragment());
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);

        RadioGroup group = findViewById(R.id.rg_tab);
        RadioButton rb1 = findViewById(R.id.rb_1);
        RadioButton rb2 = findViewById(R.id.rb_2);
        RadioButton rb3 = findViewById(R.id.rb_3);
        RadioButton rb4 = findViewById(R.id.rb_4);
        // The change listener set below fires only on later changes, so the starting state for
        // page 0 is applied by hand here.
        setLayoutParams(rb1, 10);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        setLayoutParams(rb1, 10);
                        setLayoutParams(rb2, 0);
                        setLayoutParams(rb3, 0);
                        setLayoutParams(rb4, 0);
                        // Passing false jumps straight to the page with no scroll animation; the
                        // other three cases do the same.
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_2:
                        setLayoutParams(rb2, 10);
                        setLayoutParams(rb1, 0);
                        setLayoutParams(rb3, 0);
                        setLayoutParams(rb4, 0);
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rb_3:
                        setLayoutParams(rb3, 10);
                        setLayoutParams(rb2, 0);
                        setLayoutParams(rb1, 0);
                        setLayoutParams(rb4, 0);
                        viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.rb_4:
                        setLayoutParams(rb4, 10);
                        setLayoutParams(rb3, 0);
                        setLayoutParams(rb2, 0);
                        setLayoutParams(rb1, 0);
                        viewPager.setCurrentItem(3, false);
                        break;
                }
            }
        });
    }

    /**
     * Replaces the button's layout params outright. Width 0 with weight 1 makes the four buttons
     * split the row equally. top goes through Util.dip2px before it becomes the top margin.
     * LinearLayout params fit because RadioGroup is a LinearLayout.
     */
    private void setLayoutParams(RadioButton view, int top) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.topMargin = Util.dip2px(getApplication(), top);
        view.setLayoutParams(layoutParams);
    }
}

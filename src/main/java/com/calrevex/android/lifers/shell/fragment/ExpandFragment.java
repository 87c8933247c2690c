/*
 * Builds a screen with two independent parts. One is a button that fills three text views with a
 * random GuShiModel entry. The other is a BannerViewPager fed from HanziModel.getHanziList(), with
 * its automatic rotation stopped, which two side areas step backward and forward through. The
 * banner's scroll listener writes curPosition and the side areas read it, so each step is relative
 * to the page the banner last reported.
 */
package com.calrevex.android.lifers.shell.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.R;
import com.calrevex.android.lifers.shell.model.GuShiModel;
import com.calrevex.android.lifers.shell.model.HanziModel;
import com.calrevex.android.lifers.shell.view.BannerViewPager;
import com.calrevex.android.lifers.shell.view.OnBannerScrollListener;

import java.util.ArrayList;
import java.util.List;

public class ExpandFragment extends Fragment {

    /**
     * Starts at 1 and changes only through the banner's scroll callback, so a tap on either side
     * area before any scroll targets page 0 or page 2.
     */
    int curPosition = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.szrs_expand_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        initGuShiView(view);

        // Splits each HanziModel into three parallel lists (its getNum, getChinese and getCapital
        // values) that share the same index, so the banner can show all three for one page; an
        // empty source gives the banner three empty lists.
        List<HanziModel> data = HanziModel.getHanziList();
        List<String> nums = new ArrayList<>();
        List<String> hanzi = new ArrayList<>();
        List<String> bigHanzi = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            nums.add(data.get(i).getNum());
            hanzi.add(data.get(i).getChinese());
            bigHanzi.add(data.get(i).getCapital());
        }

        final BannerViewPager banner = view.findViewById(R.id.expand_banner);
        banner.setTitles(nums);
        banner.setHanzi(hanzi);
        banner.setBigHanzi(bigHanzi);
        // 停止滚播
        banner.stop();
        // 设置监听
        banner.setOnBannerScrollClickListener(new OnBannerScrollListener() {
            @Override
            public void onBannerScrollListener(int currentPosition) {
                // Keeps the last page the banner reported so the left and right handlers below
                // step from where the user actually is, not from their own previous target.
                curPosition = currentPosition;
            }
        });

        // 设置监听

        view.findViewById(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page back from the last reported position; any bounds handling is left
                // to BannerViewPager.setCurrentItem.
                banner.setCurrentItem(curPosition - 1);
            }
        });

        view.findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                banner.setCurrentItem(curPosition + 1);
            }
        });
    }


    /**
     * Each tap draws a fresh random GuShiModel and replaces title, author and content together;
     * until the first tap the three views keep whatever the layout gives them.
     */
    private void initGuShiView (View view) {
        final TextView tvTitle = view.findViewById(R.id.expand_tv_title);
        final TextView tvAuthor = view.findViewById(R.id.expand_tv_author);
        final TextView tvContent = view.findViewById(R.id.expand_tv_content);
        view.findViewById(R.id.btn_change_gu_shi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuShiModel data = GuShiModel.getRandomGuShiData();
                tvTitle.setText(data.getTitle());
                tvAuthor.setText(data.getAuthor());
                tvContent.setText(data.getContent());
            }
        });
    }
}

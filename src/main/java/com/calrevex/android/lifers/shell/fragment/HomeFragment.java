/*
 * Runs two unrelated widgets on one screen. A plus/minus counter keeps num and the list nums in
 * step, with nums holding 1 through num - 1 and capped at nine entries. It feeds nums to a
 * three-column grid and shows num as a digit plus an English word via getTextNum. Below it, a
 * Banner from the com.to.aboomy.banner library builds one page per AnimalModel, each with a right
 * and a wrong choice whose taps toggle the two sides and record the page index in positionSet or
 * positionWrongSet.
 */
package com.calrevex.android.lifers.shell.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.MyApplication;
import com.calrevex.android.lifers.shell.R;
import com.calrevex.android.lifers.shell.adapter.HomeDogNumAdapter;
import com.calrevex.android.lifers.shell.model.AnimalModel;
import com.calrevex.android.lifers.shell.util.Util;
import com.calrevex.android.lifers.shell.view.CheckableLayout;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;
import com.to.aboomy.banner.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeFragment extends Fragment {

    /**
     * Counter shown in num_tv; it stays between 0 and 10, since adds stop once nums has nine
     * entries (num == 10) and subtracts stop at 0.
     */
    int num = 1;
    private View pageView;
    private ImageView rightImg;
    private int curPosition = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.szrs_home_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Shared by the adapter and both click handlers, which change it in place and hand the
        // same list back through setData.
        final List<Integer> nums = new ArrayList<>();
        RecyclerView recyclerView = view.findViewById(R.id.grid_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final HomeDogNumAdapter adapter = new HomeDogNumAdapter();
        adapter.setData(nums);
        recyclerView.setAdapter(adapter);
        final FrameLayout firstDog = view.findViewById(R.id.first_dog);
        final TextView numTv = view.findViewById(R.id.num_tv);
        view.findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coming back from zero only restores num to 1 and shows the first item; nums is
                // already empty then, matching num - 1 == 0 entries, so nothing is appended.
                if (num == 0) {
                    num = 1;
                    numTv.setText(getTextNum());
                    firstDog.setVisibility(View.VISIBLE);
                    return;
                }
                Log.d("hqh start", "" + nums);
                // Nine entries means num is already 10, the highest value getTextNum names.
                if (nums.size() == 9) {
                    return;
                }
                firstDog.setVisibility(View.VISIBLE);
                // Incrementing before appending makes the new entry equal the old num, e.g. num 1
                // becomes 2 and appends 1, which keeps nums as 1..num-1.
                num++;
                nums.add(num - 1);
                adapter.setData(nums);
                numTv.setText(getTextNum());
                Log.d("hqh end", "" + num);
            }
        });

        view.findViewById(R.id.sub_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At zero there is nothing to remove, so the tap only hides the first item again.
                if (num == 0) {
                    firstDog.setVisibility(View.GONE);
                    return;
                }
                num --;
                // Going from 1 to 0 leaves nums alone because it is already empty.
                if (num <= 0) {
                    numTv.setText(getTextNum());
                    firstDog.setVisibility(View.GONE);
                    return;
                }
                numTv.setText(getTextNum());
                // After the decrement, index num - 1 is the last entry: from num 4 with nums [1,
                // 2, 3], num becomes 3 and index 2 (value 3) is removed.
                if (num <= 9) {
                    nums.remove(num - 1);
                    adapter.setData(nums);
                }
            }
        });


        final List<AnimalModel> inputList = AnimalModel.getAnimalList();

        Banner banner = view.findViewById(R.id.num_banner);

        final Set<Integer> positionSet = new HashSet<>();
        final Set<Integer> positionWrongSet = new HashSet<>();

        banner.setHolderCreator(new HolderCreator() {
            @Override
            public View createView(final Context context, final int index, Object o) {
                // curPosition is set to the index of each page as the banner builds it, and to the
                // tapped page's index by each tap below.
                curPosition = index;
                pageView = LayoutInflater.from(context).inflate(R.layout.szrs_animal_banner_layout, null);
                // Looks the model up by the banner's index rather than using the passed object o.
                final AnimalModel data = inputList.get(index);
                TextView bannerTitle = pageView.findViewById(R.id.banner_title);
                bannerTitle.setText(data.getContent());
                ImageView bannerImg = pageView.findViewById(R.id.banner_img);
                // getPic() is turned into a resource id by Util.getResource against the page's
                // context before it is set as the background.
                bannerImg.setBackgroundResource(Util.getResource(context, data.getPic()));

                final CheckableLayout rightLayout = pageView.findViewById(R.id.banner_right_layout);
                TextView rightNumTv = pageView.findViewById(R.id.banner_right_num);
                rightNumTv.setText(data.getRight_answer() + "");
                final ImageView rightImg = pageView.findViewById(R.id.banner_right_icon);

                final CheckableLayout wrongLayout = pageView.findViewById(R.id.banner_wrong_layout);
                TextView wrongNumTv = pageView.findViewById(R.id.banner_wrong_num);
                wrongNumTv.setText(data.getFalse_answer() + "");
                final ImageView wrongImg = pageView.findViewById(R.id.banner_wrong_icon);

                // On a match, the page index joins positionSet and leaves positionWrongSet, the
                // right side is checked with its icon shown, and the wrong side is cleared;
                // otherwise the wrong side is checked and the index goes into positionWrongSet.
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        curPosition = index;
                        final AnimalModel end = inputList.get(index);
                        if (end.getRight_answer() == data.getRight_answer()) {
                            positionSet.add(curPosition);
                            rightLayout.setChecked(true);
                            rightImg.setVisibility(View.VISIBLE);
                            wrongLayout.setChecked(false);
                            positionWrongSet.remove(curPosition);
                            wrongImg.setVisibility(View.GONE);
                        } else {
                            rightImg.setVisibility(View.GONE);
                            rightLayout.setChecked(false);
                            wrongLayout.setChecked(true);
                            positionWrongSet.add(curPosition);
                            wrongImg.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Mirrors the right-side handler: on a match the wrong side is checked and the
                // index joins positionWrongSet; otherwise the right side is checked and the index
                // leaves positionWrongSet, with positionSet left untouched.
                wrongLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        curPosition = index;
                        final AnimalModel end = inputList.get(index);
                        if (end.getFalse_answer() == data.getFalse_answer()) {
                            rightImg.setVisibility(View.GONE);
                            rightLayout.setChecked(false);
                            wrongLayout.setChecked(true);
                            positionWrongSet.add(curPosition);
                            wrongImg.setVisibility(View.VISIBLE);
                        } else {
                            rightImg.setVisibility(View.VISIBLE);
                            rightLayout.setChecked(true);
                            wrongLayout.setChecked(false);
                            positionWrongSet.remove(curPosition);
                            wrongImg.setVisibility(View.GONE);
                        }

                    }
                });
                return pageView;
            }
        });
        // Margins are given in dp and converted to pixels with the application context; each
        // setter returns the banner, which lets the transformer and the page list be chained.
        banner.setPageMargin(Util.dip2px(MyApplication.getContext(), 50), Util.dip2px(MyApplication.getContext(), 10))
                .setPageTransformer(true,
                        new ScaleInTransformer()).setPages(inputList);
        // 停止滚播
        banner.stopTurning();
        banner.setAutoPlay(false);
    }

    /**
     * Joins the digit with its English word, e.g. num 3 gives "3three"; values outside 0..10 fall
     * to the default and get "zero" after the number.
     */
    String getTextNum() {
        switch (num) {
            case 0:
                return num + "zero";
            case 1:
                return num + "one";
            case 2:
                return num + "two";
            case 3:
                return num + "three";
            case 4:
                return num + "four";
            case 5:
                return num + "five";
            case 6:
                return num + "six";
            case 7:
                return num + "seven";
            case 8:
                return num + "eight";
            case 9:
                return num + "nine";
            case 10:
                return num + "ten";
            default:
                return num + "zero";
        }
    }

}

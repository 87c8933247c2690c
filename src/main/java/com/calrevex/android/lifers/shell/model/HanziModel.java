/*
 * Reads two ten-character strings in parallel: index i gives the entry for number i+1, with one
 * character from each string.
 */
package com.calrevex.android.lifers.shell.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A number with its Chinese numeral and its capital numeral.
 */
public class HanziModel {

    private static final String CHINESE = "一二三四五六七八九十";
    private static final String CAPITAL = "壹贰叁肆伍陆柒捌玖拾";

    private final String num;
    private final String chinese;
    private final String capital;

    public HanziModel(String num, String chinese, String capital) {
        this.num = num;
        this.chinese = chinese;
        this.capital = capital;
    }

    public String getNum() {
        return num;
    }

    public String getChinese() {
        return chinese;
    }

    public String getCapital() {
        return capital;
    }

    /**
     * The numbers 1 to 10.
     */
    public static List<HanziModel> getHanziList() {
        List<HanziModel> list = new ArrayList<>();
        // The bound comes from CHINESE alone, so CAPITAL must be at least as long or substring
        // throws. For example, i = 2 gives "3", 三 and 叁.
        for (int i = 0; i < CHINESE.length(); i++) {
            list.add(new HanziModel(String.valueOf(i + 1), CHINESE.substring(i, i + 1),
                    CAPITAL.substring(i, i + 1)));
        }
        return list;
    }
}

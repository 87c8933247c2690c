/*
 * An immutable quiz entry. Each call to getAnimalList builds a new list of three entries in a
 * fixed order, and HomeFragmentTest expects the quiz pager to show them page by page in that
 * order.
 */
package com.calrevex.android.lifers.shell.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One quiz page: a question about a picture (the name of a mipmap) with its right answer and a
 * false one.
 */
public class AnimalModel {

    private final String content;
    /**
     * This is looked up by name at runtime through getIdentifier, so a misspelt name gives id 0
     * rather than a compile error.
     */
    private final String pic;
    private final int right_answer;
    private final int false_answer;

    public AnimalModel(String content, String pic, int right_answer, int false_answer) {
        this.content = content;
        this.pic = pic;
        this.right_answer = right_answer;
        this.false_answer = false_answer;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public int getRight_answer() {
        return right_answer;
    }

    public int getFalse_answer() {
        return false_answer;
    }

    /**
     * Each call returns a new ArrayList, so one caller's edits never reach another caller.
     */
    public static List<AnimalModel> getAnimalList() {
        List<AnimalModel> list = new ArrayList<>();
        list.add(new AnimalModel("图中有几只小猫？", "szrs_animal_cat", 3, 5));
        list.add(new AnimalModel("图中有几只小鸭？", "szrs_animal_duck", 4, 2));
        list.add(new AnimalModel("图中有几条小鱼？", "szrs_animal_fish", 6, 8));
        return list;
    }
}

/*
 * Each DATA row holds a title, an author and a text, in that order. getRandomGuShiData copies one
 * row, picked at random, into a new model.
 */
package com.calrevex.android.lifers.shell.model;

import java.util.Random;

/**
 * A classical poem: title, author and text.
 */
public class GuShiModel {

    private static final String[][] DATA = {
            {"静夜思", "李白", "床前明月光，疑是地上霜。\n举头望明月，低头思故乡。"},
            {"春晓", "孟浩然", "春眠不觉晓，处处闻啼鸟。\n夜来风雨声，花落知多少。"},
            {"咏鹅", "骆宾王", "鹅，鹅，鹅，曲项向天歌。\n白毛浮绿水，红掌拨清波。"},
            {"登鹳雀楼", "王之涣", "白日依山尽，黄河入海流。\n欲穷千里目，更上一层楼。"},
    };

    private final String title;
    private final String author;
    private final String content;

    public GuShiModel(String title, String author, String content) {
        this.title = title;
        this.author = author;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public static GuShiModel getRandomGuShiData() {
        // nextInt(DATA.length) gives 0 to 3 here, so any row can come up and two calls may return
        // the same poem. A new Random is made on each call.
        String[] entry = DATA[new Random().nextInt(DATA.length)];
        return new GuShiModel(entry[0], entry[1], entry[2]);
    }
}

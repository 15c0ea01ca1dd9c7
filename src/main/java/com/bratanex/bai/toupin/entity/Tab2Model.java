/*
 * Title and asset image URL for one category tile, built from a fixed genre list.
 */
package com.bratanex.bai.toupin.entity;

import java.util.ArrayList;
import java.util.List;

public class Tab2Model {
    public String title;
    public String img;

    public Tab2Model(String title, String img) {
        this.title = title;
        this.img = img;
    }

    /**
     * 发现页的分类，标题就是影片的类型
     */
    public static List<Tab2Model> getTab2() {
        List<Tab2Model> list = new ArrayList<>();
        String[] genres = {"动作", "喜剧", "爱情", "科幻", "冒险", "灾难", "恐怖", "战争", "剧情"};
        for (int i = 0; i < genres.length; i++) {
            // Images are numbered by position from 1, so 动作 gets film/1.png and 剧情 film/9.png;
            // reordering the genres changes which image each tile shows.
            list.add(new Tab2Model(genres[i], "file:///android_asset/film/" + (i + 1) + ".png"));
        }
        return list;
    }
}

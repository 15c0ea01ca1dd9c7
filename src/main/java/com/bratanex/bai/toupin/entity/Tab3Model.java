/*
 * One row holding two game entries, each a title, an image URL and a data file path, built as a
 * fixed two-row list.
 */
package com.bratanex.bai.toupin.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 连线游戏列表的一行，左右两个游戏
 */
public class Tab3Model {
    public String img1;
    public String img2;
    public String type1;
    public String type2;
    public String path1;
    public String path2;

    public Tab3Model(String type1, String img1, String path1, String type2, String img2, String path2) {
        this.type1 = type1;
        this.img1 = img1;
        this.path1 = path1;
        this.type2 = type2;
        this.img2 = img2;
        this.path2 = path2;
    }

    public static List<Tab3Model> getTab3() {
        String asset = "file:///android_asset/";
        List<Tab3Model> list = new ArrayList<>();
        list.add(new Tab3Model("形状", asset + "link/circle.png", "link/shape.json",
                "颜色", asset + "link/red.png", "link/color.json"));
        list.add(new Tab3Model("彩色形状", asset + "link/blue_triangle.png", "link/color_shape.json",
                "更多颜色", asset + "link/purple.png", "link/more_color.json"));
        return list;
    }
}

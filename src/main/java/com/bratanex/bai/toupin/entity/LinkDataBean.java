/*
 * Immutable item read by LinkLineView, which splits items by column and treats a link as correct
 * only when both ends have the same key.
 */
package com.bratanex.bai.toupin.entity;

/**
 * 连线游戏的一项：左列是图片，右列是文字，key相同的两项是一对
 */
public class LinkDataBean {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public final int column;
    /** 左列为assets中的图片路径，右列为文字 */
    public final String content;
    public final int key;

    public LinkDataBean(int column, String content, int key) {
        this.column = column;
        this.content = content;
        this.key = key;
    }
}

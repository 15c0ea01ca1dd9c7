/*
 * Serializable so a film can travel in an Intent extra, as the tests read it back under "model".
 */
package com.bratanex.bai.toupin.entity;

import java.io.Serializable;

/**
 * 一部影片：标题、类型、图片、简介
 */
public class DataModel implements Serializable {
    public String title;
    public String genre;
    public String img;
    public String story;
}

/*
 * Immutable holder pairing an icon resource id, a display title and a filter string, all set once
 * in the constructor and only read afterwards.
 */
package com.bratanex.bai.toupin.entity;

/**
 * 视频滤镜：图标、名称和ffmpeg滤镜
 */
public class FilterModel {
    private final int icon;
    private final String title;
    private final String filter;

    public FilterModel(int icon, String title, String filter) {
        this.icon = icon;
        this.title = title;
        this.filter = filter;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getFilter() {
        return filter;
    }
}

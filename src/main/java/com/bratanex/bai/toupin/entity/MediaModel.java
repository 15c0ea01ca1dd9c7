/*
 * Immutable record of one media file, Serializable so lists of it can travel in Intent extras
 * between the picker and its callers.
 */
package com.bratanex.bai.toupin.entity;

import java.io.Serializable;

/**
 * 设备上的一个媒体文件，flag：0图片，1音频，2视频
 */
public class MediaModel implements Serializable {
    private final String path;
    private final int flag;
    private final String duration;

    public MediaModel(String path, int flag, String duration) {
        this.path = path;
        this.flag = flag;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Identity is the path alone, so sets and list lookups treat two entries for one file as equal
     * whatever their flag or duration.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MediaModel && path.equals(((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}

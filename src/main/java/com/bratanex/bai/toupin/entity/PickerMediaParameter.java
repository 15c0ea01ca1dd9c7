/*
 * Chainable settings object: each setter returns this so calls can be strung together, and it is
 * Serializable so PickerMediaContract can put it in the launch Intent. With no calls it asks for
 * one picture with request code 0.
 */
package com.bratanex.bai.toupin.entity;

import java.io.Serializable;

/**
 * 选择媒体的参数：图片或视频、最多选几个、请求码
 */
public class PickerMediaParameter implements Serializable {
    private int flag;
    private int max = 1;
    private int requestCode;

    public PickerMediaParameter picture() {
        flag = 0;
        return this;
    }

    public PickerMediaParameter video() {
        flag = 2;
        return this;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getFlag() {
        return flag;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

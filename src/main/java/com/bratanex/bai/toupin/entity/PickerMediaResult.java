/*
 * Immutable result built by PickerMediaContract.parseResult, which always passes a non-null list
 * and the request code of its latest launch; the list may be empty when picker is false.
 */
package com.bratanex.bai.toupin.entity;

import java.util.ArrayList;

/**
 * 选择媒体的结果，isPicker()为true表示确认选中了至少一项
 */
public class PickerMediaResult {
    private final int requestCode;
    private final ArrayList<MediaModel> resultData;
    private final boolean picker;

    public PickerMediaResult(int requestCode, ArrayList<MediaModel> resultData, boolean picker) {
        this.requestCode = requestCode;
        this.resultData = resultData;
        this.picker = picker;
    }

    public boolean isPicker() {
        return picker;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}

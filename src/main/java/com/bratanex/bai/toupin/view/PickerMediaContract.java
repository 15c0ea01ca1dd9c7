/*
 * Connects the Activity Result API to PickerMediaActivity: createIntent sends the parameter as a
 * Serializable extra and remembers its request code, and parseResult pairs that code with the
 * returned list.
 */
package com.bratanex.bai.toupin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.bratanex.bai.toupin.activity.PickerMediaActivity;
import com.bratanex.bai.toupin.entity.MediaModel;
import com.bratanex.bai.toupin.entity.PickerMediaParameter;
import com.bratanex.bai.toupin.entity.PickerMediaResult;

import java.util.ArrayList;

/**
 * 打开选择媒体页面，返回选中的媒体和参数中的请求码
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    /**
     * Holds the code from the latest createIntent, so a result reports whichever launch came last
     * on this instance.
     */
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        requestCode = input.getRequestCode();
        return new Intent(context, PickerMediaActivity.class).putExtra(PickerMediaActivity.PARAMETER, input);
    }

    @Override
    @SuppressWarnings("unchecked")
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        // A missing intent or extra becomes an empty list, so callers always get a list; picker is
        // true only for RESULT_OK with at least one item, so a cancel or an empty OK both give
        // false.
        ArrayList<MediaModel> list = intent == null ? null
                : (ArrayList<MediaModel>) intent.getSerializableExtra(PickerMediaActivity.RESULT);
        if (list == null) list = new ArrayList<>();
        return new PickerMediaResult(requestCode, list, resultCode == Activity.RESULT_OK && !list.isEmpty());
    }
}

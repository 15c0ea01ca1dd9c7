/*
 * Routes the result of a media pick to one of four activities, choosing by the request code that
 * ToolFragment attached when it launched the picker. ToolFragment creates one instance in each
 * onAttach and registers it with its launcher, so the context stored here is the one used to start
 * the chosen activity.
 */
package com.bratanex.bai.toupin.fragment;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.bratanex.bai.toupin.activity.CropActivity;
import com.bratanex.bai.toupin.activity.FilterActivity;
import com.bratanex.bai.toupin.activity.InvertedActivity;
import com.bratanex.bai.toupin.activity.TextActivity;
import com.bratanex.bai.toupin.entity.PickerMediaResult;

final class PickerResultCallback implements ActivityResultCallback<PickerMediaResult> {
    final Context context;

    PickerResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onActivityResult(PickerMediaResult it) {
        // Nothing starts unless the result reports a pick, and only the first item's path is
        // passed on.
        if (it.isPicker()) {
            switch (it.getRequestCode()) {
                case 1: {
                    FilterActivity.Companion.start(context, it.getResultData().get(0).getPath());
                    break;
                }
                case 2: {
                    InvertedActivity.Companion.start(context, it.getResultData().get(0).getPath());
                    break;
                }
                case 3: {
                    CropActivity.Companion.start(context, it.getResultData().get(0).getPath());
                    break;
                }
                case 4: {
                    TextActivity.Companion.start(context, it.getResultData().get(0).getPath());
                }
            }
        }
    }
}

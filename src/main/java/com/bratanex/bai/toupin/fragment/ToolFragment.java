/*
 * Shows four tool buttons, and a tap records the button and calls requestData. onDataLoaded reads
 * that button and launches the media picker with a request code from 1 to 4, which
 * PickerResultCallback maps to an activity. The launcher is registered in onAttach. The clicked
 * view is shared state between onClick and onDataLoaded. A per-id view cache backs every lookup
 * until onDestroyView clears it.
 */
package com.bratanex.bai.toupin.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.ViewIds;
import com.bratanex.bai.toupin.base.BaseFragment;
import com.bratanex.bai.toupin.entity.PickerMediaParameter;
import com.bratanex.bai.toupin.view.PickerMediaContract;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class ToolFragment extends BaseFragment implements View.OnClickListener {


    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    /**
     * Written by onClick and read in onDataLoaded, so only the most recent tap is acted on.
     */
    private View clickedView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("工具箱");
        attachLoadingView((FrameLayout) findCachedView(ViewIds.frameContainer));
        findCachedView(ViewIds.filterButton).setOnClickListener(this);
        findCachedView(ViewIds.invertedButton).setOnClickListener(this);
        findCachedView(ViewIds.cropButton).setOnClickListener(this);
        findCachedView(ViewIds.textButton).setOnClickListener(this);
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // The work runs in a Runnable posted to the top bar, so it runs later from the view's
        // message queue rather than inside onDataLoaded.
        findCachedView(ViewIds.topBar).post(new Runnable() {
            @Override
            public final void run() {
                View view = clickedView;
                ActivityResultLauncher<PickerMediaParameter> launcher;
                PickerMediaParameter parameter;
                int requestCode;
                // Buttons are matched by identity, which holds because findCachedView returns the
                // same cached instance that initViews gave the listener. A view outside the four,
                // or a null launcher, ends without launching.
                if (view == findCachedView(ViewIds.filterButton)) {
                    launcher = pickerLauncher;
                    if (launcher == null) {
                        return;
                    }
                    parameter = new PickerMediaParameter().video();
                    requestCode = 1;
                } else if (view == findCachedView(ViewIds.invertedButton)) {
                    launcher = pickerLauncher;
                    if (launcher == null) {
                        return;
                    }
                    parameter = new PickerMediaParameter().video();
                    requestCode = 2;
                } else if (view == findCachedView(ViewIds.cropButton)) {
                    launcher = pickerLauncher;
                    if (launcher == null) {
                        return;
                    }
                    parameter = new PickerMediaParameter().video();
                    requestCode = 3;
                } else {
                    if (view != findCachedView(ViewIds.textButton)) {
                        return;
                    }
                    launcher = pickerLauncher;
                    if (launcher == null) {
                        return;
                    }
                    parameter = new PickerMediaParameter().video();
                    requestCode = 4;
                }
                // Every branch builds the parameter with video() and only the request code
                // differs. For example, cropButton gives 3, which the callback sends to
                // CropActivity.
                launcher.launch(parameter.requestCode(requestCode));

            }
        });
    }


    private HashMap viewCache;

    /**
     * 清空已缓存的 view。
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedView(int viewId) {
        if (viewCache == null)
            viewCache = new HashMap();

        // A miss, including a cached null, falls through to findViewById on the fragment's root.
        // With no root view it returns null and caches nothing.
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View curView = getView();
            if (curView == null)
                return null;
            view = curView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here meets the AndroidX rule that registerForActivityResult be called before
        // the fragment is created.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new PickerResultCallback(context));
    }

    @Override
    public void onClick(View view) {
        clickedView = view;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views keeps later lookups from returning views of the destroyed layout.
        clearViewCache();
    }

}

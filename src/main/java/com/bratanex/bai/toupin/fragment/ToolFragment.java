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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Tool screen with four buttons, each opening the video picker with its own request code;
 * PickerResultCallback routes the picked video to the matching screen.
 */
public final class ToolFragment extends BaseFragment implements View.OnClickListener {


    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    private View clickedView;

    /**
     * Static readers for the private fields, used by the Runnable posted in onFragmentVisible.
     */
    public static final ActivityResultLauncher access$getPickerLauncher$p(ToolFragment toolFragment) {
        return toolFragment.pickerLauncher;
    }

    public static final View access$getClickedView$p(ToolFragment toolFragment) {
        return toolFragment.clickedView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("工具箱");
        attachLoadingView((FrameLayout) findCachedView(ViewIds.frameContainer));
        ((QMUIAlphaImageButton) findCachedView(ViewIds.filterButton))
                .setOnClickListener(this);
        ((QMUIAlphaImageButton) findCachedView(ViewIds.invertedButton))
                .setOnClickListener(this);
        ((QMUIAlphaImageButton) findCachedView(ViewIds.cropButton))
                .setOnClickListener(this);
        ((QMUIAlphaImageButton) findCachedView(ViewIds.textButton))
                .setOnClickListener(this);
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                View view = access$getClickedView$p(ToolFragment.this);
                ActivityResultLauncher launcher;
                PickerMediaParameter parameter;
                int requestCode;
                // Request codes 1 to 4 must stay in step with the cases in PickerResultCallback.
                if (Intrinsics.areEqual(view, (QMUIAlphaImageButton) ToolFragment.this.findCachedView(ViewIds.filterButton))) {
                    launcher = ToolFragment.access$getPickerLauncher$p(ToolFragment.this);
                    // The launcher is null until onAttach has run; then nothing is launched.
                    if (launcher == null) {
                        return;
                    }
                    parameter = new PickerMediaParameter().video();
                    requestCode = 1;
                } else if (Intrinsics.areEqual(view, (QMUIAlphaImageButton) ToolFragment.this.findCachedView(ViewIds.invertedButton))) {
                    launcher = ToolFragment.access$getPickerLauncher$p(ToolFragment.this);
                    if (launcher == null) {
                        return;
                    }
                    parameter = new PickerMediaParameter().video();
                    requestCode = 2;
                } else if (Intrinsics.areEqual(view, (QMUIAlphaImageButton) ToolFragment.this.findCachedView(ViewIds.cropButton))) {
                    launcher = ToolFragment.access$getPickerLauncher$p(ToolFragment.this);
                    if (launcher == null) {
                        return;
                    }
                    parameter = new PickerMediaParameter().video();
                    requestCode = 3;
                } else {
                    // Any other view, including null when no button has been clicked yet, launches
                    // nothing.
                    if (!Intrinsics.areEqual(view, (QMUIAlphaImageButton) ToolFragment.this.findCachedView(ViewIds.textButton))) {
                        return;
                    }
                    launcher = ToolFragment.access$getPickerLauncher$p(ToolFragment.this);
                    if (launcher == null) {
                        return;
                    }
                    parameter = new PickerMediaParameter().video();
                    requestCode = 4;
                }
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

    /**
     * Looks a view up once per id and reuses it. Returns null when the fragment has no view, and
     * that result is not cached.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null)
            viewCache = new HashMap();

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View curView = getView();
            if (curView == null)
                return null;
            view = curView.findViewById(viewId);
            // A null lookup result is stored, but a null from the map triggers a fresh lookup next
            // time.
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because the Activity Result API requires registration before the
        // fragment is started. The callback keeps this attach-time context.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new PickerResultCallback(context));
    }

    @Override
    public void onClick(View view) {
        // Stored first so that code run later can tell which button was pressed.
        clickedView = view;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that a recreated view hierarchy is never served views from the old one.
        clearViewCache();
    }

}

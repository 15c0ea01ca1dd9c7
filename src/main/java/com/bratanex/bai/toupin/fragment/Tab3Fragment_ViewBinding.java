/*
 * Binds Tab3Fragment's list and frame fields and wires the settings button to the fragment's
 * no-argument onClick through a debounced listener. unbind clears the target first so repeat calls
 * do nothing. It then nulls both fields and removes the button's listener.
 */
package com.bratanex.bai.toupin.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jtbnau.oguiia.pbi.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
    private Tab3Fragment target;

    /**
     * Kept only so unbind can detach the listener it sets.
     */
    private View viewQibSetting;

    public Tab3Fragment_ViewBinding(final Tab3Fragment target, View source) {
        this.target = target;

        View view;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.qib_setting, "method 'onClick'");
        viewQibSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped because onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        Tab3Fragment target = this.target;
        // A null target means unbind has already run, so nothing is touched again.
        if (target != null) {
            this.target = null;
            target.list = null;
            target.fl = null;

            viewQibSetting.setOnClickListener(null);
            viewQibSetting = null;

        }
    }
}

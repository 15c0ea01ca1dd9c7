/*
 * Binds SettingFragment to its layout. The top bar and the notice icon are assigned to the
 * fragment's fields. Four views, the icon among them, get debounced click listeners that forward
 * to viewClick. The clickable views are kept here so unbind can remove their listeners and null
 * both fragment fields. Because unbind clears the target, later unbind calls do nothing.
 */
package com.bratanex.bai.toupin.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jtbnau.oguiia.pbi.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    private View viewQibUserNotice;
    private View viewFeedback;
    private View viewPolicy;
    private View viewLayoutPrivacy;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The notice view is both a field and a click target. It is looked up once, and its
        // description string names both uses for the failure message.
        view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        // castView checks that the found view is an ImageView before it is assigned to the
        // fragment.
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        viewQibUserNotice = view;
        // Like the other three, this debounced listener passes the clicked view on, so viewClick
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        viewPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        viewLayoutPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A null target means unbind already ran; the target is cleared first so repeat calls
        // return at once.
        if (target != null) {
            this.target = null;
            target.topBar = null;
            target.qib_user_notice = null;

            // Each listener holds the target, so it is removed before the view reference is
            // dropped.
            viewQibUserNotice.setOnClickListener(null);
            viewQibUserNotice = null;
            viewFeedback.setOnClickListener(null);
            viewFeedback = null;
            viewPolicy.setOnClickListener(null);
            viewPolicy = null;
            viewLayoutPrivacy.setOnClickListener(null);
            viewLayoutPrivacy = null;

        }
    }
}

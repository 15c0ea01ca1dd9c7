/*
 * Connects a HomeFrament to its inflated layout. It looks up the list and the frame by id and
 * assigns them to the fragment's fields. It then finds ten clickable views and routes each one's
 * clicks to the fragment's onClick. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears the target reference first, so a second call does nothing.
 */
package com.bratanex.bai.toupin.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jtbnau.oguiia.pbi.R;

public class HomeFrament_ViewBinding implements Unbinder {
    private HomeFrament target;

    /**
     * Held only so unbind can remove the listeners; the fragment never reads these references.
     */
    private View viewQtvMenu1;
    private View viewQtvMenu2;
    private View viewQtvMenu3;
    private View viewQtv1;
    private View viewQtv2;
    private View viewQtv3;
    private View viewQtv4;
    private View viewQtv5;
    private View viewQtv6;
    private View viewQibSetting;

    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type, so a
        // layout missing these views breaks binding at construction.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        // One local variable is reused for every click target. Each lookup is independent of the
        // others.
        view = Utils.findRequiredView(source, R.id.qtv_menu1, "method 'onClick'");
        viewQtvMenu1 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv_menu2, "method 'onClick'");
        viewQtvMenu2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv_menu3, "method 'onClick'");
        viewQtvMenu3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv1, "method 'onClick'");
        viewQtv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv2, "method 'onClick'");
        viewQtv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv3, "method 'onClick'");
        viewQtv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv4, "method 'onClick'");
        viewQtv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv5, "method 'onClick'");
        viewQtv5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qtv6, "method 'onClick'");
        viewQtv6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The settings button goes to the same onClick as the category views; HomeFrament tells
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.qib_setting, "method 'onClick'");
        viewQibSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFrament target = this.target;
        // A null target means unbind already ran. Clearing the reference before anything else
        // makes repeat calls no-ops.
        if (target != null) {
            this.target = null;
            target.list = null;
            target.fl = null;

            // Removing each listener drops the anonymous listener that holds the target. Views
            // that outlive the binding then no longer reach the fragment.
            viewQtvMenu1.setOnClickListener(null);
            viewQtvMenu1 = null;
            viewQtvMenu2.setOnClickListener(null);
            viewQtvMenu2 = null;
            viewQtvMenu3.setOnClickListener(null);
            viewQtvMenu3 = null;
            viewQtv1.setOnClickListener(null);
            viewQtv1 = null;
            viewQtv2.setOnClickListener(null);
            viewQtv2 = null;
            viewQtv3.setOnClickListener(null);
            viewQtv3 = null;
            viewQtv4.setOnClickListener(null);
            viewQtv4 = null;
            viewQtv5.setOnClickListener(null);
            viewQtv5 = null;
            viewQtv6.setOnClickListener(null);
            viewQtv6 = null;
            viewQibSetting.setOnClickListener(null);
            viewQibSetting = null;

        }
    }
}

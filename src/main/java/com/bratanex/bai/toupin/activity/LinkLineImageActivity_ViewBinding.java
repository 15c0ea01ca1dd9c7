/*
 * Butter Knife-style binding: the constructor assigns the four view fields of
 * LinkLineImageActivity from the root view by id. findRequiredViewAsType fails if any id is
 * missing or has the wrong type. unbind is empty, so the fields keep their view references.
 */
package com.bratanex.bai.toupin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.view.LinkLineView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LinkLineImageActivity_ViewBinding implements Unbinder {
    public LinkLineImageActivity_ViewBinding(LinkLineImageActivity linkImageActivity, View view) {
        linkImageActivity.linkLineView = Utils.findRequiredViewAsType(view, R.id.link_line_view, "field 'linkLineView'", LinkLineView.class);
        linkImageActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        linkImageActivity.tvResult = Utils.findRequiredViewAsType(view, R.id.tv_result, "field 'tvResult'", TextView.class);
        linkImageActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    public void unbind() {
    }
}

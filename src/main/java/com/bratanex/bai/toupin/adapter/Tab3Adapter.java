/*
 * Shows each Tab3Model as a row holding two entries side by side, each with an image and a type
 * label; the list is fixed from Tab3Model.getTab3() when the adapter is built.
 */
package com.bratanex.bai.toupin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.entity.Tab3Model;

public class Tab3Adapter extends BaseQuickAdapter<Tab3Model, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3,Tab3Model.getTab3());
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab3Model item) {
        // Each of the two images loads on its own through Glide, showing the launcher icon until
        // it arrives.
        Glide.with(getContext()).load(item.img1).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img1));
        Glide.with(getContext()).load(item.img2).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img2));
        helper.setText(R.id.title1,item.type1);
        helper.setText(R.id.title2,item.type2);
    }
}

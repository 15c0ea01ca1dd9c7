/*
 * Binds each Tab2Model to a row showing its title and its img, which Glide loads with the launcher
 * icon as a placeholder; the constructor passes only the layout, so the data list is set
 * elsewhere.
 */
package com.bratanex.bai.toupin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.entity.Tab2Model;

public class Tab2SecondAdapter extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {

    public Tab2SecondAdapter() {
        super(R.layout.item_tab2_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab2Model item) {
        helper.setText(R.id.title,item.title);
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
    }
}

/*
 * Binds each DataModel to a row with its title, its story as the description and its img loaded by
 * Glide, showing the launcher icon until the image arrives; the list is supplied after
 * construction.
 */
package com.bratanex.bai.toupin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.entity.DataModel;

public class Tab2FirstAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Tab2FirstAdapter() {
        super(R.layout.item_tab2_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.title,item.title);
        helper.setText(R.id.des,item.story);
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
    }
}

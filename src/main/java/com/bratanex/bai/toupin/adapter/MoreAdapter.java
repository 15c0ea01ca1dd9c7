/*
 * Binds each DataModel to a row showing its img, loaded by Glide with the launcher icon as
 * placeholder, and its title as the name; the constructor passes no list, so data is supplied
 * later.
 */
package com.bratanex.bai.toupin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.entity.DataModel;

public class MoreAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {


    public MoreAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.name,item.title);
    }
}

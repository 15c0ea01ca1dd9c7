/*
 * Binds each FilterModel to a row with its icon and title, and shows a marker image only on the
 * row at selectedPosition, which starts at the first row and moves through
 * SelectableAdapter.selectPosition.
 */
package com.bratanex.bai.toupin.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.entity.FilterModel;

import java.util.List;

public class FilterAdapter extends SelectableAdapter<FilterModel,BaseViewHolder> {

    public FilterAdapter(@Nullable List<FilterModel> data) {
        super(R.layout.item_filter, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterModel item) {
        helper.setImageResource(R.id.iv_item1,item.getIcon());
        helper.setText(R.id.tv_item,item.getTitle());
        helper.setVisible(R.id.iv_item2,selectedPosition == getItemPosition(item));
    }
}

/*
 * Shows each color from ColorPalette.getColors() as a swatch and marks only the swatch whose
 * position equals selectedPosition, which SelectableAdapter moves between rows.
 */
package com.bratanex.bai.toupin.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.color.ColorPalette;

public class ColorAdapter extends SelectableAdapter<Integer,BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, ColorPalette.getColors());
        selectedPosition = 1;//第二个为默认选中
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item2,item);
        helper.setVisible(R.id.qiv2_item1,getItemPosition(item) == selectedPosition);
    }
}

/*
 * Base for list adapters with one selected row: subclasses set a default selectedPosition in their
 * constructor and compare it with each row's position in convert, while selectPosition moves it
 * and redraws the affected rows.
 */
package com.bratanex.bai.toupin.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T,VH extends BaseViewHolder> extends BaseQuickAdapter<T,VH> {

    protected int selectedPosition;

    public SelectableAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition(){
    	return selectedPosition;
    }
    
    /**
     * 设置当前选择的位置
     * @param position
     * @return 如果当前已是选择的位置或position大于最后一个位置
     * 都返回false，选择成功返回true
     */
    public boolean selectPosition(int position){
        if(selectedPosition == position) return false;
        if(position > getItemCount()-1) return false;
        // Both old and new rows are redrawn so one loses its marker and the other gains it; moving
        // from 1 to 3 notifies rows 1 and 3.
        int oldSelectPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(selectedPosition);
        
        return true;
    }

}

/*
 * Lets the user pick MediaModel items from a grid of thumbnails or audio icons, keeping the picks
 * in selectedItems and capping them at maxCount. The adapter registers itself as its own item
 * click listener, so each tap runs onItemClick, which toggles the tapped item, redraws the changed
 * rows and then tells the optional OnMediaSelectListener the new count or that the limit was hit.
 * convert reads the same selectedItems list to set each row's check box, so the list and the
 * redraw calls must stay in step.
 */
package com.bratanex.bai.toupin.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel,BaseViewHolder>
        implements OnItemClickListener {

    /**
     * Optional; every callback is skipped while it is null.
     */
    private OnMediaSelectListener listener;
    /**
     * Taps are matched with contains and remove, so MediaModel equality decides whether a tap
     * selects or unselects.
     */
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();
    private final int maxCount;


    public MediaPickerAdapter(@Nullable List<MediaModel> mediaModelArrayList, int maxCount) {
        super(R.layout.item_picker_media, mediaModelArrayList);
        setOnItemClickListener(this);
        this.maxCount = maxCount;
    }

    /**
     * Starts with the items in origin already checked; origin must not be null because addAll is
     * called on it.
     */
    public MediaPickerAdapter(@Nullable List<MediaModel> mediaModelArrayList, int maxCount, ArrayList<MediaModel> origin) {
        super(R.layout.item_picker_media, mediaModelArrayList);
        setOnItemClickListener(this);
        this.maxCount = maxCount;

        selectedItems.clear();
        selectedItems.addAll(origin);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = getItem(position);
        if(selectedItems.contains(item)){
            selectedItems.remove(item);
            notifyItemChanged(position);
            if(listener != null) listener.onSelectionChanged(selectedItems.size());
        }else {
            // With maxCount 1 and one item held, a new tap swaps the held item for the tapped one
            // instead of hitting the limit; the old row's position is read before the clear so
            // that row can be redrawn unchecked.
            if(maxCount==1&&selectedItems.size()==maxCount){
                //单选时替换已选中的项
                int position1 = getItemPosition(selectedItems.get(0));
                selectedItems.clear();
                notifyItemChanged(position1);
                selectedItems.add(item);
                notifyItemChanged(position);

                if(listener != null) listener.onSelectionChanged(selectedItems.size());

            }else {

                // For example with maxCount 3 and three items held, the tap changes nothing and
                // only onLimitReached fires.
                if(selectedItems.size() == maxCount){
                    if(listener != null) listener.onLimitReached();
                    return;
                }
                selectedItems.add(item);
                notifyItemChanged(position);
                if(listener != null) listener.onSelectionChanged(selectedItems.size());
            }

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {

        QMUIRadiusImageView2 imageView = helper.getView(R.id.qiv2_item);
        // Flag 1 shows a fixed, centered audio icon; any other flag loads the file path through
        // Glide as a cropped thumbnail.
        if(item.getFlag()==1){
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.icon_audio);
        }else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(imageView);
        }

        CheckBox checkBox = helper.getView(R.id.cb_item);
        checkBox.clearFocus();
        checkBox.setChecked(selectedItems.contains(item));
        TextView textView = helper.getView(R.id.tv_item);
        // Flag 0 hides the duration text; any other flag shows getDuration.
        if(item.getFlag()==0){
            textView.setVisibility(View.GONE);

        }else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getDuration());
        }
    }

    /**
     * Returns the field itself, so callers that change the list also change which rows render as
     * checked.
     */
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }

    public void setOnSelectListener(OnMediaSelectListener listener) {
        this.listener = listener;
    }


    public interface OnMediaSelectListener{
        void onSelectionChanged(int count);
        void onLimitReached();
    }

}

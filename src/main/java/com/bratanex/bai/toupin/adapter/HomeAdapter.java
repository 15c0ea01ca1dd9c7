/*
 * Lists DataModel items in a staggered grid, loading each image with Glide and setting its title;
 * binding is done in onBindViewHolder rather than convert so the row position can pick the image
 * height.
 */
package com.bratanex.bai.toupin.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.entity.DataModel;

public class HomeAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {


    public HomeAdapter() {
        super(R.layout.item_home);
    }

    /**
     * Left empty because all binding happens in onBindViewHolder after the superclass call.
     */
    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView imageView = holder.findView(R.id.iv);
        TextView title = holder.findView(R.id.title);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();

        //奇数位置使用更高的图片
        if(position%2!=0){

            // Heights are set in pixels, so dp2px converts for the screen density; even positions
            // such as 0 and 2 fall to the 155 dp branch below.
            params.height = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(),200);

        }else {

            params.height = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(),155);
        }


        holder.itemView.setLayoutParams(layoutParams);

        // Glide shows the launcher icon until the item's img has loaded into the image view.
        Glide.with(getContext()).load(getItem(position).img).placeholder(R.mipmap.ic_launcher).into(imageView);

        title.setText(getItem(position).title);

    }
}

/*
 * Bottom popup that lists the devices in App.getInstance().deviceList and marks the one whose name
 * matches the selected device. A tap stores that device as selected, calls the activity's onReady
 * and closes the popup. setNewInstance reloads the list from the same shared field.
 */
package com.bratanex.bai.toupin.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.App;
import com.bratanex.bai.toupin.base.BaseActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.toupin.lib.screening.model.DeviceInfo;

public class DeviceListDialog extends BottomPopupView {
    private BaseActivity activity;
    private BaseQuickAdapter<DeviceInfo,BaseViewHolder> listAdapter;

    public DeviceListDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_device_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        listAdapter = new BaseQuickAdapter<DeviceInfo,BaseViewHolder>(R.layout.item_device_info, App.getInstance().deviceList) {
            @Override
            protected void convert(BaseViewHolder holder, DeviceInfo item) {
                holder.setText(R.id.tv_name,item.getName());
                if(App.getInstance().selectedDevice !=null) {
                    // Matching is by name, so every device sharing the selected device's name
                    // shows the mark; with no selection every mark stays hidden.
                    holder.setGone(R.id.iv_select, !item.getName().equals(App.getInstance().selectedDevice.getName()));
                }else{
                    holder.setGone(R.id.iv_select, true);
                }
            }
        };
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectDevice(adapter,view,position);
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }

    private void selectDevice(BaseQuickAdapter adapter, View view, int position) {
        // The selection is stored before onReady runs, so the activity sees the newly chosen
        // device.
        App.getInstance().setSelectedDevice(listAdapter.getItem(position));
        this.activity.onReady();
        dismiss();
    }

    public void setNewInstance() {
        // Before onCreate has built the adapter this call does nothing, and the list shown at
        // creation comes from deviceList as it was then.
        if(this.listAdapter !=null){
            this.listAdapter.setNewInstance(App.getInstance().deviceList);
        }
    }
}

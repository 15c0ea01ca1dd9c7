/*
 * Lists Tab3Model rows, each with two tappable areas. It opens LinkLineImageActivity for the
 * tapped area once data loading finishes. A tap copies that area's type and path into two fields
 * and calls requestData. onDataLoaded then posts a start of LinkLineImageActivity with those
 * fields. The bound settings button opens SettingActivity directly.
 */
package com.bratanex.bai.toupin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.activity.LinkLineImageActivity;
import com.bratanex.bai.toupin.activity.SettingActivity;
import com.bratanex.bai.toupin.base.BaseFragment;
import com.bratanex.bai.toupin.adapter.Tab3Adapter;
import com.bratanex.bai.toupin.entity.Tab3Model;

public class Tab3Fragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.fl)
    FrameLayout fl;

    private Tab3Adapter adapter;

    /**
     * Written together with selectedType on each area tap and never reset, so it keeps the last
     * choice.
     */
    public String selectedPath;
    private String selectedType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        super.initViews();

        attachLoadingView(fl);

        initList();
    }

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Tab3Adapter();
        list.setAdapter(adapter);
        // Only taps on the views with ids cl1 and cl2 reach the child click listener below.
        adapter.addChildClickViewIds(R.id.cl1, R.id.cl2);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Tab3Model item = adapter.getItem(position);
                // cl1 selects type1 and path1, and cl2 selects type2 and path2. requestData is
                // called in either case.
                switch (view.getId()) {
                    case R.id.cl1:
                        selectedType = item.type1;
                        selectedPath = item.path1;
                        break;
                    case R.id.cl2:
                        selectedType = item.type2;
                        selectedPath = item.path2;
                        break;
                }
                requestData();
            }
        });
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        list.post(new Runnable() {
            @Override
            public void run() {
                // Starts with whatever type and path were stored last; both are null until the
                // first tap.
                LinkLineImageActivity.start(context, selectedType, selectedPath);
            }
        });
    }

    @OnClick
    public void onClick() {
        // Called by Tab3Fragment_ViewBinding for the settings button, without the clicked view.
        startActivity(new Intent(context, SettingActivity.class));
    }

}

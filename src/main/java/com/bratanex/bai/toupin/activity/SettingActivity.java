/*
 * Settings host. init adds a SettingFragment to the container synchronously, and the first onStart
 * adds a back button to the top bar inside that fragment's view.
 */
package com.bratanex.bai.toupin.activity;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.base.BaseActivity;
import com.bratanex.bai.toupin.fragment.SettingFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 设置页，显示SettingFragment
 */
public class SettingActivity extends BaseActivity {
    /**
     * Stops a second back button being added when onStart runs again after the page comes back
     * into view.
     */
    private boolean backAdded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new SettingFragment()).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 页面显示后SettingFragment才有视图，此时给它的顶栏加返回按钮
        if (!backAdded) {
            backAdded = true;
            ((QMUITopBarLayout) findViewById(R.id.topbar)).addLeftBackImageButton().setOnClickListener(v -> finish());
        }
    }
}

package com.bratanex.bai.toupin.activity;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.base.BaseActivity;
import com.bratanex.bai.toupin.fragment.SettingFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 设置页，显示SettingFragment
 */
public class SettingActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new SettingFragment()).commitNow();
        ((QMUITopBarLayout) findViewById(R.id.topbar)).addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}

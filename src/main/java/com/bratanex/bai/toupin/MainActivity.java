/*
 * Bottom-tab host in which five tab views switch the main container between fragments that are
 * created lazily, one visible at a time. init wires the clicks and opens tab 0. selectTab hides
 * the current fragment, adds the target on first use or shows it afterwards, commits
 * synchronously, then marks only the chosen tab view as selected.
 */
package com.bratanex.bai.toupin;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.base.BaseActivity;
import com.bratanex.bai.toupin.fragment.HomeFrament;
import com.bratanex.bai.toupin.fragment.MediaPickerFragment;
import com.bratanex.bai.toupin.fragment.Tab2Fragment;
import com.bratanex.bai.toupin.fragment.Tab3Fragment;
import com.bratanex.bai.toupin.fragment.ToolFragment;

/**
 * 主页：底部五个标签切换投屏、影视、发现、连线、工具
 */
public class MainActivity extends BaseActivity {
    /**
     * A tab's position here picks both its fragment in createFragment and its slot in fragments,
     * so the two must stay in the same order.
     */
    private static final int[] TAB_IDS = {R.id.tab_tp, R.id.tab_home, R.id.tab_find, R.id.tab_link, R.id.tab_tool};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new MediaPickerFragment();
            case 1:
                return new HomeFrament();
            case 2:
                return new Tab2Fragment();
            case 3:
                return new Tab3Fragment();
            // Index 4, and any index not listed, builds the tool fragment.
            default:
                return new ToolFragment();
        }
    }

    public void selectTab(int index) {
        // Clicking the active tab again returns before any transaction starts.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the hide, add and show before current and the tab states are updated.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setSelected(i == index);
        }
    }

    /**
     * 默认操作：打开设备列表
     */
    public void handleDefaultAction() {
        showDeviceList();
    }
}

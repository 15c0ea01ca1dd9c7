/*
 * Builds the settings page. It sets the top bar title and shows the personalization toggle icon in
 * the state read from AdManager. It also handles taps on the toggle, on feedback and on the two
 * privacy entries. A toggle tap flips AdManager's flag, swaps the icon and shows a short toast, so
 * the icon and the stored flag change together.
 */
package com.bratanex.bai.toupin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.activity.FeedbackActivity;
import com.bratanex.bai.toupin.activity.PrivacyActivity;
import com.bratanex.bai.toupin.common.AdManager;
import com.bratanex.bai.toupin.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");

        // At creation the icon mirrors the current AdManager flag: open when enabled, closed
        // otherwise.
        qib_user_notice.setImageResource(AdManager.isPersonalizedEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);

        // The toggle is visible only when the channel string resource equals the single value
        // checked here. Otherwise it is GONE and takes no space.
        qib_user_notice.setVisibility("vivo".equals(getString(R.string.channel)) ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Reads the flag again rather than relying on the icon, then writes the opposite
                // value and sets the matching icon and toast.
                if (AdManager.isPersonalizedEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setPersonalizedEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setPersonalizedEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            // Both privacy entries open PrivacyActivity: 1 for the policy view and 0 for the
            // layoutPrivacy view.
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            default:
                break;
        }
    }

}

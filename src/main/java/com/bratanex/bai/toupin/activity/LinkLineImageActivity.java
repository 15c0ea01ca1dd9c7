/*
 * Shows a matching exercise. The "filePath" extra is loaded through LinkDataRepository and the
 * resulting list is handed to LinkLineView. The "type" extra becomes the top bar title. The view
 * reports each result to showErrorResult, and banners are shown through AppActivity.showBanner.
 */
package com.bratanex.bai.toupin.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.common.AppActivity;
import com.bratanex.bai.toupin.color.LinkDataRepository;
import com.bratanex.bai.toupin.entity.LinkDataBean;
import com.bratanex.bai.toupin.view.LinkLineView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class LinkLineImageActivity extends AppActivity {
    @BindView(R.id.link_line_view)
    LinkLineView linkLineView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Either extra may be null. type is used directly as the title and filePath is passed straight
     * to the repository.
     */
    public static void start(Context context, String type, String filePath) {
        Intent intent = new Intent(context, LinkLineImageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Both parameters are ignored, so the same message appears whatever result the view reports.
     */
    private void showErrorResult(boolean success, String content) {
        tvResult.setText("红色区域为错误连接");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_line_image;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);

        String type = getIntent().getStringExtra("type");
        topBar.setTitle(type);
        topBar.setSubTitle("请将图片与相关联的信息连接起来");
        String filePath = getIntent().getStringExtra("filePath");
        List<LinkDataBean> dataList = LinkDataRepository.getInstance().load(this, filePath);
        linkLineView.setData(dataList);
        linkLineView.setOnChoiceResultListener(this::showErrorResult);
        // Two banner containers are passed. The second is looked up here rather than bound as a
        // field.
        showBanner(bannerView, findViewById(R.id.bannerView2));
    }
}

/*
 * Shows the details of one film. start packs a DataModel into the intent under the model key. init
 * reads it back to fill the top bar title, the image loaded by Glide, and the title, genre and
 * story text views.
 */
package com.bratanex.bai.toupin.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.common.AppActivity;
import com.bratanex.bai.toupin.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 影片详情：标题、图片、类型、简介
 */
public class ArticleDetailActivity extends AppActivity {

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // The model travels as a Serializable extra, so init must read it with this same key and
        // cast it back.
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init() {
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(model.title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The launcher icon is shown while the image loads.
        Glide.with(this).load(model.img).placeholder(R.mipmap.ic_launcher).into((ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.title)).setText(model.title);
        ((TextView) findViewById(R.id.genre)).setText(model.genre);
        ((TextView) findViewById(R.id.story)).setText(model.story);
    }
}

/*
 * Grid screen listing DataModel items. The "type" extra picks the query: 0 searches by word, 1 by
 * category, and 2 and 3 take fixed sets from DataGenerator. The query runs on a new background
 * thread and its result is posted back to the UI thread into the adapter. Tapping an item opens
 * ArticleDetailActivity with that item.
 */
package com.bratanex.bai.toupin.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.common.AppActivity;
import com.bratanex.bai.toupin.adapter.MoreAdapter;
import com.bratanex.bai.toupin.color.DataGenerator;
import com.bratanex.bai.toupin.decoration.GridSpacingItemDecoration;
import com.bratanex.bai.toupin.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends AppActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private MoreAdapter adapter;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * position indexes the adapter's current list. The adapter and view arguments are not used.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        ArticleDetailActivity.start(context, adapter.getItem(position));
    }

    private void showData(List data) {
        adapter.setNewInstance(data);
    }

    /**
     * Runs off the main thread. A type other than 0 to 3 leaves the empty list, which clears the
     * grid. Types 2 and 3 call getData with (80, 80) and (160, 80).
     */
    private void loadData(int type, String word) {
        List<DataModel> data = new ArrayList<>();
        switch (type) {
            case 0:
                data = DataGenerator.findByWord(word);
                break;
            case 1:
                data = DataGenerator.findByCategory(word);
                break;
            case 2:
                data = DataGenerator.getData(80, 80);
                break;
            case 3:
                data = DataGenerator.getData(160, 80);
                break;
        }
        // An effectively final copy is needed because data is reassigned in the switch and the
        // lambda cannot capture it.
        List<DataModel> result = data;
        runOnUiThread(() -> showData(result));
    }

    /**
     * A plain thread that is not tied to the activity's lifecycle.
     */
    private void fetchData(int type, String word) {
        new Thread(() -> loadData(type, word)).start();
    }

    public static void start(Context context, String word, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("word", word);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        // A missing "type" defaults to 0, the word search. Types outside 0 to 3 leave the title
        // unset.
        int type = getIntent().getIntExtra("type", 0);
        String word = getIntent().getStringExtra("word");
        switch (type) {
            case 0:
            case 1:
                topbar.setTitle(word);
                break;
            case 2:
            case 3:
                topbar.setTitle("更多");
                break;
        }
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // Three columns. The spacing values of 4 dp and 16 dp are converted to pixels before being
        // passed to the decoration.
        list.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 4), QMUIDisplayHelper.dp2px(activity, 16)));
        adapter = new MoreAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));

        // The adapter must already be set, because showData writes into it when the background
        // query returns.
        fetchData(type, word);
    }
}

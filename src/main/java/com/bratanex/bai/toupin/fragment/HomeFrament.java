/*
 * Shows a two-column staggered grid of generated articles. Taps on grid items and on fixed buttons
 * become navigation that runs once data loading finishes. A tap stores either the chosen article
 * or the clicked view, then calls requestData. onDataLoaded later reads that stored choice, opens
 * the article detail, a category list or the settings screen, and clears both fields. When both
 * fields are set, the article takes priority.
 */
package com.bratanex.bai.toupin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.activity.ArticleDetailActivity;
import com.bratanex.bai.toupin.activity.MoreActivity;
import com.bratanex.bai.toupin.activity.SettingActivity;
import com.bratanex.bai.toupin.base.BaseFragment;
import com.bratanex.bai.toupin.adapter.HomeAdapter;
import com.bratanex.bai.toupin.color.DataGenerator;
import com.bratanex.bai.toupin.entity.DataModel;

public class HomeFrament extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.fl)
    FrameLayout fl;

    private HomeAdapter adapter;
    /**
     * Set by a grid tap and read, then reset to null, by onDataLoaded.
     */
    private DataModel selectedArticle;
    /**
     * Set by any bound button tap. Only its id is used later, when onDataLoaded decides where to
     * go.
     */
    private View clickedView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        super.initViews();

        attachLoadingView(fl);

        initList();
    }

    private void initList() {
        // Two spans laid out vertically, so items fill two columns and scroll up and down.
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HomeAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemSelected(adapter, view, position));
        // Seeds the grid with DataGenerator.getData(0, 50). Tab2Fragment calls the same method
        // with 50 and 100 as the first argument.
        adapter.setNewInstance(DataGenerator.getData(0, 50));
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();

        // Posting to the list queues the navigation on the UI thread's message queue instead of
        // running it inside the load callback.
        list.post(new Runnable() {
            @Override
            public void run() {
                // An article chosen from the grid wins over a clicked button. The view id is
                // matched only when no article is stored.
                if (selectedArticle != null) {
                    ArticleDetailActivity.start(context, selectedArticle);
                } else if (clickedView != null) {
                    // Each category id opens MoreActivity with its own fixed title and 1 as the
                    // last argument. The settings id opens SettingActivity. Any other id does
                    // nothing.
                    switch (clickedView.getId()) {
                        case R.id.qtv1:
                            MoreActivity.start(context, "动作", 1);
                            break;
                        case R.id.qtv2:
                            MoreActivity.start(context, "喜剧", 1);
                            break;
                        case R.id.qtv3:
                            MoreActivity.start(context, "爱情", 1);
                            break;
                        case R.id.qtv4:
                            MoreActivity.start(context, "科幻", 1);
                            break;
                        case R.id.qtv5:
                            MoreActivity.start(context, "冒险", 1);
                            break;
                        case R.id.qtv6:
                            MoreActivity.start(context, "灾难", 1);
                            break;
                        case R.id.qtv_menu1:
                            MoreActivity.start(context, "恐怖", 1);
                            break;
                        case R.id.qtv_menu2:
                            MoreActivity.start(context, "战争", 1);
                            break;
                        case R.id.qtv_menu3:
                            MoreActivity.start(context, "剧情", 1);
                            break;
                        case R.id.qib_setting:
                            startActivity(new Intent(context, SettingActivity.class));
                            break;
                    }
                }
                // Both choices are reset after every load, so a later load with no new tap
                // navigates nowhere.
                selectedArticle = null;
                clickedView = null;
            }
        });
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item through the adapter field rather than the listener's parameter. Both
        // refer to the HomeAdapter created in initList.
        selectedArticle = this.adapter.getItem(position);
        requestData();
    }

    @OnClick
    public void onClick(View view) {
        // Keeps the view itself. onDataLoaded switches on its id later.
        clickedView = view;
        requestData();
    }
}

/*
 * Fills a three-section tab with two horizontal lists, one vertical list and a settings button.
 * All of them are found through a per-fragment view cache rather than bound fields. Taps on
 * articles in the first and third lists store the article. Taps in the second list store a
 * Tab2Model. Each tap then calls requestData, and onDataLoaded later opens the article detail or
 * the category list for the stored choice and clears both. The cache is emptied in onDestroyView,
 * so a recreated view is looked up afresh.
 */
package com.bratanex.bai.toupin.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.ViewIds;
import com.bratanex.bai.toupin.activity.ArticleDetailActivity;
import com.bratanex.bai.toupin.activity.MoreActivity;
import com.bratanex.bai.toupin.activity.SettingActivity;
import com.bratanex.bai.toupin.base.BaseFragment;
import com.bratanex.bai.toupin.adapter.Tab2FirstAdapter;
import com.bratanex.bai.toupin.adapter.Tab2SecondAdapter;
import com.bratanex.bai.toupin.adapter.Tab2ThirdAdapter;
import com.bratanex.bai.toupin.color.DataGenerator;
import com.bratanex.bai.toupin.entity.DataModel;
import com.bratanex.bai.toupin.entity.Tab2Model;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class Tab2Fragment extends BaseFragment {

    /**
     * Set by a tap in the first or third list; read and then reset by onDataLoaded.
     */
    private DataModel selectedArticle;
    private Tab2Model selectedTab;
    /**
     * Raw map from boxed view ids to the views found for them. It is created on the first lookup.
     */
    private HashMap viewCache;

    private final void initFirstList() {
        final Tab2FirstAdapter adapter = new Tab2FirstAdapter();
        // Requires the fragment's view to exist. findCachedViewById returns null without one, and
        // setLayoutManager below would then throw.
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.list1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                selectedArticle = adapter.getItem(position);
                requestData();
            }
        });
        // The first list uses 50 as the first argument, the third list uses 100, and HomeFrament
        // uses 0.
        adapter.setNewInstance(DataGenerator.getData(50, 50));
    }

    private final void initSecondList() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.list2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        final Tab2SecondAdapter adapter = new Tab2SecondAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Stores a tab entry rather than an article; onDataLoaded opens MoreActivity with
                // its title.
                selectedTab = adapter.getItem(position);
                requestData();
            }
        });
        // The second list's items come from Tab2Model.getTab2 instead of DataGenerator.
        adapter.setNewInstance(Tab2Model.getTab2());
    }

    private final void initThirdList() {
        final Tab2ThirdAdapter adapter = new Tab2ThirdAdapter();
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.list3);
        // Only this list uses the default vertical LinearLayoutManager; the other two scroll
        // horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                selectedArticle = adapter.getItem(position);
                requestData();
            }
        });
        adapter.setNewInstance(DataGenerator.getData(100, 50));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view is attached to the fl frame before the three lists are built.
        this.attachLoadingView((FrameLayout) this.findCachedViewById(ViewIds.fl));
        this.initFirstList();
        this.initSecondList();
        this.initThirdList();
        this.findCachedViewById(ViewIds.settingButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Anko's internalStartActivity with an empty Pair array starts SettingActivity
                // with no extras, directly rather than through requestData.
                AnkoInternals.internalStartActivity(requireActivity(), SettingActivity.class, new Pair[0]);
            }
        });
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // Posting through list1 queues the navigation on the UI thread. list1 comes from the
        // cache, so this needs the view to still exist.
        this.findCachedViewById(ViewIds.list1).post(new Runnable() {
            @Override
            public final void run() {
                // A stored article, from either the first or the third list, takes priority over a
                // tab entry.
                if (selectedArticle != null) {
                    ArticleDetailActivity.start(context, selectedArticle);
                } else if (selectedTab != null) {
                    MoreActivity.start(context, selectedTab.title, 1);
                }
                // Both are cleared after each load, so the next load navigates only after a new
                // tap.
                selectedArticle = null;
                selectedTab = null;
            }
        });
    }

    public void clearViewCache() {
        // Only the map's entries are removed; the map itself is kept and reused by later lookups.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up once in the fragment's root and remembers it by id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are boxed to Integer keys. A cached null counts as a miss, so the lookup is tried
        // again.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view is created or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A missing id stores null. The check above treats that as not cached, so the search
            // repeats on each call.
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is torn down so views from the old root are not returned once the
        // view is recreated.
        this.clearViewCache();
    }
}

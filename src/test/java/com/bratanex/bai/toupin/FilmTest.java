/*
 * Tests film lists and the film detail screen through the main screen. Helpers build a fresh
 * MainActivity, switch tabs and open MoreActivity for a word and type, waiting for its
 * worker-thread load; tests then click rows and check the started intents, their extras and the
 * loaded lists.
 */
package com.bratanex.bai.toupin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.bai.toupin.activity.ArticleDetailActivity;
import com.bratanex.bai.toupin.activity.MoreActivity;
import com.bratanex.bai.toupin.common.AppActivity;
import com.bratanex.bai.toupin.common.AppConfig;
import com.bratanex.bai.toupin.entity.DataModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jtbnau.oguiia.pbi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Film lists and the film detail screen. */
public class FilmTest extends AppTest {

    /**
     * Each call launches a new MainActivity; helpers share no instance.
     */
    static MainActivity main() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The view of the tab's fragment, after tapping the tab on a new main screen. */
    static View mainOnTab(int tab) {
        MainActivity main = main();
        main.findViewById(tab).performClick();
        // Advancing the looper 100 ms lets the fragment switch finish before its view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return StartTest.shownFragment(main).requireView();
    }

    static MoreActivity more(String word, int type) {
        MoreActivity.start(main(), word, type);
        MoreActivity more = launch(nextStarted());
        // The list is loaded on a worker thread: wait for rows, or half a second for an empty list.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> adapter(more).getItemCount() > 0 || System.currentTimeMillis() > settled);
        return more;
    }

    static BaseQuickAdapter<DataModel, ?> adapter(MoreActivity more) {
        return (BaseQuickAdapter<DataModel, ?>) ((RecyclerView) more.findViewById(R.id.list)).getAdapter();
    }

    @Test
    public void homeFilmTapOpensItsDetailOnce() {
        RecyclerView list = mainOnTab(R.id.tab_home).findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        // A second nextStarted returning null shows one tap starts exactly one detail screen.
        assertNull(nextStarted());
        DataModel film = (DataModel) detail.getSerializableExtra("model");
        assertEquals("开心奇遇", film.title);
        ArticleDetailActivity screen = launch(detail);
        assertEquals("喜剧", ((TextView) screen.findViewById(R.id.genre)).getText().toString());
        assertEquals(film.story, ((TextView) screen.findViewById(R.id.story)).getText().toString());
        // With ads open and due, the interstitial stand-in has no ad and the film still opens once.
        AppConfig.adClosed = false;
        AppActivity.firstLaunch = true;
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(film.title, ((DataModel) nextStarted().getSerializableExtra("model")).title);
        assertNull(nextStarted());
        // firstLaunch reads false afterwards, so the tap used up the flag.
        assertFalse(AppActivity.firstLaunch);
    }

    @Test
    public void genreShortcutListsOnlyThatGenre() {
        mainOnTab(R.id.tab_home).findViewById(R.id.qtv4).performClick();
        Intent intent = nextStarted();
        assertEquals("科幻", intent.getStringExtra("word"));
        MoreActivity more = launch(intent);
        waitFor(() -> adapter(more).getItemCount() > 0);
        // 27 is the exact number of 科幻 films expected; the loop then checks no other genre slipped
        // in.
        assertEquals(27, adapter(more).getItemCount());
        for (DataModel film : adapter(more).getData()) assertEquals("科幻", film.genre);
    }

    @Test
    public void secondTabCategoryOpensItsGenre() {
        RecyclerView tabs = mainOnTab(R.id.tab_find).findViewById(R.id.list2);
        // Position 2 must open 爱情 with type 1, the third entry in Tab2Model.getTab2's genre order.
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals("爱情", intent.getStringExtra("word"));
        assertEquals(1, intent.getIntExtra("type", 0));
    }

    @Test
    public void moreByWordListsMatchingTitlesOnly() {
        // A word matching nothing leaves the list empty after more()'s half-second settle wait.
        assertEquals(0, adapter(more("不存在", 0)).getItemCount());
        MoreActivity more = more("行动", 0);
        assertEquals(27, adapter(more).getItemCount());
        // With type 0 every listed title must contain the word.
        for (DataModel film : adapter(more).getData()) assertTrue(film.title.contains("行动"));
    }
}

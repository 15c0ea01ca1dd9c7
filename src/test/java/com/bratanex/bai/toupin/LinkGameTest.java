/*
 * Drives the link game through synthetic touches. play opens the shape game from the main screen,
 * loads the same JSON asset the screen uses and hands it to the view, then treats the first four
 * items as pictures on the left and the last four as texts on the right. For each picture it
 * presses at the centre of the picture and releases at the centre of a chosen text. A shift of 0
 * joins equal keys, and any other shift joins every picture to a different key. The tests then
 * read the finished game either from results, when record is set, or from the screen's own result
 * line.
 */
package com.bratanex.bai.toupin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.bai.toupin.activity.LinkLineImageActivity;
import com.bratanex.bai.toupin.color.LinkDataRepository;
import com.bratanex.bai.toupin.entity.LinkDataBean;
import com.bratanex.bai.toupin.view.LinkLineView;
import com.jtbnau.oguiia.pbi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The linking game. */
public class LinkGameTest extends AppTest {
    /**
     * Each entry is {success, text} as the choice listener passed them. The tests expect one entry
     * per game, reported only after all four links are made.
     */
    private final List<Object[]> results = new ArrayList<>();

    /**
     * Down time and event time are both the current uptime, and the meta state is 0. The event
     * goes through dispatchTouchEvent, so the view's own touch handling runs as it would for a
     * finger.
     */
    static void touch(LinkLineView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The centre of the item's box, as LinkLineView lays its two columns out. */
    static float[] centre(LinkLineView view, List<LinkDataBean> column, LinkDataBean bean) {
        // Example: for a view 800 high holding four items, each row is 200. The item at index 2
        // then sits at y = 2.5 * 200 = 500, with x at 20% of the width on the left and 80% on the
        // right.
        float row = view.getHeight() / (float) column.size();
        float x = view.getWidth() * (bean.column == LinkDataBean.LEFT ? 0.2f : 0.8f);
        return new float[]{x, (column.indexOf(bean) + 0.5f) * row};
    }

    /**
     * Opens the shape game and links each picture to the text whose key is the picture's key plus
     * shift, by dragging, or by tapping one and then the other; record replaces the screen's listener.
     */
    private LinkLineImageActivity play(int shift, boolean tap, boolean record) {
        LinkLineImageActivity.start(FilmTest.main(), "形状", "link/shape.json");
        LinkLineImageActivity game = launch(nextStarted());
        LinkLineView view = game.findViewById(R.id.link_line_view);
        if (record) view.setOnChoiceResultListener((success, text) -> results.add(new Object[]{success, text}));
        // The list is set on the view again so that the positions computed from this list match
        // the items the view draws.
        List<LinkDataBean> data = LinkDataRepository.getInstance().load(game, "link/shape.json");
        view.setData(data);
        // The split assumes the file holds eight items with the four pictures first.
        List<LinkDataBean> left = data.subList(0, 4), right = data.subList(4, 8);
        for (LinkDataBean picture : left) {
            // If no key matches, the first text is used, so to is never left unset.
            LinkDataBean text = right.get(0);
            // Example with shift 1: a picture with key 3 looks for (3 + 1) % 4 = 0, so it is
            // joined to the text with key 0, and no picture gets its own key.
            for (LinkDataBean t : right) if (t.key == (picture.key + shift) % 4) text = t;
            float[] from = centre(view, left, picture), to = centre(view, right, text);
            touch(view, MotionEvent.ACTION_DOWN, from[0], from[1]);
            // In tap mode the finger lifts on the picture and presses again on the text. In drag
            // mode there are no move events, only a down on the picture and an up on the text.
            if (tap) {
                touch(view, MotionEvent.ACTION_UP, from[0], from[1]);
                touch(view, MotionEvent.ACTION_DOWN, to[0], to[1]);
            }
            touch(view, MotionEvent.ACTION_UP, to[0], to[1]);
        }
        return game;
    }

    @Test
    public void tabHalfTapOpensThatGame() {
        // Presses cl2 in the first row of the link tab's list, and expects it to start the colour
        // game with its asset path.
        RecyclerView list = FilmTest.mainOnTab(R.id.tab_link).findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl2).performClick();
        Intent intent = nextStarted();
        assertEquals(LinkLineImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("颜色", intent.getStringExtra("type"));
        assertEquals("link/color.json", intent.getStringExtra("filePath"));
        // The asset named in the intent must exist and hold eight items.
        assertEquals(8, LinkDataRepository.getInstance().load(RuntimeEnvironment.getApplication(), intent.getStringExtra("filePath")).size());
    }

    @Test
    public void allRightLinksSucceedAndOneWrongFails() {
        // Each call opens a fresh game, but both listeners append to the same results list, so
        // index 0 is the right game and index 1 the wrong one.
        play(0, false, true);
        play(1, false, true);
        assertEquals(2, results.size());
        assertTrue((Boolean) results.get(0)[0]);
        assertFalse((Boolean) results.get(1)[0]);
    }

    @Test
    public void tappedLinksShowTheResultLine() {
        // Without record the screen keeps its own listener, and that listener is what writes the
        // result text that is checked below.
        LinkLineImageActivity game = play(1, true, false);
        assertEquals("红色区域为错误连接", ((TextView) game.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void missingGameFileGivesAnEmptyGame() {
        // A missing asset must give an empty list rather than an exception.
        assertTrue(LinkDataRepository.getInstance().load(RuntimeEnvironment.getApplication(), "link/none.json").isEmpty());
    }
}

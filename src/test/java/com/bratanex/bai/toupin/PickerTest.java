/*
 * Tests the media picker against a fake MediaStore. Before each test, Store is registered under
 * the "media" authority, and it answers every query from the static media list, keeping the rows
 * whose kind appears in the URI path. pickFrom opens the tool tab, presses a tool button and
 * launches the picker that the button started. Tests then select rows through the adapter, press
 * confirm, and hand the picker's result back to the main screen by hand to see which tool it
 * opens. media is static because Robolectric builds Store from its class, so the list cannot be
 * passed to it.
 */
package com.bratanex.bai.toupin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.bai.toupin.activity.PickerMediaActivity;
import com.bratanex.bai.toupin.adapter.MediaPickerAdapter;
import com.bratanex.bai.toupin.entity.MediaModel;
import com.jtbnau.oguiia.pbi.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The media picker, reached from the tool tab. */
public class PickerTest extends AppTest {
    /** The device's media as its MediaStore answers it: path, duration in ms, kind (images, video, audio). */
    public static final List<Object[]> media = new ArrayList<>();

    /**
     * Only query carries behaviour; the other overrides return null, 0 or true.
     */
    public static class Store extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns are whatever the caller projected. A one-column projection gets only the
            // path, and any other gets the path and the duration, so callers must ask for those
            // columns in that order. Selection, arguments and sort order are ignored, so rows come
            // back in the order they were added to media.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : media) {
                if (uri.getPath().contains("/" + row[2] + "/")) {
                    cursor.addRow(projection.length == 1 ? new Object[]{row[0]} : new Object[]{row[0], row[1]});
                }
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void deviceMedia() {
        // The list outlives each test, so it is emptied first.
        media.clear();
        // Registering under "media", the MediaStore authority, sends the app's MediaStore queries
        // to Store.
        Robolectric.buildContentProvider(Store.class).create("media");
    }

    /** Taps the tool button on the tool tab and returns the main screen and the picker it asked for. */
    static Object[] pickFrom(int button) {
        MainActivity main = FilmTest.main();
        main.findViewById(R.id.tab_tool).performClick();
        main.findViewById(button).performClick();
        Intent intent = nextStarted();
        assertEquals(PickerMediaActivity.class.getName(), intent.getComponent().getClassName());
        // Returns {main screen, intent the picker was started with, picker}, and the tests index
        // this array in that order.
        return new Object[]{main, intent, launch(intent)};
    }

    static MediaPickerAdapter adapter(Activity picker) {
        return (MediaPickerAdapter) ((RecyclerView) picker.findViewById(R.id.list)).getAdapter();
    }

    @Test
    public void pickedVideoOpensTheToolForItsRequestCode() {
        media.add(new Object[]{"/sdcard/b.mp4", 65000L, "video"});
        media.add(new Object[]{"/sdcard/a.mp4", 3000L, "video"});
        media.add(new Object[]{"/sdcard/c.jpg", 0L, "images"});
        int[] buttons = {R.id.filterButton, R.id.invertedButton, R.id.cropButton, R.id.textButton};
        String[] screens = {"FilterActivity", "InvertedActivity", "CropActivity", "TextActivity"};
        for (int i = 0; i < buttons.length; i++) {
            Object[] opened = pickFrom(buttons[i]);
            Activity picker = (Activity) opened[2];
            // The image row is filtered out, which leaves the two videos.
            assertEquals(2, adapter(picker).getItemCount());
            // Row 0 is b.mp4, because Store keeps the insertion order. Its 65000 ms is 65 s, shown
            // as 01:05.
            assertEquals("01:05", adapter(picker).getItem(0).getDuration());
            // Calls the adapter's click handler directly, with a null view, to select row 0.
            adapter(picker).onItemClick(adapter(picker), null, 0);
            picker.findViewById(R.id.btn_confirm).performClick();
            ShadowActivity shadow = shadowOf(picker);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            // Robolectric does not deliver the result by itself. receiveResult hands it to the
            // main screen against the original intent's request code, and that code picks the
            // tool.
            shadowOf((Activity) opened[0]).receiveResult((Intent) opened[1], shadow.getResultCode(), shadow.getResultIntent());
            Intent tool = nextStarted();
            // The regex strips everything up to the last dot, which leaves the simple class name.
            assertEquals(screens[i], tool.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            assertEquals("/sdcard/b.mp4", tool.getStringExtra("videoPath"));
        }
    }

    @Test
    public void cancelledPickOpensNothing() {
        // Confirm is pressed with nothing selected.
        Object[] opened = pickFrom(R.id.cropButton);
        ((Activity) opened[2]).findViewById(R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf((Activity) opened[2]).getResultCode());
        shadowOf((Activity) opened[0]).receiveResult((Intent) opened[1], Activity.RESULT_CANCELED, null);
        // A null from nextStarted means the cancelled result started no activity.
        assertNull(nextStarted());
    }

    @Test
    public void secondPickSwapsWhenOneIsAllowed() {
        media.add(new Object[]{"/sdcard/b.mp4", 65000L, "video"});
        media.add(new Object[]{"/sdcard/a.mp4", 3000L, "video"});
        Activity picker = (Activity) pickFrom(R.id.filterButton)[2];
        adapter(picker).onItemClick(adapter(picker), null, 0);
        // A second pick replaces the first rather than adding to it, so one item stays selected
        // and the confirm label counts one.
        adapter(picker).onItemClick(adapter(picker), null, 1);
        assertEquals(1, adapter(picker).getSelectedItems().size());
        assertEquals(new MediaModel("/sdcard/a.mp4", 2, null), adapter(picker).getSelectedItems().get(0));
        assertEquals("确定(1)", ((Button) picker.findViewById(R.id.btn_confirm)).getText().toString());
    }
}

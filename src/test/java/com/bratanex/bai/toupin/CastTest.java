/*
 * Tests the device list dialog and casting of pictures, videos and songs. Before each test the
 * system property screening.devices is set to one device name and PickerTest's media rows are
 * cleared and served under the authority media. Tests add rows, drive the screens, wait for the
 * device to appear or to receive something, and check what it got.
 */
package com.bratanex.bai.toupin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.bai.toupin.activity.AudioTPActivity;
import com.bratanex.bai.toupin.activity.TPActivity;
import com.bratanex.bai.toupin.entity.MediaModel;
import com.jtbnau.oguiia.pbi.R;
import com.toupin.lib.screening.model.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

/** The cast tab, the device list and casting. */
public class CastTest extends AppTest {

    @Before
    public void devices() {
        System.setProperty("screening.devices", "客厅电视");
        PickerTest.media.clear();
        // The rows were just cleared, so each test adds only the ones it needs before opening a
        // screen.
        Robolectric.buildContentProvider(PickerTest.Store.class).create("media");
    }

    @After
    public void noDevices() {
        System.clearProperty("screening.devices");
    }

    /**
     * Fails unless the dialog is showing, then returns its list.
     */
    static RecyclerView deviceList(com.bratanex.bai.toupin.base.BaseActivity activity) {
        assertTrue(activity.deviceListDialog.isShow());
        return activity.deviceListDialog.findViewById(R.id.recycler_view);
    }

    @Test
    public void defaultButtonOpensTheListAndLaterDevicesAppear() {
        MainActivity main = FilmTest.main();
        // The loop after this click runs posted main-looper tasks one at a time until the dialog
        // exists.
        main.findViewById(R.id.btnDefault).performClick();
        while (main.deviceListDialog == null) shadowOf(Looper.getMainLooper()).runOneTask();
        // Right after the dialog opens the app's device list is empty; the device arrives only
        // once waitFor runs the looper.
        assertEquals(0, App.getInstance().deviceList.size());
        RecyclerView list = deviceList(main);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("客厅电视", App.getInstance().deviceList.get(0).getName());
    }

    @Test
    public void pickingADeviceCastsThePicture() {
        Intent intent = new Intent(FilmTest.main(), TPActivity.class)
                .putExtra("MODEL_LIST", new ArrayList<>(Collections.singletonList(new MediaModel("/sdcard/c.jpg", 0, null))))
                .putExtra("TYPE", 1);
        TPActivity tp = launch(intent);
        tp.findViewById(R.id.btn_cast).performClick();
        RecyclerView list = deviceList(tp);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates its view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView device = tp.findViewById(R.id.tv_device);
        waitFor(() -> device.getText().toString().equals("已投屏到：客厅电视"));
        // The chosen device was sent exactly the one picture path.
        assertEquals(Collections.singletonList("/sdcard/c.jpg"), App.getInstance().selectedDevice.getReceived());
    }

    @Test
    public void pickedVideoOpensTheCastScreenWithIt() {
        PickerTest.media.add(new Object[]{"/sdcard/v.mp4", 5000L, "video"});
        MainActivity main = FilmTest.main();
        main.findViewById(R.id.btnVideo).performClick();
        Intent pick = nextStarted();
        Activity picker = launch(pick);
        PickerTest.adapter(picker).onItemClick(PickerTest.adapter(picker), null, 0);
        picker.findViewById(R.id.btn_confirm).performClick();
        // The picker's result intent is handed to the main screen by hand, matched to the pick
        // intent that started it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent tp = nextStarted();
        assertEquals(TPActivity.class.getName(), tp.getComponent().getClassName());
        // The video arrives as one MODEL extra, not the MODEL_LIST used for pictures.
        assertEquals(2, tp.getIntExtra("TYPE", 0));
        assertEquals("/sdcard/v.mp4", ((MediaModel) tp.getSerializableExtra("MODEL")).getPath());
    }

    @Test
    public void audioListCastsThePickedSong() {
        PickerTest.media.add(new Object[]{"/sdcard/song.mp3", 185000L, "audio"});
        DeviceInfo tv = new DeviceInfo("卧室电视");
        // With a device already selected, the cast button sends straight to it, as the wait below
        // expects.
        App.getInstance().setSelectedDevice(tv);
        FilmTest.main().findViewById(R.id.btnAudio).performClick();
        AudioTPActivity audio = launch(nextStarted());
        RecyclerView list = audio.findViewById(R.id.list);
        // Example: 185000 is 185 s, which is 3 min 5 s, shown as 03:05.
        assertEquals("03:05", PickerTest.adapter(audio).getItem(0).getDuration());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        audio.findViewById(R.id.btn_cast).performClick();
        waitFor(() -> !tv.getReceived().isEmpty());
        assertEquals("/sdcard/song.mp3", tv.getReceived().get(0));
    }
}

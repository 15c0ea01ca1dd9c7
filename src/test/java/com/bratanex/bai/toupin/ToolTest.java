/*
 * Runs the video tools end to end on real files, and needs ffmpeg and ffprobe on the PATH. video
 * makes a short clip, and open launches a tool with the clip's path as "videoPath". save presses
 * the top bar's save text and takes the written path from the toast. frames and size then read
 * that output back for pixel and size checks. Native graphics mode makes the text sticker really
 * draw, so its pixels reach the saved video.
 */
package com.bratanex.bai.toupin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.bai.toupin.activity.CropActivity;
import com.bratanex.bai.toupin.activity.FilterActivity;
import com.bratanex.bai.toupin.activity.InvertedActivity;
import com.bratanex.bai.toupin.activity.TextActivity;
import com.bratanex.bai.toupin.adapter.FilterAdapter;
import com.jtbnau.oguiia.pbi.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;

/** The video tools, on a small video made with ffmpeg; the text sticker needs real drawing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolTest extends AppTest {

    /** Runs ffmpeg/ffprobe and returns what it printed. */
    static byte[] run(String... command) throws Exception {
        // Errors go to the test's own stderr. Stdout is read to the end before waitFor, so a full
        // pipe cannot stall the process.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            for (int b; (b = in.read()) >= 0; ) out.write(b);
        }
        // A nonzero exit fails the test.
        assertEquals(0, process.waitFor());
        return out.toByteArray();
    }

    /** A one-second 64x48 video of the colour fading in, with sound. */
    static String video(String colour) throws Exception {
        File file = File.createTempFile("video", ".mp4");
        // The clip runs at 10 frames per second for one second, so it has 10 frames. The fade over
        // frames 0 to 10 makes the first frame black and the last nearly full colour. With
        // -shortest, the one-second sine track cannot lengthen the output.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + colour + ":s=64x48:r=10:d=1,fade=in:0:10",
                "-f", "lavfi", "-i", "sine=d=1", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-shortest", file.getPath());
        return file.getPath();
    }

    /** The frames as raw pixels in the given format, scaled to size. */
    static byte[] frames(String path, String size, String format) throws Exception {
        // At scale 1:1 each frame is a single pixel, which gives one byte per frame in gray and
        // three in rgb24.
        return run("ffmpeg", "-v", "error", "-i", path, "-vf", "scale=" + size, "-f", "rawvideo", "-pix_fmt", format, "-");
    }

    /** The video's "width,height". */
    static String size(String path) throws Exception {
        // With csv=p=0 the output is just "64,48".
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", path)).trim();
    }

    static <T extends Activity> T open(Class<T> type, String path) {
        return launch(new Intent(FilmTest.main(), type).putExtra("videoPath", path));
    }

    /**
     * A depth-first search for a TextView with exactly this text, returning null when none is
     * found.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps 保存 in the top bar and returns the file the editor wrote. */
    static String save(Activity activity) {
        // Cleared first, so that a toast from an earlier step cannot end the wait.
        ShadowToast.reset();
        withText(activity.findViewById(R.id.topBar), "保存").performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String told = ShadowToast.getTextOfLatestToast();
        assertTrue(told, told.startsWith("已保存到："));
        // The prefix 已保存到： is five characters long, so index 5 is where the path starts.
        String path = told.substring(5);
        assertTrue(path.startsWith(App.getInstance().getVideoDir()));
        return path;
    }

    @Test
    public void reverseWritesTheFramesBackwards() throws Exception {
        byte[] out = frames(save(open(InvertedActivity.class, video("white"))), "1:1", "gray");
        // In the source the first frame is black and the last bright. Reversed, the first byte
        // must be brighter than the last by more than 30.
        assertTrue((out[0] & 0xff) > (out[out.length - 1] & 0xff) + 30);
    }

    @Test
    public void cropWritesThePickedRatio() throws Exception {
        CropActivity crop = open(CropActivity.class, video("white"));
        // 4:3 keeps the full 64x48, while the ratio left unpressed gives 48x48.
        crop.findViewById(R.id.rb_4_3).performClick();
        assertEquals("64,48", size(save(crop)));
        assertEquals("48,48", size(save(open(CropActivity.class, video("white")))));
    }

    @Test
    public void grayFilterTakesTheColourOut() throws Exception {
        String in = video("red");
        FilterActivity filter = open(FilterActivity.class, in);
        RecyclerView list = filter.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, ((FilterAdapter) list.getAdapter()).getSelectedPosition());
        byte[] before = frames(in, "1:1", "rgb24"), after = frames(save(filter), "1:1", "rgb24");
        // The offset of the last frame's R, G, B triple. In the red source R exceeds G by over
        // 100, and after the filter R and G must be within 10 of each other.
        int last = before.length - 3;
        assertTrue((before[last] & 0xff) > (before[last + 1] & 0xff) + 100);
        assertTrue(Math.abs((after[last] & 0xff) - (after[last + 1] & 0xff)) < 10);
    }

    static TextActivity textScreen(String text) throws Exception {
        TextActivity screen = open(TextActivity.class, video("black"));
        VideoView videoView = screen.findViewById(R.id.video_view);
        // The sticker layer must be laid out before the prepared callback uses its size.
        waitFor(() -> screen.findViewById(R.id.rl_sticker).getWidth() > 0);
        // Robolectric does not decode the video, so the prepared callback is called by hand with a
        // player reporting 64x48.
        shadowOf(videoView).getOnPreparedListener().onPrepared(new MediaPlayer() {
            public int getVideoWidth() { return 64; }
            public int getVideoHeight() { return 48; }
        });
        screen.findViewById(R.id.btnShowEdit).performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText(text);
        // The tag's text must be measured before it is saved as a sticker.
        waitFor(() -> screen.findViewById(R.id.tv_tag).getWidth() > 0);
        screen.findViewById(R.id.btnSaveText).performClick();
        // Lets the work posted by the save run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    @Test
    public void blankTextAddsNoSticker() throws Exception {
        // Text of spaces only must add no sticker.
        assertEquals(0, ((RelativeLayout) textScreen("   ").findViewById(R.id.rl_sticker)).getChildCount());
    }

    @Test
    public void textStickerIsOverlaidOnTheVideo() throws Exception {
        TextActivity screen = textScreen("你好");
        assertEquals(1, ((RelativeLayout) screen.findViewById(R.id.rl_sticker)).getChildCount());
        byte[] out = frames(save(screen), "64:48", "gray");
        int brightest = 0;
        // The first 64*48 bytes are the first frame, which is black, so any byte above 100 comes
        // from the sticker.
        for (byte b : Arrays.copyOf(out, 64 * 48)) brightest = Math.max(brightest, b & 0xff);
        assertTrue("brightest " + brightest, brightest > 100);
    }

    /** Drags the sticker down by dy and returns the delete hint's colour before the release. */
    static int drag(View sticker, float dy) {
        int[] at = new int[2];
        sticker.getLocationOnScreen(at);
        float x = at[0] + sticker.getWidth() / 2f, y = at[1] + sticker.getHeight() / 2f;
        // All three events use time 0. The hint colour is read after the move and before the
        // release, while the drag is still live.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        int colour = ((TextView) ((Activity) sticker.getContext()).findViewById(R.id.tv_hint_delete)).getCurrentTextColor();
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + dy, 0));
        return colour;
    }

    @Test
    public void stickerDraggedBelowTheLineIsDeleted() throws Exception {
        TextActivity screen = textScreen("你好");
        RelativeLayout stickers = screen.findViewById(R.id.rl_sticker);
        View sticker = stickers.getChildAt(0);
        // 80 px down stays above the line, so the hint stays white and the sticker is kept.
        assertEquals(Color.WHITE, drag(sticker, 80));
        assertEquals(1, stickers.getChildCount());
        int[] at = new int[2];
        sticker.getLocationOnScreen(at);
        // The delete line lies 82 dp above the bottom of the screen.
        int line = QMUIDisplayHelper.getScreenHeight(screen) - QMUIDisplayHelper.dp2px(screen, 82);
        // This dy moves the sticker's centre from at[1] + height / 2 to 10 px below the line,
        // which turns the hint red and removes the sticker on release.
        assertEquals(Color.RED, drag(sticker, line - at[1] - sticker.getHeight() / 2f + 10));
        assertEquals(0, stickers.getChildCount());
    }
}

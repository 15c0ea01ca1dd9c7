package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the video editor (not served): {@code execCmd(command, duration, listener)} runs the
 * ffmpeg command line with Debian's ffmpeg on a worker thread and reports progress, success or
 * failure on the main thread.
 */
public class EpEditor {
    /** durationMicros: the input's duration in microseconds, for the progress; 0 when not known. */
    public static void execCmd(String command, long durationMicros, OnEditorListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok;
            try {
                List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-loglevel", "error",
                        "-progress", "pipe:1", "-nostats"));
                args.addAll(Arrays.asList(command.trim().split("\\s+")));
                Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (line.startsWith("out_time_us=") && durationMicros > 0) {
                            try {
                                float progress = Long.parseLong(line.substring(12)) / (float) durationMicros;
                                main.post(() -> listener.onProgress(Math.min(1f, progress)));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
                ok = process.waitFor() == 0;
            } catch (Exception e) {
                ok = false;
            }
            boolean success = ok;
            main.post(() -> {
                if (success) listener.onSuccess();
                else listener.onFailure();
            });
        }).start();
    }
}

package Jni;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Stand-in for the video editor's media probe (not served): hands on to Debian's ffprobe.
 */
public class VideoUitls {
    /** The video's duration in microseconds, or 0 when it cannot be read. */
    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).redirectErrorStream(true).start();
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                line = reader.readLine();
            }
            if (process.waitFor() != 0 || line == null) return 0;
            return (long) (Double.parseDouble(line.trim()) * 1000000);
        } catch (Exception e) {
            return 0;
        }
    }
}

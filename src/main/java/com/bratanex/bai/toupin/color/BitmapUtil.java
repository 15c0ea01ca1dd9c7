/*
 * Draws a view into an ARGB bitmap at the view's current size. Also writes bitmaps as lossless PNG
 * files with timestamped names, returning the path, or null on an I/O error.
 */
package com.bratanex.bai.toupin.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * 把view画到一张透明的图片上
     */
    public static Bitmap viewToBitmap(View view) {
        // The view must already be laid out, because a width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存为dir中的PNG文件，返回文件路径，失败时返回null
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File file = new File(dir, "sticker_" + TimeUtil.now() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The PNG format ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

package support.namibox.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片
 */
public class ImageSaver {
    /**
     * Writes the bitmap to file in the given format with the given quality. Any failure, such as an
     * unwritable file, is printed and swallowed, so callers get no signal.
     */
    public static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        try {
            //生成图片文件
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(format, quality, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bitmap对象保存为jpg格式的图片文件
     *
     * @param bitmap    待保存的图片对象
     * @param quality   0~100
     * @param file      待保存的图片文件
     */
    public static void saveJpeg(Bitmap bitmap, int quality, File file) {
        try {
            //生成图片文件
            FileOutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            if (!written) {
                throw new IOException("JPEG compression failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, so callers that check the file see the failure.
            file.delete();
        }
    }
}

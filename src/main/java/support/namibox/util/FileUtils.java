package support.namibox.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Directories of the classroom SDK: downloads and shares under the app's cache dir, recordings
 * and logs under its files dir.
 */
public class FileUtils {

    /**
     * Creates the directories once, so later calls find them in place.
     */
    public static void init(Context context) {
        getCacheDir(context);
        getRecordDir(context);
        new File(getLogPath(context)).mkdirs();
    }

    public static File getCacheDir(Context context) {
        return ensureDir(context.getApplicationContext().getCacheDir());
    }

    /**
     * The local copy of a downloaded URL: md5 of the URL plus the URL's file extension.
     */
    public static File getCacheFile(Context context, String url) {
        String name = Md5Util.md5(url == null ? "" : url);
        String path = url == null ? "" : url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && dot < path.length() - 1) {
            name += path.substring(dot);
        }
        return new File(ensureDir(new File(getCacheDir(context), "download")), name);
    }

    /**
     * Read-aloud recordings. The old and the new exercise screens share this directory.
     */
    public static File getRecordDir(Context context) {
        return ensureDir(new File(context.getApplicationContext().getFilesDir(), "record"));
    }

    public static File getAudioScoreDir(Context context) {
        return getRecordDir(context);
    }

    public static File getAudioDir(Context context) {
        return ensureDir(new File(context.getApplicationContext().getFilesDir(), "audio"));
    }

    /**
     * The log directory named by AnswerCache.setLogDir, under the files dir.
     */
    public static String getLogPath(Context context) {
        String dirName = AnswerCache.getLogDir(context);
        return new File(context.getApplicationContext().getFilesDir(), TextUtils.isEmpty(dirName) ? "log" : dirName).getAbsolutePath();
    }

    public static String readString(File file, String charset) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }

    public static void writeBytes(byte[] data, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private static File ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

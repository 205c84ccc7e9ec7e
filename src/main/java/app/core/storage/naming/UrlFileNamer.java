package app.core.storage.naming;

import android.net.Uri;
import android.text.TextUtils;

import support.namibox.util.Md5Util;

/**
 * Names the cache file of a media URL: the MD5 of the whole URL plus the extension of its path,
 * so https://host/a/lesson.mp4?vga=HD becomes &lt;md5&gt;.mp4.
 */
public class UrlFileNamer {

    private static final int MAX_EXTENSION_LENGTH = 4;

    public String getFileName(String url) {
        String extension = getExtension(url);
        String name = Md5Util.md5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot - 1 <= MAX_EXTENSION_LENGTH) {
            return path.substring(dot + 1);
        }
        return "";
    }
}

package com.pridarel.swlx.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.DataInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * android-gif-drawable decodes in a native library built for Android only, so under Robolectric its
 * handle reads the GIF's size and frame count from the file itself; frames are not decoded.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final List<int[]> GIFS = new ArrayList<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    /** Returns a handle to {width, height, frames} of the GIF at offset. */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor) throws IOException {
        FileInputStream file = new FileInputStream(fd);
        file.getChannel().position(offset);
        DataInputStream in = new DataInputStream(file);
        byte[] signature = new byte[6];
        in.readFully(signature);
        if (!new String(signature, "ISO-8859-1").startsWith("GIF")) {
            // As the library does for other images (a PNG): GifIOException NOT_GIF_FILE (103).
            try {
                java.lang.reflect.Method fromCode = Class.forName("pl.droidsonroids.gif.GifIOException").getDeclaredMethod("fromCode", int.class);
                fromCode.setAccessible(true);
                throw (IOException) fromCode.invoke(null, 103);
            } catch (ReflectiveOperationException e) {
                throw new IOException("not a GIF", e);
            }
        }
        int width = in.readUnsignedByte() | in.readUnsignedByte() << 8;
        int height = in.readUnsignedByte() | in.readUnsignedByte() << 8;
        int flags = in.readUnsignedByte();
        in.skipBytes(2 + ((flags & 0x80) != 0 ? 3 << ((flags & 7) + 1) : 0));
        int frames = 0;
        for (int block = in.read(); block == 0x21 || block == 0x2C; block = in.read()) {
            if (block == 0x2C) {
                frames++;
                in.skipBytes(8);
                int local = in.readUnsignedByte();
                in.skipBytes(1 + ((local & 0x80) != 0 ? 3 << ((local & 7) + 1) : 0));
            } else {
                in.skipBytes(1);
            }
            for (int size = in.readUnsignedByte(); size > 0; size = in.readUnsignedByte()) {
                in.skipBytes(size);
            }
        }
        synchronized (GIFS) {
            GIFS.add(new int[]{width, height, Math.max(frames, 1)});
            return GIFS.size();
        }
    }

    private static int[] gif(long handle) {
        synchronized (GIFS) {
            return handle > 0 && handle <= GIFS.size() ? GIFS.get((int) handle - 1) : new int[]{1, 1, 1};
        }
    }

    @Implementation
    protected static int getWidth(long handle) {
        return gif(handle)[0];
    }

    @Implementation
    protected static int getHeight(long handle) {
        return gif(handle)[1];
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return gif(handle)[2];
    }
}

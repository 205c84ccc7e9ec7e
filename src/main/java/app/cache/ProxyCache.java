/*
 * A loopback HTTP server sits between a media player and the network and caches each URL's bytes
 * in one file while it serves them. acceptClients hands every connection to handleClient on the
 * shared thread pool; handleClient parses the path and any Range start and passes them to the
 * Source for that URL. Each Source runs at most one download task, which appends to a temporary
 * file and raises available under the Source's monitor. Readers wait on that same monitor, in
 * one-second steps, until the bytes they need exist. Listeners registered per URL get content info
 * and percentage changes on the main thread, and shutdown stops the server, cancels the downloads
 * and ends the pool.
 */
package app.cache;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.storage.naming.UrlFileNamer;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import support.namibox.util.AppLogger;

/**
 * A local HTTP server between the player and the media server. The player asks it for
 * http://127.0.0.1:port/&lt;encoded url&gt;; it downloads the file once from the start into the
 * cache folder and serves every request, seeks included, from there. A seek far beyond the
 * downloaded part is fetched straight from the server instead of waiting for the download.
 * A finished file is played from disk without the server.
 */
public class ProxyCache {

    private static final String TAG = "ProxyCache";
    public static final String TEMP_SUFFIX = ".download";
    /**
     * The chunk size for every copy loop: file to socket, network to file and network to socket.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    /** A request starting beyond the downloaded bytes plus this share of the file goes direct. */
    private static final float DIRECT_SHARE = 0.2f;
    /** A download without any client for this long stops; the next request resumes it. */
    private static final long IDLE_STOP_MS = 5000;
    /**
     * Only the start byte is captured, so a range such as bytes=100-199 is answered from 100 to
     * the end of the file; only the header name's first letter may differ in case.
     */
    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d+)-");

    private final File cacheDir;
    private final UrlFileNamer fileNamer = new UrlFileNamer();
    private final OkHttpClient client;
    private final ServerSocket serverSocket;
    /**
     * One pool serves the accept loop, every client connection and every download.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * One Source per URL, kept until shutdown; the map is guarded by its own monitor.
     */
    private final Map<String, Source> sources = new HashMap<>();
    /**
     * Guarded by its own monitor; callers get copies before any callback runs.
     */
    private final Map<String, List<CacheCallback>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by shutdown. It is volatile so the accept, serve and download loops on pool threads
     * see the change.
     */
    private volatile boolean running = true;

    public ProxyCache(File cacheDir) {
        this.cacheDir = cacheDir;
        // The 15 s connect and 30 s read timeouts apply to both cached downloads and direct range
        // requests.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the cache server", e);
        }
        // The accept loop takes one pool thread until shutdown closes the socket.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                acceptClients();
            }
        });
    }

    /**
     * The temporary download file is this path plus TEMP_SUFFIX.
     */
    public File getCacheFile(String url) {
        return new File(cacheDir, fileNamer.getFileName(url));
    }

    /**
     * True only once a download has been renamed into place; a partial .download file does not
     * count.
     */
    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    /**
     * A cached URL is played from its file, any other through this server.
     */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        // The whole URL is percent-encoded, slashes included, so it travels as one path segment
        // that handleClient decodes after removing the leading slash. If encoding fails, the
        // player gets the original URL and plays it uncached.
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    /**
     * A listener is stored once per URL, so adding it again for the same URL does nothing, but it
     * may be registered under several URLs.
     */
    public void registerCacheListener(CacheCallback listener, String url) {
        synchronized (listeners) {
            List<CacheCallback> list = listeners.get(url);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(url, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    /**
     * Removes the listener under every URL; lists left empty stay in the map.
     */
    public void unregisterCacheListener(CacheCallback listener) {
        synchronized (listeners) {
            for (List<CacheCallback> list : listeners.values()) {
                list.remove(listener);
            }
        }
    }

    /**
     * Closing the socket makes the blocked accept throw, which is not logged because running is
     * already false. Cancelling each Source aborts its network call, and shutdownNow interrupts
     * the remaining pool threads, which waitLocked turns into InterruptedIOException.
     */
    public void shutdown() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (sources) {
            for (Source source : sources.values()) {
                source.cancel();
            }
            sources.clear();
        }
        executor.shutdownNow();
    }

    /**
     * Each accepted socket gets its own pool task, so a slow client does not hold up the others.
     * Failures are logged and the loop goes on while running is set.
     */
    private void acceptClients() {
        while (running) {
            try {
                final Socket socket = serverSocket.accept();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        handleClient(socket);
                    }
                });
            } catch (IOException | RejectedExecutionException e) {
                if (running) {
                    AppLogger.logExceptionWithTag(TAG, e, "accept failed");
                }
            }
        }
    }

    /**
     * Reads a request such as GET /<encoded url> HTTP/1.1: the second word, minus its slash, is
     * the URL. Headers are read up to the blank line, and the start of the last Range header is
     * kept. Without a Range header, offset stays -1 and serve answers 200 with the whole file. The
     * socket is closed on every path, so a connection carries at most one response.
     */
    private void handleClient(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            // A missing path or a bare slash carries no URL, so the connection is closed without
            // an answer.
            if (parts.length < 2 || parts[1].length() < 2) {
                return;
            }
            long offset = -1;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                Matcher matcher = RANGE.matcher(line);
                if (matcher.find()) {
                    offset = Long.parseLong(matcher.group(1));
                }
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            getSource(url).serve(socket.getOutputStream(), offset);
        } catch (IOException e) {
            AppLogger.debugWithTag(TAG, "client closed: " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Creating the Source under the map's lock makes concurrent requests for one URL share a
     * single Source and its download.
     */
    private Source getSource(String url) {
        synchronized (sources) {
            Source source = sources.get(url);
            // A finished file deleted by the player after an error is downloaded again.
            if (source == null || (source.complete && !source.file.exists())) {
                source = new Source(url);
                sources.put(url, source);
            }
            return source;
        }
    }

    /**
     * Returns a copy, so the callbacks can run later on the main thread without the lock and while
     * the list changes.
     */
    private List<CacheCallback> getListeners(String url) {
        synchronized (listeners) {
            List<CacheCallback> list = listeners.get(url);
            return list == null ? new ArrayList<CacheCallback>() : new ArrayList<>(list);
        }
    }

    /**
     * Writes the status line and headers for a body that runs from offset to the end. With length
     * 1000 and offset 100, a 206 carries Content-Length: 900 and Content-Range: bytes
     * 100-999/1000. With length -1 neither header is written, and the body ends when the
     * connection closes.
     */
    private static void writeHeaders(OutputStream out, int code, long offset, long length, String type) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append(code == 206 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        sb.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            sb.append("Content-Length: ").append(length - offset).append("\r\n");
            if (code == 206) {
                sb.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
            }
        }
        if (type != null) {
            sb.append("Content-Type: ").append(type).append("\r\n");
        }
        sb.append("Connection: close\r\n\r\n");
        out.write(sb.toString().getBytes("UTF-8"));
    }

    /**
     * One media URL: its download into the cache folder and the clients reading it.
     */
    private class Source {
        final String url;
        final File file;
        final File tempFile;
        long length = -1;
        String contentType;
        String eTag;
        String host;
        String responseUrl;
        /** Bytes on disk, counted from the start of the file. */
        long available;
        long readBytes;
        /**
         * Set once a response has given the length and type, or when the finished file was found;
         * serve waits for it.
         */
        boolean infoKnown;
        /**
         * Set once the file is renamed into place; after that readers use file, and startDownload
         * does nothing.
         */
        boolean complete;
        /**
         * True while a download task is queued or running, so at most one exists per Source.
         */
        boolean downloading;
        /**
         * The failure of the last download, thrown to readers that wait for bytes; cleared when a
         * new download starts.
         */
        IOException error;
        /**
         * The number of requests inside serve. When it is 0 for more than IDLE_STOP_MS, the
         * download pauses.
         */
        int clients;
        long idleSince;
        /**
         * Starts at -1, so the first publishProgress always reports, even at 0 percent.
         */
        int percent = -1;
        long speed;
        /**
         * Start time and readBytes at the start of the current one-second speed window; a start of
         * 0 means no window yet.
         */
        long speedWindowStart;
        long speedWindowBytes;
        /**
         * The network call in flight, kept so cancel can abort it; null between downloads.
         */
        Call call;

        /**
         * A finished cache file makes the Source complete at once. Otherwise available starts at
         * the leftover temporary length, which readers do not use before serve's waitForInfo, and
         * download resets it when its response arrives.
         */
        Source(String url) {
            this.url = url;
            file = getCacheFile(url);
            tempFile = new File(file.getPath() + TEMP_SUFFIX);
            if (file.exists()) {
                complete = true;
                infoKnown = true;
                length = available = file.length();
                contentType = URLConnection.guessContentTypeFromName(file.getName());
            } else {
                available = tempFile.length();
            }
        }

        /**
         * Counts the client, waits until the length and type are known, then gives one of three
         * answers: 416 for a start at or past the end, a direct range request for a start far
         * beyond the cached bytes, or the cached bytes from offset.
         */
        void serve(OutputStream out, long offset) throws IOException {
            // Records whether a Range header came, which chooses 206 over 200 even for bytes=0-.
            boolean partial = offset >= 0;
            if (offset < 0) {
                offset = 0;
            }
            synchronized (this) {
                clients++;
            }
            try {
                long total;
                String type;
                boolean direct;
                synchronized (this) {
                    waitForInfo();
                    total = length;
                    type = contentType;
                    // For example, with a total of 100 MB and 10 MB cached, the threshold is 10 +
                    // 20 = 30 MB, so a seek to 40 MB goes direct and a seek to 25 MB waits for the
                    // download.
                    direct = !complete && total > 0 && offset > available + total * DIRECT_SHARE;
                }
                // The offset > 0 test lets an empty file, total 0, still answer a plain request
                // with 200 and no body.
                if (total >= 0 && offset >= total && offset > 0) {
                    out.write("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
                    return;
                }
                if (direct) {
                    serveDirect(out, offset, total, type);
                    return;
                }
                writeHeaders(out, partial ? 206 : 200, offset, total, type);
                serveFromCache(out, offset);
            } finally {
                // This runs on every exit, so the count stays balanced. The moment the last client
                // leaves starts the idle clock that download checks, and notifyAll wakes any
                // waiter.
                synchronized (this) {
                    clients--;
                    if (clients == 0) {
                        idleSince = SystemClock.elapsedRealtime();
                    }
                    notifyAll();
                }
            }
        }

        /** Called with this locked. */
        private void waitForInfo() throws IOException {
            // startDownload takes this lock again, which the reentrant monitor allows. If the
            // download stops without giving info, its error, or a generic IOException, goes to the
            // reader.
            startDownload();
            while (!infoKnown && running) {
                if (!downloading) {
                    throw error != null ? error : new IOException("download stopped: " + url);
                }
                waitLocked();
            }
        }

        /**
         * wait releases the monitor so the download can go on; the one-second limit rechecks
         * running even without a notify.
         */
        private void waitLocked() throws IOException {
            try {
                wait(1000);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }

        /**
         * Queues a download unless one is active, the file is complete or the proxy has stopped.
         * If the pool refuses the task, downloading stays false, so waiters see the download as
         * stopped.
         */
        private synchronized void startDownload() {
            if (downloading || complete || !running) {
                return;
            }
            downloading = true;
            error = null;
            try {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        download();
                    }
                });
            } catch (RejectedExecutionException e) {
                downloading = false;
            }
        }

        /**
         * Streams bytes from offset as they appear. Under the lock it waits until available passes
         * position, restarting a paused download or rethrowing its error. It then reads outside
         * the lock, only up to that snapshot of available, so no byte is sent before it is
         * counted. The file to read is chosen once, when it is opened.
         */
        private void serveFromCache(OutputStream out, long offset) throws IOException {
            RandomAccessFile in;
            synchronized (this) {
                in = new RandomAccessFile(complete ? file : tempFile, "r");
            }
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                long position = offset;
                while (running) {
                    long end;
                    synchronized (this) {
                        // A download that paused for idleness has no error and is restarted here;
                        // a failed download makes this reader fail.
                        while (position >= available && !complete && running) {
                            if (!downloading) {
                                if (error != null) {
                                    throw error;
                                }
                                startDownload();
                            }
                            waitLocked();
                        }
                        end = available;
                    }
                    // This is reached with position at the end only after completion, or once
                    // running is cleared, which ends the response.
                    if (position >= end) {
                        break;
                    }
                    in.seek(position);
                    // For example, with position 16000 and end 20000, at most min(8192, 4000) =
                    // 4000 bytes are read.
                    int read = in.read(buffer, 0, (int) Math.min(buffer.length, end - position));
                    if (read <= 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    position += read;
                }
                out.flush();
            } finally {
                in.close();
            }
        }

        /**
         * Fetches the range straight from the server; nothing read here goes to the cache file.
         * Only a 206 is accepted, since a 200 would start at byte 0 and not at offset. The headers
         * sent reuse the length that the download learned.
         */
        private void serveDirect(OutputStream out, long offset, long total, String type) throws IOException {
            AppLogger.debugWithTag(TAG, "direct range " + offset + "/" + total + ": " + url);
            Request request = new Request.Builder().url(url).header("Range", "bytes=" + offset + "-").build();
            try (Response response = client.newCall(request).execute()) {
                if (response.code() != 206 || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for a range of " + url);
                }
                writeHeaders(out, 206, offset, total, type);
                InputStream in = response.body().byteStream();
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while (running && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }
        }

        /**
         * Appends to the temporary file from where it ends, and renames it to the cache file once
         * the whole length is there.
         */
        private void download() {
            RandomAccessFile out = null;
            Response response = null;
            try {
                String validator;
                long offset;
                // eTag and the resume point are read under the lock because readers and earlier
                // downloads share them.
                synchronized (this) {
                    validator = eTag;
                    // Bytes left by an earlier session cannot be matched to the current media, so they start over.
                    offset = infoKnown ? tempFile.length() : 0;
                }
                Request.Builder builder = new Request.Builder().url(url);
                // A resumed download asks for the rest of the file, and through If-Range for the
                // whole file instead if the ETag no longer matches.
                if (offset > 0) {
                    builder.header("Range", "bytes=" + offset + "-");
                    if (validator != null) {
                        builder.header("If-Range", validator);
                    }
                }
                Call newCall = client.newCall(builder.build());
                // Stored before execute, so cancel can abort the request while it waits for the
                // response.
                synchronized (this) {
                    call = newCall;
                }
                response = newCall.execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                if (response.code() != 206) {
                    // The server ignored the range, so the file starts over.
                    offset = 0;
                }
                // For example, resuming at 4000 with a 206 whose body is 6000 bytes gives 10000. A
                // Content-Range of bytes 4000-9999/10000 supplies the size after the slash
                // instead, a size of * keeps the sum, and an unknown body length gives -1.
                long total = body.contentLength() < 0 ? -1 : offset + body.contentLength();
                String contentRange = response.header("Content-Range");
                if (response.code() == 206 && contentRange != null) {
                    String size = contentRange.substring(contentRange.lastIndexOf('/') + 1).trim();
                    if (!size.equals("*")) {
                        total = Long.parseLong(size);
                    }
                }
                out = new RandomAccessFile(tempFile, "rw");
                // Truncating to offset drops any bytes past the resume point, or all of them when
                // the server answered 200.
                out.setLength(offset);
                out.seek(offset);
                MediaType mediaType = body.contentType();
                // The response's facts are set together under the lock, and notifyAll releases
                // readers that wait in waitForInfo.
                synchronized (this) {
                    length = total;
                    contentType = mediaType != null ? mediaType.toString() : URLConnection.guessContentTypeFromName(file.getName());
                    eTag = response.header("ETag");
                    host = response.request().url().host();
                    responseUrl = response.request().url().toString();
                    available = offset;
                    readBytes = 0;
                    speedWindowStart = 0;
                    infoKnown = true;
                    notifyAll();
                }
                // Listeners hear the length and type before any progress of this download.
                publishContentInfo(total, contentType);
                InputStream in = body.byteStream();
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    // Each chunk raises available and wakes readers. When no client has been
                    // connected for more than IDLE_STOP_MS, or the proxy has stopped, the method
                    // returns here; the temporary file keeps its bytes, and the next startDownload
                    // resumes from its length.
                    synchronized (this) {
                        available += read;
                        readBytes += read;
                        notifyAll();
                        if (!running || (clients == 0 && SystemClock.elapsedRealtime() - idleSince > IDLE_STOP_MS)) {
                            AppLogger.debugWithTag(TAG, "download paused at " + available + ": " + url);
                            return;
                        }
                    }
                    publishProgress();
                }
                // The file is closed before the rename, and out is cleared so the finally block
                // does not close it again.
                out.close();
                out = null;
                synchronized (this) {
                    // The rename happens only when the byte count matches the known length, or
                    // when the length was unknown. A short stream leaves complete false, so a
                    // waiting reader finds downloading false with no error and starts a resumed
                    // download.
                    if ((length < 0 || available == length) && tempFile.renameTo(file)) {
                        length = available;
                        complete = true;
                    }
                    notifyAll();
                }
                publishProgress();
            } catch (IOException | RuntimeException e) {
                AppLogger.debugWithTag(TAG, "download failed: " + e);
                synchronized (this) {
                    error = e instanceof IOException ? (IOException) e : new IOException(e);
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                if (response != null) {
                    response.close();
                }
                // downloading is cleared on every exit, so startDownload can run again and waiting
                // readers recheck the state.
                synchronized (this) {
                    downloading = false;
                    call = null;
                    notifyAll();
                }
            }
        }

        /**
         * Aborting the call makes a blocked network read in download throw; notifyAll wakes
         * waiting readers so they recheck running.
         */
        synchronized void cancel() {
            if (call != null) {
                call.cancel();
            }
            notifyAll();
        }

        private void publishContentInfo(final long total, final String type) {
            // The listeners are copied now, so one registered after this call does not get this
            // event.
            final List<CacheCallback> list = getListeners(url);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (CacheCallback callback : list) {
                        callback.onContentInfo(total, type);
                    }
                }
            });
        }

        /**
         * Reports each change of the cached percentage. It stays below 100 until the cache file
         * is complete, so 100 always means isCached is true.
         */
        private void publishProgress() {
            final PlayInfo info = new PlayInfo();
            synchronized (this) {
                long now = SystemClock.elapsedRealtime();
                // The first call opens a window; later calls recompute the speed once a second has
                // passed. For example, 512000 bytes in 2000 ms gives 512000 * 1000 / 2000 / 1024 =
                // 250 KB/s.
                if (speedWindowStart == 0) {
                    speedWindowStart = now;
                    speedWindowBytes = readBytes;
                } else if (now - speedWindowStart >= 1000) {
                    speed = (readBytes - speedWindowBytes) * 1000 / (now - speedWindowStart) / 1024;
                    speedWindowStart = now;
                    speedWindowBytes = readBytes;
                }
                // Capping at 99 keeps 100 for the renamed file: 999 of 1000 bytes gives 99, and so
                // do 1000 of 1000 before the rename. An unknown length reports 0.
                int newPercent = complete ? 100 : (length > 0 ? (int) Math.min(99, available * 100 / length) : 0);
                // An unchanged percentage posts nothing, though the speed window above has still
                // advanced.
                if (newPercent == percent) {
                    return;
                }
                percent = newPercent;
                info.file = complete ? file : tempFile;
                info.url = url;
                info.percent = percent;
                info.readBytes = readBytes;
                info.speed = speed;
                info.host = host;
                info.responseUrl = responseUrl;
                info.eTag = eTag;
            }
            final List<CacheCallback> list = getListeners(url);
            // The filled PlayInfo is posted once, and every listener on the main thread gets the
            // same object.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (CacheCallback callback : list) {
                        callback.onCacheProgress(info);
                    }
                }
            });
        }
    }
}

// Stand-in for the media files of the app's servers (images, audio, video, pages under /media/): uploaded files as stored, other names made on request or read from stubs/standin.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Files the seed names by URL: a PNG of one colour taken from the name, a short WAV tone for
 * audio names, the lesson video (video_sd.mp4, H.264 and AAC, made with ffmpeg) for video names,
 * a small HTML page for .html, a two-page PDF for .pdf. Uploaded files are served as uploaded.
 */
final class Media {
    private Media() {
    }

    static AppServer.Reply get(AppData data, String path) {
        byte[] uploaded = data.files.get(path);
        if (uploaded != null) {
            return new AppServer.Reply(200, "application/octet-stream", uploaded);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        switch (ext) {
            case "png":
            case "jpg":
            case "gif":
                return new AppServer.Reply(200, "image/png", png(name.hashCode()));
            case "wav":
            case "mp3":
                return new AppServer.Reply(200, "audio/wav", wav(220 + Math.abs(name.hashCode() % 440)));
            case "mp4":
                return new AppServer.Reply(200, "video/mp4", file("video_sd.mp4"));
            case "html":
                String html = "<html><body><h3>" + name + "</h3></body></html>";
                return new AppServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            case "pdf":
                return new AppServer.Reply(200, "application/pdf", pdf(2));
            default:
                return new AppServer.Reply(404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A data file of the stand-ins (seed.json, the lesson videos), from the class path (/standin/)
     * or else from stubs/standin in the working directory.
     */
    static byte[] file(String name) {
        try (InputStream in = Media.class.getResourceAsStream("/standin/" + name)) {
            return in != null ? in.readAllBytes() : Files.readAllBytes(new File("stubs/standin/" + name).toPath());
        } catch (IOException e) {
            throw new IllegalStateException(name + " not found on the class path or in stubs/standin", e);
        }
    }

    /**
     * A 32x32 RGB PNG filled with one colour.
     */
    static byte[] png(int colour) {
        int size = 32;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write((colour >> 16) & 0xff);
                    raw.write((colour >> 8) & 0xff);
                    raw.write(colour & 0xff);
                }
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(zipped)) {
                deflater.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A PDF 1.4 document of blank A4 pages: catalogue, page tree, pages, and the cross-reference
     * table with each object's offset.
     */
    static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        data.writeInt(content.length);
        data.write(typeBytes);
        data.write(content);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        data.writeInt((int) crc.getValue());
    }

    /**
     * One second of a sine tone, 16 kHz 16-bit mono.
     */
    static byte[] wav(int frequency) {
        return wav(frequency, 44 + 16000 * 2);
    }

    /** A 16 kHz mono tone of exactly size bytes, header included (size - 44 bytes of samples). */
    static byte[] wav(int frequency, int size) {
        int rate = 16000;
        int samples = (size - 44) / 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeIntLe(out, 36 + samples * 2);
        writeAscii(out, "WAVEfmt ");
        writeIntLe(out, 16);
        writeShortLe(out, 1);
        writeShortLe(out, 1);
        writeIntLe(out, rate);
        writeIntLe(out, rate * 2);
        writeShortLe(out, 2);
        writeShortLe(out, 16);
        writeAscii(out, "data");
        writeIntLe(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            writeShortLe(out, (int) (8000 * Math.sin(2 * Math.PI * frequency * i / rate)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeIntLe(ByteArrayOutputStream out, int value) {
        writeShortLe(out, value & 0xffff);
        writeShortLe(out, (value >>> 16) & 0xffff);
    }

    private static void writeShortLe(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}

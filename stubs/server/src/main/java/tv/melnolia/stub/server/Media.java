package tv.melnolia.stub.server;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * What the stand-in serves instead of pictures and video: solid-colour PNG placeholders and short
 * HLS playlists whose segments are a few MPEG-TS null packets (a player here cannot decode video,
 * so only the requests matter).
 */
final class Media {

    private static final Map<String, byte[]> PNG_CACHE = new ConcurrentHashMap<>();

    private Media() {
    }

    /** A width x height PNG filled with rgb (0xRRGGBB). */
    static byte[] png(int width, int height, int rgb) {
        int w = Math.max(1, Math.min(width, 1920));
        int h = Math.max(1, Math.min(height, 1920));
        return PNG_CACHE.computeIfAbsent(w + "x" + h + "#" + rgb, key -> {
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(rgb));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** A master playlist with one variant: the profile1 playlist beside it. */
    static String masterPlaylist() {
        return "#EXTM3U\n"
                + "#EXT-X-VERSION:3\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1500000,RESOLUTION=1280x720\n"
                + "profile1.m3u8\n";
    }

    /** A live playlist: the three 6-second segments before now, numbered from the epoch. */
    static String livePlaylist(long now) {
        long sequence = now / 6 - 3;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n")
                .append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
        for (long s = sequence; s < sequence + 3; s++) {
            m3u8.append("#EXTINF:6.000,\nseg-").append(s).append(".ts\n");
        }
        return m3u8.toString();
    }

    /**
     * A playlist of four equal segments covering seconds [from, to) of a recording; when to is
     * still in the future only the part up to now is listed and the playlist stays open (EVENT).
     */
    static String recordingPlaylist(long from, long to, long now) {
        boolean finished = to <= now;
        long end = finished ? to : Math.max(from + 4, now);
        double segment = (end - from) / 4.0;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n")
                .append("#EXT-X-TARGETDURATION:").append((long) Math.ceil(segment)).append('\n')
                .append("#EXT-X-MEDIA-SEQUENCE:0\n")
                .append("#EXT-X-PLAYLIST-TYPE:").append(finished ? "VOD" : "EVENT").append('\n');
        for (int i = 0; i < 4; i++) {
            m3u8.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\nseg-%d.ts\n", segment, i));
        }
        if (finished) {
            m3u8.append("#EXT-X-ENDLIST\n");
        }
        return m3u8.toString();
    }

    /** Two MPEG-TS null packets (sync byte 0x47, PID 0x1FFF): a tiny, well-formed segment body. */
    static byte[] segment() {
        byte[] ts = new byte[188 * 2];
        for (int p = 0; p < 2; p++) {
            int o = p * 188;
            ts[o] = 0x47;
            ts[o + 1] = 0x1F;
            ts[o + 2] = (byte) 0xFF;
            ts[o + 3] = 0x10;
            for (int i = 4; i < 188; i++) {
                ts[o + i] = (byte) 0xFF;
            }
        }
        return ts;
    }
}

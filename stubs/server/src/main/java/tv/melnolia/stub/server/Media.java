package tv.melnolia.stub.server;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * What the stand-in serves instead of pictures and video: solid-colour PNG placeholders and HLS
 * playlists of two variants (720p and 360p) of 6-second MPEG-TS segments whose video and audio
 * streams carry their parameters and timestamps but no picture or sound, so that a player finds its
 * tracks and plays on.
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

    /**
     * A master playlist with two variants: the profile1 (720p) and profile2 (360p) playlists beside
     * it. Their bandwidths are of the order of the segments' own (1692 bytes each 6 s, as they carry
     * no picture), so that a player measuring the network on them keeps Auto at 720p.
     */
    static String masterPlaylist() {
        return "#EXTM3U\n"
                + "#EXT-X-VERSION:3\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2300,RESOLUTION=1280x720\n"
                + "profile1.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1200,RESOLUTION=640x360\n"
                + "profile2.m3u8\n";
    }

    /** How a variant's segment files are named before their number: seg- (profile1), profile2-seg- (profile2). */
    static String segmentPrefix(int profile) {
        return profile == 1 ? "seg-" : "profile" + profile + "-seg-";
    }

    /** A live playlist of a variant: the three 6-second segments before now, numbered from the epoch. */
    static String livePlaylist(long now, int profile) {
        long sequence = now / 6 - 3;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n")
                .append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
        for (long s = sequence; s < sequence + 3; s++) {
            m3u8.append("#EXTINF:6.000,\n").append(segmentPrefix(profile)).append(s).append(".ts\n");
        }
        return m3u8.toString();
    }

    /**
     * A playlist of a variant's 6-second segments covering seconds [from, to) of a recording, the
     * last one shorter; when to is still in the future only the whole segments up to now are listed
     * and the playlist stays open (EVENT).
     */
    static String recordingPlaylist(long from, long to, long now, int profile) {
        boolean finished = to <= now;
        long count = finished ? (to - from + 5) / 6 : Math.max(1, (now - from) / 6);
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n")
                .append("#EXT-X-MEDIA-SEQUENCE:0\n")
                .append("#EXT-X-PLAYLIST-TYPE:").append(finished ? "VOD" : "EVENT").append('\n');
        for (long i = 0; i < count; i++) {
            long length = finished ? Math.min(6, to - from - 6 * i) : 6;
            m3u8.append("#EXTINF:").append(length).append(".000,\n").append(segmentPrefix(profile)).append(i).append(".ts\n");
        }
        if (finished) {
            m3u8.append("#EXT-X-ENDLIST\n");
        }
        return m3u8.toString();
    }

    /**
     * An H.264 access unit for 1280x720 (AUD, SPS, PPS and an IDR slice): SPS baseline profile,
     * level 3.1, ids 0, log2_max_frame_num 4, pic_order_cnt_type 2, one reference frame, 80x45
     * macroblocks, frames only, no cropping, no VUI; PPS ids 0, CAVLC, defaults; the slice is an I
     * slice's header with no macroblocks. A player finds the track and a frame in each segment to
     * hand its decoder, which has no picture to decode.
     */
    private static final int[] VIDEO = {0, 0, 0, 1, 0x09, 0xF0, 0, 0, 0, 1, 0x67, 0x42, 0xC0, 0x1F, 0xDA, 0x01, 0x40, 0x16, 0xE4,
            0, 0, 0, 1, 0x68, 0xCE, 0x3C, 0x80, 0, 0, 0, 1, 0x65, 0x88, 0x84, 0x80};

    /** The same for 640x360 (profile2): 40x23 macroblocks, the frame cropped by 8 lines at the bottom. */
    private static final int[] VIDEO_360 = {0, 0, 0, 1, 0x09, 0xF0, 0, 0, 0, 1, 0x67, 0x42, 0xC0, 0x1F, 0xDA, 0x02, 0x80, 0xBF, 0xE5, 0x40,
            0, 0, 0, 1, 0x68, 0xCE, 0x3C, 0x80, 0, 0, 0, 1, 0x65, 0x88, 0x84, 0x80};

    /**
     * The MPEG-TS segment of the given number in a variant (profile 1 or 2) of a stream whose
     * segment 0 starts at second first (live streams count from the epoch): a programme table (PAT
     * and PMT) naming an H.264 video stream of the variant's picture size and an MPEG audio stream,
     * then one video frame a second and one audio frame, each stamped with its second (PTS,
     * 90 kHz), so a player finds its tracks, and a frame near any position. Continuity counters
     * follow the segment number.
     */
    static byte[] segment(long number, long first, int profile) {
        byte[] ts = new byte[188 * 9];
        int counter = (int) (number & 0xF);
        // PAT: program 1 has its PMT on PID 0x1000.
        section(ts, 0, 0x0000, counter, new int[] {0x00, 0xB0, 13, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00});
        // PMT: H.264 (type 0x1B) on PID 0x100, which carries the PCR, and MPEG-1 audio (type 0x03) on 0x101.
        section(ts, 188, 0x1000, counter, new int[] {0x02, 0xB0, 23, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x00, 0xF0, 0x00,
                0x1B, 0xE1, 0x00, 0xF0, 0x00, 0x03, 0xE1, 0x01, 0xF0, 0x00});
        long second = first + number * 6;
        for (int i = 0; i < 6; i++) {
            pes(ts, 188 * (2 + i), 0x100, (int) ((number * 6 + i) & 0xF), 0xE0, second + i, profile == 1 ? VIDEO : VIDEO_360);
        }
        // One silent MPEG-1 Layer III frame: 32 kbit/s, 48 kHz, mono, so 96 bytes with its header.
        int[] audio = new int[96];
        System.arraycopy(new int[] {0xFF, 0xFB, 0x14, 0xC0}, 0, audio, 0, 4);
        pes(ts, 188 * 8, 0x101, counter, 0xC0, second, audio);
        return ts;
    }

    /** A TS packet at o holding one whole PES packet of payload, stamped with second (PTS, 90 kHz) and padded by stuffing. */
    private static void pes(byte[] ts, int o, int pid, int counter, int streamId, long second, int[] payload) {
        header(ts, o, pid, counter);
        long pts = (second * 90_000L) & 0x1FFFFFFFFL;
        int[] pes = {0x00, 0x00, 0x01, streamId, (8 + payload.length) >> 8, (8 + payload.length) & 0xFF, 0x84, 0x80, 0x05,
                (int) (0x21 | ((pts >> 29) & 0x0E)), (int) ((pts >> 22) & 0xFF), (int) (((pts >> 14) & 0xFE) | 1),
                (int) ((pts >> 7) & 0xFF), (int) (((pts << 1) & 0xFE) | 1)};
        int stuffing = 184 - pes.length - payload.length;
        ts[o + 3] |= 0x20; // an adaptation field, of stuffing only
        ts[o + 4] = (byte) (stuffing - 1);
        Arrays.fill(ts, o + 5, o + 4 + stuffing, (byte) 0xFF);
        if (stuffing > 1) {
            ts[o + 5] = 0; // no adaptation field flags
        }
        int at = o + 4 + stuffing;
        for (int b : pes) {
            ts[at++] = (byte) b;
        }
        for (int b : payload) {
            ts[at++] = (byte) b;
        }
    }

    /** A TS packet at o holding one PSI section (its bytes up to the CRC), padded with 0xFF. */
    private static void section(byte[] ts, int o, int pid, int counter, int[] section) {
        header(ts, o, pid, counter);
        Arrays.fill(ts, o + 4, o + 188, (byte) 0xFF);
        ts[o + 4] = 0; // pointer field
        int from = o + 5;
        for (int i = 0; i < section.length; i++) {
            ts[from + i] = (byte) section[i];
        }
        int crc = 0xFFFFFFFF; // CRC-32/MPEG-2: polynomial 0x04C11DB7, not reflected
        for (int i = from; i < from + section.length; i++) {
            crc ^= (ts[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            ts[from + section.length + i] = (byte) (crc >>> (24 - 8 * i));
        }
    }

    /** A TS packet header at o: payload only, starting a unit, on pid. */
    private static void header(byte[] ts, int o, int pid, int counter) {
        ts[o] = 0x47;
        ts[o + 1] = (byte) (0x40 | (pid >> 8));
        ts[o + 2] = (byte) pid;
        ts[o + 3] = (byte) (0x10 | counter);
    }
}

package tv.melnolia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One reading of data.json (users, channel groups, channels, programmes and the per-EPG-id
 * schedules) and the programme guide laid out from it.
 *
 * <p>A schedule is a list of programme ids that follow each other from 00:00 local time and repeat
 * end to end. Cycle 0 starts at ANCHOR_DATE; the broadcast at position i of cycle c on EPG id e has
 * the id e * 100000000 + c * n + i (n = length of the list), so every broadcast id can be turned
 * back into its programme, episode and times.
 */
final class StubData {

    static final LocalDate ANCHOR_DATE = LocalDate.of(2020, 1, 1);
    static final long EPG_ID_FACTOR = 100_000_000L;

    static final class Programme {
        long id;
        String name, originalName, genre, country, year, format, description, longDescription;
        String director, script, actors;
        int rating, length, color;
        boolean trailer, live;
        final List<String[]> episodes = new ArrayList<>();
        final List<Long> similar = new ArrayList<>();
        String fingerprint;

        boolean periodical() {
            return !episodes.isEmpty();
        }
    }

    static final class Source {
        int id, protocol, weight, utilization;
        boolean requiresAuthorization, offline;
    }

    static final class Channel {
        long id;
        String name, lockFrom, lockTo;
        int idEpg, catchupLength, color;
        boolean timeshift, pvr;
        final List<Source> sources = new ArrayList<>();

        boolean locked() {
            return lockFrom != null && lockTo != null;
        }
    }

    static final class Group {
        long id;
        String name;
        boolean system;
        final List<Long> channels = new ArrayList<>();
    }

    static final class Protocol {
        int id;
        String name;
    }

    static final class User {
        String login, password, pin, pairingCode, fingerprint;
        /** Why the user's device calls are refused (HTTP 403), or null. */
        String suspended;
        boolean pvrEnabled;
        int pvrTotalMinutes;
        /** {channel id, programme id} of recordings the user starts with. */
        final List<long[]> recordings = new ArrayList<>();
    }

    /** One generated broadcast. Times are epoch seconds. */
    static final class Broadcast {
        long id, start, end;
        int idEpg;
        int episode = -1;
        Programme programme;

        String episodeName() {
            return episode < 0 ? null : programme.episodes.get(episode)[0];
        }

        String episodeDescription() {
            return episode < 0 ? null : programme.episodes.get(episode)[1];
        }
    }

    int brandId;
    String language;
    int hoursBack, hoursForward, retentionDays;
    long sessionDuration;
    final List<Protocol> protocols = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final List<Group> groups = new ArrayList<>();
    final Map<Long, Channel> channels = new LinkedHashMap<>();
    final Map<Long, Programme> programmes = new LinkedHashMap<>();
    final Map<Integer, List<Programme>> schedules = new LinkedHashMap<>();
    String settingsFingerprint, sourcesFingerprint;
    final Map<Integer, String> epgFingerprints = new LinkedHashMap<>();
    final long anchor = ANCHOR_DATE.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

    static StubData parse(String text) {
        JsonObject root = new JsonParser().parse(text).getAsJsonObject();
        StubData d = new StubData();
        d.brandId = integer(root, "brand_id", 1);
        d.language = string(root, "language", "en");
        d.hoursBack = integer(root, "epg_hours_back", 72);
        d.hoursForward = integer(root, "epg_hours_forward", 72);
        d.retentionDays = integer(root, "pvr_retention_days", 30);
        d.sessionDuration = integer(root, "session_duration_seconds", 120);
        d.settingsFingerprint = d.language + "|" + d.hoursBack + "|" + d.hoursForward;

        for (JsonElement e : array(root, "protocols")) {
            JsonObject o = e.getAsJsonObject();
            Protocol p = new Protocol();
            p.id = integer(o, "id", 0);
            p.name = string(o, "name", "");
            d.protocols.add(p);
        }
        for (JsonElement e : array(root, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.login = string(o, "login", "");
            u.password = string(o, "password", "");
            u.pin = string(o, "pin", "");
            u.pairingCode = string(o, "pairing_code", null);
            u.suspended = string(o, "suspended", null);
            u.pvrEnabled = bool(o, "pvr_enabled", true);
            u.pvrTotalMinutes = integer(o, "pvr_total_minutes", 0);
            for (JsonElement r : array(o, "recordings")) {
                JsonObject ro = r.getAsJsonObject();
                u.recordings.add(new long[]{integer(ro, "channel_id", 0), integer(ro, "program_id", 0)});
            }
            u.fingerprint = u.pvrEnabled + "|" + u.pvrTotalMinutes;
            d.users.put(u.login, u);
        }
        for (JsonElement e : array(root, "channel_groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = new Group();
            g.id = integer(o, "id", 0);
            g.name = string(o, "name", "");
            g.system = bool(o, "system", false);
            for (JsonElement c : array(o, "channels")) {
                g.channels.add(c.getAsLong());
            }
            d.groups.add(g);
        }
        for (JsonElement e : array(root, "channels")) {
            JsonObject o = e.getAsJsonObject();
            Channel c = new Channel();
            c.id = integer(o, "id", 0);
            c.name = string(o, "name", "");
            c.idEpg = integer(o, "id_epg", 0);
            c.timeshift = bool(o, "timeshift", false);
            c.catchupLength = integer(o, "catchup_length", 0);
            c.pvr = bool(o, "pvr", false);
            c.color = color(string(o, "color", null), c.id);
            JsonObject lock = o.has("parental_lock") && o.get("parental_lock").isJsonObject()
                    ? o.getAsJsonObject("parental_lock") : null;
            if (lock != null && bool(lock, "enabled", true)) {
                c.lockFrom = string(lock, "from", null);
                c.lockTo = string(lock, "to", null);
            }
            for (JsonElement s : array(o, "sources")) {
                JsonObject so = s.getAsJsonObject();
                Source src = new Source();
                src.id = integer(so, "id", 0);
                src.protocol = integer(so, "protocol", 1);
                src.weight = integer(so, "weight", 1);
                src.utilization = integer(so, "utilization_factor", 0);
                src.requiresAuthorization = bool(so, "requires_authorization", false);
                src.offline = bool(so, "offline", false);
                c.sources.add(src);
            }
            d.channels.put(c.id, c);
        }
        d.sourcesFingerprint = array(root, "protocols").toString() + array(root, "channel_groups") + array(root, "channels");

        for (JsonElement e : array(root, "programmes")) {
            JsonObject o = e.getAsJsonObject();
            Programme p = new Programme();
            p.id = integer(o, "id", 0);
            p.name = string(o, "name", "");
            p.originalName = string(o, "original_name", p.name);
            p.genre = string(o, "genre", "");
            p.country = string(o, "country", "");
            p.year = string(o, "year", "");
            p.format = string(o, "format", "");
            p.description = string(o, "description", "");
            p.longDescription = string(o, "long_description", p.description);
            p.director = string(o, "director", "");
            p.script = string(o, "script", "");
            p.actors = string(o, "actors", "");
            p.rating = integer(o, "rating", 0);
            p.length = Math.max(1, integer(o, "length", 30));
            p.color = color(string(o, "color", null), p.id);
            p.trailer = bool(o, "trailer", false);
            p.live = bool(o, "live", false);
            for (JsonElement ep : array(o, "episodes")) {
                JsonObject eo = ep.getAsJsonObject();
                p.episodes.add(new String[]{string(eo, "name", ""), string(eo, "description", "")});
            }
            for (JsonElement s : array(o, "similar")) {
                p.similar.add(s.getAsLong());
            }
            p.fingerprint = o.toString();
            d.programmes.put(p.id, p);
        }
        JsonObject schedules = root.has("schedules") ? root.getAsJsonObject("schedules") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : schedules.entrySet()) {
            int idEpg = Integer.parseInt(e.getKey());
            List<Programme> list = new ArrayList<>();
            StringBuilder fingerprint = new StringBuilder();
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                Programme p = d.programmes.get(id.getAsLong());
                if (p == null) {
                    throw new IllegalArgumentException("schedule " + idEpg + " names unknown programme " + id);
                }
                list.add(p);
                fingerprint.append(p.fingerprint);
            }
            if (!list.isEmpty()) {
                d.schedules.put(idEpg, list);
                d.epgFingerprints.put(idEpg, fingerprint.toString());
            }
        }
        return d;
    }

    // ---------------------------------------------------------------- programme guide

    private long cycleSeconds(List<Programme> schedule) {
        long total = 0;
        for (Programme p : schedule) {
            total += p.length * 60L;
        }
        return total;
    }

    /** The broadcast at position index of cycle cycle on EPG id idEpg. */
    private Broadcast make(int idEpg, List<Programme> schedule, long cycle, int index) {
        long start = anchor + cycle * cycleSeconds(schedule);
        for (int i = 0; i < index; i++) {
            start += schedule.get(i).length * 60L;
        }
        Programme p = schedule.get(index);
        Broadcast b = new Broadcast();
        b.id = idEpg * EPG_ID_FACTOR + cycle * schedule.size() + index;
        b.idEpg = idEpg;
        b.programme = p;
        b.start = start;
        b.end = start + p.length * 60L;
        if (p.periodical()) {
            // Successive airings of a programme show successive episodes.
            int perCycle = 0, before = 0;
            for (int i = 0; i < schedule.size(); i++) {
                if (schedule.get(i) == p) {
                    if (i < index) before++;
                    perCycle++;
                }
            }
            b.episode = (int) ((cycle * perCycle + before) % p.episodes.size());
        }
        return b;
    }

    /** The broadcast with this id, or null when the id names no slot of a schedule. */
    Broadcast broadcast(long id) {
        if (id <= 0) return null;
        int idEpg = (int) (id / EPG_ID_FACTOR);
        List<Programme> schedule = schedules.get(idEpg);
        if (schedule == null) return null;
        long slot = id % EPG_ID_FACTOR;
        return make(idEpg, schedule, slot / schedule.size(), (int) (slot % schedule.size()));
    }

    /**
     * First and last second of the guide this data serves: from epg_hours_back (plus a day) before
     * now to epg_hours_forward (plus a day) after it.
     */
    long guideStart(long now) {
        return now - (hoursBack + 24L) * 3600L;
    }

    long guideEnd(long now) {
        return now + (hoursForward + 24L) * 3600L;
    }

    /** Broadcasts on idEpg that overlap [from, to), clipped to the guide around now, in time order. */
    List<Broadcast> broadcasts(int idEpg, long from, long to, long now) {
        List<Programme> schedule = schedules.get(idEpg);
        if (schedule == null) return Collections.emptyList();
        from = Math.max(from, guideStart(now));
        to = Math.min(to, guideEnd(now));
        List<Broadcast> result = new ArrayList<>();
        if (from >= to) return result;
        long cycle = cycleSeconds(schedule);
        long first = Math.max(0, Math.floorDiv(from - anchor, cycle));
        long last = Math.floorDiv(to - anchor, cycle);
        for (long c = first; c <= last; c++) {
            for (int i = 0; i < schedule.size(); i++) {
                Broadcast b = make(idEpg, schedule, c, i);
                if (b.start < to && b.end > from) {
                    result.add(b);
                }
            }
        }
        return result;
    }

    /** The first channel (in data order) that shows idEpg. */
    Channel channelForEpg(int idEpg) {
        for (Channel c : channels.values()) {
            if (c.idEpg == idEpg) return c;
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String string(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static int integer(JsonObject o, String key, int fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    private static boolean bool(JsonObject o, String key, boolean fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBoolean() : fallback;
    }

    /** "#RRGGBB", or a colour derived from the id when none is given. */
    private static int color(String hex, long id) {
        if (hex != null && hex.matches("#[0-9a-fA-F]{6}")) {
            return Integer.parseInt(hex.substring(1), 16);
        }
        return java.awt.Color.HSBtoRGB((id * 0.137f) % 1f, 0.5f, 0.8f) & 0xFFFFFF;
    }
}

/*
 * Stand-in for the Melnolia TV streaming service: the HTTP API that the app reaches through
 * ApiServices (device pairing, settings, channels, changes, recordings, PIN) and ApiDetailServices
 * (programme guide export, programme detail, similar broadcasts, search), plus the addresses that
 * service hands out in getSettings and in each channel's content sources: the session daemon
 * (registration and update), the content-source supervisor (archive and time-shift stream URLs),
 * seek thumbnails, channel logos, the programme image server and the live HLS streams.
 *
 * The real service can't be reached from here. This one runs on the loopback interface and computes
 * every answer from the request and from data.json (users, channel groups, channels and the
 * programme schedules). Pictures are solid-colour PNG placeholders; streams are short HLS playlists
 * whose requests are logged, because a player here cannot decode video anyway.
 */
package tv.melnolia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.melnolia.stub.server.StubData.Broadcast;
import tv.melnolia.stub.server.StubData.Channel;
import tv.melnolia.stub.server.StubData.Programme;
import tv.melnolia.stub.server.StubData.User;

public final class StubServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Start it: {@code StubServer [port [data.json]]}; port 8080 by default. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Stand-in streaming service at " + server.baseUrl() + " (data: " + server.dataSource + ")");
        System.out.println("Point the app at it with -Dmelnolia.api.url=" + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    /** Starts a server on the loopback interface; port 0 picks a free port (see {@link #port()}). */
    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    /** As {@link #start(int)}, with data read from dataFile (null: look for data.json). */
    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app, e.g. http://localhost:8080/ */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** The requests answered so far, oldest first, each as "METHOD /path?query -> code". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ================================================================ state

    private static final class Device {
        final String token, login;
        JsonObject pairing;
        String ip, firmware;

        Device(String token, String login) {
            this.token = token;
            this.login = login;
        }
    }

    private static final class Recording {
        long id, channelId, broadcastId, created, updated;
    }

    private static final class Account {
        final List<Recording> recordings = new ArrayList<>();
        long settingsChangedAt, pvrsChangedAt;
    }

    private static final class Session {
        String id;
        long validUntil;
    }

    /** Ends a request with an HTTP error and a JSON body carrying "message". */
    private static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String TOKEN_UNKNOWN = "Unknown device token";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path dataFile;
    private final String dataSource;
    private final SecureRandom random = new SecureRandom();

    private StubData data;
    private long dataModified, loadedAt;
    private long settingsChangedAt, sourcesChangedAt;
    private final Map<Integer, Long> epgChangedAt = new HashMap<>();
    /** {EPG id, broadcast id, second it disappeared} of broadcasts a data change removed. */
    private final List<long[]> deletedBroadcasts = new ArrayList<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private long nextRecordingId = 5001;
    private final List<String> requests = new ArrayList<>();

    private StubServer(int port, String dataFile) throws IOException {
        this.dataFile = findData(dataFile);
        String text;
        if (this.dataFile != null) {
            dataSource = this.dataFile.toAbsolutePath().normalize().toString();
            dataModified = Files.getLastModifiedTime(this.dataFile).toMillis();
            text = new String(Files.readAllBytes(this.dataFile), StandardCharsets.UTF_8);
        } else {
            dataSource = "classpath:/data.json";
            try (InputStream in = StubServer.class.getResourceAsStream("/data.json")) {
                if (in == null) throw new IOException("data.json not found");
                text = new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        loadedAt = now();
        apply(StubData.parse(text));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    private static Path findData(String given) {
        List<String> candidates = new ArrayList<>();
        if (given != null) candidates.add(given);
        if (System.getProperty("melnolia.stub.data") != null) candidates.add(System.getProperty("melnolia.stub.data"));
        candidates.add("data.json");
        candidates.add("stubs/server/data.json");
        candidates.add("../stubs/server/data.json");
        for (String c : candidates) {
            Path p = Paths.get(c);
            if (Files.isRegularFile(p)) return p;
        }
        if (given != null) throw new IllegalArgumentException("no such data file: " + given);
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ================================================================ data (re)loading

    /** Re-reads data.json when it changed on disk; one that does not read yet is tried again next time. */
    private void refresh() {
        if (dataFile == null) return;
        try {
            long modified = Files.getLastModifiedTime(dataFile).toMillis();
            if (modified == dataModified) return;
            apply(StubData.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)));
            dataModified = modified;
            System.out.println("[stub] reloaded " + dataSource);
        } catch (Exception e) {
            System.out.println("[stub] kept the previous data, " + dataSource + " does not read: " + e);
        }
    }

    /** Takes new data, noting what changed for getChanges and the guide export. */
    private void apply(StubData next) {
        long now = now();
        StubData old = data;
        if (old == null) {
            settingsChangedAt = sourcesChangedAt = now;
        } else {
            if (!old.settingsFingerprint.equals(next.settingsFingerprint)) settingsChangedAt = now;
            if (!old.sourcesFingerprint.equals(next.sourcesFingerprint)) sourcesChangedAt = now;
            Set<Integer> epgIds = new LinkedHashSet<>(old.epgFingerprints.keySet());
            epgIds.addAll(next.epgFingerprints.keySet());
            for (int idEpg : epgIds) {
                if (String.valueOf(old.epgFingerprints.get(idEpg)).equals(String.valueOf(next.epgFingerprints.get(idEpg)))) {
                    continue;
                }
                epgChangedAt.put(idEpg, now);
                Set<Long> kept = new LinkedHashSet<>();
                for (Broadcast b : next.broadcasts(idEpg, Long.MIN_VALUE, Long.MAX_VALUE, now)) kept.add(b.id);
                for (Broadcast b : old.broadcasts(idEpg, Long.MIN_VALUE, Long.MAX_VALUE, now)) {
                    if (!kept.contains(b.id)) deletedBroadcasts.add(new long[]{idEpg, b.id, now});
                }
            }
            for (User u : next.users.values()) {
                User before = old.users.get(u.login);
                if (before != null && !before.fingerprint.equals(u.fingerprint) && accounts.containsKey(u.login)) {
                    accounts.get(u.login).settingsChangedAt = now;
                }
            }
        }
        data = next;
        for (User u : next.users.values()) {
            if (!accounts.containsKey(u.login)) accounts.put(u.login, newAccount(u, now));
        }
    }

    /** A user's account with the recordings data.json gives: the latest finished airing of each. */
    private Account newAccount(User user, long now) {
        Account account = new Account();
        account.settingsChangedAt = account.pvrsChangedAt = now;
        for (long[] r : user.recordings) {
            Channel channel = data.channels.get(r[0]);
            if (channel == null) continue;
            Broadcast latest = null;
            for (Broadcast b : data.broadcasts(channel.idEpg, now - data.hoursBack * 3600L, now, now)) {
                if (b.programme.id == r[1] && b.end <= now) latest = b;
            }
            if (latest == null) continue;
            Recording rec = new Recording();
            rec.id = nextRecordingId++;
            rec.channelId = channel.id;
            rec.broadcastId = latest.id;
            rec.created = rec.updated = latest.start;
            account.recordings.add(rec);
        }
        return account;
    }

    // ================================================================ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                refresh();
                reply = route(ex, method, path, body);
            }
        } catch (Failure f) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("error", true);
            o.addProperty("message", f.getMessage());
            reply = json(f.code, o);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("error", true);
            o.addProperty("message", "Server error: " + e);
            reply = json(500, o);
        }
        String query = ex.getRequestURI().getRawQuery();
        String line = String.format("%s %s%s -> %d", method, path, query == null ? "" : "?" + query, reply.code);
        synchronized (requests) {
            requests.add(line);
        }
        System.out.println(String.format("[stub] %tT %s", System.currentTimeMillis(), line));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange ex, String method, String path, byte[] body) {
        String base = base(ex);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        switch (parts[0]) {
            case "api":
                if (parts.length != 3 || !parts[1].equals("device")) break;
                if (!method.equals("POST")) throw new Failure(405, "Use POST");
                return json(200, api(parts[2], parse(body), base));
            case "export":
                if (parts.length == 2 && parts[1].equals("broadcast")) return json(200, exportBroadcast(q, base));
                if (parts.length == 2 && parts[1].equals("program")) return json(200, exportProgram(q, base));
                if (parts.length == 2 && parts[1].equals("similar-broadcasts")) return json(200, similar(q, base));
                break;
            case "search":
                if (parts.length == 1) return json(200, search(q, base));
                break;
            case "session":
                if (parts.length == 3) return json(200, session(parts[1], parts[2]));
                break;
            case "supervisor":
                if (parts.length == 6 && parts[1].equals("generate")) {
                    return json(200, supervisor(parts[2], number(parts[3]), number(parts[4]), number(parts[5]), base));
                }
                break;
            case "stream":
                return stream(parts);
            case "thumbnails":
                if (parts.length == 5) {
                    Channel c = channel(number(parts[1]), 404);
                    // Only the channel part of the path is read, and the protocol, start and
                    // offset parts are ignored. Every position of a channel gets the same solid
                    // 320x180 picture in the channel's colour, where a seek thumbnail service
                    // shows the stream at that moment.
                    return new Reply(200, "image/png", Media.png(320, 180, c.color));
                }
                break;
            case "images":
                return image(parts);
            default:
                break;
        }
        throw new Failure(404, "No such resource: " + path);
    }

    /** This server's own address as the client reached it. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "localhost:" + port() : host) + "/";
    }

    // ================================================================ api/device/*

    private JsonObject api(String name, JsonObject body, String base) {
        switch (name) {
            case "pairDeviceByLogin": {
                User user = data.users.get(str(body, "login"));
                if (body.has("id_brand") && body.get("id_brand").getAsInt() != data.brandId) {
                    throw new Failure(403, "This device does not belong to this service");
                }
                if (user == null || !user.password.equals(str(body, "password"))) {
                    throw new Failure(403, "Wrong user name or password");
                }
                return pair(user);
            }
            case "pairDeviceByPairingCode": {
                String code = str(body, "pairing_code");
                for (User user : data.users.values()) {
                    if (user.pairingCode != null && user.pairingCode.equals(code)) return pair(user);
                }
                throw new Failure(403, "Unknown pairing code");
            }
            case "checkDeviceTokenValidity": {
                JsonObject o = ok();
                o.addProperty("valid", known(str(body, "device_token")) != null);
                return o;
            }
            default:
                break;
        }
        Device device = known(str(body, "device_token"));
        if (device == null) throw new Failure(404, TOKEN_UNKNOWN);
        User user = data.users.get(device.login);
        if (user.suspended != null) throw new Failure(403, user.suspended);
        Account account = accounts.get(device.login);
        switch (name) {
            case "getSettings": {
                JsonObject o = ok();
                o.add("settings", settings(user, account, base));
                return o;
            }
            case "getAllChannelGroups":
                return channelGroups();
            case "getSources":
                return sources(base);
            case "getChanges": {
                long since = body.has("modified_since") ? body.get("modified_since").getAsLong() : 0;
                JsonArray changed = new JsonArray();
                if (Math.max(settingsChangedAt, account.settingsChangedAt) >= since) changed.add("settings");
                if (sourcesChangedAt >= since) changed.add("sources");
                if (account.pvrsChangedAt >= since) changed.add("pvrs");
                JsonObject o = ok();
                o.addProperty("timestamp", now());
                o.add("changed", changed);
                return o;
            }
            case "completeDevicePairing":
                device.pairing = body;
                return ok();
            case "logDeviceStart":
                device.ip = str(body, "private_ip");
                device.firmware = str(body, "firmware");
                return ok();
            case "isPinCorrect": {
                JsonObject o = ok();
                o.addProperty("correct", user.pin.equals(str(body, "pin")));
                return o;
            }
            case "getAllPvrs": {
                JsonArray pvrs = new JsonArray();
                for (Recording r : liveRecordings(account)) pvrs.add(recorded(r));
                JsonObject o = ok();
                o.add("pvrs", pvrs);
                return o;
            }
            case "addPvr":
                return addPvr(user, account, body.has("pvr") ? body.getAsJsonObject("pvr") : new JsonObject());
            case "deletePvr": {
                long id = body.has("id") ? body.get("id").getAsLong() : -1;
                boolean removed = account.recordings.removeIf(r -> r.id == id);
                if (removed) account.pvrsChangedAt = account.settingsChangedAt = now();
                JsonObject o = new JsonObject();
                o.addProperty("success", removed);
                return o;
            }
            default:
                throw new Failure(404, "No such call: " + name);
        }
    }

    private JsonObject pair(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        devices.put(token.toString(), new Device(token.toString(), user.login));
        JsonObject o = new JsonObject();
        o.addProperty("token", token.toString());
        return o;
    }

    /** The device with this token, if its user is still in the data. */
    private Device known(String token) {
        Device d = token == null ? null : devices.get(token);
        return d != null && data.users.containsKey(d.login) ? d : null;
    }

    private JsonObject settings(User user, Account account, String base) {
        JsonObject s = new JsonObject();
        s.addProperty("language", data.language);
        s.addProperty("maximum_epg_view_back_in_hours", data.hoursBack);
        s.addProperty("maximum_epg_view_forward_in_hours", data.hoursForward);
        s.addProperty("red_cache_url", base);
        s.addProperty("channel_logo_source_url", base + "images/");
        s.addProperty("channel_logo_url_suffix_template", "logo/{channel_id}/{size_code}.png");
        s.addProperty("session_demon_url", base + "session/");
        s.addProperty("session_demon_registration_url_sufix", "register/{device_token}");
        s.addProperty("session_demon_actualization_url_sufix", "update/{device_token}");
        s.addProperty("content_source_supervisor_url", base + "supervisor/");
        s.addProperty("content_source_supervisor_generate_url_sufix", "generate/{device_token}/{channel_id}/{start}/{end}");
        s.addProperty("pvr_enabled", user.pvrEnabled);
        s.addProperty("pvr_total_minutes", user.pvrTotalMinutes);
        s.addProperty("pvr_free_minutes", Math.max(0, user.pvrTotalMinutes - usedMinutes(account)));
        s.addProperty("stream_thumbnails_source_url", base + "thumbnails/");
        s.addProperty("stream_thumbnails_url_suffix_template",
                "{channel_id}/{protocol_name}/{utc_start_timestamp}/{offset_seconds}.png");
        return s;
    }

    private JsonArray protocolOrder() {
        JsonArray order = new JsonArray();
        for (StubData.Protocol p : data.protocols) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            order.add(o);
        }
        return order;
    }

    private JsonObject channelGroups() {
        JsonArray groups = new JsonArray();
        for (StubData.Group g : data.groups) {
            JsonArray items = new JsonArray();
            for (long id : g.channels) {
                Channel c = data.channels.get(id);
                if (c == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", c.id);
                item.addProperty("epg_id", c.idEpg);
                item.addProperty("name", c.name);
                items.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("name", g.name);
            o.addProperty("system", g.system);
            o.add("channels", items);
            groups.add(o);
        }
        JsonObject o = ok();
        o.add("channel_groups", groups);
        o.add("linear_protocol_order", protocolOrder());
        return o;
    }

    private JsonObject sources(String base) {
        JsonArray channels = new JsonArray();
        int order = 1;
        for (Channel c : data.channels.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("id_epg", c.idEpg);
            o.addProperty("timeshift", c.timeshift);
            o.addProperty("catchup_length", c.catchupLength);
            o.addProperty("pvr", c.pvr);
            o.addProperty("channel_order", order++);
            JsonObject lock = new JsonObject();
            lock.addProperty("enabled", c.locked());
            lock.addProperty("from", c.lockFrom);
            lock.addProperty("to", c.lockTo);
            o.add("parental_lock", lock);
            JsonArray sources = new JsonArray();
            for (StubData.Source s : c.sources) {
                JsonObject so = new JsonObject();
                so.addProperty("id_protocol", s.protocol);
                so.addProperty("id_content_source", s.id);
                so.addProperty("requires_authorization", s.requiresAuthorization);
                so.addProperty("weight", s.weight);
                so.addProperty("utilization_factor", s.utilization);
                JsonObject urls = new JsonObject();
                String live = base + "stream/live/" + c.id + "/" + s.id + "/";
                urls.addProperty("adaptive", live + "adaptive.m3u8");
                urls.addProperty("profile1", live + "profile1.m3u8");
                so.add("stream_profile_urls", urls);
                sources.add(so);
            }
            o.add("content_sources", sources);
            channels.add(o);
        }
        JsonObject o = ok();
        o.add("channels", channels);
        o.add("linear_protocol_order", protocolOrder());
        return o;
    }

    // ---------------------------------------------------------------- recordings

    private List<Recording> liveRecordings(Account account) {
        long now = now();
        List<Recording> result = new ArrayList<>();
        for (Recording r : account.recordings) {
            Broadcast b = data.broadcast(r.broadcastId);
            if (b != null && data.channels.containsKey(r.channelId) && b.end + data.retentionDays * 86400L > now) {
                result.add(r);
            }
        }
        return result;
    }

    private int usedMinutes(Account account) {
        int minutes = 0;
        for (Recording r : liveRecordings(account)) minutes += data.broadcast(r.broadcastId).programme.length;
        return minutes;
    }

    private JsonObject addPvr(User user, Account account, JsonObject pvr) {
        long now = now();
        Broadcast b = data.broadcast(pvr.has("id_broadcast") ? pvr.get("id_broadcast").getAsLong() : -1);
        if (b == null) throw new Failure(403, "Unknown broadcast");
        long channelId = pvr.has("id_channel") ? pvr.get("id_channel").getAsLong() : 0;
        Channel channel = data.channels.get(channelId);
        if (channel == null || channel.idEpg != b.idEpg) channel = data.channelForEpg(b.idEpg);
        if (!user.pvrEnabled) throw new Failure(403, "Recording is not part of your subscription");
        if (channel == null || !channel.pvr) throw new Failure(403, "This channel cannot be recorded");
        if (b.start < now - channel.catchupLength * 3600L) throw new Failure(403, "This programme is no longer in the archive");
        for (Recording r : liveRecordings(account)) {
            if (r.broadcastId == b.id && r.channelId == channel.id) return added(r, b);
        }
        int free = user.pvrTotalMinutes - usedMinutes(account);
        if (b.programme.length > free) {
            throw new Failure(403, "Not enough recording space: " + free + " min left, " + b.programme.length + " min needed");
        }
        Recording r = new Recording();
        r.id = nextRecordingId++;
        r.channelId = channel.id;
        r.broadcastId = b.id;
        r.created = r.updated = now;
        account.recordings.add(r);
        account.pvrsChangedAt = account.settingsChangedAt = now;
        return added(r, b);
    }

    private JsonObject added(Recording r, Broadcast b) {
        JsonObject o = ok();
        o.addProperty("id", r.id);
        o.addProperty("playable", b.start <= now());
        o.addProperty("date_expire", b.end + data.retentionDays * 86400L);
        return o;
    }

    private JsonObject recorded(Recording r) {
        Broadcast b = data.broadcast(r.broadcastId);
        Channel c = data.channels.get(r.channelId);
        Programme p = b.programme;
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("id_channel", r.channelId);
        o.addProperty("id_epg", b.idEpg);
        o.addProperty("id_broadcast", b.id);
        o.addProperty("id_program", p.id);
        if (p.periodical()) {
            o.addProperty("id_serie", p.id);
            o.addProperty("id_episode", b.episode + 1);
        }
        o.addProperty("name", p.name);
        o.addProperty("start", b.start);
        o.addProperty("end", b.end);
        o.addProperty("poster_address", "programme/" + p.id + "/300.png");
        o.addProperty("short_description", b.episode >= 0 ? b.episodeDescription() : p.description);
        o.addProperty("actual_position", 0);
        o.addProperty("locked", locked(c, b));
        o.addProperty("playable", b.start <= now());
        o.addProperty("date_expired", b.end + data.retentionDays * 86400L);
        o.addProperty("date_created", r.created);
        o.addProperty("date_updated", r.updated);
        return o;
    }

    /** Whether the broadcast overlaps the channel's parental lock ("HH:MM" to "HH:MM", local time). */
    private static boolean locked(Channel c, Broadcast b) {
        if (!c.locked()) return false;
        ZoneId zone = ZoneId.systemDefault();
        LocalTime from = LocalTime.parse(c.lockFrom), to = LocalTime.parse(c.lockTo);
        LocalDate day = Instant.ofEpochSecond(b.start).atZone(zone).toLocalDate().minusDays(1);
        for (int i = 0; i < 3; i++, day = day.plusDays(1)) {
            long lockStart = ZonedDateTime.of(day, from, zone).toEpochSecond();
            long lockEnd = ZonedDateTime.of(to.isAfter(from) ? day : day.plusDays(1), to, zone).toEpochSecond();
            if (b.start < lockEnd && b.end > lockStart) return true;
        }
        return false;
    }

    // ================================================================ export/*, search

    /** export/broadcast: the guide of the given EPG ids in [from, to); with modified_since only what changed after it. */
    private JsonObject exportBroadcast(Map<String, String> q, String base) {
        long now = now();
        List<Integer> epgIds = epgIds(q);
        long from = time(q, "from"), to = time(q, "to");
        Long since = q.containsKey("modified_since") ? time(q, "modified_since") : null;
        JsonArray items = new JsonArray();
        JsonArray deleted = new JsonArray();
        for (int idEpg : epgIds) {
            if (since != null && epgChangedAt.getOrDefault(idEpg, loadedAt) <= since) continue;
            for (Broadcast b : data.broadcasts(idEpg, from, to, now)) items.add(epg(b));
        }
        if (since != null) {
            for (long[] d : deletedBroadcasts) {
                if (epgIds.contains((int) d[0]) && d[2] > since) deleted.add(d[1]);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("image_server", base + "images/");
        o.add("items", items);
        o.add("deleted_broadcast_ids", deleted);
        return o;
    }

    private JsonObject epg(Broadcast b) {
        Programme p = b.programme;
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("genre", p.genre);
        o.addProperty("csfd", p.rating);
        o.addProperty("epg_id", b.idEpg);
        o.addProperty("startTimestamp", b.start);
        o.addProperty("startDay", 0);
        o.addProperty("format", p.format);
        o.addProperty("country", p.country);
        o.addProperty("description", p.description);
        o.addProperty("name", p.name);
        o.addProperty("length", p.length);
        o.addProperty("year", p.year);
        o.addProperty("program_id", p.id);
        o.addProperty("endTimestamp", b.end);
        o.addProperty("thumbnailUrl300", "programme/" + p.id + "/300.png");
        o.addProperty("periodical", p.periodical() ? 1 : 0);
        o.addProperty("episode_name", b.episodeName());
        o.addProperty("episode_description", b.episodeDescription());
        o.addProperty("live", p.live);
        o.addProperty("isRecorded", false);
        o.addProperty("startTwoHourWindow", 0);
        return o;
    }

    /** export/program: the detail of the programme behind id_broadcast. */
    private JsonObject exportProgram(Map<String, String> q, String base) {
        Broadcast b = data.broadcast(number(q.get("id_broadcast")));
        if (b == null) throw new Failure(404, "Unknown broadcast");
        Programme p = b.programme;
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("broadcastId", b.id);
        o.addProperty("recordedId", 0);
        o.addProperty("nameOriginal", p.originalName.equals(p.name) ? null : p.originalName); // only a different one
        o.addProperty("name", p.name);
        o.addProperty("shortDescription", b.episode >= 0 ? b.episodeName() + ". " + b.episodeDescription() : p.description);
        o.addProperty("longDescription", p.longDescription);
        o.addProperty("genre", p.genre);
        o.addProperty("country", p.country);
        o.addProperty("length", p.length);
        o.addProperty("year", p.year);
        o.addProperty("format", p.format);
        // What the programme lacks is left out, as the service does (the app hides those sections).
        o.addProperty("director", p.director.isEmpty() ? null : p.director);
        o.addProperty("script", p.script.isEmpty() ? null : p.script);
        o.addProperty("actors", p.actors.isEmpty() ? null : p.actors);
        o.addProperty("csfdRating", p.rating);
        o.addProperty("trailerUrl", p.trailer ? "https://www.youtube.com/watch?v=melnolia" + p.id : null); // the service links YouTube trailers
        JsonObject images = new JsonObject();
        images.add("poster", image("programme/" + p.id + "/poster"));
        images.add("photo", image("programme/" + p.id + "/photo"));
        o.add("images", images);
        o.addProperty("status", 0);
        o.addProperty("error", false);
        o.addProperty("image_server", base + "images/");
        o.addProperty("source", "melnolia-stub");
        return o;
    }

    private static JsonObject image(String pattern) {
        JsonObject o = new JsonObject();
        o.addProperty("urlPattern", pattern);
        o.addProperty("extension", "png");
        o.addProperty("source", "melnolia-stub");
        return o;
    }

    /**
     * export/similar-broadcasts: programmes the given one names as similar, then others of its
     * genre, each with its airing in [from, to) on the given EPG ids that is nearest to now.
     */
    private JsonObject similar(Map<String, String> q, String base) {
        Broadcast of = data.broadcast(number(q.get("id_broadcast")));
        if (of == null) throw new Failure(404, "Unknown broadcast");
        Programme p = of.programme;
        List<Programme> candidates = new ArrayList<>();
        for (long id : p.similar) {
            if (data.programmes.containsKey(id) && id != p.id) candidates.add(data.programmes.get(id));
        }
        List<Programme> sameGenre = new ArrayList<>();
        for (Programme other : data.programmes.values()) {
            if (other.id != p.id && !candidates.contains(other) && !p.genre.isEmpty() && other.genre.equalsIgnoreCase(p.genre)) {
                sameGenre.add(other);
            }
        }
        sameGenre.sort(Comparator.comparingInt((Programme x) -> -x.rating));
        candidates.addAll(sameGenre);
        Map<Long, List<Broadcast>> airings = airings(q, b -> candidates.contains(b.programme));
        List<JsonObject> entries = new ArrayList<>();
        for (Programme c : candidates) {
            List<Broadcast> list = airings.get(c.id);
            if (list != null) entries.add(searchEntry(nearest(list), list.size()));
        }
        return searchResponse(entries, base);
    }

    /** search: programmes whose title or episode title holds q, airing in [from, to) on the given EPG ids. */
    private JsonObject search(Map<String, String> q, String base) {
        String query = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int limit = q.containsKey("limit") ? (int) number(q.get("limit")) : 30;
        Map<Long, List<Broadcast>> airings = airings(q, b -> !query.isEmpty()
                && (b.programme.name.toLowerCase(Locale.ROOT).contains(query)
                || (b.episodeName() != null && b.episodeName().toLowerCase(Locale.ROOT).contains(query))));
        long now = now();
        List<Broadcast> picks = new ArrayList<>();
        for (List<Broadcast> list : airings.values()) picks.add(nearest(list));
        picks.sort(Comparator.comparingLong(b -> Math.abs(b.start - now)));
        List<JsonObject> entries = new ArrayList<>();
        for (Broadcast b : picks) {
            if (entries.size() >= limit) break;
            entries.add(searchEntry(b, airings.get(b.programme.id).size()));
        }
        return searchResponse(entries, base);
    }

    private interface Match {
        boolean test(Broadcast b);
    }

    /** Matching broadcasts in the query's window on its EPG ids, by programme id, in time order. */
    private Map<Long, List<Broadcast>> airings(Map<String, String> q, Match match) {
        long now = now();
        long from = time(q, "from"), to = time(q, "to");
        Map<Long, List<Broadcast>> result = new LinkedHashMap<>();
        for (int idEpg : epgIds(q)) {
            for (Broadcast b : data.broadcasts(idEpg, from, to, now)) {
                if (match.test(b)) result.computeIfAbsent(b.programme.id, k -> new ArrayList<>()).add(b);
            }
        }
        return result;
    }

    private static Broadcast nearest(List<Broadcast> list) {
        long now = now();
        Broadcast best = list.get(0);
        for (Broadcast b : list) {
            if (Math.abs(b.start - now) < Math.abs(best.start - now)) best = b;
        }
        return best;
    }

    private JsonObject searchEntry(Broadcast b, int count) {
        Programme p = b.programme;
        Channel c = data.channelForEpg(b.idEpg);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("genre", p.genre);
        o.addProperty("csfd", p.rating);
        o.addProperty("epg_id", b.idEpg);
        o.addProperty("name", p.name);
        o.addProperty("thumbnailUrl300", "programme/" + p.id + "/300.png");
        o.addProperty("thumbnailUrl", "programme/" + p.id + "/photo_800.png");
        o.addProperty("startTimestamp", b.start);
        o.addProperty("length", p.length);
        o.addProperty("country", p.country);
        o.addProperty("description", p.description);
        o.addProperty("year", p.year);
        o.addProperty("format", p.format);
        o.addProperty("endTimestamp", b.end);
        o.addProperty("channelName", c == null ? null : c.name);
        o.addProperty("channelId", c == null ? -1 : c.id);
        o.addProperty("periodical", p.periodical() ? 1 : 0);
        o.addProperty("episode_name", b.episodeName());
        o.addProperty("episode_description", b.episodeDescription());
        o.addProperty("total_count", count);
        o.addProperty("live", p.live);
        return o;
    }

    private static JsonObject searchResponse(List<JsonObject> entries, String base) {
        JsonArray broadcasts = new JsonArray();
        for (JsonObject e : entries) broadcasts.add(e);
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("image_server", base + "images/");
        o.add("broadcasts", broadcasts);
        return o;
    }

    // ================================================================ session daemon, supervisor

    /** session/register/{token} opens a session; session/update/{token} extends a live one. */
    private JsonObject session(String action, String token) {
        if (known(token) == null) throw new Failure(404, TOKEN_UNKNOWN);
        long now = now();
        Session s = sessions.get(token);
        JsonObject o = new JsonObject();
        if (action.equals("register")) {
            s = new Session();
            s.id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            sessions.put(token, s);
        } else if (!action.equals("update")) {
            throw new Failure(404, "No such session call: " + action);
        } else if (s == null || s.validUntil < now) {
            o.addProperty("duration", 0);
            o.addProperty("success", false);
            return o;
        }
        s.validUntil = now + data.sessionDuration;
        o.addProperty("session_id", s.id);
        o.addProperty("duration", data.sessionDuration);
        o.addProperty("success", true);
        return o;
    }

    /**
     * supervisor/generate/{token}/{channel}/{start}/{end}: the stream of a past (archive) or
     * running (time-shift) programme, if the channel offers it; the stream runs a minute longer on
     * each side.
     */
    private JsonObject supervisor(String token, long channelId, long start, long end, String base) {
        if (known(token) == null) throw new Failure(404, TOKEN_UNKNOWN);
        Channel c = channel(channelId, 403);
        long now = now();
        if (end <= start) throw new Failure(403, "Invalid time range");
        if (start > now) throw new Failure(403, "This programme has not started yet");
        if (end > now && !c.timeshift) throw new Failure(403, "Time-shift is not available on " + c.name);
        if (end <= now && start < now - c.catchupLength * 3600L) {
            throw new Failure(403, "This programme is no longer in the archive of " + c.name);
        }
        long overlap = 60;
        JsonObject o = new JsonObject();
        o.addProperty("stream_uri", base + "stream/archive/" + c.id + "/" + (start - overlap) + "/" + (end + overlap) + "/adaptive.m3u8");
        o.addProperty("protocol", "hls");
        o.addProperty("duration", end - start + 2 * overlap);
        o.addProperty("overlap_pre", overlap);
        o.addProperty("overlap_post", overlap);
        o.addProperty("session_auth", true);
        return o;
    }

    // ================================================================ streams, images

    /**
     * stream/live/{channel}/{source}/..., stream/archive/{channel}/{from}/{to}/...,
     * stream/trailer/{programme}/...: adaptive.m3u8 (master), profile1.m3u8 and profile2.m3u8
     * (media), seg-N.ts and profile2-seg-N.ts.
     */
    private Reply stream(String[] parts) {
        String file = parts[parts.length - 1];
        String what;
        long from = 0, to = 0;
        if (parts.length == 5 && parts[1].equals("live")) {
            Channel c = channel(number(parts[2]), 404);
            long sourceId = number(parts[3]);
            if (c.sources.stream().noneMatch(s -> s.id == sourceId)) throw new Failure(404, "No such source");
            if (c.sources.stream().anyMatch(s -> s.id == sourceId && s.offline)) throw new Failure(503, "Source " + sourceId + " is offline");
            what = "live " + c.name + " source " + sourceId;
        } else if (parts.length == 6 && parts[1].equals("archive")) {
            Channel c = channel(number(parts[2]), 404);
            from = number(parts[3]);
            to = number(parts[4]);
            what = "archive " + c.name + " " + Instant.ofEpochSecond(from) + " to " + Instant.ofEpochSecond(to);
        } else if (parts.length == 4 && parts[1].equals("trailer")) {
            Programme p = data.programmes.get(number(parts[2]));
            if (p == null || !p.trailer) throw new Failure(404, "No such trailer");
            from = 0;
            to = 90;
            what = "trailer " + p.name;
        } else {
            throw new Failure(404, "No such stream");
        }
        System.out.println("[stream] " + what + ": " + file);
        if (file.equals("adaptive.m3u8")) return text("application/vnd.apple.mpegurl", Media.masterPlaylist());
        if (file.matches("profile[12]\\.m3u8")) {
            int profile = file.charAt(7) - '0';
            String m3u8 = parts[1].equals("live") ? Media.livePlaylist(now(), profile)
                    : Media.recordingPlaylist(from, to, parts[1].equals("trailer") ? Long.MAX_VALUE : now(), profile);
            return text("application/vnd.apple.mpegurl", m3u8);
        }
        for (int profile = 1; profile <= 2; profile++) {
            String prefix = Media.segmentPrefix(profile);
            if (file.matches(prefix + "\\d+\\.ts")) {
                long number = number(file.substring(prefix.length(), file.length() - 3));
                return new Reply(200, "video/mp2t", Media.segment(number, parts[1].equals("live") ? 0 : from, profile));
            }
        }
        throw new Failure(404, "No such stream file: " + file);
    }

    /** images/logo/{channel}/{size}.png and images/programme/{programme}/{300|poster_N|photo_N}.png */
    private Reply image(String[] parts) {
        if (parts.length == 4 && parts[1].equals("logo") && parts[3].endsWith(".png")) {
            Channel c = channel(number(parts[2]), 404);
            int size = (int) number(parts[3].substring(0, parts[3].length() - 4));
            return new Reply(200, "image/png", Media.png(size, size, c.color));
        }
        if (parts.length == 4 && parts[1].equals("programme") && parts[3].matches("(\\w+_)?\\d+\\.png")) {
            Programme p = data.programmes.get(number(parts[2]));
            if (p == null) throw new Failure(404, "No such programme");
            String name = parts[3].substring(0, parts[3].length() - 4);
            int size = Integer.parseInt(name.replaceAll("^\\w+_", ""));
            boolean poster = name.startsWith("poster_");
            return new Reply(200, "image/png", poster ? Media.png(size * 2 / 3, size, p.color) : Media.png(size, size * 9 / 16, p.color));
        }
        throw new Failure(404, "No such image");
    }

    // ================================================================ helpers

    private Channel channel(long id, int code) {
        Channel c = data.channels.get(id);
        if (c == null) throw new Failure(code, "Unknown channel " + id);
        return c;
    }

    private List<Integer> epgIds(Map<String, String> q) {
        List<Integer> ids = new ArrayList<>();
        for (String s : q.getOrDefault("epg_id", "").split(",")) {
            s = s.trim();
            if (s.matches("\\d+") && data.schedules.containsKey(Integer.parseInt(s)) && !ids.contains(Integer.parseInt(s))) {
                ids.add(Integer.parseInt(s));
            }
        }
        return ids;
    }

    /** Epoch seconds, or "yyyy-MM-dd HH:mm:ss" in local time (as the app's guide sync sends). */
    private static long time(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null) throw new Failure(400, "Missing parameter " + key);
        v = v.trim();
        if (v.matches("-?\\d+")) return Long.parseLong(v);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v).getTime() / 1000;
        } catch (ParseException e) {
            throw new Failure(400, "Parameter " + key + " is neither epoch seconds nor yyyy-MM-dd HH:mm:ss: " + v);
        }
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "Not a number: " + s);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static JsonObject parse(byte[] body) {
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // falls through to the 400 below
        }
        throw new Failure(400, "The request body is not a JSON object");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static Reply json(int code, JsonObject o) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(String type, String body) {
        return new Reply(200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}

// Stands in for the operator's backend (billing, launcher, live TV, VOD and clips, music, karaoke, game store, help, weather, QR charts, files) in tests and
// local runs: a loopback HTTP server answering the paths the app sends, from stubs/server/data.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public final class Backend {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");

    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final Path files;
    private final Billing billing;
    private final Home home;
    private final Live live;
    private final Vod vod;
    private final Clips clips;
    private final Karaoke karaoke;
    private final Store store;
    private final Music music;
    private final Help help;
    /** Only tests read this: the bearer token that the last weather query carried, or null. */
    public volatile String weatherToken;

    private Backend(Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        files = data.resolve("files").toAbsolutePath().normalize();
        billing = new Billing(base, data);
        home = new Home(base, data);
        live = new Live(base, data, billing);
        vod = new Vod(base, billing, data);
        clips = new Clips(base, data, billing);
        karaoke = new Karaoke(base, data, billing);
        store = new Store(base, data, billing);
        music = new Music(base, data);
        help = new Help(base, data);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Binds 127.0.0.1 on a free port and loads stubs/server/data (relative to the working directory). */
    public static Backend start() throws IOException {
        return new Backend(Paths.get("stubs", "server", "data"));
    }

    public String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Records the activation SMS of that device: it becomes active. */
    public void sms(String deviceCode) {
        billing.activate(deviceCode);
    }

    /** Only tests call this: adds to the account balance. */
    public void credit(String username, int amount) {
        billing.credit(username, amount);
    }

    /** Only tests call this: the account has bought the store's app. */
    public void markBought(String username, int appId) {
        store.markBought(username, appId);
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(ex));
        } catch (Exception e) {
            reply = Reply.json(500, error(500, "Lỗi máy chủ: " + e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.http, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(Req r) throws IOException, WriterException {
        switch (r.path) {
            case "/billing/authen": return orNotFound(billing.authen(r));
            case "/billing/account": return orNotFound(billing.account(r));
            case "/billing/getlinkdownload": return billing.download();
            case "/launcher/index": return home.launcher(r);
            case "/live/index": return live.index(r);
            case "/stbvod_brigde/index": return clips.owns(r) ? clips.handle(r) : vod.handle(r);
            case "/v1/public/yql": weatherToken = r.token; return home.yql(r);
            case "/chart": return qr(r);
            case "/karaoke/service": return karaoke.service(r);
            case "/karaoke/index": return karaoke.index(r);
            case "/karaoke/timecode": return karaoke.timecode(r);
            case Store.PATH + "/index": return store.route(r);
            case Store.PATH + "/test": return store.route(r);
            default:
                if (r.path.startsWith("/data/karaoke/videoBackground/")) return file(r.path.substring("/data/karaoke/videoBackground/".length()));
                if (r.path.startsWith(Store.PATH + "/apk/")) return store.route(r);
                if (r.path.startsWith(Music.PREFIX)) return music.handle(r);
                if (r.path.startsWith(Help.PATH)) return orNotFound(help.topic(r.path.substring(Help.PATH.length())));
                return r.path.startsWith("/files/") ? file(r.path.substring("/files/".length())) : notFound();
        }
    }

    private static Reply orNotFound(Reply r) {
        return r != null ? r : notFound();
    }

    static Reply notFound() {
        return Reply.json(404, error(404, "Không tìm thấy"));
    }

    private Reply file(String name) throws IOException {
        Path f = files.resolve(name).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) {
            return notFound();
        }
        String n = f.getFileName().toString();
        String type = n.endsWith(".png") ? "image/png"
                : n.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(f));
    }

    /** Google Chart's QR: chs=WxH, cht=qr, chl=payload; answers a PNG drawn with zxing. */
    private Reply qr(Req r) throws IOException, WriterException {
        String chl = r.param("chl");
        if (!"qr".equals(r.param("cht")) || chl == null || chl.isEmpty()) {
            return Reply.json(400, error(400, "Thiếu tham số cht=qr hoặc chl"));
        }
        int w = 150, h = 150;
        Matcher m = SIZE.matcher(r.param("chs") == null ? "" : r.param("chs"));
        if (m.matches()) {
            w = Math.max(21, Math.min(1000, Integer.parseInt(m.group(1))));
            h = Math.max(21, Math.min(1000, Integer.parseInt(m.group(2))));
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The payload is always encoded as UTF-8 and any choe parameter is ignored, whereas Google
        // Chart reads the output encoding from choe and uses UTF-8 only when choe is absent.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The quiet zone is fixed at one module and chld is never read, so callers cannot choose
        // the error correction level or the margin; Google Chart takes both from chld and, without
        // it, uses level L with a four-module margin.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bits = new QRCodeWriter().encode(chl, BarcodeFormat.QR_CODE, w, h, hints);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) {
                img.setRGB(x, y, bits.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---- shared helpers

    static JsonNode read(Path file) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            return JSON.readTree(in);
        }
    }

    /** {status:1, data} */
    static ObjectNode ok(JsonNode data) {
        ObjectNode o = JSON.createObjectNode();
        o.put("status", 1);
        o.put("data", data);
        return o;
    }

    /** {status:-1, error:{code, message}}: the app's DataParser.isFailed reads a negative status as failure. */
    static ObjectNode error(int code, String message) {
        ObjectNode o = JSON.createObjectNode();
        o.put("status", -1);
        ObjectNode e = o.putObject("error");
        e.put("code", code);
        e.put("message", message);
        return o;
    }

    /** One request: decoded path, query parameters, bearer token, client address. */
    static final class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final String token;
        final String ip;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)); // a POST's form
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String t = auth == null ? "" : auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
            token = t.isEmpty() ? null : t;
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
        }

        private void parse(String q) {
            if (q == null) return;
            for (String part : q.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                params.putIfAbsent(dec(k), dec(v));
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        String param(String name) {
            return params.get(name);
        }
    }

    /** An answer: HTTP status, content type, body. */
    static final class Reply {
        final int http;
        final String type;
        final byte[] body;

        Reply(int http, String type, byte[] body) {
            this.http = http;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonNode node) {
            return json(200, node);
        }

        static Reply json(int http, JsonNode node) {
            try {
                return new Reply(http, "application/json; charset=UTF-8",
                        JSON.writeValueAsString(node).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

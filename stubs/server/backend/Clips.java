// Stands in for the operator's clip service (the clip actions of /stbvod_brigde/index, picked by
// application_cate): lists, categories, streams and watch positions from stubs/server/data/clips.json.
package backend;

import backend.Backend.Reply;
import backend.Backend.Req;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Clips {
    private final String base;
    private final Billing billing;
    private final JsonNode categories;
    private final Map<Integer, JsonNode> clips = new LinkedHashMap<>();
    private final Map<Integer, String> categoryNames = new HashMap<>();
    private final Map<String, Integer> positions = new ConcurrentHashMap<>(); // "<user>/<vodid>" -> ms

    Clips(String base, Path data, Billing billing) throws IOException {
        this.base = base;
        this.billing = billing;
        JsonNode root = Backend.read(data.resolve("clips.json"));
        categories = root.path("categories");
        for (JsonNode section : categories) {
            for (JsonNode c : section) categoryNames.put(c.path("id").asInt(), c.path("name").asText());
        }
        for (JsonNode c : root.path("clips")) {
            clips.put(c.path("id").asInt(), c);
        }
    }

    /** A clip request: sent with a clip section's application_cate, or naming a clip's vodid. */
    boolean owns(Req r) {
        String cate = r.param("application_cate");
        return cate != null && !"MOVIE".equals(cate) || clips.containsKey(intParam(r, "vodid", 0));
    }

    Reply handle(Req r) {
        String action = String.valueOf(r.param("action"));
        switch (action) {
            case "list_vod": return list(r);
            case "category": return category(r);
            case "getstream": return stream(r);
            case "stream": return clips.containsKey(intParam(r, "vodid", 0))
                    ? new Reply(200, "video/mp2t", new byte[188]) : Backend.notFound();
            case "view_time": return ok(Backend.JSON.getNodeFactory().numberNode(
                    positions.getOrDefault(key(r), 0)));
            case "set_view_time":
                positions.put(key(r), intParam(r, "view_time", 0));
                return ok(Backend.JSON.getNodeFactory().numberNode(0));
            default:
                return Reply.json(400, Backend.error(400, "Yêu cầu không hợp lệ: " + action));
        }
    }

    private String key(Req r) {
        String user = billing.username(r.token);
        return (user == null ? "" : user) + "/" + intParam(r, "vodid", 0);
    }

    /** The section's clips: all of them when no application_cate is sent. */
    private List<JsonNode> section(Req r) {
        String app = r.param("application_cate");
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode c : clips.values()) {
            if (app == null || app.isEmpty() || app.equals(c.path("app").asText())) out.add(c);
        }
        return out;
    }

    private Reply list(Req r) {
        List<JsonNode> found = section(r);
        String type = String.valueOf(r.param("type"));
        switch (type) {
            case "recommend":
                found.removeIf(c -> !c.path("recommend").asBoolean());
                break;
            case "top_view":
                found.sort(Comparator.comparingInt((JsonNode c) -> c.path("view").asInt()).reversed());
                break;
            case "update":
                found.sort(Comparator.comparingInt((JsonNode c) -> c.path("release").asInt()).reversed());
                break;
            case "search":
                int category = intParam(r, "category_id", 0);
                String name = fold(r.param("name"));
                found.removeIf(c -> category != 0 && c.path("category").asInt() != category
                        || !name.isEmpty() && !fold(c.path("name").asText()).contains(name));
                break;
            case "recommend_by_vod":
                JsonNode of = clips.get(intParam(r, "vodid", 0));
                if (of == null) return Reply.json(404, Backend.error(404, "Không tìm thấy clip"));
                found.removeIf(c -> c == of || c.path("category").asInt() != of.path("category").asInt());
                break;
            default:
                return Reply.json(400, Backend.error(400, "Loại danh sách không hợp lệ: " + type));
        }
        int npp = Math.max(1, intParam(r, "npp", 20));
        int from = (Math.max(1, intParam(r, "page", 1)) - 1) * npp;
        ArrayNode data = Backend.JSON.createArrayNode();
        for (int i = from; i < Math.min(found.size(), from + npp); i++) {
            data.add(item(found.get(i)));
        }
        return ok(data);
    }

    private Reply category(Req r) {
        ArrayNode data = Backend.JSON.createArrayNode();
        String app = r.param("application_cate");
        for (JsonNode c : app == null ? List.<JsonNode>of() : categories.path(app)) {
            ObjectNode o = data.addObject();
            o.put("id", c.path("id").asInt());
            o.put("parent", 0);
            o.put("name", enc(c.path("name").asText()));
        }
        return ok(data);
    }

    /** A clip that needs a package the account lacks answers 900; any other clip its stream. */
    private Reply stream(Req r) {
        int id = intParam(r, "vodid", 0);
        JsonNode c = clips.get(id);
        if (c == null) return Reply.json(404, Backend.error(404, "Không tìm thấy clip"));
        if (c.has("package") && !billing.holds(r.token, c.path("package").asInt())) {
            return Reply.json(Backend.error(900, "Clip thuộc gói dịch vụ bạn chưa đăng ký"));
        }
        String uri = "/stbvod_brigde/index?action=stream&vodid=" + id;
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("status", 0);
        ObjectNode data = o.putObject("data");
        data.put("ip", base);
        data.put("uri", uri);
        o.put("birateurl", enc(base + uri + "&quality=hd"));
        return Reply.json(o);
    }

    private ObjectNode item(JsonNode c) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("id", c.path("id").asInt());
        o.put("name", enc(c.path("name").asText()));
        o.put("category", enc(categoryNames.get(c.path("category").asInt())));
        o.put("view", c.path("view").asInt());
        o.put("like", c.path("like").asInt());
        o.put("duration", c.path("duration").asInt());
        o.put("release", c.path("release").asInt());
        o.put("status", 1);
        o.put("posterV", enc(base + c.path("poster").asText()));
        o.put("posterH", enc(base + c.path("poster").asText()));
        o.put("detail", enc(c.path("detail").asText()));
        o.put("is_season", false);
        o.put("numberchapter", 0);
        o.put("rating", 0);
        o.put("price", 0);
        return o;
    }

    /** {status:0, data}: the clip parsers take any other status as an error. */
    private static Reply ok(JsonNode data) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("status", 0);
        o.put("data", data);
        return Reply.json(o);
    }

    private static int intParam(Req r, String name, int otherwise) {
        try {
            return Integer.parseInt(r.param(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Lower case without accents, so "bong da" finds "Bóng đá". */
    private static String fold(String s) {
        if (s == null) return "";
        String d = Normalizer.normalize(s.toLowerCase(Locale.ROOT).replace('đ', 'd'), Normalizer.Form.NFD);
        return d.replaceAll("\\p{M}", "").trim();
    }
}

// Stands in for the operator's backend: the VOD service (/stbvod_brigde/index, by "action").
// Movies, genres, people, studios and each account's favourites and resume positions come from
// stubs/server/data/vod.json; favourites, resume positions and ratings change as the box sends them.
// Streams are files on this stand-in; a movie that names a package plays only for an account that
// holds it (error 900 otherwise).
package backend;

import backend.Backend.Reply;
import backend.Backend.Req;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Vod {
    private final String base;
    private final Billing billing;
    private final JsonNode data;
    private final Map<Integer, JsonNode> movies = new LinkedHashMap<>();
    private final Map<Integer, Integer> chapterOf = new HashMap<>(); // chapter id -> movie id
    private final Map<String, Set<Integer>> liked = new HashMap<>();
    private final Map<String, LinkedHashMap<Integer, Integer>> resume = new HashMap<>(); // vod or chapter id -> ms, newest last
    private final Map<Integer, List<Integer>> ratings = new HashMap<>();

    Vod(String base, Billing billing, Path dir) throws IOException {
        this.base = base;
        this.billing = billing;
        data = Backend.read(dir.resolve("vod.json"));
        for (JsonNode m : data.path("movies")) {
            movies.put(m.path("id").asInt(), m);
            for (JsonNode c : m.path("chapters")) chapterOf.put(c.path("id").asInt(), m.path("id").asInt());
        }
        data.path("accounts").getFields().forEachRemaining(a -> {
            Set<Integer> l = new LinkedHashSet<>();
            a.getValue().path("liked").forEach(id -> l.add(id.asInt()));
            liked.put(a.getKey(), l);
            LinkedHashMap<Integer, Integer> r = new LinkedHashMap<>();
            a.getValue().path("resume").getFields().forEachRemaining(p -> r.put(Integer.parseInt(p.getKey()), p.getValue().asInt()));
            resume.put(a.getKey(), r);
        });
    }

    synchronized Reply handle(Req r) throws IOException {
        String account = billing.username(r.token);
        if (account == null) return Reply.json(Backend.error(401, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại"));
        int vodid = num(r.param("vodid"), 0);
        switch (String.valueOf(r.param("action"))) {
            case "list_vod": return page(r, list(account, r));
            case "get_vod_resume": return page(r, watching(account));
            case "category": return ok(categories());
            case "vod_detail": return movies.containsKey(vodid) ? ok(detail(account, movies.get(vodid))) : missing();
            case "more_infor": return movies.containsKey(vodid) ? ok(detail(account, movies.get(vodid))) : missing();
            case "getstream": return stream(r, vodid);
            case "view_time": return ok(Backend.JSON.getNodeFactory().numberNode(positions(account).getOrDefault(vodid, 0)));
            case "set_view_time":
                if (!movies.containsKey(vodid) && !chapterOf.containsKey(vodid)) return missing();
                positions(account).remove(vodid);
                positions(account).put(vodid, num(r.param("view_time"), 0));
                return ok(Backend.JSON.getNodeFactory().booleanNode(true));
            case "like_vod":
            case "unlike_vod":
                if (!movies.containsKey(vodid)) return missing();
                if (r.param("action").equals("like_vod")) favourites(account).add(vodid); else favourites(account).remove(vodid);
                return ok(Backend.JSON.getNodeFactory().booleanNode(true));
            case "rating":
                int rate = num(r.param("rate"), 0);
                if (!movies.containsKey(vodid) || rate < 1 || rate > 5) return Reply.json(Backend.error(400, "Yêu cầu không hợp lệ, thiếu tham số"));
                ratings.computeIfAbsent(vodid, k -> new ArrayList<>()).add(rate);
                return ok(Backend.JSON.getNodeFactory().numberNode(rating(movies.get(vodid))));
            case "add_log": return ok(Backend.JSON.getNodeFactory().booleanNode(true));
            default: return Backend.notFound();
        }
    }

    private List<JsonNode> list(String account, Req r) {
        String type = String.valueOf(r.param("type"));
        int id = num(r.param("category_id") != null ? r.param("category_id") : r.param("id"), 0);
        int vodid = num(r.param("vodid"), 0);
        String name = r.param("name") == null ? "" : r.param("name").trim().toLowerCase();
        switch (type) {
            case "top_view": return sorted(m -> true, Comparator.comparingInt((JsonNode m) -> m.path("view").asInt()).reversed());
            case "update": return sorted(m -> true, Comparator.comparingInt((JsonNode m) -> m.path("added").asInt()).reversed());
            case "recommend": return sorted(m -> m.path("recommend").asBoolean(), null);
            case "recommend_by_account": {
                // Genres of what the account likes or watches, without those movies themselves.
                Set<Integer> seen = new LinkedHashSet<>(favourites(account));
                for (int v : positions(account).keySet()) seen.add(chapterOf.getOrDefault(v, v));
                Set<Integer> genres = new LinkedHashSet<>();
                for (int v : seen) if (movies.containsKey(v)) movies.get(v).path("category").forEach(c -> genres.add(c.asInt()));
                return sorted(m -> !seen.contains(m.path("id").asInt()) && shares(m, "category", genres),
                        Comparator.comparingInt((JsonNode m) -> m.path("view").asInt()).reversed());
            }
            case "recommend_by_vod": {
                JsonNode of = movies.get(vodid);
                if (of == null) return new ArrayList<>();
                Set<Integer> genres = new LinkedHashSet<>();
                of.path("category").forEach(c -> genres.add(c.asInt()));
                return sorted(m -> m != of && shares(m, "category", genres), null);
            }
            case "by_person": return sorted(m -> shares(m, "actors", Set.of(id)) || shares(m, "directors", Set.of(id)), null);
            case "by_production": return sorted(m -> shares(m, "productions", Set.of(id)), null);
            case "liked": return sorted(m -> favourites(account).contains(m.path("id").asInt()), null);
            case "search":
                return sorted(m -> (r.param("category_id") == null || shares(m, "category", Set.of(id)))
                        && m.path("name").asText().toLowerCase().contains(name), null);
            default: return new ArrayList<>();
        }
    }

    /** The account's watching list, newest first, each movie once with its saved position. */
    private List<JsonNode> watching(String account) {
        List<Integer> ids = new ArrayList<>(positions(account).keySet());
        List<JsonNode> out = new ArrayList<>();
        Set<Integer> done = new LinkedHashSet<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            int movie = chapterOf.getOrDefault(ids.get(i), ids.get(i));
            if (movies.containsKey(movie) && done.add(movie)) {
                ObjectNode m = Backend.JSON.createObjectNode();
                m.putAll((ObjectNode) movies.get(movie));
                m.put("viewTime", positions(account).get(ids.get(i)));
                out.add(m);
            }
        }
        return out;
    }

    private List<JsonNode> sorted(Predicate<JsonNode> keep, Comparator<JsonNode> order) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode m : movies.values()) if (keep.test(m)) out.add(m);
        if (order != null) out.sort(order);
        return out;
    }

    private static boolean shares(JsonNode m, String field, Set<Integer> ids) {
        for (JsonNode v : m.path(field)) if (ids.contains(v.asInt())) return true;
        return false;
    }

    /** npp items of page (from 1); npp -1 or absent gives all. */
    private Reply page(Req r, List<JsonNode> all) {
        int npp = num(r.param("npp"), -1), page = Math.max(1, num(r.param("page"), 1));
        int from = npp < 0 ? 0 : Math.min(all.size(), (page - 1) * npp);
        int to = npp < 0 ? all.size() : Math.min(all.size(), from + npp);
        ArrayNode out = Backend.JSON.createArrayNode();
        for (JsonNode m : all.subList(from, to)) out.add(summary(m));
        return ok(out);
    }

    private ObjectNode summary(JsonNode m) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("id", m.path("id").asInt());
        o.put("view", m.path("view").asInt());
        o.put("name", enc(m.path("name").asText()));
        o.put("duration", m.path("duration").asInt());
        o.put("type", m.has("chapters") ? 2 : 1);
        o.put("category", enc(genres(m)));
        o.put("release", m.path("release").asInt());
        if (m.has("viewTime")) o.put("viewTime", m.path("viewTime").asInt());
        o.put("status", 1);
        o.put("posterV", enc(base + m.path("posterV").asText()));
        o.put("posterH", enc(base + m.path("posterH").asText()));
        o.put("is_season", m.has("chapters"));
        o.put("rating", rating(m));
        o.put("numberchapter", m.path("chapters").size());
        return o;
    }

    private ObjectNode detail(String account, JsonNode m) {
        ObjectNode o = summary(m);
        o.remove("release");
        o.put("dateCreated", java.time.LocalDate.of(m.path("release").asInt(), 1, 1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli());
        o.put("detail", enc(m.path("detail").asText()));
        o.put("listActor", enc(names(m.path("actors"), "people")));
        o.put("listDirector", enc(names(m.path("directors"), "directors")));
        o.put("listProduction", enc(names(m.path("productions"), "productions")));
        o.put("sumchapter", m.path("chapters").size());
        o.put("isLike", favourites(account).contains(m.path("id").asInt()));
        if (m.has("chapters")) {
            ArrayNode list = o.putArray("vodlist");
            int n = 1;
            for (JsonNode c : m.path("chapters")) {
                ObjectNode ch = list.addObject();
                ch.put("id", c.path("id").asInt());
                ch.put("numberchapter", n++);
                ch.put("name", enc(c.path("name").asText()));
                ObjectNode price = ch.putObject("price");
                price.put("price", 0);
                price.put("promotion", 0);
            }
        }
        ArrayNode types = o.putArray("listVodType");
        for (JsonNode t : data.path("stream_types")) pair(types.addObject(), t.path("id").asInt(), enc(t.path("name").asText()));
        return o;
    }

    private Reply stream(Req r, int vodid) {
        JsonNode m = movies.get(chapterOf.getOrDefault(vodid, vodid));
        if (m == null) return missing();
        boolean trailer = "trailer".equals(r.param("type"));
        if (!trailer && m.has("package") && !billing.owns(r.token, m.path("package").asInt())) {
            return Reply.json(Backend.error(900, "Phim thuộc gói dịch vụ mà tài khoản chưa đăng ký"));
        }
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("ip", base);
        o.put("uri", trailer ? "/files/trailer.mp4" : "/files/movie.mp4");
        o.put("birateurl", "");
        o.put("adkey", "");
        o.put("isplay", true);
        return ok(o);
    }

    private ArrayNode categories() {
        ArrayNode out = Backend.JSON.createArrayNode();
        for (JsonNode c : data.path("categories")) {
            ObjectNode o = pair(out.addObject(), c.path("id").asInt(), enc(c.path("name").asText()));
            o.put("parent", c.path("parent").asInt());
        }
        return out;
    }

    private String genres(JsonNode m) {
        List<String> out = new ArrayList<>();
        for (JsonNode id : m.path("category"))
            for (JsonNode c : data.path("categories")) if (c.path("id").asInt() == id.asInt()) out.add(c.path("name").asText());
        return String.join(", ", out);
    }

    /** A JSON array string of {id, name} for the ids, looked up in the data's list. */
    private String names(JsonNode ids, String list) {
        ArrayNode out = Backend.JSON.createArrayNode();
        for (JsonNode id : ids)
            for (JsonNode p : data.path(list)) if (p.path("id").asInt() == id.asInt()) pair(out.addObject(), id.asInt(), p.path("name").asText());
        return out.toString();
    }

    /** The data's rating averaged with the ratings that accounts sent. */
    private int rating(JsonNode m) {
        List<Integer> given = ratings.getOrDefault(m.path("id").asInt(), List.of());
        int sum = m.path("rating").asInt();
        for (int g : given) sum += g;
        return Math.round(sum / (float) (given.size() + 1));
    }

    private static ObjectNode pair(ObjectNode o, int id, String name) {
        o.put("id", id);
        o.put("name", name);
        return o;
    }

    private Set<Integer> favourites(String account) {
        return liked.computeIfAbsent(account, k -> new LinkedHashSet<>());
    }

    private LinkedHashMap<Integer, Integer> positions(String account) {
        return resume.computeIfAbsent(account, k -> new LinkedHashMap<>());
    }

    private static Reply ok(JsonNode data) {
        ObjectNode o = Backend.ok(data);
        o.put("status", 0);
        ObjectNode e = o.putObject("error");
        e.put("code", 0);
        e.put("message", "");
        return Reply.json(o);
    }

    private static Reply missing() {
        return Reply.json(Backend.error(404, "Không tìm thấy phim"));
    }

    private static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

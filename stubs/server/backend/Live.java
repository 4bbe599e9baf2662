// Stands in for the operator's backend: the live TV service (/live/index, GET with an action):
// genres and channels (all_cate_adv), a channel's stream (get_stream), its programme guide (get_epg),
// a past programme's catch-up stream (get_epg_stream) and the account's favourites (addfav, removefav),
// from stubs/server/data/live.json. Each channel's programmes last an hour, laid around the current
// hour: three past, the one on air, two to come. A channel or catch-up of a package that the account
// doesn't hold answers error 900. Streams are URLs on the stand-in serving data/files/live.ts.
package backend;

import backend.Backend.Reply;
import backend.Backend.Req;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Live {
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    private static final int PAST = 3;

    private final String base;
    private final Billing billing;
    private final JsonNode data;
    private final Map<Integer, JsonNode> channels = new LinkedHashMap<>();
    private final Map<String, List<Integer>> favourites = new HashMap<>();

    Live(String base, Path dir, Billing billing) throws IOException {
        this.base = base;
        this.billing = billing;
        data = Backend.read(dir.resolve("live.json"));
        for (JsonNode c : data.path("channels")) channels.put(c.path("id").asInt(), c);
        data.path("favourites").getFieldNames().forEachRemaining(user -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonNode id : data.path("favourites").path(user)) ids.add(id.asInt());
            favourites.put(user, ids);
        });
    }

    synchronized Reply index(Req r) {
        String user = billing.username(r.token);
        if (user == null) return Reply.json(Backend.error(401, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại"));
        String action = String.valueOf(r.param("action"));
        if (action.equals("all_cate_adv")) return Reply.json(Backend.ok(genres(user)));
        JsonNode channel;
        int epg = number(r.param("epg_id"));
        if (action.equals("get_epg_stream")) channel = channels.get(epg / 100);
        else channel = channels.get(number(r.param("channel_id")));
        if (channel == null) return Reply.json(Backend.error(404, "Không tìm thấy kênh"));
        int id = channel.path("id").asInt();
        switch (action) {
            case "get_stream":
                if (!allowed(r, channel)) return notPaid();
                return url("/files/live.ts?channel=" + id);
            case "get_epg":
                ObjectNode list = Backend.JSON.createObjectNode();
                list.put("list", programmes(channel));
                return Reply.json(Backend.ok(list));
            case "get_epg_stream":
                if (!allowed(r, channel)) return notPaid();
                for (JsonNode p : programmes(channel)) {
                    if (p.path("id").asInt() == epg && p.path("play").asInt() == 1 && p.path("status").asInt() < 2) {
                        return url("/files/live.ts?epg=" + epg);
                    }
                }
                return Reply.json(Backend.error(404, "Chương trình không hỗ trợ xem lại"));
            case "addfav":
            case "removefav":
                List<Integer> fav = favourites.computeIfAbsent(user, u -> new ArrayList<>());
                fav.remove(Integer.valueOf(id));
                if (action.equals("addfav")) fav.add(id);
                ObjectNode done = Backend.JSON.createObjectNode();
                done.put("channel_id", id);
                return Reply.json(Backend.ok(done));
            default:
                return Reply.json(Backend.error(400, "Yêu cầu không hợp lệ, thiếu tham số"));
        }
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private boolean allowed(Req r, JsonNode channel) {
        int pack = channel.path("package").asInt();
        return pack == 0 || billing.holds(r.token, pack);
    }

    private static Reply notPaid() {
        return Reply.json(Backend.error(900, "Kênh thuộc gói dịch vụ quý khách chưa đăng ký"));
    }

    private Reply url(String path) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("url", base + path);
        return Reply.json(Backend.ok(o));
    }

    /** {logo, list: favourites genre, all channels, then the other genres} */
    private ObjectNode genres(String user) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("logo", data.path("logo"));
        ArrayNode list = o.putArray("list");
        for (JsonNode g : data.path("genres")) {
            ObjectNode genre = list.addObject();
            genre.put("id", g.path("id").asInt());
            genre.put("name", g.path("name").asText());
            ArrayNode out = genre.putArray("channel");
            String kind = g.path("kind").asText();
            List<Integer> ids = new ArrayList<>();
            if (kind.equals("favourites")) ids.addAll(favourites.getOrDefault(user, List.of()));
            else if (kind.equals("all")) ids.addAll(channels.keySet());
            else for (JsonNode id : g.path("channels")) ids.add(id.asInt());
            for (int id : ids) out.add(channel(channels.get(id)));
        }
        return o;
    }

    private ObjectNode channel(JsonNode c) {
        ArrayNode p = programmes(c);
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("id", c.path("id").asInt());
        o.put("name", c.path("name").asText());
        o.put("keyNumber", c.path("keyNumber").asInt());
        o.put("channel_logo_stb", base + c.path("logo").asText());
        o.put("sologan", c.path("name").asText() + " | " + p.get(PAST).path("name").asText());
        o.put("currentPro", "Tiếp theo: " + p.get(PAST + 1).path("name").asText());
        return o;
    }

    /** The channel's programmes, an hour each from three hours before the current hour; status 0 past, 1 on air, 2 to come. */
    private static ArrayNode programmes(JsonNode c) {
        long now = System.currentTimeMillis();
        long start = now - now % HOUR - PAST * HOUR;
        ArrayNode list = Backend.JSON.createArrayNode();
        int i = 0;
        for (JsonNode p : c.path("programmes")) {
            long from = start + i * HOUR;
            ObjectNode o = list.addObject();
            o.put("id", c.path("id").asInt() * 100 + i);
            o.put("name", p.get(0).asText());
            o.put("start", from);
            o.put("status", from + HOUR <= now ? 0 : from <= now ? 1 : 2);
            o.put("play", p.get(1).asInt());
            i++;
        }
        return list;
    }
}

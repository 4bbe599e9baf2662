// Stands in for the operator's backend: the karaoke service (/karaoke/service, /karaoke/index,
// /karaoke/timecode) and the background video files (/data/karaoke/videoBackground/<file>). Songs,
// lyrics, videos and favourites come from stubs/server/data/karaoke.json; favourites set in a run
// are kept in memory per account. A song that names a package answers 900 until the account holds it.
package backend;

import backend.Backend.Reply;
import backend.Backend.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Karaoke {
    private static final int WORD_MS = 450;

    private final String base;
    private final Billing billing;
    private final JsonNode errors;
    private final Map<Integer, JsonNode> songs = new LinkedHashMap<>();
    private final JsonNode videos;
    private final Map<String, Set<Integer>> favorites = new HashMap<>();

    Karaoke(String base, Path data, Billing billing) throws IOException {
        this.base = base;
        this.billing = billing;
        JsonNode k = Backend.read(data.resolve("karaoke.json"));
        errors = k.path("errors");
        for (JsonNode s : k.path("songs")) songs.put(s.path("id").asInt(), s);
        videos = k.path("videos");
        k.path("favorites").getFieldNames().forEachRemaining(user -> {
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonNode id : k.path("favorites").path(user)) ids.add(id.asInt());
            favorites.put(user, ids);
        });
    }

    /** /karaoke/service?action=... */
    synchronized Reply service(Req r) {
        String user = billing.username(r.token);
        if (user == null) return fail("no_token");
        String action = String.valueOf(r.param("action"));
        switch (action) {
            case "song_by_hot": {
                List<JsonNode> hot = new ArrayList<>();
                for (JsonNode s : songs.values()) if (s.has("hot")) hot.add(s);
                hot.sort((a, b) -> a.path("hot").asInt() - b.path("hot").asInt());
                return page(hot, r);
            }
            case "song_search": {
                String name = fold(r.param("name"));
                List<JsonNode> found = new ArrayList<>();
                for (JsonNode s : songs.values())
                    if (fold(s.path("name").asText()).contains(name)
                            && fold(s.path("singer").asText()).contains(fold(r.param("singer")))
                            && fold(s.path("musician").asText()).contains(fold(r.param("musician"))))
                        found.add(s);
                return page(found, r);
            }
            case "get_favorite": {
                ArrayNode list = Backend.JSON.createArrayNode();
                for (int id : favorites.getOrDefault(user, new LinkedHashSet<>()))
                    if (songs.containsKey(id)) list.add(song(songs.get(id)));
                return Reply.json(Backend.ok(list));
            }
            case "set_favorite": {
                Set<Integer> ids = new LinkedHashSet<>();
                try {
                    for (JsonNode f : Backend.JSON.readTree(String.valueOf(r.param("data"))).path("data"))
                        ids.add(f.path("songId").asInt());
                } catch (IOException e) {
                    return fail("bad_request");
                }
                favorites.put(user, ids);
                return Reply.json(Backend.ok(Backend.JSON.createObjectNode()));
            }
            case "get_stream": {
                JsonNode s = songs.get(toInt(r.param("song_id")));
                if (s == null || !s.path("hasVideo").asBoolean()) return fail("unknown_song");
                if (!paid(s, r.token)) return fail("package");
                ObjectNode data = Backend.JSON.createObjectNode();
                data.put("stream_uri", base + "/files/" + s.path("video").asText());
                return Reply.json(Backend.ok(data));
            }
            case "video_background_list": {
                List<JsonNode> list = new ArrayList<>();
                for (JsonNode v : videos) list.add(v);
                ArrayNode out = Backend.JSON.createArrayNode();
                for (JsonNode v : slice(list, r)) {
                    ObjectNode o = out.addObject();
                    o.put("id", v.path("id").asInt());
                    o.put("name", v.path("name").asText());
                    o.put("video_url", base + "/data/karaoke/videoBackground/" + v.path("file").asText());
                    o.put("image_url", base + "/files/" + v.path("image").asText());
                    o.put("resolution", v.path("resolution").asText());
                    o.put("duration", v.path("duration").asInt());
                    o.put("size", v.path("size").asLong());
                    o.put("description", v.path("description").asText());
                }
                return Reply.json(Backend.ok(out));
            }
            default:
                return fail("bad_request");
        }
    }

    /** /karaoke/index?action=download&song_id=N: the song's mp3 and its timecode XML. */
    synchronized Reply index(Req r) {
        if (billing.username(r.token) == null) return fail("no_token");
        JsonNode s = songs.get(toInt(r.param("song_id")));
        if (!"download".equals(r.param("action")) || s == null || s.path("hasVideo").asBoolean()) return fail("unknown_song");
        if (!paid(s, r.token)) return fail("package");
        ObjectNode data = Backend.JSON.createObjectNode();
        data.put("id", s.path("id").asText());
        data.put("mp3", base + "/files/" + s.path("audio").asText());
        data.put("timecode", base + "/karaoke/timecode?song_id=" + s.path("id").asInt());
        return Reply.json(Backend.ok(data));
    }

    /**
     * /karaoke/timecode?song_id=N: the lyrics as timecode XML, <data><param s="voice" e="end"><i
     * va="start">word</i>...</param>...</data>, times MM:SS:mmm; a line's words are WORD_MS apart.
     */
    synchronized Reply timecode(Req r) {
        JsonNode s = songs.get(toInt(r.param("song_id")));
        if (s == null || !s.has("lyrics")) return Backend.notFound();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<data>\n");
        JsonNode lines = s.path("lyrics");
        for (int i = 0; i < lines.size(); i++) {
            JsonNode line = lines.get(i);
            int start = line.path(1).asInt();
            String[] words = line.path(2).asText().split(" ");
            int end = i + 1 < lines.size() ? lines.get(i + 1).path(1).asInt() - 200 : start + words.length * WORD_MS + 1000;
            xml.append("<param s=\"").append(line.path(0).asText()).append("\" e=\"").append(time(end)).append("\">");
            for (int w = 0; w < words.length; w++)
                xml.append("<i va=\"").append(time(start + w * WORD_MS)).append("\">").append(words[w]).append("</i>");
            xml.append("</param>\n");
        }
        return new Reply(200, "text/xml; charset=UTF-8", xml.append("</data>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String time(int ms) {
        return String.format(Locale.ROOT, "%02d:%02d:%03d", ms / 60000, ms / 1000 % 60, ms % 1000);
    }

    private boolean paid(JsonNode song, String token) {
        return !song.has("package") || billing.holds(token, song.path("package").asInt());
    }

    private Reply page(List<JsonNode> list, Req r) {
        ArrayNode out = Backend.JSON.createArrayNode();
        for (JsonNode s : slice(list, r)) out.add(song(s));
        return Reply.json(Backend.ok(out));
    }

    private static List<JsonNode> slice(List<JsonNode> list, Req r) {
        int start = Math.max(0, toInt(r.param("start")));
        int number = r.param("number") == null ? list.size() : Math.max(0, toInt(r.param("number")));
        return list.subList(Math.min(start, list.size()), Math.min(list.size(), start + number));
    }

    /** The fields the app reads. */
    private static ObjectNode song(JsonNode s) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("id", s.path("id").asText());
        for (String f : new String[]{"name", "singer", "musician", "category", "language", "album", "code"})
            o.put(f, s.path(f).asText());
        o.put("hasVideo", s.path("hasVideo").asBoolean());
        o.put("price", s.path("price").asInt());
        return o;
    }

    /** Lower case without accents, for matching. */
    static String fold(String s) {
        if (s == null) return "";
        String n = Normalizer.normalize(s.replace('đ', 'd').replace('Đ', 'D'), Normalizer.Form.NFD);
        return n.replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT).trim();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(String.valueOf(s).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Reply fail(String name) {
        JsonNode e = errors.path(name);
        return Reply.json(Backend.error(e.path("code").asInt(), e.path("message").asText()));
    }
}

// Stands in for the operator's music bridge (digital_music_bridge/services/...): top songs and
// albums, categories, songs by category, album or id, search, and download links, from
// stubs/server/data/music.json; songs stream and download from small files of the stand-in.
package backend;

import java.io.IOException;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Music {
    static final String PREFIX = "/digital_music_bridge/services/";
    private static final int TOP = 10;

    private final String base;
    private final JsonNode categories;
    private final List<JsonNode> albums = new ArrayList<>();
    private final List<JsonNode> songs = new ArrayList<>();

    Music(String base, Path data) throws IOException {
        this.base = base;
        JsonNode music = Backend.read(data.resolve("music.json"));
        categories = music.path("categories");
        music.path("albums").forEach(albums::add);
        music.path("songs").forEach(songs::add);
    }

    Backend.Reply handle(Backend.Req r) {
        switch (r.path.substring(PREFIX.length())) {
            case "song/top": {
                List<JsonNode> top = new ArrayList<>(songs);
                top.sort(Comparator.comparingLong((JsonNode s) -> s.path("viewCount").asLong()).reversed());
                return list(top.subList(0, Math.min(TOP, top.size())));
            }
            case "album/top": {
                ArrayNode out = Backend.JSON.createArrayNode();
                albums.forEach(a -> out.add(album(a)));
                return Backend.Reply.json(Backend.ok(out));
            }
            case "category/all": return Backend.Reply.json(Backend.ok(categories));
            case "song/by_category": {
                List<JsonNode> found = find(s -> s.path("categoryId").asText().equals(r.param("category_id")));
                int first = number(r.param("first_result"), 0);
                int max = number(r.param("max_result"), found.size());
                return list(found.subList(Math.min(first, found.size()), Math.min(first + max, found.size())));
            }
            case "song/by_album": return list(find(s -> s.path("albumId").asText().equals(r.param("album_id"))));
            case "song/by_id": {
                JsonNode s = song(r.param("id"));
                return s == null ? Backend.notFound() : Backend.Reply.json(Backend.ok(song(s)));
            }
            case "song/search": return search(r);
            case "song/download": {
                JsonNode s = song(r.param("song_id"));
                if (s == null) {
                    return Backend.notFound();
                }
                // Billing answers unpaid: a song with a price is a purchase the account can't pay.
                if (s.path("price").asInt() > 0) {
                    return Backend.Reply.json(Backend.error(902, "Tài khoản không đủ tiền để tải bài hát này"));
                }
                return Backend.Reply.json(Backend.ok(file(s)));
            }
            default: return Backend.notFound();
        }
    }

    /** Albums by name, songs by name and songs by singer, each matching the name parameter without case or marks. */
    private Backend.Reply search(Backend.Req r) {
        String q = fold(r.param("name"));
        int first = number(r.param("first_result"), 0);
        int max = number(r.param("max_result"), 20);
        ObjectNode data = Backend.JSON.createObjectNode();
        ArrayNode byAlbum = data.putArray("listAlbumByName");
        albums.stream().filter(a -> fold(a.path("name").asText()).contains(q)).skip(first).limit(max).forEach(a -> byAlbum.add(album(a)));
        ArrayNode byName = data.putArray("listSongByName");
        find(s -> fold(s.path("name").asText()).contains(q)).stream().skip(first).limit(max).forEach(s -> byName.add(song(s)));
        ArrayNode byArtist = data.putArray("listSongByArtist");
        find(s -> fold(s.path("singer").asText()).contains(q)).stream().skip(first).limit(max).forEach(s -> byArtist.add(song(s)));
        return Backend.Reply.json(Backend.ok(data));
    }

    private List<JsonNode> find(Predicate<JsonNode> p) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode s : songs) {
            if (p.test(s)) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonNode song(String id) {
        for (JsonNode s : songs) {
            if (s.path("id").asText().equals(id)) {
                return s;
            }
        }
        return null;
    }

    private Backend.Reply list(List<JsonNode> found) {
        ArrayNode out = Backend.JSON.createArrayNode();
        found.forEach(s -> out.add(song(s)));
        return Backend.Reply.json(Backend.ok(out));
    }

    private ObjectNode song(JsonNode s) {
        ObjectNode o = Backend.JSON.createObjectNode();
        for (String f : new String[] {"id", "name", "downloadCount", "duration", "viewCount", "category", "singer", "album", "musician", "price"}) {
            o.put(f, s.path(f));
        }
        o.put("image", base + s.path("image").asText());
        o.put("imageBanner", base + s.path("image").asText());
        o.put("language", "vi");
        o.put("lyrics", "");
        o.put("lastUpdate", 1700000000000L);
        o.put("songFile", file(s));
        return o;
    }

    private ObjectNode file(JsonNode s) {
        ObjectNode f = Backend.JSON.createObjectNode();
        f.put("id", s.path("id").asLong());
        f.put("uri", base + s.path("file").asText());
        f.put("fileTypeName", "wav");
        return f;
    }

    private ObjectNode album(JsonNode a) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.putAll((ObjectNode) a);
        o.put("image", base + a.path("image").asText());
        o.put("imageBanner", base + a.path("imageBanner").asText());
        return o;
    }

    private static int number(String s, int otherwise) {
        try {
            return Math.max(0, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Lower case without diacritics ("Tình" -> "tinh", "Đường" -> "duong"), as the on-screen keyboard types. */
    static String fold(String s) {
        String n = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }
}

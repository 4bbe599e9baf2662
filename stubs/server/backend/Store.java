// Stands in for the operator's game store (GameStoreWeb): lists, search, categories, details, the box's
// installed apps, ratings and purchases, from stubs/server/data/store.json, and the apps' small APK files.
// It answers unpaid: a free app's purchase gives its APK; a paid one that the account has not bought
// answers 902. Only a test's call (Backend.markBought) marks an app bought.
package backend;

import backend.Backend.Reply;
import backend.Backend.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Store {
    static final String PATH = "/GameStoreWeb";

    private final String base;
    private final Billing billing;
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<Integer, ObjectNode> apps = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> bought = new ConcurrentHashMap<>(); // username -> app ids

    Store(String base, Path data, Billing billing) throws IOException {
        this.base = base;
        this.billing = billing;
        JsonNode store = Backend.read(data.resolve("store.json"));
        for (JsonNode c : store.path("categories")) {
            categories.put(c.path("id").asInt(), c.path("name").asText());
        }
        for (JsonNode a : store.path("apps")) {
            apps.put(a.path("id").asInt(), (ObjectNode) a);
        }
    }

    /** Only tests call this. */
    void markBought(String username, int appId) {
        bought.computeIfAbsent(username, u -> ConcurrentHashMap.newKeySet()).add(appId);
    }

    Reply route(Req r) {
        String path = r.path.substring(PATH.length());
        if (path.startsWith("/apk/")) {
            return apk(path.substring("/apk/".length()));
        }
        if (path.equals("/test") && "rate".equals(r.param("action"))) {
            return rate(r);
        }
        if (!path.equals("/index")) {
            return Backend.notFound();
        }
        String action = r.param("action");
        String type = r.param("type");
        if (action == null) {
            return Reply.json(status()); // the store answers: it is open
        }
        switch (action) {
            case "recapp": return recommended(r);
            case "newapp": return list(r, ("1".equals(type) ? "newFree" : "2".equals(type) ? "newPay" : "newApp") + "list",
                    priced(type), Comparator.comparing((ObjectNode a) -> a.path("uploaded").asText()).reversed());
            case "mdapp": return list(r, ("1".equals(type) ? "mdFree" : "2".equals(type) ? "mdPay" : "mdApp") + "list",
                    priced(type), Comparator.comparingInt((ObjectNode a) -> a.path("downloaded").asInt()).reversed());
            case "search": return search(r);
            case "allcate": return categories();
            case "allapp": return list(r, "applist", a -> String.valueOf(a.path("cate").asInt()).equals(r.param("cate")), null);
            case "checkapp": return installed(r);
            case "adt": return detail(r);
            case "buyapp": return buy(r);
            default: return Reply.json(400, Backend.error(400, "Không rõ action: " + action));
        }
    }

    private static ObjectNode status() {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("status", 1);
        return o;
    }

    /** type 1: free apps, 2: paid apps, 3: all. */
    private static Predicate<ObjectNode> priced(String type) {
        return a -> "1".equals(type) ? a.path("price").asLong() == 0 : !"2".equals(type) || a.path("price").asLong() > 0;
    }

    private String username(Req r) {
        String token = r.token != null ? r.token : r.param("token");
        return billing.username(token);
    }

    /** The app as the store's lists give it, with this account's bought flag. */
    private ObjectNode app(ObjectNode a, String username) {
        ObjectNode o = Backend.JSON.createObjectNode();
        int id = a.path("id").asInt();
        o.put("id", id);
        o.put("pkgid", a.path("pkgid").asText());
        o.put("name", a.path("name").asText());
        o.put("description", a.path("description").asText());
        o.put("producer", a.path("producer").asText());
        o.put("price", a.path("price").asLong());
        o.put("downloaded", a.path("downloaded").asInt());
        o.put("category", categories.get(a.path("cate").asInt()));
        o.put("icon", base + "/files/ic_game.png");
        o.put("image", base + "/files/poster_game_" + (1 + id % 3) + ".png");
        o.put("marketVersion", a.path("version").asText());
        o.put("bought", String.valueOf(username != null && bought.getOrDefault(username, Set.of()).contains(id)));
        for (int k = 0; k < 5; k++) {
            o.put("rating" + (k + 1), a.path("rating").path(k).asInt());
        }
        return o;
    }

    private Reply list(Req r, String key, Predicate<ObjectNode> filter, Comparator<ObjectNode> order) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode a : apps.values()) {
            if (filter.test(a)) found.add(a);
        }
        if (order != null) found.sort(order);
        return Reply.json(page(r, key, found));
    }

    private ObjectNode page(Req r, String key, List<ObjectNode> found) {
        int size = number(r.param("psize"), 20), from = (number(r.param("pnum"), 1) - 1) * size;
        ObjectNode o = status();
        ArrayNode list = o.putArray(key);
        String user = username(r);
        for (int k = Math.max(0, from); k < Math.min(found.size(), from + size); k++) {
            list.add(app(found.get(k), user));
        }
        o.put("total", found.size());
        return o;
    }

    private static int number(String s, int otherwise) {
        try {
            return Math.max(1, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The best rated apps, each wrapped under "appId". */
    private Reply recommended(Req r) {
        List<ObjectNode> found = new ArrayList<>(apps.values());
        found.sort(Comparator.comparingDouble(Store::stars).reversed());
        ObjectNode o = page(r, "recApplist", found);
        ArrayNode wrapped = Backend.JSON.createArrayNode();
        for (JsonNode app : o.path("recApplist")) {
            ObjectNode item = wrapped.addObject();
            item.put("id", app.path("id").asInt());
            item.put("appId", app);
        }
        o.put("recApplist", wrapped);
        return Reply.json(o);
    }

    private static double stars(ObjectNode a) {
        double sum = 0, votes = 0;
        for (int k = 0; k < 5; k++) {
            sum += (k + 1) * a.path("rating").path(k).asInt();
            votes += a.path("rating").path(k).asInt();
        }
        return votes == 0 ? 0 : sum / votes;
    }

    private Reply search(Req r) {
        String s = r.param("s") == null ? "" : r.param("s").trim().toLowerCase(Locale.ROOT);
        if (s.isEmpty()) {
            return Reply.json(400, Backend.error(400, "Thiếu từ khóa"));
        }
        return list(r, "applist", a -> a.path("name").asText().toLowerCase(Locale.ROOT).contains(s)
                || a.path("producer").asText().toLowerCase(Locale.ROOT).contains(s), null);
    }

    private Reply categories() {
        ObjectNode o = status();
        ArrayNode list = o.putArray("catelist");
        categories.forEach((id, name) -> {
            ObjectNode c = list.addObject();
            c.put("id", id);
            c.put("name", name);
        });
        return Reply.json(o);
    }

    /** data: the box's packages, "pkg;pkg;...;"; answers the store's apps among them. */
    private Reply installed(Req r) {
        Set<String> packages = new HashSet<>(Arrays.asList((r.param("data") == null ? "" : r.param("data")).split(";")));
        return list(r, "applist", a -> packages.contains(a.path("pkgid").asText()), null);
    }

    private ObjectNode find(Req r) {
        try {
            return apps.get(Integer.parseInt(r.param("aid")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Reply detail(Req r) {
        ObjectNode a = find(r);
        if (a == null) {
            return Reply.json(404, Backend.error(404, "Không có ứng dụng này"));
        }
        ObjectNode o = status();
        ObjectNode d = o.putArray("appDetaillist").addObject();
        d.put("id", a.path("id").asInt() * 10 + 1); // one release per app
        d.put("version", a.path("version").asText());
        d.put("sizes", String.valueOf(apkOf(a).length));
        d.put("description", a.path("description").asText());
        d.put("appId", app(a, username(r)));
        return Reply.json(o);
    }

    /** aid: the app; a free or bought app gives its APK, a paid one the account has not bought 902. */
    private Reply buy(Req r) {
        ObjectNode a = find(r);
        if (a == null || !String.valueOf(a.path("id").asInt() * 10 + 1).equals(r.param("adtid"))) {
            return Reply.json(404, Backend.error(404, "Không có ứng dụng này"));
        }
        String user = username(r);
        if (a.path("price").asLong() > 0 && (user == null || !bought.getOrDefault(user, Set.of()).contains(a.path("id").asInt()))) {
            return Reply.json(Backend.error(902, "Tài khoản không đủ tiền"));
        }
        a.put("downloaded", a.path("downloaded").asInt() + 1);
        ObjectNode o = status();
        o.putObject("buyResult").put("apk", base + PATH + "/apk/" + a.path("pkgid").asText() + ".apk");
        return Reply.json(o);
    }

    private Reply rate(Req r) {
        ObjectNode a = find(r);
        int stars = number(r.param("rate"), 0);
        if (a == null || stars < 1 || stars > 5) {
            return Reply.json(400, Backend.error(400, "Đánh giá không hợp lệ"));
        }
        ArrayNode rating = (ArrayNode) a.path("rating");
        rating.set(stars - 1, Backend.JSON.getNodeFactory().numberNode(rating.path(stars - 1).asInt() + 1));
        return Reply.json(status());
    }

    /** The stand-in's package file, read by the box's installer (stubs/box): package, version, label. */
    private static byte[] apkOf(JsonNode a) {
        return ("package=" + a.path("pkgid").asText() + "\nversionName=" + a.path("version").asText()
                + "\nlabel=" + a.path("name").asText() + "\n").getBytes(StandardCharsets.UTF_8);
    }

    private Reply apk(String name) {
        for (ObjectNode a : apps.values()) {
            if ((a.path("pkgid").asText() + ".apk").equals(name)) {
                return new Reply(200, "application/vnd.android.package-archive", apkOf(a));
            }
        }
        return Backend.notFound();
    }
}

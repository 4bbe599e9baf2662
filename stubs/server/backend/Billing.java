// Stands in for the operator's backend: the billing service (/billing/authen, /billing/account,
// /billing/getlinkdownload). Devices, accounts, packages and history come from stubs/server/data;
// what a run changes (devices made, activations, balances, purchases) is kept in memory.
package backend;

import backend.Backend.Reply;
import backend.Backend.Req;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Billing {
    private static final String[] INFO = {"mobile", "address", "fullname", "birthday", "email", "district", "city", "province"};

    private final String base;
    private final JsonNode errors;
    private final JsonNode sms;
    private final JsonNode download;
    private final String codePrefix;
    private long nextNumber;
    private final Map<Integer, JsonNode> packages = new LinkedHashMap<>();
    private final Map<String, Device> bySerial = new HashMap<>();
    private final Map<String, Device> byCode = new HashMap<>();

    private static final class Device {
        String serial, code, username;
        boolean active, locked;
        final ObjectNode info = Backend.JSON.createObjectNode();
        int balance;
        final Map<Integer, Long> bought = new HashMap<>(); // package id -> expiry (ms)
        final List<ObjectNode> history = new ArrayList<>(); // newest first
    }

    Billing(String base, Path data) throws IOException {
        this.base = base;
        JsonNode accounts = Backend.read(data.resolve("accounts.json"));
        errors = accounts.path("errors");
        sms = accounts.path("sms");
        download = accounts.path("download");
        codePrefix = accounts.path("new_device").path("code_prefix").asText();
        nextNumber = accounts.path("new_device").path("first_number").asLong();
        for (JsonNode d : accounts.path("devices")) {
            Device dev = new Device();
            dev.serial = d.path("serial").asText();
            dev.code = d.path("code").asText();
            dev.username = d.path("username").asText();
            dev.active = d.path("active").asBoolean();
            dev.locked = d.path("locked").asBoolean();
            for (String f : INFO) dev.info.put(f, d.path(f).asText());
            add(dev);
        }
        for (JsonNode p : Backend.read(data.resolve("packages.json"))) {
            packages.put(p.path("id").asInt(), p);
        }
        JsonNode seeds = Backend.read(data.resolve("history.json"));
        for (Device dev : bySerial.values()) {
            for (JsonNode h : seeds.path(dev.username)) {
                dev.history.add((ObjectNode) h);
            }
            dev.history.sort(Comparator.comparingLong((ObjectNode h) -> h.path("creation_date").asLong()).reversed());
        }
    }

    private void add(Device d) {
        bySerial.put(d.serial, d);
        byCode.put(d.code, d);
    }

    private Reply fail(String name) {
        JsonNode e = errors.path(name);
        return Reply.json(Backend.error(e.path("code").asInt(), e.path("message").asText()));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- /billing/authen

    synchronized Reply authen(Req r) {
        String action = String.valueOf(r.param("action"));
        if (!action.equals("create_device") && !action.equals("login")) {
            return null;
        }
        if (blank(r.param("device_id")) || blank(r.param("sign"))) {
            return fail("bad_request");
        }
        if (action.equals("create_device")) {
            Device d = bySerial.get(r.param("device_id"));
            if (d == null) {
                d = new Device();
                d.serial = r.param("device_id");
                do {
                    d.code = String.format("%s%08d", codePrefix, nextNumber++);
                } while (byCode.containsKey(d.code));
                d.username = d.code;
                for (String f : INFO) d.info.put(f, "");
                add(d);
            }
            ObjectNode data = Backend.JSON.createObjectNode();
            data.put("device_id", d.code);
            return Reply.json(Backend.ok(data));
        }
        Device d = byCode.get(r.param("device_id"));
        if (d == null) return fail("unknown_device");
        if (d.locked) return fail("locked");
        ObjectNode data = Backend.JSON.createObjectNode();
        data.put("active", d.active);
        data.put("username", d.username);
        data.put("token", d.code + "-" + UUID.randomUUID().toString().replace("-", ""));
        data.put("ip", r.ip);
        if (!d.active) {
            String number = sms.path("service").asText();
            String text = sms.path("message_prefix").asText() + " " + d.code;
            data.put("content", String.format(sms.path("content").asText(), text, number));
            ObjectNode s = data.putObject("sms_active");
            s.put("service", number);
            s.put("message", text);
        }
        return Reply.json(Backend.ok(data));
    }

    // ---- /billing/account

    synchronized Reply account(Req r) {
        String action = String.valueOf(r.param("action"));
        if (action.equals("check_active")) {
            Device d = byCode.get(r.param("device_id"));
            if (d == null) return fail("unknown_device");
            if (!d.active) return fail("not_active");
            ObjectNode data = Backend.JSON.createObjectNode();
            data.put("active", true);
            return Reply.json(Backend.ok(data));
        }
        if (!List.of("balance", "get_infor", "edit_infor", "get_package", "buy_package", "deposite", "history").contains(action)) {
            return null;
        }
        Device d = byToken(r.token);
        if (d == null) return fail("no_token");
        switch (action) {
            case "balance": {
                ObjectNode data = Backend.JSON.createObjectNode();
                data.put("balance", d.balance);
                return Reply.json(Backend.ok(data));
            }
            case "get_infor":
                return Reply.json(Backend.ok(info(d)));
            case "edit_infor": {
                for (String f : INFO) {
                    String v = r.param(f);
                    if (f.equals("province") && v == null) v = r.param("provice"); // the app's spelling
                    if (f.equals("fullname") && v == null) v = r.param("name");
                    if (v != null) d.info.put(f, v);
                }
                return Reply.json(Backend.ok(info(d)));
            }
            case "get_package":
                return Reply.json(Backend.ok(packageList(d)));
            case "buy_package":
                return buyPackage(d, r.param("package_id"));
            case "deposite":
                if (blank(r.param("code")) || blank(r.param("serial")) || blank(r.param("type"))) {
                    return fail("bad_request");
                }
                return fail("card_refused");
            default: // history
                return history(d, r.param("start"), r.param("number"));
        }
    }

    /** The account behind a request's token, or null. */
    synchronized String username(String token) {
        Device d = byToken(token);
        return d == null ? null : d.username;
    }

    /** Whether the token's account holds the package and it has not expired. */
    synchronized boolean owns(String token, int packageId) {
        Device d = byToken(token);
        Long until = d == null ? null : d.bought.get(packageId);
        return until != null && until > System.currentTimeMillis();
    }

    /** Tokens are "<device code>-<random>": present and naming a known device. */
    private Device byToken(String token) {
        if (token == null) return null;
        int dash = token.indexOf('-');
        return dash < 0 ? null : byCode.get(token.substring(0, dash));
    }

    private static ObjectNode info(Device d) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("username", d.username);
        o.putAll(d.info);
        return o;
    }

    private ObjectNode packageList(Device d) {
        long now = System.currentTimeMillis();
        ObjectNode data = Backend.JSON.createObjectNode();
        ArrayNode list = data.putArray("list");
        for (JsonNode p : packages.values()) {
            int id = p.path("id").asInt();
            long expiry = d.bought.getOrDefault(id, 0L);
            ObjectNode o = list.addObject();
            o.put("id", id);
            o.put("name", URLEncoder.encode(p.path("name").asText(), StandardCharsets.UTF_8));
            o.put("promotion", p.path("promotion").asBoolean());
            o.put("price", p.path("price").asInt());
            o.put("duration", p.path("duration").asText());
            o.put("used", expiry > now);
            o.put("expiredDate", expiry > now ? expiry : 0L);
            o.put("autoBuy", p.path("autoBuy").asBoolean());
        }
        return data;
    }

    private Reply buyPackage(Device d, String packageId) {
        JsonNode p;
        try {
            p = packages.get(Integer.parseInt(String.valueOf(packageId).trim()));
        } catch (NumberFormatException e) {
            return fail("bad_request");
        }
        if (p == null) return fail("unknown_package");
        int price = p.path("price").asInt();
        if (price > d.balance) return fail("not_enough_money");
        d.balance -= price;
        long now = System.currentTimeMillis();
        long expiry = extend(d, p, now);
        ObjectNode h = Backend.JSON.createObjectNode();
        h.put("creation_date", now);
        String name = p.path("name").asText(); // "Gói X" -> "Mua gói X"
        h.put("action", "Mua " + name.substring(0, 1).toLowerCase(Locale.ROOT) + name.substring(1));
        h.put("money", -price);
        h.put("expired_date", expiry);
        d.history.add(0, h);
        ObjectNode data = Backend.JSON.createObjectNode();
        data.put("package_id", p.path("id").asInt());
        data.put("expiredDate", expiry);
        data.put("balance", d.balance);
        return Reply.json(Backend.ok(data));
    }

    private static long extend(Device d, JsonNode p, long now) {
        int id = p.path("id").asInt();
        long from = Math.max(now, d.bought.getOrDefault(id, 0L));
        long expiry = from + TimeUnit.DAYS.toMillis(p.path("duration").asInt());
        d.bought.put(id, expiry);
        return expiry;
    }

    private static Reply history(Device d, String start, String number) {
        int from = 0, count = 50;
        try {
            if (start != null) from = Math.max(0, Integer.parseInt(start.trim()));
            if (number != null) count = Math.max(0, Integer.parseInt(number.trim()));
        } catch (NumberFormatException ignore) {
            // keep the defaults
        }
        ObjectNode data = Backend.JSON.createObjectNode();
        data.put("total", d.history.size());
        ArrayNode list = data.putArray("list");
        for (int i = from; i < d.history.size() && i < (long) from + count; i++) {
            ObjectNode h = d.history.get(i);
            ObjectNode o = list.addObject();
            o.put("creation_date", h.path("creation_date").asLong());
            o.put("action", URLEncoder.encode(h.path("action").asText(), StandardCharsets.UTF_8));
            o.put("money", h.path("money").asInt());
            o.put("expired_date", h.path("expired_date").asLong());
        }
        return Reply.json(Backend.ok(data));
    }

    // ---- /billing/getlinkdownload

    Reply download() {
        ObjectNode data = Backend.JSON.createObjectNode();
        data.put("url", base + "/files/" + download.path("file").asText());
        data.put("title", download.path("title").asText());
        return Reply.json(Backend.ok(data));
    }

    // ---- calls from the Backend API

    synchronized void activate(String deviceCode) {
        device(deviceCode).active = true;
    }

    synchronized void credit(String username, int amount) {
        device(username).balance += amount;
    }

    /** By device code or by username. */
    private Device device(String name) {
        Device d = byCode.get(name);
        if (d != null) return d;
        for (Device x : byCode.values()) {
            if (x.username.equals(name)) return x;
        }
        throw new IllegalArgumentException("no device or account " + name);
    }
}

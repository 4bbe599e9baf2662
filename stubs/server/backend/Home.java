// Stands in for the operator's backend: the launcher index (/launcher/index) and the retired Yahoo
// YQL weather queries (/v1/public/yql: geo.placefinder, weather.forecast), from stubs/server/data.
package backend;

import backend.Backend.Reply;
import backend.Backend.Req;

import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Home {
    private static final Pattern PLACE = Pattern.compile(
            "(?is)\\s*select\\s+\\*\\s+from\\s+geo\\.placefinder\\s+where\\s+text\\s*=\\s*\"([^\"]*)\"(?:\\s+and\\s+gflags\\s*=\\s*\"([^\"]*)\")?\\s*");
    private static final Pattern FORECAST = Pattern.compile(
            "(?is)\\s*select\\s+\\*\\s+from\\s+weather\\.forecast\\s+where\\s+(.+?)\\s*");
    private static final Pattern CONDITION = Pattern.compile("(?i)(\\w+)\\s*=\\s*(?:'([^']*)'|\"([^\"]*)\"|(\\S+))");
    private static final Pattern LAT_LON = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    private final JsonNode launcher;
    private final JsonNode places;
    private final Map<String, JsonNode> forecasts = new HashMap<>();

    Home(String base, Path data) throws IOException {
        launcher = Backend.read(data.resolve("launcher.json"));
        onSelf(launcher, base);
        places = Backend.read(data.resolve("places.json"));
        for (JsonNode f : Backend.read(data.resolve("forecasts.json"))) {
            forecasts.put(f.path("woeid").asText(), f);
        }
    }

    /** Icons and images in the data are paths ("/files/x.png"); they are served by the stand-in itself. */
    private static void onSelf(JsonNode node, String base) {
        if (node.isObject()) {
            List<String> names = new ArrayList<>();
            node.getFieldNames().forEachRemaining(names::add);
            for (String n : names) {
                JsonNode v = node.get(n);
                if (v.isTextual() && v.asText().startsWith("/files/")) {
                    ((ObjectNode) node).put(n, base + v.asText());
                } else {
                    onSelf(v, base);
                }
            }
        } else if (node.isArray()) {
            for (JsonNode v : node) onSelf(v, base);
        }
    }

    // ---- /launcher/index

    Reply launcher(Req r) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("status", 1);
        o.put("position", launcher.path("position"));
        o.put("last_updated", launcher.path("last_update").asLong());
        ObjectNode data = o.putObject("data");
        data.put("last_update", launcher.path("last_update").asLong());
        data.put("list", launcher.path("list"));
        return Reply.json(o);
    }

    // ---- /v1/public/yql

    Reply yql(Req r) {
        String q = r.param("q");
        if (!"json".equals(r.param("format")) || q == null) {
            return yqlError("Only format=json with a q parameter is supported");
        }
        Matcher m = PLACE.matcher(q);
        if (m.matches()) {
            JsonNode place = findPlace(m.group(1));
            return answer(place == null ? null : result(place), "Result");
        }
        m = FORECAST.matcher(q);
        if (m.matches()) {
            Map<String, String> where = new HashMap<>();
            Matcher c = CONDITION.matcher(m.group(1));
            while (c.find()) {
                String v = c.group(2) != null ? c.group(2) : c.group(3) != null ? c.group(3) : c.group(4);
                where.put(c.group(1).toLowerCase(Locale.ROOT), v);
            }
            JsonNode f = forecasts.get(String.valueOf(where.get("woeid")));
            // When u is absent or anything other than f, this stub answers in Celsius, unlike
            // Yahoo's weather.forecast, which defaulted to Fahrenheit. With u=f, channel here
            // converts only the temperatures. It still labels distance, pressure and speed as km,
            // mb and km/h, and it passes wind speed and the atmosphere values through unchanged,
            // whereas Yahoo switched those to miles, inches and mph as well.
            boolean fahrenheit = "f".equalsIgnoreCase(where.get("u"));
            return answer(f == null ? null : channel(f, fahrenheit), "channel");
        }
        return yqlError("Query syntax error(s) [line 1:0 unsupported query]");
    }

    private static Reply yqlError(String description) {
        ObjectNode o = Backend.JSON.createObjectNode();
        ObjectNode e = o.putObject("error");
        e.put("lang", "en-US");
        e.put("description", description);
        return Reply.json(400, o);
    }

    /** {query:{count, created, lang, results:{<key>: value} or null}} */
    private static Reply answer(JsonNode value, String key) {
        ObjectNode o = Backend.JSON.createObjectNode();
        ObjectNode q = o.putObject("query");
        q.put("count", value == null ? 0 : 1);
        q.put("created", Instant.now().toString());
        q.put("lang", "en-US");
        if (value == null) {
            q.putNull("results");
        } else {
            q.putObject("results").put(key, value);
        }
        return Reply.json(o);
    }

    /** "lat,lon" gives the nearest place; any other text matches a city name. */
    private JsonNode findPlace(String text) {
        Matcher ll = LAT_LON.matcher(text);
        JsonNode best = null;
        if (ll.matches()) {
            double lat = Double.parseDouble(ll.group(1)), lon = Double.parseDouble(ll.group(2));
            double bestD = Double.MAX_VALUE;
            for (JsonNode p : places) {
                double d = distanceKm(lat, lon, p.path("latitude").asDouble(), p.path("longitude").asDouble());
                if (d < bestD) {
                    bestD = d;
                    best = p;
                }
            }
            return best;
        }
        for (JsonNode p : places) {
            if (!text.isBlank() && p.path("city").asText().toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT))) {
                return p;
            }
        }
        return null;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static ObjectNode result(JsonNode p) {
        ObjectNode o = Backend.JSON.createObjectNode();
        o.put("quality", 99);
        o.put("latitude", p.path("latitude").asText());
        o.put("longitude", p.path("longitude").asText());
        o.put("city", p.path("city").asText());
        o.put("state", p.path("region").asText());
        o.put("country", p.path("country").asText());
        o.put("countrycode", p.path("countrycode").asText());
        o.put("woeid", p.path("woeid").asText());
        o.put("woetype", 7);
        return o;
    }

    /** The YQL weather.forecast channel, with dates counted from today. */
    private static ObjectNode channel(JsonNode f, boolean fahrenheit) {
        ObjectNode ch = Backend.JSON.createObjectNode();
        ObjectNode units = ch.putObject("units");
        units.put("distance", "km");
        units.put("pressure", "mb");
        units.put("speed", "km/h");
        units.put("temperature", fahrenheit ? "F" : "C");
        JsonNode loc = f.path("location");
        ch.put("title", "Yahoo! Weather - " + loc.path("city").asText() + ", " + loc.path("country").asText());
        ch.put("location", loc);
        ObjectNode wind = ch.putObject("wind");
        wind.put("chill", temp(f.path("wind").path("chill").asInt(), fahrenheit));
        wind.put("direction", f.path("wind").path("direction").asInt());
        wind.put("speed", f.path("wind").path("speed").asDouble());
        ch.put("atmosphere", f.path("atmosphere"));

        ObjectNode item = ch.putObject("item");
        item.put("title", "Conditions for " + loc.path("city").asText());
        SimpleDateFormat day = new SimpleDateFormat("EEE", Locale.US);
        SimpleDateFormat date = new SimpleDateFormat("d MMM yyyy", Locale.US);
        Calendar cal = Calendar.getInstance();
        ArrayNode days = Backend.JSON.createArrayNode();
        for (Iterator<JsonNode> it = f.path("forecast").getElements(); it.hasNext(); ) {
            JsonNode d = it.next();
            ObjectNode o = days.addObject();
            o.put("code", d.path("code").asInt());
            o.put("date", date.format(cal.getTime()));
            o.put("day", day.format(cal.getTime()));
            o.put("high", temp(d.path("high").asInt(), fahrenheit));
            o.put("low", temp(d.path("low").asInt(), fahrenheit));
            o.put("text", d.path("text").asText());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonNode now = f.path("condition");
        ObjectNode cond = item.putObject("condition");
        cond.put("code", now.path("code").asInt());
        cond.put("date", new SimpleDateFormat("EEE, d MMM yyyy hh:mm a", Locale.US).format(Calendar.getInstance().getTime()));
        cond.put("temp", temp(now.path("temp").asInt(), fahrenheit));
        cond.put("text", now.path("text").asText());
        if (days.size() > 0) {
            cond.put("high", days.get(0).path("high").asInt());
            cond.put("low", days.get(0).path("low").asInt());
        }
        item.put("forecast", days);
        return ch;
    }

    private static int temp(int celsius, boolean fahrenheit) {
        return fahrenheit ? Math.round(celsius * 9f / 5f + 32) : celsius;
    }
}

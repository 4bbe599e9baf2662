/*
 * Turns one JSON response from the server into typed values and model objects for the rest of the
 * app. The constructor passes the JSON object to BaseParser, and every accessor reads from that
 * stored object again through the base helpers, so no parsed state is cached between calls.
 * isFailed, getStatus and the error getters read the top-level "status" and "error" fields. The
 * account, stream and channel getters read fields of the nested "data" object. getForecast and
 * getWoeid walk a "query" → "results" tree. The static parse helpers work only on the JSON they
 * receive as arguments.
 */
package com.quarotro.onebox.rest.parser;

import com.quarotro.onebox.common.Format;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.launcher.model.Notice;
import com.quarotro.onebox.model.Quality;
import com.quarotro.onebox.model.account.BuyPackage;
import com.quarotro.onebox.model.account.DeviceInfo;
import com.quarotro.onebox.model.forecast.Forecast;
import com.quarotro.onebox.model.forecast.Forecast.Atmosphere;
import com.quarotro.onebox.model.forecast.Forecast.Temp;
import com.quarotro.onebox.model.forecast.Forecast.Unit;
import com.quarotro.onebox.model.forecast.Forecast.Wind;
import com.quarotro.onebox.model.forecast.Location;
import com.quarotro.onebox.model.launcher.Launcher;
import com.quarotro.onebox.model.live.LiveChanel;
import com.quarotro.onebox.model.live.LiveEpg;
import com.quarotro.onebox.model.live.LiveGenre;
import com.quarotro.onebox.model.live.LiveProgram;
import com.quarotro.onebox.model.live.LogoOverlay;
import com.quarotro.onebox.model.movie.Category;
import com.quarotro.onebox.model.movie.Chapter;
import com.quarotro.onebox.model.movie.History;
import com.quarotro.onebox.model.movie.Movie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataParser extends BaseParser
{
    public DataParser(JSONObject jobj) {
        super(jobj);
    }

    /**
     * Counts as failed when there is no JSON, no "status" key, or a negative status. For example,
     * status 0 passes and -1 fails. The has() test comes first so that getInt is never reached for
     * a missing key.
     */
    public final boolean isFailed()
    {
        return this.json == null || !this.json.has("status") || this.getInt("status") < 0;
    }

    public final String getToken()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "token");
    }

    public final String getDeviceId()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "device_id");
    }

    public final String getIp()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "ip");
    }

    public final String getMobile()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "mobile");
    }

    public final String getDefaultUrl()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "url");
    }

    public final String getUsername()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "username");
    }

    public final int getErrorCode()
    {
        // Returns -1000 as a marker when isMissing reports no "error" object, so callers can tell
        // "no error block" apart from a real code.
        return this.isMissing("error") ? -1000 : this.optInt(this.getJSONObject2("error"), "code");
    }

    /**
     * Without JSON or without an "error" key, this falls back to a fixed generic server-error
     * message instead of reading error.message.
     */
    public final String getErrorMessage()
    {
        if(this.json!=null) {
            if (this.json.has("error")) {
                return this.optStringOrEmpty(this.getJSONObject2("error"), "message");
            } else {
                return "Có lỗi từ phía server";
            }
        }else
            return "Có lỗi từ phía server";
    }

    /**
     * Follows query → results → channel and returns null when that chain does not produce an
     * object. Each section is set only when its key exists, so any absent section keeps the value
     * Forecast was created with. "item" is checked twice because both the current condition and
     * the list of daily forecasts live under it.
     */
    public final Forecast getForecast()
    {
        final Forecast retval = new Forecast();
        final JSONObject itemObj = optJSONObject(optJSONObject(this.getJSONObject2("query"), "results"), "channel");
        if (itemObj != null) {
            if (itemObj.has("units")) {
                retval.setUnit(parseUnit(itemObj, "units"));
            }

            if (itemObj.has("item")) {
                retval.setTemp(parseTempAt(optJSONObject(itemObj, "item"), "condition"));
            }

            if (itemObj.has("wind")) {
                retval.setWind(parseWind(itemObj, "wind"));
            }

            if (itemObj.has("atmosphere")) {
                retval.setAtmosphere(loadAtmosphere());
            }

            if (itemObj.has("location")) {
                retval.setLocation(parseLocation(itemObj, "location"));
            }

            if (itemObj.has("item")) {
                retval.setForecast(parseTempForecasts(optJSONObject(itemObj, "item"), "forecast"));
            }

            return retval;
        } else {
            return null;
        }
    }

    /**
     * Both coordinates arrive as strings and go through Double.parseDouble. For example, "21.03"
     * becomes 21.03, but a value that is not a decimal number throws NumberFormatException to the
     * caller.
     */
    public final Location getLocation()
    {
        final JSONObject posObj = this.getJSONObject2("pos");
        final Location retval = new Location(Double.parseDouble(this.optStringOrEmpty(posObj, "latitude")), Double.parseDouble(this.optStringOrEmpty(posObj, "longitude")));
        return retval;
    }

    public final String getProgramUrl()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "url");
    }

    public final int getStatus()
    {
        return getInt("status");
    }

    public final String getStreamMessage()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "streamMessage");
    }

    public final int getStreamStatus()
    {
        return this.optInt(this.getJSONObject2("data"), "streamStatus");
    }

    /**
     * Unlike the neighbouring getters, this reads a top-level key ("weather_icon") rather than one
     * inside "data", and passes it through getUrlDecodedString.
     */
    public final String getUrlForeCast()
    {
        return this.getUrlDecodedString("weather_icon");
    }

    public final boolean isActive()
    {
        return this.optBoolean(this.getJSONObject2("data"), "active");
    }

    public final int getBalance()
    {
        return this.optInt(this.getJSONObject2("data"), "balance");
    }

    public final String getAddress()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "address");
    }

    public final String getFullName()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "fullname");
    }

    public final String getBirthday()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "birthday");
    }

    public final String getEmail()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "email");
    }

    public final String getDistrict()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "district");
    }

    public final String getCity()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "city");
    }

    public final String getProvince()
    {
        return this.optStringOrEmpty(this.getJSONObject2("data"), "province");
    }

    /**
     * Returns null, not an empty list, when optJSONArray gives no "data" array. That lets callers
     * tell "no array" apart from "zero notices".
     */
    private List<Notice> loadNotices()
    {
        final List<Notice> retval = new ArrayList<Notice>();
        JSONArray array = optJSONArray(this.json, "data");
        if (array != null)
        {
            String message = "notice: " + array;
            MeLog.logDebug();
            for (int i = 0; i < array.length(); ++i)
            {
                JSONObject obj = this.getJSONObjectAt(array, i);

                Notice item = new Notice();
                // Each field is guarded by has(), so a key missing from an item becomes "".
                // "endTime" in the JSON maps to setEnd_time.
                item.setTitle((obj.has("title")) ? optStringOrEmpty(obj, "title"):"");
                item.setType((obj.has("type")) ? optStringOrEmpty(obj, "type"):"");
                item.setContent((obj.has("content")) ? optStringOrEmpty(obj, "content"):"");
                item.setImage((obj.has("image")) ? optStringOrEmpty(obj, "image"):"");
                item.setEnd_time((obj.has("endTime")) ? optStringOrEmpty(obj, "endTime"):"");
                item.setFrequency((obj.has("frequency")) ? optStringOrEmpty(obj, "frequency"):"");

                retval.add(item);
            }
        }
        else
        {
            return null;
        }
        return retval;
    }

    private List<Movie> loadMovies()
    {
        final List<Movie> retval = new ArrayList<Movie>();
        JSONArray array = optJSONArray(this.json, "vodlist");

        for (int i = 0; i < array.length(); ++i)
        {
            JSONObject obj = this.getJSONObjectAt(array, i);

            Movie item = new Movie();
            item.setId(optInt(obj, "id"));
            item.setViews(optInt(obj, "view"));
            item.setName(optStringOrEmpty(obj, "name"));
            item.setDuration(optInt(obj, "duration"));
            // The release value is only set when the key is present, so movies without one keep
            // Movie's default release date.
            if(obj.has("release"))
                item.setReleaseDate(optInt(obj, "release"));
            item.setStatus(optInt(obj, "status"));
            // Poster and cover URLs are built by putting the response-level "image_path" in front
            // of each item's relative path. For example, "img/" + "a.jpg" gives "img/a.jpg".
            item.setPoster(optStringOrEmpty(this.json, "image_path") + optStringOrEmpty(obj, "poster"));
            item.setSeason(optBoolean(obj, "is_season"));
            item.setCover(optStringOrEmpty(this.json, "image_path") + optStringOrEmpty(obj, "poster_h"));
            item.setRating(optInt(obj, "rating"));

            retval.add(item);
        }

        return retval;
    }

    private List<Category> loadCategories()
    {
        final List<Category> retval = new ArrayList<Category>();
        JSONArray array = optJSONArray(this.json, "catelist");

        for (int i = 0; i < array.length(); ++i)
        {
            JSONObject obj = this.getJSONObjectAt(array, i);
            // Builds each Category from its id, its parent id and its name, in the order the
            // constructor takes them.
            final Category item = new Category
                    (
                            optInt(obj, "id"),
                            optInt(obj, "parent"),
                            optStringOrEmpty(obj, "name")
                    );
            retval.add(item);
        }

        return retval;
    }

    private List<History> loadHistory()
    {
        final List<History> retval = new ArrayList<History>();
        JSONArray array = optJSONArray(this.json, "history");

        for (int i = 0; i < array.length(); ++i)
        {
            JSONObject obj = this.getJSONObjectAt(array, i);
            // The four strings are passed in constructor order: vod, price, datetime, expired.
            final History item = new History
                    (
                            optStringOrEmpty(obj, "vod"),
                            optStringOrEmpty(obj, "price"),
                            optStringOrEmpty(obj, "datetime"),
                            optStringOrEmpty(obj, "expired")
                    );
            retval.add(item);
        }

        return retval;
    }

    private List<Chapter> loadChapters()
    {
        final List<Chapter> retval = new ArrayList<Chapter>();
        // Reads the same "vodlist" key as loadMovies, so the response shape decides which model
        // the items become.
        JSONArray array = optJSONArray(this.json, "vodlist");

        for (int i = 0; i < array.length(); ++i)
        {
            JSONObject obj = this.getJSONObjectAt(array, i);
            final Chapter item = new Chapter();
            item.setId(optInt(obj, "id"));
            item.setChapterNumber(optInt(obj, "numberchapter"));
            item.setName(optStringOrEmpty(obj, "name"));
            try {
                // getJSONObject throws JSONException when "price" is absent or is not an object.
                // The catch is inside the loop, so the chapter is still added, just without price
                // and promotion set.
                JSONObject child = obj.getJSONObject("price");
                item.setPrice(optInt(child, "price"));
                item.setPromotion(optInt(child, "promotion"));
            }catch (JSONException e){
                e.printStackTrace();
            }

            retval.add(item);
        }

        return retval;
    }

    private List<LiveChanel> loadChannels()
    {
        final List<LiveChanel> retval = new ArrayList<LiveChanel>();
        // A missing or empty "data" array gives null rather than an empty list.
        final JSONArray array = this.getJSONArray("data");
        if(array==null || array.length()==0)
            return null;
        else {
            for (int i = 0; i < array.length(); ++i) {
                final JSONObject obj = this.getJSONObjectAt(array, i);

                final LiveChanel item = new LiveChanel();
                item.setName(optStringOrEmpty(obj, "name"));
                item.setId(optInt(obj, "id"));
                item.setLogoUrl(optStringOrEmpty(obj, "logoh"));
                // The channel's "keyNumber" becomes its index, and its logo comes from "logoh".
                item.setIndex(optInt(obj, "keyNumber"));
                item.setScreenUrl(optStringOrEmpty(obj, "screenShot"));

                retval.add(item);
            }
            return retval;
        }
    }



    private List<Launcher> loadLaunchers()
    {
        final List<Launcher> retval = new ArrayList<Launcher>();
        // Launcher entries for VOD come from the top-level "vod" array. A missing or empty array
        // returns null.
        final JSONArray array = this.getJSONArray("vod");
        if(array==null || array.length()==0) {
            return null;
        }else {
            for (int i = 0; i < array.length(); ++i) {
                final JSONObject obj = this.getJSONObjectAt(array, i);

                final Launcher item = new Launcher();
                item.setId(optInt(obj, "id"));
                item.setName(optStringOrEmpty(obj, "name"));
                item.setIcon(optStringOrEmpty(obj, "poster"));
                item.setSeason(optBoolean(obj, "is_season"));

                retval.add(item);
            }
            return retval;
        }
    }

    private List<Launcher> loadLiveLaunchers()
    {
        final List<Launcher> retval = new ArrayList<Launcher>();
        // Live launchers also carry a "pos" value, which the VOD and karaoke launchers do not
        // read.
        final JSONArray array = this.getJSONArray("live");

        for (int i = 0; i < array.length(); ++i)
        {
            final JSONObject obj = this.getJSONObjectAt(array, i);

            final Launcher item = new Launcher();
            item.setId(optInt(obj, "id"));
            item.setPos(optInt(obj, "pos"));
            item.setName(optStringOrEmpty(obj, "name"));
            item.setIcon(optStringOrEmpty(obj,"poster"));

            retval.add(item);
        }

        return retval;
    }

    private List<Launcher> loadKaraokeLaunchers()
    {
        final List<Launcher> retval = new ArrayList<Launcher>();
        // Karaoke launchers read only id, name and poster from the top-level "karaoke" array.
        final JSONArray array = this.getJSONArray("karaoke");
        for (int i = 0; i < array.length(); ++i)
        {
            final JSONObject obj = this.getJSONObjectAt(array, i);

            final Launcher item = new Launcher();
            item.setId(optInt(obj, "id"));
            item.setName(optStringOrEmpty(obj, "name"));
            item.setIcon(optStringOrEmpty(obj,"poster"));

            retval.add(item);
        }

        return retval;
    }

    private static Atmosphere loadAtmosphere()
    {
        return null;
    }

    private String getDataValue()
    {
        return this.getUrlDecodedString("data");
    }

    /**
     * getBoolean throws when "isplay" is absent or is not a boolean. The catch makes that case
     * report false.
     */
    private boolean isPlaying()
    {
        boolean result = false;
        try {
            result = json.getBoolean("isplay");
        }catch (JSONException ex){
            ex.printStackTrace();
        }
        return result;
    }

    private String getBitrateUrl()
    {
        return this.getUrlDecodedString("birateurl");
    }

    private List<BuyPackage> loadBuyPackages() {
        ArrayList<BuyPackage> list = new ArrayList<BuyPackage>();
        JSONArray mems = optJSONArray(this.json, "getJSONArray");
        for (int i = 0; i < mems.length(); i++) {
            JSONObject child = this.getJSONObjectAt(mems, i);
            BuyPackage pack = new BuyPackage();
            // The id arrives as a string and goes through Integer.parseInt. A non-integer value
            // throws NumberFormatException, which this method does not catch.
            pack.setId(Integer.parseInt(this.optStringOrEmpty(child, "id")));
            pack.setName((this.optStringOrEmpty(child, "name")));
            pack.setDescription((this.optStringOrEmpty(child, "description")));
            pack.setPrice(this.optInt(child, "price"));
            pack.setDuration(this.optStringOrEmpty(child, "durationMetric"));
            pack.setIsPurchased(this.optBoolean(child, "isBuy"));

            // The expiry is formatted with Format.formatTimestamp only for purchased packages.
            // Unpurchased ones get a fixed "not rented" label instead.
            if (pack.isPurchased()) {
                this.optStringOrEmpty(child, "isActive");
                pack.setExpiredActive(Format.formatTimestamp(this.optStringOrEmpty(child, "expiredActive")));
            }else
                pack.setExpiredActive("chưa thuê");
            list.add(pack);
        }
        return list;
    }

    /**
     * Returns null when isMissing reports no top-level "qualities". Otherwise it returns one
     * Quality per entry, built from quality_id and quality_name.
     */
    private List<Quality> loadQualities() {
        List<Quality> result = new ArrayList<>();
        if(!isMissing("qualities")){
            final JSONArray array = this.getJSONArray("qualities");
            for (int i = 0; i < array.length(); i++) {
                final JSONObject obj = this.getJSONObjectAt(array, i);
                result.add(new Quality(this.optInt(obj,"quality_id"), this.optStringOrEmpty(obj, "quality_name")));
            }
            return result;
        }else
            return null;
    }

    private String getUri()
    {
        return optStringOrEmpty(getJSONObject2("data"), "uri");
    }

    /**
     * Every field comes from the "data" object. The "sologan" key is read as it is spelled in the
     * response.
     */
    private LiveChanel loadChannelDetail()
    {
        final LiveChanel item = new LiveChanel();
        item.setId(optInt(getJSONObject2("data"), "id"));
        item.setName(optStringOrEmpty(getJSONObject2("data"), "name"));
        item.setLogoUrl(optStringOrEmpty(getJSONObject2("data"), "logoh"));
        item.setDescription(optStringOrEmpty(getJSONObject2("data"), "description"));
        item.setSlogan(optStringOrEmpty(getJSONObject2("data"), "sologan"));
        // The channel is a favorite only when the number equals 1. Any other number gives false.
        item.setFavorite(optInt(getJSONObject2("data"), "favorite") == 1);
        return item;
    }

    private String getAdKey() {
        return optStringOrEmpty(getJSONObject2("data"), "ad_key");
    }

    private List<LiveEpg> loadEpgs()
    {
        final List<LiveEpg> retval = new ArrayList<LiveEpg>();
        // Reads "epgs" from inside "data" and returns null when optJSONArray gives no array there.
        final JSONArray array = optJSONArray(getJSONObject2("data"), "epgs");

        if (array != null)
        {
            for (int i = 0; i < array.length(); ++i)
            {
                final JSONObject obj = getJSONObjectAt(array, i);
                // Programme names are trimmed before being stored. The start time stays the raw
                // string.
                retval.add(new LiveEpg(optStringOrEmpty(obj, "name").trim(), optStringOrEmpty(obj, "starttime"), optInt(obj, "status")));
            }

            // Sorting uses LiveEpg's own Comparable ordering, which Collections.sort requires.
            Collections.sort(retval);

            return retval;
        }
        else
        {
            return null;
        }
    }

    private List<Quality> loadQualityOptions()
    {
        final List<Quality> retval = new ArrayList<Quality>();

        // Reads "qualitys" from inside "data". This is a different key and location from
        // loadQualities, which reads a top-level "qualities".
        final JSONArray array = optJSONArray(getJSONObject2("data"), "qualitys");

        if (array != null)
        {
            for (int i = 0; i < array.length(); ++i)
            {
                final JSONObject obj = getJSONObjectAt(array, i);
                retval.add(new Quality(optInt(obj, "quality_id"), optStringOrEmpty(obj, "quality_name")));
            }

            return retval;
        }
        else
        {
            return null;
        }
    }

    /**
     * Reads from the json argument, not the parser's stored JSON. getJSONObject and getString
     * throw when "data" or "username" is absent, and any JSONException returns a fresh DeviceInfo.
     * That discards any fields already set.
     */
    private static DeviceInfo parseDeviceInfo(JSONObject json){
        DeviceInfo deviveInfo = new DeviceInfo();
        try {
            JSONObject jsonObj = json.getJSONObject("data");
            deviveInfo.setUserName(jsonObj.getString("username"));
            deviveInfo.setEmail(jsonObj.get("email") == null ? "" : jsonObj.getString("email"));
            deviveInfo.setPhone(jsonObj.get("phone") == null ? "" : jsonObj.getString("phone"));
            deviveInfo.setAddress(jsonObj.get("address") == null ? "" : jsonObj.getString("address"));

            deviveInfo.setBirthdate(jsonObj.get("birthdate") == null ? "" : jsonObj.getString("birthdate"));
            deviveInfo.setDeviceID(jsonObj.get("deviceId") == null ? "" : jsonObj.getString("deviceId"));

        } catch (JSONException e) {
            e.printStackTrace();
            return new DeviceInfo();
        }
        return deviveInfo;
    }

    /**
     * A null array returns null. A JSONException on any element also returns null, dropping the
     * notices parsed before it.
     */
    private static ArrayList<Notice> parseNotices(JSONArray array){
        ArrayList<Notice> result = null;
        if(array!=null){
            result = new ArrayList<>();
            try{
                for(int i=0;i<array.length();i++){
                    JSONObject obj = array.getJSONObject(i);
                    Notice item = new Notice();
                    item.setTitle((obj.has("title")) ? optStringOrEmpty(obj, "title"):"");
                    item.setType((obj.has("type")) ? optStringOrEmpty(obj, "type"):"");
                    item.setContent((obj.has("content")) ? optStringOrEmpty(obj, "content"):"");
                    item.setImage((obj.has("image")) ? optStringOrEmpty(obj, "image"):"");
                    item.setEnd_time((obj.has("endTime")) ? optStringOrEmpty(obj, "endTime"):"");
                    item.setFrequency((obj.has("frequency")) ? optStringOrEmpty(obj, "frequency"):"");
                    result.add(item);
                }
            }catch (JSONException e){
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    /**
     * Works the same way as parseDeviceInfo but does not read "deviceId".
     */
    private static DeviceInfo parseBasicDeviceInfo(JSONObject json){
        DeviceInfo deviveInfo = new DeviceInfo();
        try {
            JSONObject jsonObj = json.getJSONObject("data");
            deviveInfo.setUserName(jsonObj.getString("username"));
            deviveInfo.setEmail(jsonObj.get("email") == null ? "" : jsonObj.getString("email"));
            deviveInfo.setPhone(jsonObj.get("phone") == null ? "" : jsonObj.getString("phone"));
            deviveInfo.setAddress(jsonObj.get("address") == null ? "" : jsonObj.getString("address"));
            deviveInfo.setBirthdate(jsonObj.get("birthdate") == null ? "" : jsonObj.getString("birthdate"));
        } catch (JSONException e) {
            e.printStackTrace();
            return new DeviceInfo();
        }
        return deviveInfo;
    }

    /**
     * A null object yields a Temp with the defaults it was created with. A missing numeric key
     * becomes 0.
     */
    private static Temp parseTemp (JSONObject obj)
    {
        final Temp retval = new Temp();

        if (obj != null)
        {
            retval.setCode(obj.has("code") ? optInt(obj,"code") : 0);
            retval.setHigh(obj.has("high") ? optInt(obj, "high") : 0);
            retval.setLow(obj.has("low") ? optInt(obj, "low") : 0);
            retval.setTemp(obj.has("temp") ? optInt(obj, "temp") : 0);
            retval.setText(optStringOrEmpty(obj, "text"));
        }

        return retval;
    }

    /**
     * Reads the same keys as the channels built inside loadGenres: "channel_logo_stb" for the
     * logo, "currentPro" for the description and "snapshot" for the screen image.
     */
    private static LiveChanel parseChannel(JSONObject jsonObject){
        LiveChanel item = new LiveChanel();
        item.setId(optInt(jsonObject, "id"));
        item.setName(optStringOrEmpty(jsonObject, "name"));
        item.setLogoUrl(optStringOrEmpty(jsonObject, "channel_logo_stb"));
        item.setDescription(optStringOrEmpty(jsonObject, "currentPro"));
        item.setSlogan(optStringOrEmpty(jsonObject, "sologan"));
        item.setScreenUrl(optStringOrEmpty(jsonObject, "snapshot"));
        return item;
    }

    private static Location parseLocation (JSONObject obj, String name)
    {
        final JSONObject locationObj = optJSONObject(obj, name);
        final Location retval = new Location();

        retval.setCity(optStringOrEmpty(locationObj, "city"));
        retval.setCountry(optStringOrEmpty(locationObj, "country"));

        return retval;
    }

    /**
     * Builds one Temp per element of the named array, in array order, through parseTemp.
     */
    private static List<Temp> parseTempForecasts (JSONObject obj, String name)
    {
        final List<Temp> retval = new ArrayList<Temp>();
        final JSONArray array = optJSONArray(obj, name);

        for (int i = 0; i < array.length(); ++i)
        {
            retval.add(parseTemp(getJSONObjectAt(array, i)));
        }

        return retval;
    }

    /**
     * Chill and direction are read as ints. Speed is read as a double, so fractional speeds are
     * kept.
     */
    private static Wind parseWind (JSONObject obj, String name)
    {
        final JSONObject windObj = optJSONObject(obj, name);
        final Wind retval = new Wind();

        retval.setChill(optInt(windObj, "chill"));
        retval.setDirection(optInt(windObj, "direction"));
        retval.setSpeed(optDouble(windObj, "speed"));

        return retval;
    }

    /**
     * Wrapper that looks up the named child object and hands it to parseTemp. A missing child
     * becomes parseTemp's null case.
     */
    private static Temp parseTempAt (JSONObject obj, String name)
    {
        return parseTemp(optJSONObject(obj, name));
    }

    /**
     * Copies the four unit labels (distance, pressure, speed and temperature) as strings.
     */
    private static Unit parseUnit (JSONObject obj, String name)
    {
        final JSONObject unitObj = optJSONObject(obj, name);
        final Unit retval = new Unit();

        retval.setDistance(optStringOrEmpty(unitObj, "distance"));
        retval.setPressure(optStringOrEmpty(unitObj, "pressure"));
        retval.setSpeed(optStringOrEmpty(unitObj, "speed"));
        retval.setTemperature(optStringOrEmpty(unitObj, "temperature"));

        return retval;
    }

    /**
     * True only when isFailed holds and the error code equals 401.
     */
    private boolean isError() {
        return isFailed() && optInt(getJSONObject2("error"), "code") == 401;
    }

    private String getExpiresIn() {
        return optStringOrEmpty(getJSONObject2("data"), "expires_in");
    }

    /**
     * getJSONObject throws when "sms_active" is absent, and the catch leaves the result as "".
     */
    public String getSmsMessage() {
        String result = "";
        try {
            result = optStringOrEmpty(getJSONObject2("data").getJSONObject("sms_active"), "message");
        }catch (JSONException ex){
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup as getSmsMessage, but reads "service", with "" when "sms_active" is absent.
     */
    public String getSmsService() {
        String result = "";
        try {
            result = optStringOrEmpty(getJSONObject2("data").getJSONObject("sms_active"), "service");
        }catch (JSONException ex){
            ex.printStackTrace();
        }
        return result;
    }

    private boolean isUsernameChangeable() {
        return optBoolean(getJSONObject2("data"), "change_username");
    }

    /**
     * Parses the same fields as loadChannels but marks every channel as a favorite. A missing or
     * empty array returns null.
     */
    public final List<LiveChanel> loadFavoriteChannels()
    {
        final List<LiveChanel> retval = new ArrayList<LiveChanel>();
        final JSONArray array = this.getJSONArray("data");
        if(array==null || array.length()==0)
            return null;
        else {
            for (int i = 0; i < array.length(); ++i) {
                final JSONObject obj = this.getJSONObjectAt(array, i);

                final LiveChanel item = new LiveChanel();
                item.setName(optStringOrEmpty(obj, "name"));
                item.setId(optInt(obj, "id"));
                item.setLogoUrl(optStringOrEmpty(obj, "logoh"));
                item.setIndex(optInt(obj, "keyNumber"));
                item.setScreenUrl(optStringOrEmpty(obj, "screenShot"));
                item.setFavorite(true);

                retval.add(item);
            }
            return retval;
        }
    }

    /**
     * The path uses the capitalised "Result" key under query → results, unlike the lowercase
     * "results" above it.
     */
    public final String getWoeid() {
        return optStringOrEmpty(optJSONObject(optJSONObject(getJSONObject2("query"), "results"), "Result"), "woeid");
    }

    /**
     * Returns null when "data" is missing. If "list" is missing, getJSONArray throws
     * JSONException, and the catch returns whatever genres were added before it (empty in that
     * case).
     */
    public final List<LiveGenre> loadGenres()
    {
        final List<LiveGenre> retval = new ArrayList<LiveGenre>();

        if (this.isMissing("data"))
        {
            return null;
        }
        else
        {
            final JSONObject obj = this.getJSONObject2("data");
            try {
                final JSONArray array = obj.getJSONArray("list");
                // Only the first 5 genres are kept, and at most 80 channels per genre. For
                // example, 7 genres give 5, and a genre with 120 channels keeps the first 80.
                final int maxNumber = 5;
                final int amount = (array.length() > maxNumber) ? maxNumber : array.length();

                for (int i = 0; i < amount; ++i) {
                    final JSONObject gObj = this.getJSONObjectAt(array, i);

                    final LiveGenre g = new LiveGenre(optInt(gObj, "id"), optStringOrEmpty(gObj, "name"));

                    final JSONArray channelArray = optJSONArray(gObj, "channel");

                    final int maxCh = 80;
                    final int chAmount = (channelArray.length() > maxCh) ? maxCh : channelArray.length();

                    // A genre with no channels gets an explicitly empty list, so callers see an
                    // empty list rather than whatever LiveGenre starts with.
                    if(channelArray.length()>0){
                        for (int j = 0; j < chAmount; j++) {
                            final JSONObject chObj = this.getJSONObjectAt(channelArray, j);

                            final LiveChanel item = new LiveChanel();
                            item.setId(optInt(chObj, "id"));
                            item.setName(optStringOrEmpty(chObj, "name"));
                            item.setLogoUrl(optStringOrEmpty(chObj, "channel_logo_stb"));
                            item.setIndex(optInt(chObj, "keyNumber"));
                            item.setDescription(optStringOrEmpty(chObj, "currentPro"));
                            item.setSlogan(optStringOrEmpty(chObj, "sologan"));
                            item.setScreenUrl(optStringOrEmpty(chObj, "snapshot"));
                            g.addChannel(item);
                        }
                    }else
                        g.setListChannel(new ArrayList<LiveChanel>());

                    retval.add(g);
                }
            }catch (JSONException ignore){
                ignore.printStackTrace();
            }
            return retval;
        }
    }

    /**
     * Every failure path returns an empty list, never null. That covers a JSONException and an
     * empty "list".
     */
    public final List<LiveProgram> loadPrograms()
    {
        final List<LiveProgram> retval = new ArrayList<LiveProgram>();

        try
        {
            final JSONArray array = optJSONArray(this.getJSONObject2("data"), "list");

            if (array.length() > 0)
            {
                for (int i = 0; i < array.length(); ++i)
                {
                    final LiveProgram program = new LiveProgram();
                    final JSONObject obj  = array.getJSONObject(i);

                    // Each key is guarded by has(), so absent fields become 0, 0L or "". "start"
                    // is read as a long.
                    program.setPlay((obj.has("play")) ? optInt(obj, "play"):0);
                    program.setId((obj.has("id")) ? optInt(obj, "id"):0);
                    program.setStatus((obj.has("status")) ? optInt(obj, "status"):0);
                    program.setStarttime((obj.has("start")) ? optLong(obj, "start"):0L);
                    program.setName((obj.has("name")) ? optStringOrEmpty(obj, "name"):"");
                    retval.add(program);
                }

                return retval;
            }
            else {
                return new ArrayList<LiveProgram>();
            }
        }
        catch (JSONException ignore)
        {
            ignore.printStackTrace();
            return new ArrayList<LiveProgram>();
        }
    }

    /**
     * getJSONObject throws when "data" has no "logo" object, and the catch returns a LogoOverlay
     * with its default values.
     */
    public final LogoOverlay loadLogoOverlay()
    {
        try
        {
            JSONObject obj = this.getJSONObject2("data").getJSONObject("logo");

            final LogoOverlay retval = new LogoOverlay();

            retval.setType(optInt(obj, "type"));
            retval.setLeft(optInt(obj, "left"));
            retval.setTop(optInt(obj, "top"));

            return retval;
        }

        catch (JSONException ignore)
        {
            ignore.printStackTrace();
            return new LogoOverlay();
        }
    }
}

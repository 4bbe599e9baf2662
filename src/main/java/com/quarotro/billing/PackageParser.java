/*
 * Turns a JSON array of package records into a list of BuyPackage objects for display. Elements
 * are read in order and their fields copied across: the name is URL-decoded, the duration gets a
 * fixed suffix, and the expiry is either a formatted dd/MM/yyyy date or fixed text, depending on
 * the used flag. Any JSONException or NumberFormatException inside the loop throws away the whole
 * list and returns null. An empty input array gives an empty list, so callers must treat null and
 * empty as different results.
 */
package com.quarotro.billing;

import android.annotation.SuppressLint;
import android.util.Log;

import com.quarotro.onebox.model.account.BuyPackage;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PackageParser {

    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String PRICE_KEY = "price";
    private static final String DURATION_KEY = "duration";
    private static final String PROMOTION_KEY = "promotion";
    private static final String USED_KEY = "used";
    private static final String EXPIRED_DATE_KEY = "expiredDate";

    /**
     * Formats epoch milliseconds as day/month/year in the device's default time zone, with a new
     * formatter for each call.
     */
    @SuppressLint("SimpleDateFormat")
    private static String formatDate(long date) {
        Date netDate = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(netDate);
    }

    /**
     * Decodes percent escapes and '+' (as space) using UTF-8, so "Gold%20Plan" becomes "Gold
     * Plan". Any exception, such as a malformed "%zz", is printed and gives "" rather than
     * stopping the whole parse.
     */
    private static String urlDecode(String in) {
        String out = "";
        try {
            out = URLDecoder.decode(in, "UTF-8");
        } catch (Exception e1) {
            System.out.println(e1.getMessage());
        }
        return out;
    }

    /**
     * The id, name, promotion, price and used keys are required on every element; if any is
     * missing or has the wrong type, the result is null.
     */
    public static ArrayList<BuyPackage> parsePackages(JSONArray jsons) {
        ArrayList<BuyPackage> packagesList = null;
        try {
            // The list is created inside the try so that a failure part-way through sets it back
            // to null rather than returning a partly filled list.
            packagesList = new ArrayList<BuyPackage>();
            for (int i = 0; i < jsons.length(); i++) {
                JSONObject json = jsons.getJSONObject(i);
                BuyPackage buyPackage = new BuyPackage();
                buyPackage.setId(json.getInt(ID_KEY));
                buyPackage.setName(urlDecode(json.getString(NAME_KEY)));
                buyPackage.setPromotion(json.getBoolean(PROMOTION_KEY));
                buyPackage.setPrice(json.getInt(PRICE_KEY));
                // Duration is optional; when the key is absent, the package's duration is left
                // unset. A present value such as "30" gets the fixed suffix appended.
                if (json.has(DURATION_KEY)) {
                    String duration = json.getString(DURATION_KEY) == null ? "" : new StringBuilder(String.valueOf(json.getString(DURATION_KEY))).append(" ng\u00e0y").toString();
                    buyPackage.setDuration(duration);
                }
                boolean isPurchased = json.getBoolean(USED_KEY);
                buyPackage.setIsPurchased(isPurchased);
                // expiredDate is read only for purchased packages, as epoch milliseconds. A
                // purchased entry without it makes the whole parse fail.
                if (isPurchased) {
                    long date = json.getLong(EXPIRED_DATE_KEY);
                    Date netDate = new Date(date);
                    SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy");
                    buyPackage.setExpiredActive(sdformat.format(netDate));
                } else {
                    // Packages that are not purchased get fixed display text in place of a date.
                    buyPackage.setExpiredActive("ch\u01b0a thu\u00ea");
                }
                // autoBuy is optional and defaults to false when the key is absent.
                boolean autoBuy = json.has("autoBuy") ? json.getBoolean("autoBuy") : false;
                buyPackage.setAutoBuy(autoBuy);
                packagesList.add(buyPackage);
            }
        } catch (NumberFormatException numberFormatException) {
            // A number-format failure returns null without logging.
            packagesList = null;
        } catch (JSONException jsonException) {
            // A JSON failure is logged at debug level before the method returns null.
            Log.d("Error + ", jsonException.toString());
            packagesList = null;
        }
        return packagesList;
    }
}

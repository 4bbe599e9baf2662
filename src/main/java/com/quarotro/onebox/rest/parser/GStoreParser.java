/*
 * Parser subclass with only a private constructor; other classes cannot instantiate it.
 */
package com.quarotro.onebox.rest.parser;

import org.json.JSONObject;

public class GStoreParser extends BaseParser {
    private GStoreParser(JSONObject json) {
        super(json);
    }
}

package com.quarotro.onebox.help.config;

/**
 * The Class HelpConfig contains url help desk
 */
public class HelpConfig {

    /**
     * Base URL of the help service.
     */
    public static final String BASE_URL = "http://203.0.113.10:8080/HeplService/webresources/api/Hepl";
}

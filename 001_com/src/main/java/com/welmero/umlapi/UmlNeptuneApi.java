package com.welmero.umlapi;

/**
 * @brief Holds meta information about a neptune release.
 *
 */

public class UmlNeptuneApi {

    /**
     * Gets the current API-release version
     * @return String
     */
    public static String getVersion() {
    // Fixed string. The three dot-separated parts are major, minor and serial.
    return "1.3.3";  // Number-Format: "[major].[minor].[serial]"
    }

    /**
     * Gets the current API-release version date
     * @return String
     */
    public static String getVersionDate() {
    return "09/10/2002";
    }

}

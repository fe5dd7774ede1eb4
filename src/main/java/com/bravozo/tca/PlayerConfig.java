/*
 * Holds the shared player API key constant.
 */
package com.bravozo.tca;

public class PlayerConfig {

    public static final String API_KEY = "YOUR_API_KEY";

    PlayerConfig() {

    }
}

package com.dortebex.livetv.hdplus.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ad placement for each location ("admob", "startapp", "leadbolt", "facebook" or "noad")
 * in the app's SharedPreferences. An unset location reads as "noad".
 */
public class AdsLocationPreferences {

    /**
     * The preferences file name. Renaming it drops every saved placement back to "noad".
     */
    private static final String PREFS_NAME = "ads_location";
    private static final String FIRST_LOCATION = "first_location";
    private static final String THIRD_LOCATION = "third_location";
    private static final String FOURTH_LOCATION = "fourth_location";
    private static final String SEVEN_LOCATION = "seven_location";

    private SharedPreferences preferences;

    public AdsLocationPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getFirstLocation() {
        // "noad" is the default, so a location the server never set shows no ad.
        return preferences.getString(FIRST_LOCATION, "noad");
    }

    public String getThirdLocation() {
        return preferences.getString(THIRD_LOCATION, "noad");
    }

    public String getFourthLocation() {
        return preferences.getString(FOURTH_LOCATION, "noad");
    }

    public String getSevenLocation() {
        return preferences.getString(SEVEN_LOCATION, "noad");
    }

    /**
     * A null value removes the key, so that location reads as "noad" again.
     */
    public void setLocations(String first, String third, String fourth, String seven) {
        // One apply writes all four together. apply updates the in-memory values at once, so the
        // next screen reads them before the disk write ends.
        preferences.edit()
                .putString(FIRST_LOCATION, first)
                .putString(THIRD_LOCATION, third)
                .putString(FOURTH_LOCATION, fourth)
                .putString(SEVEN_LOCATION, seven)
                .apply();
    }
}

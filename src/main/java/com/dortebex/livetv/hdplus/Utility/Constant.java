/*
 * Gathers the server base address, the request token, the endpoint addresses built on that base,
 * and helpers for a loading dialog and a short toast.
 */
package com.dortebex.livetv.hdplus.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Server addresses, the request token and small UI helpers shared by the screens.
 */
public class Constant {

    public static final String Server = "http://127.0.0.1:8089/";
    public static final String Token = "livetv-local-token";
    /**
     * Every endpoint is the same path on Server with a different action parameter, so changing
     * Server moves all of them.
     */
    public static final String MainCategory = Server + "api?action=categories";
    public static final String IndividualLinks = Server + "api?action=individuallinks";
    public static final String Channel = Server + "api?action=channels";
    public static final String OtherLink = Server + "api?action=otherlinks";
    public static final String PlayList = Server + "api?action=playlists";
    // + "&playlistid=" + id
    public static final String PlayListVideo = Server + "api?action=playlistvideos";
    public static final String FootballFeed = Server + "feed.xml";

    /**
     * Returns the dialog without showing it; the caller shows and dismisses it. A touch outside
     * does not close it, though back can still cancel it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The token appended to stream URLs.
     */
    public static String getToken(Context context) {
        // Ignores the context and returns the constant token.
        return Token;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

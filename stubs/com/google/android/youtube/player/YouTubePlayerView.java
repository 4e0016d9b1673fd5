// Stand-in for the YouTube Android Player API's player view: plays nothing; initialize reports
// success at once, and the player it hands out shows the loaded video id as text.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Ignores the developer key and never fails, unlike the real view.
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
                setText(id);
            }
        }, false);
    }

    /** The id last passed to the player's loadVideo, or null before any. */
    public String getVideoId() {
        return videoId;
    }
}

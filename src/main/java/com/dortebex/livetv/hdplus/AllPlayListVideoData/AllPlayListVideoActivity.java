/*
 * Fetches the videos of one playlist and shows them in a grid. onCreate reads the playlist id from
 * the intent and starts a POST request. The progress dialog stays up until either listener
 * dismisses it. Only the success listener fills the grid: it parses the response with Gson and
 * hands the video list to GridAdapterPlayListVideo.
 */
package com.dortebex.livetv.hdplus.AllPlayListVideoData;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterPlayListVideo;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Videos of the playlist given as "play_list_video_id"; a tap plays one in YouTubePlayer.
 */
public class AllPlayListVideoActivity extends AppCompatActivity {

    /**
     * Kept as a field because the grid is filled later, inside the response callback.
     */
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        gridView = findViewById(R.id.grid_view);

        getPlayListVideos(getIntent().getStringExtra("play_list_video_id"));
    }

    private void getPlayListVideos(String id) {
        // The id is added to Constant.PlayListVideo after an &, as one more query parameter.
        String url = Constant.PlayListVideo + "&playlistid=" + id;
        final ProgressDialog cDialog = Constant.createProgressDialog(this);
        cDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        cDialog.dismiss();
                        AllPlayListVideo allPlayListVideo = new GsonBuilder().create().fromJson(response, AllPlayListVideo.class);
                        gridView.setAdapter(new GridAdapterPlayListVideo(AllPlayListVideoActivity.this, R.layout.grid_child, allPlayListVideo.getVideos()));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the dialog closes and the grid stays empty, with no message
                        // to the user.
                        cDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // Sets a 0 ms initial timeout, one retry and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        // A new request queue is created on every call.
        Volley.newRequestQueue(this).add(stringRequest);
    }
}

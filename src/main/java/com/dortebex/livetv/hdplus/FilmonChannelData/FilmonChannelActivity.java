/*
 * Loads one Filmon channel and lists its streams. onCreate takes the request URL from the intent.
 * The GET response is parsed by Gson into FilmonChannel, and its stream list goes to
 * GridAdapterFilmon. Whichever listener runs closes the progress dialog.
 */
package com.dortebex.livetv.hdplus.FilmonChannelData;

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
import com.dortebex.livetv.hdplus.Adapters.GridAdapterFilmon;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.google.gson.GsonBuilder;

/**
 * Fetches the Filmon channel at the "url" extra and shows its streams by quality.
 */
public class FilmonChannelActivity extends AppCompatActivity {

    /**
     * A field because the adapter is set in the response callback, after onCreate has returned.
     */
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        gridView = findViewById(R.id.grid_view);

        getFilmonChannel(getIntent().getStringExtra("url"));
    }

    private void getFilmonChannel(String url) {
        final ProgressDialog cDialog = Constant.createProgressDialog(this);
        cDialog.show();

        // Unlike the playlist requests, this is a plain GET with no token parameter, sent to the
        // URL exactly as given.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        cDialog.dismiss();
                        FilmonChannel filmonChannel = new GsonBuilder().create().fromJson(response, FilmonChannel.class);
                        gridView.setAdapter(new GridAdapterFilmon(FilmonChannelActivity.this, R.layout.grid_child, filmonChannel.getStreams()));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cDialog.dismiss();
                        Constant.showToast(FilmonChannelActivity.this, "Could not load the channel");
                    }
                }
        );
        // Uses the same policy as the other requests here: a 0 ms initial timeout, one retry and a
        // backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        Volley.newRequestQueue(this).add(stringRequest);
    }
}

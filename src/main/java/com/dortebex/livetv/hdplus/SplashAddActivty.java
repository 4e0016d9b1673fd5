/*
 * Posts the request token to the categories endpoint and parses the answer with Gson. It then
 * fills the shared MainCatList, saves the four ad locations, opens MainScreen and finishes itself.
 * On an error only a toast is shown; the splash layout stays up and the request is not sent again.
 */
package com.dortebex.livetv.hdplus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.dortebex.livetv.hdplus.MainCategoryData.Category;
import com.dortebex.livetv.hdplus.MainCategoryData.MainCategory;
import com.dortebex.livetv.hdplus.MainFootBall.MainScreen;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launcher: loads the main categories and ad locations, then opens the main screen.
 */
public class SplashAddActivty extends AppCompatActivity {

    /**
     * Static so that later screens can read the categories this activity loaded. It is cleared
     * before each fill, so a second launch replaces the list instead of doubling it.
     */
    public static List<Category> MainCatList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.MainCategory,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MainCategory main = new Gson().fromJson(response, MainCategory.class);
                        MainCatList.clear();
                        MainCatList.addAll(main.getCategories());
                        // Overwrites all four stored locations at once; a location missing from
                        // the answer arrives as null and so reads back as "noad".
                        new AdsLocationPreferences(SplashAddActivty.this).setLocations(main.getFirstLocation(),
                                main.getThirdLocation(), main.getFourthLocation(), main.getSevenLocation());
                        startActivity(new Intent(SplashAddActivty.this, MainScreen.class));
                        // Finishing keeps the back button on MainScreen from returning to the
                        // splash.
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Constant.showToast(SplashAddActivty.this, "Categories could not load");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // Sets an initial timeout of 0 ms, at most one retry and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        Volley.newRequestQueue(this).add(stringRequest);
    }
}

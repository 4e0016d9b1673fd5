package com.dortebex.livetv.hdplus.MainFootBall;

import me.toptas.rssconverter.RssFeed;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit service that fetches an RSS feed from a full URL.
 */
public interface RssService {

    @GET
    Call<RssFeed> getRss(@Url String url);
}

package com.dortebex.livetv.hdplus.ExoPlayerData;

import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dortebex.livetv.hdplus.Adapters.GridAdapterFilmon;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterPlayerIndividual;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterPlayerOther;
import com.dortebex.livetv.hdplus.FilmonChannelData.Stream;
import com.dortebex.livetv.hdplus.IndividualLinkData.Individuallink;
import com.dortebex.livetv.hdplus.OtherLinksData.ChannelOtherLink;
import com.dortebex.livetv.hdplus.R;

import java.util.List;

/**
 * Plays the "url" extra in a VideoView, with the list that came along (individual links, other
 * links or Filmon streams) in a grid below it. The DASH and MP4 players are this same screen.
 */
public class ExoPlayerNew extends AppCompatActivity {

    /**
     * ExoplayerDashNew and ExoplayerMp4New inherit this, so changes here apply to all three
     * players.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Bundle bundle = getIntent().getExtras();

        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(bundle.getString("url")));
        // Calling start() before the video is prepared is allowed. VideoView begins playback once
        // it is ready.
        videoView.start();

        GridView gridView = findViewById(R.id.grid_view);
        // Only the first matching key is used. With none, as from GridAdapterChannel, which sends
        // only "url" and "origional_url", the grid stays empty.
        if (bundle.containsKey("individual_list_origional")) {
            List<Individuallink> links = (List<Individuallink>) bundle.getSerializable("individual_list_origional");
            gridView.setAdapter(new GridAdapterPlayerIndividual(this, R.layout.grid_child, links, links));
        } else if (bundle.containsKey("other_list_origional")) {
            List<ChannelOtherLink> links = (List<ChannelOtherLink>) bundle.getSerializable("other_list_origional");
            gridView.setAdapter(new GridAdapterPlayerOther(this, R.layout.grid_child, links, links));
        } else if (bundle.containsKey("filmon_list_origional")) {
            // Only GridAdapterFilmon opens a player with this key, and it sends its streams.
            List<Stream> streams = (List<Stream>) bundle.getSerializable("filmon_list_origional");
            gridView.setAdapter(new GridAdapterFilmon(this, R.layout.grid_child, streams));
        }
    }
}

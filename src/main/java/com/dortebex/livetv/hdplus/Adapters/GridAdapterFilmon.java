/*
 * Fills grid cells with the quality labels of a list of Stream objects and, on tap, starts one of
 * three ExoPlayer activities chosen by the stream URL. A URL containing "Manifest.mpd" goes to
 * ExoplayerDashNew, one containing ".mp4" goes to ExoplayerMp4New, and any other goes to
 * ExoPlayerNew. The first two get the token from Constant.getToken appended as a query string,
 * while the last gets the URL unchanged. Every launch also carries the whole stream list as a
 * Serializable extra, and the fourth ad-location setting decides whether the player activity stays
 * in the back stack.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortebex.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoplayerDashNew;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoplayerMp4New;
import com.dortebex.livetv.hdplus.FilmonChannelData.Stream;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;

import java.io.Serializable;
import java.util.List;

/**
 * Custom adapter for GridView that shows the given list of streams by quality.
 */
public class GridAdapterFilmon extends ArrayAdapter<Stream> {

    Context context;
    List<Stream> streams;
    AdsLocationPreferences locationPreferences;


    public GridAdapterFilmon(Context context, int resource, List<Stream> streamList) {
        super(context, resource, streamList);
        this.context = context;
        this.streams = streamList;
        // The preferences object is created once here, but getFourthLocation is called again on
        // every tap, so the value seen is the one current at click time.
        this.locationPreferences = new AdsLocationPreferences(context);


    }

    @Override
    public int getCount() {
        return streams.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getItem reads from ArrayAdapter's list, which is the same object stored in streams.
        final Stream stream = getItem(position);
        ViewHolder holder;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_child, null);
            holder = new ViewHolder();
            holder.channelImage = convertView.findViewById(R.id.channel_image);
            holder.qualityName = convertView.findViewById(R.id.channel_name);
            holder.mainLayout = convertView.findViewById(R.id.main_ly);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.qualityName.setText(stream.getQuality());
        // Every cell shows the loader_image drawable rather than a picture of its own; only the
        // quality text differs between cells.
        holder.channelImage.setImageResource(R.drawable.loader_image);


        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The token is fetched on every tap, including the branch below that does not use
                // it.
                String token = Constant.getToken(context);

                // The DASH check runs first, so a URL containing both "Manifest.mpd" and ".mp4" is
                // launched as DASH. For example, ".../Manifest.mpd" is passed on as
                // ".../Manifest.mpd?token=" followed by the token.
                if (streams.get(position).getUrl().contains("Manifest.mpd")) {
                    String streamUrl = streams.get(position).getUrl();
                    Intent intent = new Intent(context, ExoplayerDashNew.class);

                    if (locationPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                        // With "noad" in any letter case, FLAG_ACTIVITY_NO_HISTORY makes the
                        // player finish as soon as the user leaves it, so it never reappears from
                        // the back stack; other values keep the default behaviour.
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    intent.putExtra("url", streamUrl + "?token=" + token);

                    Bundle bundle = new Bundle();
                    // The cast requires the list's runtime class to implement Serializable, as
                    // ArrayList does; another list type throws ClassCastException at tap time. The
                    // key "filmon_list_origional" must match what the player activities read.
                    bundle.putSerializable("filmon_list_origional", (Serializable) streams);
                    intent.putExtras(bundle);

                    context.startActivity(intent);

                } else {
                    // This check is reached only when the URL has no "Manifest.mpd".
                    if (streams.get(position).getUrl().contains(".mp4")) {
                        String streamUrl = streams.get(position).getUrl();
                        Intent intent = new Intent(context, ExoplayerMp4New.class);

                        if (locationPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }

                        intent.putExtra("url", streamUrl + "?token=" + token);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("filmon_list_origional", (Serializable) streams);
                        intent.putExtras(bundle);

                        context.startActivity(intent);

                    } else {
                        String streamUrl = streams.get(position).getUrl();
                        Intent intent = new Intent(context, ExoPlayerNew.class);

                        if (locationPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        // Only this fallback branch passes the URL without appending the token.
                        intent.putExtra("url", streamUrl);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("filmon_list_origional", (Serializable) streams);
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                    }


                }


            }
        });


        return convertView;
    }


    private class ViewHolder {
        ImageView channelImage;
        TextView qualityName;
        LinearLayout mainLayout;
    }


}

/*
 * Shows channels in a grid, each cell with its title and a Glide-loaded thumbnail, and narrows the
 * grid by title through its Filter. It keeps two lists. items is the full list from the
 * constructor. displayedItems is what getCount, getItem and getView use. The filter always
 * searches items and publishes its result into displayedItems. Tapping a cell calls openStream,
 * which picks a player from the URL text and starts it.
 */
package com.dortebex.livetv.hdplus.ChannelData;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoplayerDashNew;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoplayerMp4New;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of channels that can be narrowed by title; a tap opens the channel's stream in the player
 * chosen from its URL.
 */
public class GridAdapterChannel extends ArrayAdapter<Channel> {

    Context context;
    int resource;
    List<Channel> items;
    /**
     * Starts as the very same list as items, and only publishResults replaces it.
     */
    List<Channel> displayedItems;
    AdsLocationPreferences adsPreferences;

    public GridAdapterChannel(Context context, int resource, List<Channel> items) {
        super(context, resource, items);
        this.context = context;
        this.resource = resource;
        this.items = items;
        this.displayedItems = items;
        adsPreferences = new AdsLocationPreferences(context);
    }

    @Override
    public int getCount() {
        // Counts displayedItems instead of ArrayAdapter's own list, so the grid shrinks with the
        // filter.
        return displayedItems.size();
    }

    @Nullable
    @Override
    public Channel getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null or empty query returns the full list, not an empty result.
                if (constraint == null || constraint.length() == 0) {
                    results.count = items.size();
                    results.values = items;
                } else {
                    String query = constraint.toString().toLowerCase();
                    List<Channel> filtered = new ArrayList<>();
                    for (Channel channel : items) {
                        // The match is a case-insensitive substring test on the title. For
                        // example, "Sport" lowers to "sport", which matches "Sky Sports 1" but not
                        // "News 24".
                        if (channel.getTitle().toLowerCase().contains(query)) {
                            filtered.add(channel);
                        }
                    }
                    results.count = filtered.size();
                    results.values = filtered;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                displayedItems = (List<Channel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private class ViewHolder {
        LinearLayout mainLayout;
        ImageView channelImage;
        TextView channelName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Channel item = getItem(position);
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The holder is kept in the tag, so a recycled cell skips these lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(resource, null);
            holder = new ViewHolder();
            holder.channelImage = convertView.findViewById(R.id.channel_image);
            holder.channelName = convertView.findViewById(R.id.channel_name);
            holder.mainLayout = convertView.findViewById(R.id.main_ly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.channelName.setText(item.getTitle());
        // Glide shows the placeholder, then a half-size thumbnail, then the full image with a
        // cross-fade. DiskCacheStrategy.ALL keeps both the source and the resized result on disk.
        Glide.with(context).load(item.getThumbnail()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loader_image).into(holder.channelImage);

        // The listener is set on every bind because a recycled cell would otherwise still open the
        // channel it showed before.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStream(item);
            }
        });

        return convertView;
    }

    /**
     * Same player choice as the link grids: "Manifest.mpd" goes to the DASH player, then ".mp4" to
     * the MP4 player, anything else to the default player.
     */
    private void openStream(Channel channel) {
        String final_url = channel.getUrl();
        Intent intent;
        // The order of the checks settles overlaps: a URL containing both "Manifest.mpd" and
        // ".mp4" goes to DASH. For example, live/Manifest.mpd opens ExoplayerDashNew, clip.mp4
        // opens ExoplayerMp4New and live.m3u8 opens ExoPlayerNew.
        if (final_url.contains("Manifest.mpd")) {
            intent = new Intent(context, ExoplayerDashNew.class);
        } else if (final_url.contains(".mp4")) {
            intent = new Intent(context, ExoplayerMp4New.class);
        } else {
            intent = new Intent(context, ExoPlayerNew.class);
        }
        // When the fourth location is "noad" in any letter case, FLAG_ACTIVITY_NO_HISTORY keeps
        // the player off the back stack once the user leaves it.
        if (adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // The "url" extra gets "?token=" plus the current token appended, while the bare URL goes
        // under a second key.
        intent.putExtra("url", final_url + "?token=" + Constant.getToken(context));
        intent.putExtra("origional_url", final_url);
        context.startActivity(intent);
    }
}

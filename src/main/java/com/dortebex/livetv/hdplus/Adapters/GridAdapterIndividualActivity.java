/*
 * Lists Individuallink entries as numbered rows with a thumbnail, filters them by title text, and
 * on a tap launches a player that matches the entry. The constructor points both items and
 * displayedItems at the given list. The filter builds a new list from items and swaps it into
 * displayedItems, which getCount and getItem read. Row text, numbering and click targets therefore
 * all follow the currently published list. A click picks YouTubePlayer, a DASH, MP4 or default
 * ExoPlayer activity, and passes the token URL, the plain URL and originalItems.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dortebex.livetv.hdplus.IndividualLinkData.Individuallink;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.dortebex.livetv.hdplus.YouTubePlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterIndividualActivity extends ArrayAdapter<Individuallink> {

    /**
     * Needed for inflation, Glide loading, reading the token and starting the activities launched
     * from a click.
     */
    Context context;
    /**
     * The search source for the filter. It starts as the same object passed to super and stored in
     * displayedItems.
     */
    List<Individuallink> items;
    /**
     * Passed as the "individual_list_origional" extra to the player activities. It must be a
     * Serializable list at runtime, or the cast throws.
     */
    List<Individuallink> originalItems;
    /**
     * Currently shown rows; publishResults replaces this reference.
     */
    List<Individuallink> displayedItems;
    /**
     * Read on each click; a fourth location of "noad" adds FLAG_ACTIVITY_NO_HISTORY to player
     * intents.
     */
    AdsLocationPreferences adsPreferences;

    // constructor
    public GridAdapterIndividualActivity(Context context, int resourceId,
                                         List<Individuallink> items, List<Individuallink> originalItems) {
        super(context, resourceId, items);
        this.context = context;
        this.items = items;
        // The same reference, not a copy, so nothing is filtered until a result is published.
        this.displayedItems = this.items;

        this.originalItems = originalItems;
        adsPreferences = new AdsLocationPreferences(context);
    }

    @Override
    public int getCount() {
        // The size comes from the filtered list rather than from ArrayAdapter's own list.
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        // A fresh Filter is made on each call. Filtering runs off the UI thread and publishing
        // runs on it, as Filter specifies.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<Individuallink> results = new ArrayList();
                // When items is null, a copy of what is displayed now is used as the search
                // source.
                if (items == null) items = new ArrayList(displayedItems);
                if ((constraint != null) && (constraint.length() != 0)) {
                    // The lower-cased constraint is matched against lower-cased titles; for
                    // example, "sport" matches "Sports HD".
                    CharSequence lowerCaseConstraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < items.size(); i++) {
                        // Matches are added as new Individuallink copies built from all seven
                        // getters.
                        if (items.get(i).getTitle().toLowerCase().contains(lowerCaseConstraint.toString()))
                            results.add(new Individuallink(items.get(i).getTitle(), items.get(i).getUrl(), items.get(i).getThumbnail(), items.get(i).getSource(), items.get(i).getEbound(), items.get(i).getLinkid(), items.get(i).getGridColor()));
                    }
                    oReturn.count = results.size();
                    oReturn.values = results;
                } else {
                    // With no constraint, the items list itself is returned, so the full set shows
                    // again.
                    oReturn.count = items.size();
                    oReturn.values = items;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Replacing the list changes what getCount, getItem and click handlers see;
                // notifyDataSetChanged then redraws the rows.
                displayedItems = ( ArrayList ) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    @Nullable
    public Individuallink getItem(int position) {
        // An index outside displayedItems throws IndexOutOfBoundsException.
        return displayedItems.get(position);
    }

    /**
     * Holds the row's child views so that recycled rows do not look them up again.
     */
    private class ViewHolder {
        LinearLayout mainLayout;
        ImageView channelImage;
        TextView channelName;
    }

    /**
     * The lint suppression covers the number-and-title text built by concatenation in setText
     * below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        Individuallink item = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated from child_list and tagged with its holder; otherwise the holder
        // comes back from the recycled row's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.child_list, null);
            holder = new ViewHolder();

            holder.channelImage = convertView.findViewById(R.id.channel_image);
            holder.channelName = convertView.findViewById(R.id.channel_name);
            holder.mainLayout = convertView.findViewById(R.id.main_ly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Numbering uses the position in the displayed list; for example, position 0 with title
        // "News" shows "1. News", and numbers restart from 1 after filtering.
        holder.channelName.setText( ( position + 1 ) + ". " + item.getTitle());

        // Glide shows loader_image, then a half-size thumbnail, then fades in the full image,
        // caching all sizes on disk.
        Glide.with(context).load(item.getThumbnail()).thumbnail( 0.5f ).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loader_image).into(holder.channelImage);

        // Setting the listener on every bind replaces the one left on a recycled row, so the
        // captured position is always current.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh token is fetched for each click and joined to player URLs as "?token=".
                String final_token = Constant.getToken(context);
                Intent intent;
                // Clicks open the displayed (filtered) entry at the adapter position.
                if (getItem(position).getSource().equals("Youtube") && !getItem(position).getUrl().contains("m3u8")) {
                    String text = getItem(position).getUrl();
                    // The id is element 1 of the split on "=" ("v=abc&t=5" would give "abc&t"); a
                    // short link without "=" ends in the id after its last "/".
                    String[] sepparated = text.split("=");
                    Intent in = new Intent(context, YouTubePlayer.class);
                    // For example, "watch?v=abc" gives "abc", and a URL with no "=" ending in
                    // "/abc" gives "abc".
                    in.putExtra("youtube_video_id", sepparated.length > 1 ? sepparated[1] : text.substring(text.lastIndexOf('/') + 1));
                    context.startActivity(in);
                } else {
                    // The order of checks matters: "Manifest.mpd" wins over ".mp4". A YouTube
                    // entry whose URL contains "m3u8" lands here too.
                    if (getItem(position).getUrl().contains("Manifest.mpd")) {
                        String final_url = getItem(position).getUrl();
                        intent = new Intent(context, ExoplayerDashNew.class);
                        // A "noad" setting, compared ignoring case, keeps the player out of the
                        // back stack after the user leaves it.
                        if (adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        // For example, URL "a.mp4" with token "t" is sent as "a.mp4?token=t",
                        // while "origional_url" keeps "a.mp4".
                        intent.putExtra("url", final_url + "?token=" + final_token);
                        intent.putExtra("origional_url", final_url);
                        Bundle args = new Bundle();
                        // The full originalItems list travels with the intent, not the filtered
                        // rows.
                        args.putSerializable("individual_list_origional", (Serializable) originalItems);
                        intent.putExtras(args);
                        context.startActivity(intent);
                    } else if (getItem(position).getUrl().contains(".mp4")) {
                        String final_url = getItem(position).getUrl();
                        intent = new Intent(context, ExoplayerMp4New.class);
                        if (adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        intent.putExtra("url", final_url + "?token=" + final_token);
                        intent.putExtra("origional_url", final_url);
                        Bundle args = new Bundle();
                        args.putSerializable("individual_list_origional", (Serializable) originalItems);
                        intent.putExtras(args);
                        context.startActivity(intent);
                    } else {
                        // URLs matching neither marker go to ExoPlayerNew.
                        String final_url = getItem(position).getUrl();
                        intent = new Intent(context, ExoPlayerNew.class);
                        if (adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        intent.putExtra("url", final_url + "?token=" + final_token);
                        intent.putExtra("origional_url", final_url);
                        Bundle args = new Bundle();
                        args.putSerializable("individual_list_origional", (Serializable) originalItems);
                        intent.putExtras(args);
                        context.startActivity(intent);
                    }
                }

            }
        });

        return convertView;
    }
}

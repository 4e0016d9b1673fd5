/*
 * Shows Individuallink entries as a grid of titles and thumbnails, lets a text filter narrow them
 * by title, and on a tap opens a player chosen from the entry's source and URL. The constructor
 * stores one list as both items and displayedItems. The filter searches items and publishes its
 * result into displayedItems, which getCount and getItem read, so getView and the click handler
 * follow whatever was last published. A tap sends YouTube entries to YouTubePlayer with a video
 * id. Other entries go to a DASH, MP4 or default ExoPlayer activity with the token-appended URL,
 * the plain URL and originalItems as extras.
 */
package com.dortebex.livetv.hdplus.Adapters;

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

public class GridAdapterIndividual extends ArrayAdapter<Individuallink> {

    /**
     * Used to inflate rows, load images through Glide, read the token and start every activity
     * launched from a click.
     */
    Context context;

    /**
     * The list the filter searches. It is the same object handed to super and, until a filter
     * result is published, the same object as displayedItems.
     */
    List<Individuallink> items;
    /**
     * Sent unchanged to every player activity as a Serializable extra. The cast there throws
     * ClassCastException if the list's runtime class does not implement Serializable.
     */
    List<Individuallink> originalItems;
    /**
     * The list the grid currently shows; it is replaced by each publishResults call.
     */
    List<Individuallink> displayedItems;
    /**
     * Its fourth location value decides whether player intents get FLAG_ACTIVITY_NO_HISTORY.
     */
    AdsLocationPreferences adsPreferences ;


    // constructor
    public GridAdapterIndividual(Context context, int resourceId,
                                 List<Individuallink> items, List<Individuallink> originalItems) {
        // ArrayAdapter keeps its own reference to this list, but getCount and getItem are
        // overridden to read displayedItems instead.
        super(context, resourceId, items);
        this.context = context;
        this.items = items;
        // This shares the reference rather than copying it, so the full list is shown until the
        // first filter result arrives.
        this.displayedItems = this.items;

        this.originalItems = originalItems;
        adsPreferences=new AdsLocationPreferences(context);
    }

    @Override
    public int getCount() {
        // The row count follows the filtered list, not ArrayAdapter's internal list.
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        // Per the Filter contract, performFiltering runs on a worker thread and publishResults
        // runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<Individuallink> results = new ArrayList();
                // If items is null, a copy of the currently displayed list becomes the search
                // source.
                if (items == null) items = new ArrayList(displayedItems);
                if ((constraint != null) && (constraint.length() != 0)) {
                    // Both sides are lower-cased, so the match ignores case; for example, "news"
                    // matches "BBC News".
                    CharSequence lowerCaseConstraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < items.size(); i++) {
                        // Each match is copied into a new Individuallink with the same seven
                        // fields, so a filtered result never holds the original objects.
                        if (items.get(i).getTitle().toLowerCase().contains(lowerCaseConstraint.toString()))
                            results.add(new Individuallink(items.get(i).getTitle(), items.get(i).getUrl(), items.get(i).getThumbnail(), items.get(i).getSource(),items.get(i).getEbound(), items.get(i).getLinkid(), items.get(i).getGridColor()));
                    }
                    oReturn.count = results.size();
                    oReturn.values = results;
                } else {
                    // A null or empty constraint returns the items list itself, which restores the
                    // unfiltered grid.
                    oReturn.count = items.size();
                    oReturn.values = items;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Replacing displayedItems changes what getCount, getItem and the click handler read.
                displayedItems = ( ArrayList ) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    @Nullable
    public Individuallink getItem(int position) {
        // The position indexes displayedItems, so an index at or past its size throws
        // IndexOutOfBoundsException.
        return displayedItems.get(position);
    }

    /**
     * Caches the three child views on the row so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        LinearLayout mainLayout;
        ImageView channelImage;
        TextView channelName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        Individuallink item = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated and gets its holder through setTag; a recycled row gets its holder
        // back from getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_child, null);
            holder = new ViewHolder();

            holder.channelImage = convertView.findViewById(R.id.channel_image);
            holder.channelName = convertView.findViewById(R.id.channel_name);
            holder.mainLayout=convertView.findViewById(R.id.main_ly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.channelName.setText(item.getTitle());
        // Glide first shows loader_image, then a half-size thumbnail, then cross-fades to the full
        // image, and caches every variant on disk.
        Glide.with(context).load(item.getThumbnail()).thumbnail( 0.5f ).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loader_image).into(holder.channelImage);

        // A new listener is set on every bind and replaces the one on a recycled row, so the click
        // always uses this call's position.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time and appended as a "?token=" query to each player
                // URL.
                String final_token= Constant.getToken(context);
                Intent intent;
                // The click handler reads the displayed (filtered) entry at this position.
                if (getItem(position).getSource().equals("Youtube") && !getItem(position).getUrl().contains("m3u8")) {
                    String text = getItem(position).getUrl();
                    // The video id is taken as the text between the first and second "="; a short
                    // link without "=" ends in the id after its last "/".
                    String[] sepparated = text.split("=");
                    Intent in = new Intent(context, YouTubePlayer.class);
                    // For example, "watch?v=abc" splits into two parts and gives "abc", while a
                    // URL ending in "/abc" with no "=" gives "abc" from its last segment.
                    in.putExtra("youtube_video_id", sepparated.length > 1 ? sepparated[1] : text.substring(text.lastIndexOf('/') + 1));
                    context.startActivity(in);
                }
                else {
                    // "Manifest.mpd" is tested before ".mp4", so a URL containing both opens the
                    // DASH player. YouTube entries whose URL contains "m3u8" also reach these
                    // checks.
                    if (getItem(position).getUrl().contains("Manifest.mpd")) {
                        String final_url = getItem(position).getUrl();
                        intent = new Intent(context, ExoplayerDashNew.class);
                        // An ad setting of "noad", in any case, adds FLAG_ACTIVITY_NO_HISTORY, so
                        // the player is dropped from the back stack once the user leaves it.
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        // For example, URL "x/Manifest.mpd" with token "t" becomes
                        // "x/Manifest.mpd?token=t".
                        intent.putExtra("url", final_url+"?token="+final_token);
                        intent.putExtra("origional_url", final_url);
                        Bundle args = new Bundle();
                        // The whole originalItems list is sent, not the filtered displayedItems.
                        args.putSerializable("individual_list_origional", (Serializable) originalItems);
                        intent.putExtras(args);
                        context.startActivity(intent);
                    } else if (getItem(position).getUrl().contains(".mp4")) {
                        String final_url = getItem(position).getUrl();
                        intent = new Intent(context, ExoplayerMp4New.class);
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        intent.putExtra("url", final_url+"?token="+final_token);
                        intent.putExtra("origional_url", final_url);
                        Bundle args = new Bundle();
                        args.putSerializable("individual_list_origional", (Serializable) originalItems);
                        intent.putExtras(args);
                        context.startActivity(intent);
                    } else {
                        String final_url = getItem(position).getUrl();
                        // Any URL that is neither DASH nor MP4 opens ExoPlayerNew.
                        intent = new Intent(context, ExoPlayerNew.class);
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        intent.putExtra("url", final_url+"?token="+final_token);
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

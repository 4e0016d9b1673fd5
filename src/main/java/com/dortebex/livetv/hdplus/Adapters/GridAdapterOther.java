/*
 * Shows ChannelOtherLink entries as a grid with title and thumbnail, filters them by title
 * substring, and routes a tap by the entry's source. The constructor stores one list as items and
 * displayedItems. The filter searches items and publishes a new list into displayedItems, and
 * getCount, getItem and the click handler read that list. On a click, "filmon" entries open
 * FilmonChannelActivity with the plain URL. "dailymotion" entries open a DASH, MP4 or default
 * ExoPlayer activity with the token URL. Every other source opens WebViewActivity with the token
 * URL.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.dortebex.livetv.hdplus.FilmonChannelData.FilmonChannelActivity;
import com.dortebex.livetv.hdplus.OtherLinksData.ChannelOtherLink;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.dortebex.livetv.hdplus.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterOther extends ArrayAdapter<ChannelOtherLink> {

    /**
     * Used for inflation, Glide loading, reading the token and starting each activity a click
     * launches.
     */
    Context context;
    /**
     * The search source for the filter. It is the same object passed to super and, at first, the
     * same as displayedItems.
     */
    List<ChannelOtherLink> items;
    /**
     * Sent as "filmon_list_origional" or "other_list_origional" depending on the branch. It must
     * be a Serializable list at runtime for the cast to succeed.
     */
    List<ChannelOtherLink> originalItems;
    /**
     * The rows now shown; each publishResults call swaps in a new list.
     */
    List<ChannelOtherLink> displayedItems;

    /**
     * Consulted only in the dailymotion branches, where a "noad" fourth location adds
     * FLAG_ACTIVITY_NO_HISTORY.
     */
    AdsLocationPreferences adsPreferences;
    private Handler mHandler;


    // constructor
    public GridAdapterOther(Context context, int resourceId,
                                 List<ChannelOtherLink> items, List<ChannelOtherLink> originalItems) {
        // ArrayAdapter holds this list too, but the overridden getCount and getItem use
        // displayedItems.
        super(context, resourceId, items);
        this.context = context;
        this.items = items;
        mHandler=new Handler();
        // The reference is shared, not copied, so the full list shows until a filter result is
        // published.
        this.displayedItems = this.items;
        this.originalItems = originalItems;
        adsPreferences=new AdsLocationPreferences(context);
    }

    @Override
    public int getCount() {
        // The count follows the filtered list.
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        // Filtering runs on a worker thread and publishResults runs on the UI thread, per the
        // Filter contract.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<ChannelOtherLink> results = new ArrayList();
                // A null items list is rebuilt as a copy of the currently displayed rows.
                if (items == null) items = new ArrayList(displayedItems);
                if ((constraint != null) && (constraint.length() != 0)) {
                    // Titles and the constraint are both lower-cased; for example, "tv" matches
                    // "Live TV".
                    CharSequence lowerCaseConstraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < items.size(); i++) {
                        // Each hit becomes a new ChannelOtherLink built from its six getters, with
                        // the id first, so results hold copies.
                        if (items.get(i).getTitle().toLowerCase().contains(lowerCaseConstraint.toString()))
                            results.add(new ChannelOtherLink(items.get(i).getId(), items.get(i).getTitle(), items.get(i).getUrl(), items.get(i).getThumbnail(), items.get(i).getSource(), items.get(i).getGridColor()));
                    }
                    oReturn.count = results.size();
                    oReturn.values = results;
                } else {
                    // An empty or null constraint returns items itself, restoring every row.
                    oReturn.count = items.size();
                    oReturn.values = items;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // The published list replaces displayedItems; notifyDataSetChanged makes the grid
                // re-read the count and rows.
                displayedItems = ( ArrayList ) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    @Nullable
    public ChannelOtherLink getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside displayedItems.
        return displayedItems.get(position);
    }

    /**
     * Keeps the row's child views so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        LinearLayout mainLayout;
        ImageView channelImage;
        TextView channelName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        ChannelOtherLink item = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // New rows are inflated from grid_child and tagged with a holder; recycled rows return
        // their holder through getTag.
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
        // Glide shows loader_image, then a half-size thumbnail, then cross-fades to the full
        // image, caching on disk.
        Glide.with(context).load(item.getThumbnail()).thumbnail( 0.5f ).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loader_image).into(holder.channelImage);

        // The listener is set again on every bind, replacing any listener left on a recycled row.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read on each click. It is appended to dailymotion and web view URLs
                // but not to the filmon URL.
                String final_token= Constant.getToken(context);
                // The source is compared with exact, case-sensitive equals, so "Filmon" would fall
                // through to the web view branch. Like the rest of this handler, it reads the
                // displayed (filtered) entry.
                if(getItem(position).getSource().equals("filmon")) {

                    final String final_url = getItem(position).getUrl();
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing FilmonChannelActivity to
                    // the front instead of stacking a new one. The URL goes without a token, along
                    // with the source string and the full originalItems.
                    Intent intent = new Intent(context, FilmonChannelActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("url", final_url);
                    intent.putExtra("source",getItem(position).getSource());
                    Bundle args = new Bundle();
                    args.putSerializable ("filmon_list_origional", (Serializable) originalItems);
                    intent.putExtras(args);
                    context.startActivity(intent);
                        }
                        else if(getItem(position).getSource().equals("dailymotion"))
                        {
                            Intent intent;
                            // Inside the dailymotion branch, "Manifest.mpd" is checked before
                            // ".mp4", so a URL with both opens the DASH player.
                            if (getItem(position).getUrl().contains("Manifest.mpd")) {
                                String final_url = getItem(position).getUrl();
                                intent = new Intent(context, ExoplayerDashNew.class);
                                // A "noad" setting, in any case, keeps the player out of the back
                                // stack once the user leaves it.
                                if (adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                }
                                // For example, URL "x/Manifest.mpd" with token "t" becomes
                                // "x/Manifest.mpd?token=t"; "origional_url" keeps the plain URL.
                                intent.putExtra("url", final_url+"?token="+final_token);
                                intent.putExtra("origional_url", final_url);
                                Bundle args = new Bundle();
                                // The whole originalItems list is sent, not the filtered rows.
                                args.putSerializable("other_list_origional", (Serializable) originalItems);
                                intent.putExtras(args);
                                context.startActivity(intent);
                            } else if (getItem(position).getUrl().contains(".mp4")) {
                                String final_url = getItem(position).getUrl();
                                intent = new Intent(context, ExoplayerMp4New.class);
                                if (adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                }
                                intent.putExtra("url", final_url+"?token="+final_token);
                                intent.putExtra("origional_url", final_url);
                                Bundle args = new Bundle();
                                args.putSerializable("other_list_origional", (Serializable) originalItems);
                                intent.putExtras(args);
                                context.startActivity(intent);
                            } else {
                                // A dailymotion URL with neither marker plays in ExoPlayerNew.
                                String final_url = getItem(position).getUrl();
                                intent = new Intent(context, ExoPlayerNew.class);
                                if (adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                }
                                intent.putExtra("url", final_url+"?token="+final_token);
                                intent.putExtra("origional_url", final_url);
                                Bundle args = new Bundle();
                                args.putSerializable("other_list_origional", (Serializable) originalItems);
                                intent.putExtras(args);
                                context.startActivity(intent);
                            }
                }
                else {
                    // Every source other than "filmon" and "dailymotion" opens the web view. Only
                    // the token URL is passed, with no list extra and no history flag.
                    String final_url = getItem(position).getUrl();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", final_url + "?token=" + final_token);
                    context.startActivity(intent);
                }
            }
        });


        return convertView;
    }

}

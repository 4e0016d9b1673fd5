/*
 * Fills a grid of ChannelOtherLink items, each cell showing the title and a Glide-loaded
 * thumbnail, and a tap opens a player or a web view chosen by the link's source and URL. getCount,
 * getItem and getView all read displayedItems, which each published filter result replaces, while
 * items stays the full list every filter pass searches. The click handler forwards originalItems,
 * the second constructor list, to the player screens.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.dortebex.livetv.hdplus.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterPlayerOther extends ArrayAdapter<ChannelOtherLink> {
    /**
     * items is the full list each filter pass searches; originalItems is never filtered, only put
     * into the click intents, and must be Serializable at runtime, such as an ArrayList, or the
     * cast in onClick throws.
     */
    List<ChannelOtherLink> items,originalItems;
    /**
     * Starts as the same list object as items; publishResults replaces it with either items again
     * or a new list of matches.
     */
    List<ChannelOtherLink> displayedItems;
    Context context;
    private Handler mHandler;

    /**
     * The context is used to start activities, so an application context would not do.
     */
    public GridAdapterPlayerOther(Context context, int resource, List<ChannelOtherLink> items, List<ChannelOtherLink> originalItems) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        mHandler = new Handler();
        displayedItems = this.items;
        this.originalItems = originalItems;
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {

       Filter grid_filter=new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results=new FilterResults();

                ArrayList<ChannelOtherLink> FilterList=new ArrayList<>();
                if(items==null){
                    items=new ArrayList<>(displayedItems);
                }

                // A null or empty query publishes items itself, restoring the full grid.
                if(constraint==null || constraint.length()==0){
                    results.count=items.size();
                    results.values=items;
                }else{

                    String query=constraint.toString().toLowerCase();
                    for(int i=0;i<items.size();i++){
                        if(items.get(i).getTitle().toLowerCase().contains(query)){
                            FilterList.add(new ChannelOtherLink(items.get(i).getId(),items.get(i).getTitle(),items.get(i).getUrl(),items.get(i).getThumbnail(),items.get(i).getSource(),items.get(i).getGridColor()));
                        }
                    }
                    results.count = FilterList.size();
                    results.values = FilterList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; from now on getCount, getItem and getView read the
                // swapped list, so positions refer to the filtered result.
                displayedItems = (ArrayList<ChannelOtherLink>) results.values;
                notifyDataSetChanged();
            }
        };
        return grid_filter;
    }

    @Nullable
    @Override
    public ChannelOtherLink getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ChannelOtherLink item = getItem(position);

        ViewHolder holder;
        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled cells bring their ViewHolder in the tag, so id lookups happen only once per
        // inflated cell.
        if (convertView == null)
        {
            convertView = vi.inflate(R.layout.grid_child, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.channel_image);
            holder.name = convertView.findViewById(R.id.channel_name);
            holder.layout=convertView.findViewById(R.id.main_ly);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(item.getTitle());

        //set image
        Glide.with(context)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.image);


        //image clicklistner
        holder.layout.setOnClickListener(new View.OnClickListener() {
            // Replaced on every bind so a recycled cell opens the item it now shows, not the one
            // it showed before.
            @Override
            public void onClick(View v) {

                String token= Constant.getToken(context);
                Log.d("token_individual", token != null ? "token loaded" : "no token");



                // The source must be non-null since equals is called on it; any source other than
                // "filmon" or "dailymotion" falls through to the web view.
                if (item.getSource().equals("filmon")) {
                    String url=item.getUrl();
                    Intent i = new Intent(context, FilmonChannelActivity.class);
                    // REORDER_TO_FRONT brings an already running FilmonChannelActivity forward
                    // instead of stacking another; this branch sends the URL without the token.
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    i.putExtra("url", url);
                    i.putExtra("source", item.getSource());
                    Bundle bundleObject = new Bundle();
                    bundleObject.putSerializable("filmon_list_origional",(Serializable) originalItems);
                    i.putExtras(bundleObject);
                    context.startActivity(i);
                }else if (item.getSource().equals("dailymotion")){

                    // The player is picked by URL substring in this order: "Manifest.mpd" goes to
                    // ExoplayerDashNew, ".mp4" to ExoplayerMp4New, anything else to ExoPlayerNew,
                    // so a URL containing both markers opens the DASH player.
                    if (item.getUrl().contains("Manifest.mpd")){
                        String url=item.getUrl();
                        Intent i= new Intent(context, ExoplayerDashNew.class);
                        // NO_HISTORY keeps the player out of the back stack once the user leaves
                        // it; the URL without the token also travels as origional_url.
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        i.putExtra("url", url + "?token=" + token);
                        i.putExtra("origional_url",url);
                        Bundle bundleObject = new Bundle();
                        bundleObject.putSerializable("other_list_origional",(Serializable) originalItems);
                        i.putExtras(bundleObject);
                        context.startActivity(i);
                    }else if (item.getUrl().contains(".mp4")){
                        String url = item.getUrl();
                        Intent i = new Intent(context, ExoplayerMp4New.class);
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        i.putExtra("url",url+"?token="+token);
                        i.putExtra("origional_url",url);
                        Bundle bundleObject = new Bundle();
                        bundleObject.putSerializable("other_list_origional",(Serializable) originalItems);
                        i.putExtras(bundleObject);
                        context.startActivity(i);
                    }
                    else {
                        String url = item.getUrl();
                        Intent i = new Intent(context, ExoPlayerNew.class);
                        i.setFlags(i.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        i.putExtra("url", url + "?token=" + token);
                        i.putExtra("origional_url",url);
                        Bundle bundleObject = new Bundle();
                        bundleObject.putSerializable("other_list_origional",(Serializable) originalItems);
                        i.putExtras(bundleObject);
                        context.startActivity(i);
                    }
                }
                else{
                    // Web links get the token too but, unlike the player branches, no list bundle.
                    String url=item.getUrl();
                    Intent i =new Intent(context, WebViewActivity.class);
                    i.putExtra("url",url+"?token="+token);
                    context.startActivity(i);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView image;
        TextView name;
        LinearLayout layout;
    }
}

/*
 * Backs a list of ChannelOtherLink entries with a text filter, and sends each tap to a screen
 * chosen by the link's source and URL. The constructor keeps the given list as sourceLinks and
 * points displayedLinks at that same list. getFilter later swaps displayedLinks for a matching
 * subset, and getCount, getItem and getView all read displayedLinks, so the rows follow the
 * current filter. playbackLinks is a separate list that is never filtered and is passed to the
 * Filmon and player screens through a Bundle. An ad preference read on each dailymotion tap
 * decides whether the player screen stays in the back stack.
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
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.dortebex.livetv.hdplus.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterOtherActivity extends ArrayAdapter<ChannelOtherLink> {

    Context context;
    List<ChannelOtherLink> sourceLinks;
    /**
     * The list the rows are read from; publishResults replaces it, so it is either sourceLinks
     * itself or a new filtered ArrayList.
     */
    List<ChannelOtherLink> displayedLinks;
    /**
     * Passed whole to the Filmon or player screen on every tap, whatever the current filter shows.
     */
    List<ChannelOtherLink> playbackLinks;

    /**
     * Read on each dailymotion tap; its fourth location value decides whether the no-history flag
     * is set.
     */
    AdsLocationPreferences adsPreferences;

    private Handler mHandler;

    public GridAdapterOtherActivity(Context context, int resourceId, List<ChannelOtherLink> objects, List<ChannelOtherLink> individualOrigionalOnly) {
        super(context, resourceId, objects);
        this.context=context;
        this.sourceLinks = objects;

        mHandler = new Handler();
        // Both fields start as the same list reference, so before any filtering the adapter shows
        // every source link.
        this.displayedLinks = this.sourceLinks;

        this.playbackLinks = individualOrigionalOnly;

        adsPreferences = new AdsLocationPreferences(context);

    }

    private class ViewHolder{
        ImageView channelImage;
        TextView channelName;
        LinearLayout mainLayout;
    }

    /**
     * Counts displayedLinks rather than ArrayAdapter's own list, so the grid shrinks to the filter
     * result.
     */
    @Override
    public int getCount() {
        return displayedLinks.size();
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {
            //Invoked in a worker thread to filter the data according to the constraint.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<ChannelOtherLink> filtered = new ArrayList<ChannelOtherLink>();

                if (sourceLinks == null) {
                    sourceLinks = new ArrayList<ChannelOtherLink>(displayedLinks); // keeps a copy of the full list
                }

                // An empty constraint returns the full list, otherwise titles are matched case-insensitively.
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = sourceLinks.size();
                    results.values = sourceLinks;
                }
                else {
                    // The constraint is lowercased once and each title is lowercased before the
                    // contains check; typing "News" keeps a title "BBC News" because "bbc news"
                    // contains "news".
                    constraint = constraint.toString().toLowerCase();
                    // Each search scans sourceLinks, not the previous result, so shortening the
                    // text from "new" to "ne" widens the grid again.
                    for (int i = 0; i < sourceLinks.size(); i++) {
                        String dataNames = sourceLinks.get(i).getTitle();
                        if (dataNames.toLowerCase().contains(constraint.toString()))  {
                            // Matches are rebuilt as new ChannelOtherLink objects from id, title,
                            // url, thumbnail, source and grid color, rather than adding the
                            // sourceLinks element itself.
                            filtered.add(new ChannelOtherLink(sourceLinks.get(i).getId(),sourceLinks.get(i).getTitle(),sourceLinks.get(i).getUrl(),sourceLinks.get(i).getThumbnail(),sourceLinks.get(i).getSource(),sourceLinks.get(i).getGridColor()));
                        }
                    }
                    results.count = filtered.size();
                    results.values = filtered;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread; replacing the list and then notifying makes the grid
                // query getCount and getView again against the new list.
                displayedLinks = (ArrayList<ChannelOtherLink>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }
        };
        return filter;
    }

    @Nullable
    @Override
    public ChannelOtherLink getItem(int position) {
        // Indexes into displayedLinks, so a position refers to the filtered row and not to the
        // same index in sourceLinks.
        return displayedLinks.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChannelOtherLink link=getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder mViewHolder = null;
        // A recycled row already carries its ViewHolder in its tag, so the child views are looked
        // up only when a row is first inflated.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.child_list,null);
            mViewHolder = new ViewHolder();
            mViewHolder.channelImage = convertView.findViewById(R.id.channel_image);
            mViewHolder.channelName = convertView.findViewById(R.id.channel_name);
            mViewHolder.mainLayout = convertView.findViewById(R.id.main_ly);
            convertView.setTag(mViewHolder);
        }

        else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are numbered from one by display position: position 0 with title "News" shows "1.
        // News", and after filtering the numbering starts again at the first match.
        mViewHolder.channelName.setText(position+1+". "+link.getTitle());

        // Glide shows the loader drawable until the image arrives, displays a half-size version
        // first, and caches the result on disk.
        Glide.with(context)
                .load(link.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(mViewHolder.channelImage);


        // The listener is set on every bind, so a recycled row opens the link it now shows, which
        // is captured in the final local link.
        mViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The token is fetched on each tap. It is appended as "?token=" to the URL for the
                // three player screens and the web view, but the Filmon screen gets the raw URL.
                final String token=Constant.getToken(context);

                Log.d("token_individual", "token loaded");

                // Sources are compared case-sensitively; only "filmon" and "dailymotion" get
                // dedicated screens, and every other source goes to the web view.
                if(link.getSource().equals("filmon")){
                    String filmonLink=link.getUrl();
                    String source  = link.getSource();
                    Intent intent = new Intent(context,FilmonChannelActivity.class);
                    // Brings an existing Filmon screen to the front instead of stacking a new
                    // instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("url",filmonLink);
                    intent.putExtra("source",source);

                    Bundle bundle=new Bundle();
                    // The full playbackLinks list goes with the intent under
                    // "filmon_list_origional", cast to Serializable so it fits in the Bundle.
                    bundle.putSerializable("filmon_list_origional", (Serializable)playbackLinks);
                    intent.putExtras(bundle);

                    context.startActivity(intent);

                }

                else if(link.getSource().equals("dailymotion")){

                    // The order of checks matters: a URL containing "Manifest.mpd" goes to the
                    // DASH player even if it also contains ".mp4", and anything else falls through
                    // to the generic player.
                    if (link.getUrl().contains("Manifest.mpd")){

                        String mediaUrl = link.getUrl();

                        Intent intent = new Intent(context, ExoplayerDashNew.class);
                        // When the fourth ad location is "noad", in any letter case, the player
                        // starts with no history, so it is not kept in the back stack after the
                        // user leaves it.
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        intent.putExtra("url",mediaUrl+"?token="+token);
                        intent.putExtra("origional_url",mediaUrl);

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("other_list_origional", (Serializable)playbackLinks);
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                    }

                    else if (link.getUrl().contains(".mp4")){

                        String mediaUrl = link.getUrl();

                        Intent intent = new Intent(context, ExoplayerMp4New.class);
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        intent.putExtra("url",mediaUrl+"?token="+token);
                        intent.putExtra("origional_url",mediaUrl);

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("other_list_origional", (Serializable)playbackLinks);
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                    }

                    else{

                        String mediaUrl = link.getUrl();

                        Intent intent = new Intent(context, ExoPlayerNew.class);
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        intent.putExtra("url",mediaUrl+"?token="+token);
                        intent.putExtra("origional_url",mediaUrl);

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("other_list_origional", (Serializable)playbackLinks);
                        intent.putExtras(bundle);

                        context.startActivity(intent);

                    }

                }

                else{

                    String mediaUrl = link.getUrl();

                    // All other sources open in WebViewActivity with the tokenized URL only; no
                    // playback list and no ad check are involved.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url",mediaUrl+"?token="+token);
                    context.startActivity(intent);
                }




            }
        });

        return convertView;
    }
}

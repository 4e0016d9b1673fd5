/*
 * Backs a filterable grid of Individuallink entries and sends each tap either to the YouTube
 * player or to one of three ExoPlayer screens, picked from the URL. sourceLinks and displayedLinks
 * start as the same list. getFilter replaces displayedLinks with the links whose titles match, and
 * getCount, getItem and getView read displayedLinks, so the grid follows the filter. playbackLinks
 * is never filtered and goes to every ExoPlayer screen under "individual_list_origional". No ad
 * preference is read here: the MP4 and generic players always get the no-history flag, and the
 * DASH player never does.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dortebex.livetv.hdplus.IndividualLinkData.Individuallink;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.dortebex.livetv.hdplus.YouTubePlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterPlayerIndividual extends ArrayAdapter<Individuallink> {

    Context context;
    List<Individuallink> sourceLinks;
    /**
     * The list the rows come from; publishResults swaps it between sourceLinks and a filtered
     * ArrayList.
     */
    List<Individuallink> displayedLinks;
    /**
     * The unfiltered list given to each ExoPlayer screen, whatever the grid currently shows.
     */
    List<Individuallink> playbackLinks;

    public GridAdapterPlayerIndividual(Context context, int resourceId, List<Individuallink> objects, List<Individuallink> individualOrigionalOnly) {
        super(context, resourceId, objects);
        this.context=context;
        this.sourceLinks = objects;
        // Both fields share one reference until the first filter result is published.
        this.displayedLinks = this.sourceLinks;

        this.playbackLinks = individualOrigionalOnly;

    }

    private class ViewHolder{
        ImageView channelImage;
        TextView channelName;
        LinearLayout mainLayout;
    }

    @Override
    public int getCount() {
        // Reading displayedLinks rather than ArrayAdapter's list makes the grid size follow the
        // filter.
        return displayedLinks.size();
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {
            //Invoked in a worker thread to filter the data according to the constraint.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Individuallink> filtered = new ArrayList<Individuallink>();

                if (sourceLinks == null) {
                    sourceLinks = new ArrayList<Individuallink>(displayedLinks); // keeps a copy of the full list
                }

                // An empty constraint returns the full list, otherwise titles are matched case-insensitively.
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = sourceLinks.size();
                    results.values = sourceLinks;
                }
                else {
                    // Case-insensitive substring match: the constraint "Sport" becomes "sport" and
                    // keeps a title "Euro Sports" because "euro sports" contains it.
                    constraint = constraint.toString().toLowerCase();
                    // The search always runs over sourceLinks, so each new constraint is matched
                    // against the full set and not the last result.
                    for (int i = 0; i < sourceLinks.size(); i++) {
                        String dataNames = sourceLinks.get(i).getTitle();
                        if (dataNames.toLowerCase().contains(constraint.toString()))  {
                            // Matches are rebuilt as new Individuallink objects from title, url,
                            // thumbnail, source, ebound, link id and grid color.
                            filtered.add(new Individuallink(sourceLinks.get(i).getTitle(),sourceLinks.get(i).getUrl(),sourceLinks.get(i).getThumbnail(),sourceLinks.get(i).getSource(),sourceLinks.get(i).getEbound(),sourceLinks.get(i).getLinkid(),sourceLinks.get(i).getGridColor()));
                        }
                    }
                    results.count = filtered.size();
                    results.values = filtered;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Called on the UI thread; the list swap followed by the notify makes the grid
                // rebind against the filtered rows.
                displayedLinks = (ArrayList<Individuallink>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }
        };
        return filter;
    }

    @Nullable
    @Override
    public Individuallink getItem(int position) {
        // Positions index the filtered list, so a tap reaches the link shown, not the one at that
        // index in sourceLinks.
        return displayedLinks.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Individuallink individualLinks=getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder mViewHolder = null;
        // A row is inflated and its views looked up only once; recycled rows reuse the holder
        // stored in the tag.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.grid_child,null);
            mViewHolder = new ViewHolder();
            mViewHolder.channelImage = convertView.findViewById(R.id.channel_image);
            mViewHolder.channelName = convertView.findViewById(R.id.channel_name);
            mViewHolder.mainLayout = convertView.findViewById(R.id.main_ly);
            convertView.setTag(mViewHolder);
        }

        else{
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Unlike the other-links grid, titles are shown without a position number.
        mViewHolder.channelName.setText(individualLinks.getTitle());

        Glide.with(context)
                .load(individualLinks.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(mViewHolder.channelImage);


        // The listener is rebound on each call and captures this row's link, so recycling cannot
        // open a stale entry.
        mViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fetched on every tap and appended as "?token=" for the ExoPlayer branches; the
                // YouTube branch does not use it.
                final String token=Constant.getToken(context);

                Log.d("token_individual", "token loaded");

                // The source is matched case-sensitively against "Youtube"; a YouTube link whose
                // URL contains "m3u8" skips this branch and goes to the ExoPlayer screens instead.
                if(individualLinks.getSource().equals("Youtube") && !individualLinks.getUrl().contains("m3u8")){
                    // The id is whatever follows the first "=". For example, "watch?v=abc" gives
                    // "abc". A short link without "=" ends in the id after its last "/".
                    String[] ids =individualLinks.getUrl().split("=");
                    // Only the extracted id is sent; no token and no playback list go to the
                    // YouTube player.
                    Intent intent = new Intent(context,YouTubePlayer.class);
                    intent.putExtra("youtube_video_id",ids.length > 1 ? ids[1] : individualLinks.getUrl().substring(individualLinks.getUrl().lastIndexOf('/') + 1));

                    context.startActivity(intent);
                }

                else{

                    // The DASH check comes first, so a URL containing both "Manifest.mpd" and
                    // ".mp4" opens the DASH player.
                    if (individualLinks.getUrl().contains("Manifest.mpd")){

                        String mediaUrl = individualLinks.getUrl();

                        Intent intent = new Intent(context, ExoplayerDashNew.class);
                        // This branch sets no no-history flag, so the DASH player stays in the
                        // back stack.
                        intent.putExtra("url",mediaUrl+"?token="+token);
                        intent.putExtra("origional_url",mediaUrl);

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("individual_list_origional", (Serializable)playbackLinks);
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                    }

                    else if (individualLinks.getUrl().contains(".mp4")){

                        String mediaUrl = individualLinks.getUrl();

                        Intent intent = new Intent(context, ExoplayerMp4New.class);
                        // The no-history flag is set unconditionally here, so the MP4 player is
                        // not kept in the back stack once the user leaves it.
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.putExtra("url",mediaUrl+"?token="+token);
                        intent.putExtra("origional_url",mediaUrl);

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("individual_list_origional", (Serializable)playbackLinks);
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                    }

                    else{

                        String mediaUrl = individualLinks.getUrl();

                        // Any URL that is neither DASH nor MP4 ends here, including YouTube links
                        // containing "m3u8".
                        Intent intent = new Intent(context, ExoPlayerNew.class);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.putExtra("url",mediaUrl+"?token="+token);
                        intent.putExtra("origional_url",mediaUrl);

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("individual_list_origional", (Serializable)playbackLinks);
                        intent.putExtras(bundle);

                        context.startActivity(intent);

                    }
                }




            }
        });

        return convertView;
    }






}

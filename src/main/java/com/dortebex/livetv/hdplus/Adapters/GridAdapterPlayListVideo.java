/*
 * Shows a grid of Video entries with a title and a thumbnail, and starts YouTubePlayer with the
 * tapped video's id. It follows the same pattern as the playlist grid: the constructor keeps the
 * list as videos, and getCount reads its size. getView recycles rows through a ViewHolder tag and
 * rebinds the click listener on every call, so a reused row opens the video it currently shows.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortebex.livetv.hdplus.AllPlayListVideoData.Video;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.YouTubePlayer;

import java.util.List;

public class GridAdapterPlayListVideo extends ArrayAdapter<Video> {
    Context context;
    List<Video> videos;
    public GridAdapterPlayListVideo(Context context, int resourceId, List<Video> objects) {
        super(context, resourceId, objects);
        this.context=context;
        this.videos = objects;

    }

    private class ViewHolder{
        ImageView channelImage;
        TextView channelName;
        LinearLayout mainLayout;

    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getItem is ArrayAdapter's own, reading the list given to the constructor.
        final Video video=getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder mViewHolder = null;
        // Only a new row is inflated and looked up; a recycled one returns its holder from the
        // tag.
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
        mViewHolder.channelName.setText(video.getTitle());

        // Glide shows the loader drawable until the thumbnail loads, displays a half-size version
        // first, and caches to disk.
        Glide.with(context)
                .load(video.getThumb())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(mViewHolder.channelImage);

        mViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The video id is taken from videos at the bound position and passed as
                // "youtube_video_id", with no token or list attached.
                String videoId = videos.get(position).getVideoid();

                Intent intent = new Intent(context, YouTubePlayer.class);
                intent.putExtra("youtube_video_id",videoId);
                context.startActivity(intent);

            }
        });

        return convertView;
    }

}

/*
 * Shows a grid of Playlist entries, each with a title and a Glide-loaded thumbnail, and opens
 * AllPlayListVideoActivity for the tapped playlist. The constructor keeps the passed list as
 * playlists, and the grid size is taken from it. getView reuses rows through a ViewHolder kept in
 * each row's tag and attaches a click listener on every bind. There is no filtering, so a position
 * maps straight into playlists.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortebex.livetv.hdplus.AllPlayListVideoData.AllPlayListVideoActivity;
import com.dortebex.livetv.hdplus.ChannelPlayListData.Playlist;
import com.dortebex.livetv.hdplus.R;

import java.util.List;

public class GridAdapterPlayList extends ArrayAdapter<Playlist> {
    Context context;
    List<Playlist> playlists;
    private Handler mHandler;
    public GridAdapterPlayList(Context context, int resourceId, List<Playlist> objects) {
        super(context, resourceId, objects);
        this.context=context;
        this.playlists = objects;

        mHandler = new Handler();

    }

    private class ViewHolder{
        ImageView channelImage;
        TextView channelName;
        LinearLayout mainLayout;

    }

    @Override
    public int getCount() {
        // The grid size comes from the list passed to the constructor; an empty list gives an
        // empty grid.
        return playlists.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getItem is not overridden here, so it reads ArrayAdapter's own list given at
        // construction.
        final Playlist playlist=getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder mViewHolder = null;
        // Views are inflated and looked up only for a new row; a recycled row's holder is read
        // back from its tag.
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
        mViewHolder.channelName.setText(playlist.getTitle());

        Glide.with(context)
                .load(playlist.getThumb())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(mViewHolder.channelImage);

        // Rebinding the listener on every call keeps a reused row pointing at the playlist it now
        // shows.
        mViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The playlist id is read at the bound position and sent as "play_list_video_id",
                // the only data the next screen receives.
                String playlistId = playlists.get(position).getPlaylistid();

                Intent intent = new Intent(context, AllPlayListVideoActivity.class);
                intent.putExtra("play_list_video_id",playlistId);
                context.startActivity(intent);

            }
        });

        return convertView;
    }






}

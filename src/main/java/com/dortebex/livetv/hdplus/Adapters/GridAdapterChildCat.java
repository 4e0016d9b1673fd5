/*
 * Binds a list of Childcategory items to grid cells, each showing the item's name and a thumbnail
 * loaded with Glide, and opens IndividualLinkActivity when a cell is tapped. getView inflates
 * R.layout.grid_child only for a new cell and keeps its views in a ViewHolder stored as the view's
 * tag, so recycled cells skip the findViewById lookups. The click listener reads the ids from the
 * list passed to the constructor, so that list must still hold the item at the bound position when
 * the tap happens.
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
import com.dortebex.livetv.hdplus.ChildCategoryData.Childcategory;
import com.dortebex.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.dortebex.livetv.hdplus.R;

import java.util.List;

public class GridAdapterChildCat extends ArrayAdapter<Childcategory> {
    List<Childcategory> childCategories;
    Context context;
    private Handler mHandler;

    public GridAdapterChildCat(Context context, int resource, List<Childcategory> childCategories) {
        super(context, resource, childCategories);
        this.context = context;
        this.childCategories = childCategories;

        // save a reference of your handler
        mHandler = new Handler();
    }

    @Override
    public int getCount() {
        // The count comes from the same list object handed to the ArrayAdapter constructor, so
        // getCount and getItem agree as long as that list is changed in place rather than
        // replaced.
        return childCategories.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Childcategory childCategory = getItem(position);
        ViewHolder holder;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflating with a null parent means the layout params on grid_child's root are not
            // resolved against the grid.
            convertView = layoutInflater.inflate(R.layout.grid_child, null);
            holder = new ViewHolder();
            holder.channelImage = convertView.findViewById(R.id.channel_image);
            holder.channelName = convertView.findViewById(R.id.channel_name);
            holder.mainLayout = convertView.findViewById(R.id.main_ly);

            convertView.setTag(holder);
        } else {
            // Recycled views come from this adapter, so their tag is the ViewHolder set in the
            // branch above.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.channelName.setText(childCategory.getChildCatName());
        // Glide shows loader_image until the load finishes, first displays a half-size version
        // through thumbnail(0.5f), and DiskCacheStrategy.ALL caches both the source and the
        // resized image on disk.
        Glide.with(this.context).load(childCategory.getThumbnail()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.channelImage);

        // A new listener replaces the one from the cell's previous position on every bind, so a
        // recycled cell always opens the item it now shows.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cat_id = childCategories.get(position).getCatid();
                String sub_cat_id = childCategories.get(position).getSubcatid();
                String main_cat_id = childCategories.get(position).getMaincatid();

                Intent intent = new Intent(context, IndividualLinkActivity.class);
                // The category id goes under "main_id", the sub category id under "sub_cat", the
                // main category id under "main_cat" and the thumbnail URL under "main_icon"; the
                // started activity must read these keys.
                intent.putExtra("main_id", cat_id);
                intent.putExtra("sub_cat", sub_cat_id);
                intent.putExtra("main_cat", main_cat_id);
                intent.putExtra("main_icon", childCategory.getThumbnail());

                context.startActivity(intent);


            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView channelImage;
        TextView channelName;
        LinearLayout mainLayout;
    }
}

/*
 * Shows the top-level categories in a grid and sends a tap either to the subcategory screen or
 * straight to the link list. getCount, getItem and getView read displayedItems, which starts as
 * the constructor's list and is replaced by each published filter result, while items stays the
 * full list every pass searches. A category with a non-null subcategory list opens
 * SubCategoryActivity with it under the key value; one without opens IndividualLinkActivity with
 * its ids and thumbnail.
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
import com.dortebex.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.dortebex.livetv.hdplus.MainCategoryData.Category;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.SubCategoryData.SubCategoryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of main categories; same filter pattern as the other grids.
 */
public class MainGridAdapter extends ArrayAdapter<Category> {
    List<Category> items;
    List<Category> displayedItems;
    Context context;

    public MainGridAdapter(Context context, int resource, List<Category> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        // Both fields point at the same list until the first filter result is published.
        displayedItems = this.items;
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results=new FilterResults();

                ArrayList<Category> FilterList=new ArrayList<>();
                if(items==null){
                    items=new ArrayList<>(displayedItems);
                }

                // A null or empty query publishes items unchanged, restoring the full grid.
                if(constraint==null || constraint.length()==0){
                    results.count=items.size();
                    results.values=items;
                }else{

                    String query=constraint.toString().toLowerCase();
                    for(int i=0;i<items.size();i++){
                        if(items.get(i).getMainCatName().toLowerCase().contains(query)){
                            FilterList.add(new Category(items.get(i).getMainCatName(),items.get(i).getThumbnail(),items.get(i).getId(),items.get(i).getSubcatid(),items.get(i).getMaincatid(),items.get(i).getSubcategories(),items.get(i).getGridColor()));
                        }
                    }
                    results.count = FilterList.size();
                    results.values = FilterList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Positions given to getItem after this refer to the filtered list.
                displayedItems = (ArrayList<Category>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Nullable
    @Override
    public Category getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Category item = getItem(position);

        ViewHolder holder;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflation and id lookups happen only for new cells; recycled ones bring their ViewHolder
        // in the tag.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.grid_child, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.channel_image);
            holder.name = convertView.findViewById(R.id.channel_name);

            holder.layout = convertView.findViewById(R.id.main_ly);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide then shows the loader placeholder, requests a half-size thumbnail alongside the
        // full image, and caches both source and resized data on disk.
        holder.name.setText(item.getMainCatName());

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
            // Rebound each time so a recycled cell opens the category it currently shows.
            @Override
            public void onClick(View v) {
                // An empty but non-null subcategory list still goes to SubCategoryActivity; the
                // list must be Serializable at runtime for the cast.
                if (item.getSubcategories() != null) {
                    Intent i = new Intent(context, SubCategoryActivity.class);
                    Bundle bundleObject = new Bundle();
                    bundleObject.putSerializable("value", (Serializable) item.getSubcategories());
                    i.putExtras(bundleObject);
                    context.startActivity(i);

                } else {
                    //id receving
                    String id = item.getId();
                    String sub_cat = item.getSubcatid();
                    String main_cat = item.getMaincatid();

                    Intent intent = new Intent(context, IndividualLinkActivity.class);
                    intent.putExtra("main_id", id);
                    intent.putExtra("sub_cat", sub_cat);
                    intent.putExtra("main_cat", main_cat);
                    intent.putExtra("main_icon",item.getThumbnail());
                    context.startActivity(intent);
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

/*
 * Fills a grid of subcategories, each cell showing the name and thumbnail, and routes a tap either
 * to the child-category screen or to the link list. items keeps the full list passed to the
 * constructor, while displayedItems, read by getCount, getItem and getView, holds the last filter
 * result. A subcategory with a non-null child list opens ChildCategoryActivity with that list;
 * otherwise IndividualLinkActivity gets its ids and thumbnail.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortebex.livetv.hdplus.ChildCategoryData.ChildCategoryActivity;
import com.dortebex.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.SubCategoryData.Subcategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterSubCat extends ArrayAdapter<Subcategory> {
    List<Subcategory> items;
    /**
     * Shares the constructor's list object until publishResults swaps in a filter result.
     */
    List<Subcategory> displayedItems;
    Context context;
    private Handler mHandler;

    public GridAdapterSubCat(Context context, int resource, List<Subcategory> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
        mHandler = new Handler();
        displayedItems = this.items;
    }


    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {

        Filter filter=new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results=new FilterResults();

                ArrayList<Subcategory> FilterList=new ArrayList<>();
                if(items==null){
                    items=new ArrayList<>(displayedItems);
                }

                // A null or empty query republishes items, restoring the unfiltered grid.
                if(constraint==null || constraint.length()==0){
                    results.count=items.size();
                    results.values=items;
                }else{

                    String query=constraint.toString().toLowerCase();
                    for(int i=0;i<items.size();i++){
                        if(items.get(i).getSubCatName().toLowerCase().contains(query)){
                            FilterList.add(new Subcategory(items.get(i).getSubCatName(),items.get(i).getThumbnail(),items.get(i).getId(),items.get(i).getSubcatid(),items.get(i).getMaincatid(),items.get(i).getChildcategories(),items.get(i).getGridColor()));
                        }
                    }
                    results.count = FilterList.size();
                    results.values = FilterList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; after this getCount and getItem read this list, so
                // positions index the filtered result.
                displayedItems = (ArrayList<Subcategory>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;

    }

    @Nullable
    @Override
    public Subcategory getItem(int position) {
        return displayedItems.get(position);
    }

    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        final Subcategory item = getItem(position);
        ViewHolder holder;
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled cells bring their ViewHolder in the tag, so lookups by id happen only once per
        // inflated cell.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.grid_child, null);

            holder = new ViewHolder();

            //find view id
            holder.image = convertView.findViewById(R.id.channel_image);
            holder.name = convertView.findViewById(R.id.channel_name);
            holder.layout = convertView.findViewById(R.id.main_ly);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(item.getSubCatName());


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
            // Set on every bind so the listener captures the item this recycled cell now shows.
            @Override
            public void onClick(View v) {
                // Only null counts as having no children: a non-null empty list still opens
                // ChildCategoryActivity. The list must be Serializable at runtime for the cast to
                // succeed.
                if (item.getChildcategories() != null) {
                    Intent i = new Intent(context, ChildCategoryActivity.class);
                    Bundle bundleObject = new Bundle();
                    bundleObject.putSerializable("child_category", (Serializable) item.getChildcategories());
                    i.putExtras(bundleObject);
                    context.startActivity(i);

                } else {
                    //id
                    String id = item.getId();
                    // The subcategory's own id travels as main_id, next to its sub and main
                    // category ids and its thumbnail as main_icon.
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

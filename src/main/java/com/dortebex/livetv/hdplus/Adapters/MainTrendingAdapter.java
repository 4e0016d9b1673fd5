/*
 * Backs a RecyclerView of categories that a name search can narrow, and reports taps to a
 * caller-supplied listener instead of starting activities itself. categoryList holds the full list
 * and searchFilter the list read by onBindViewHolder, getItemCount and the click handler; the
 * filter rebuilds searchFilter from categoryList and calls notifyDataSetChanged. Each view holder
 * installs its click listener once, at creation, and looks up the tapped item by adapter position
 * when the tap happens.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortebex.livetv.hdplus.MainCategoryData.Category;
import com.dortebex.livetv.hdplus.R;

import java.util.ArrayList;
import java.util.List;

public class MainTrendingAdapter extends RecyclerView.Adapter<MainTrendingAdapter.MyViewHolder> implements Filterable {

    private Context mContext;//context
    private List<Category> categoryList;//full list

    /**
     * Starts as the same list object as categoryList; after a filter it is either categoryList
     * again or a new list of copies.
     */
    private List<Category> searchFilter;


    private CategoryAdapterListener listener;

    //constructor
    public MainTrendingAdapter(Context context, List<Category> channelModelList, CategoryAdapterListener listener) {
        mContext = context;
        categoryList = channelModelList;
        searchFilter=channelModelList;//intializing the list
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        Filter filter=new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results=new FilterResults();

                List<Category> FilterList=new ArrayList<>();
                if(categoryList==null){
                    categoryList=new ArrayList<>(searchFilter);
                }

                // A null or empty query restores the full list.
                if(constraint==null || constraint.length()==0){
                    results.count=categoryList.size();
                    results.values=categoryList;
                }else{

                    String query=constraint.toString().toLowerCase();
                    for(int i=0;i<categoryList.size();i++){
                        if(categoryList.get(i).getMainCatName().toLowerCase().contains(query)){

                            FilterList.add(new Category(categoryList.get(i).getMainCatName(),categoryList.get(i).getThumbnail(),categoryList.get(i).getId(),categoryList.get(i).getSubcatid(),categoryList.get(i).getMaincatid(),categoryList.get(i).getSubcategories(),categoryList.get(i).getGridColor()));
                        }
                    }
                    results.count = FilterList.size();
                    results.values = FilterList;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; notifyDataSetChanged rebinds every row, since the list
                // may have changed in size and content.
                searchFilter = (List<Category>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;

    }

    /**
     * Inflating with the parent but attachToRoot false gives the cell layout params from the
     * RecyclerView and leaves attaching it to the RecyclerView.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //inflating the grid_child layout
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_child,viewGroup,false);

        return  new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes searchFilter, the filtered list, not categoryList.
        final Category category = searchFilter.get(position);

        //setting the data
        holder.name.setText(category.getMainCatName());

        //set image
        Glide.with(mContext)
                .load(category.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.image);

    }

    @Override
    public int getItemCount() {
        return searchFilter.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView name;

        //itemview
        public MyViewHolder(View view){
            super(view);
            //finding ids

            image = view.findViewById(R.id.channel_image);
            name = view.findViewById(R.id.channel_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a new filter result waits
                    // for its layout; the tap then has no item.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Reads searchFilter at tap time, so the listener gets the item currently
                        // shown at that position even after filtering.
                        listener.onCategorySelected(searchFilter.get(position));
                    }
                }
            });

        }
    }
    public interface CategoryAdapterListener {
        void onCategorySelected(Category category);
    }


}

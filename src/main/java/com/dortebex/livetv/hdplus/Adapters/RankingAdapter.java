/*
 * Binds a list of players to ranking rows, using the ViewHolder pattern. The holder is created
 * once per inflated row and stored in the row's tag. Each later bind reuses the holder and only
 * resets the four texts.
 */
package com.dortebex.livetv.hdplus.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.RankingData.Model.Player;

import java.util.List;

/**
 * List adapter for one ranking: a row per player with rank, name, country and rating.
 */
public class RankingAdapter extends ArrayAdapter<Player> {

    Context context;
    List<Player> players;

    public RankingAdapter(Context context, List<Player> players) {
        super(context, R.layout.ranking_row, players);
        this.context = context;
        this.players = players;
    }

    @Override
    public int getCount() {
        // Counts the same list that was passed to ArrayAdapter, so it agrees with the inherited
        // getItem, which indexes that list.
        return players.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Player player = getItem(position);
        ViewHolder holder;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // once per inflated row, not once per bind.
        if (convertView == null) {
            // Passing parent with false uses the parent's layout params but does not attach the
            // row, because the list attaches rows itself.
            convertView = layoutInflater.inflate(R.layout.ranking_row, parent, false);
            holder = new ViewHolder();
            holder.rank = convertView.findViewById(R.id.rank_tv);
            holder.name = convertView.findViewById(R.id.name_tv);
            holder.country = convertView.findViewById(R.id.country_tv);
            holder.rating = convertView.findViewById(R.id.rating_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All four texts are set on every bind, since a recycled row still shows the previous
        // player's values.
        holder.rank.setText(player.getRank());
        holder.name.setText(player.getName());
        holder.country.setText(player.getCountry());
        holder.rating.setText(player.getRating());

        return convertView;
    }

    private class ViewHolder {
        TextView rank;
        TextView name;
        TextView country;
        TextView rating;
    }
}

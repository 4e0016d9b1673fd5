/*
 * Feeds a RecyclerView with RSS items, one row per item. setItems copies a list into the adapter's
 * own mItems, and the caller must then notify the adapter. onBindViewHolder either splits a
 * score-style title into two teams and two scores, shows the title plain, or collapses the row
 * when the title is empty. A tap on a row passes its item to the OnItemClickListener given through
 * setListener.
 */
package com.dortebex.livetv.hdplus.MainFootBall.StreamingData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortebex.livetv.hdplus.R;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;
import me.toptas.rssconverter.RssItem;

public class StreamingItemsAdapter extends RecyclerView.Adapter<StreamingItemsAdapter.ViewHolder> {
    /**
     * The adapter owns this list, and setItems adds the caller's items to it, so later adds or
     * removals on the caller's list do not reach the rows.
     */
    private final List<RssItem> mItems = new ArrayList<>();
    private final Context mContext;
    /**
     * May stay null, and row taps are then ignored.
     */
    private OnItemClickListener mListener;

    public StreamingItemsAdapter(Context context) {
        this.mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.streaming_rss_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A position past the end of the list leaves the holder as it was.
        if (mItems.size() <= position) {
            return;
        }
        final RssItem item = mItems.get(position);
        // This holder is never reused for another position, so the 0 by 0 layout params set on a
        // collapsed row cannot carry over to a row with a title.
        holder.setIsRecyclable(false);
        if (!item.getTitle().isEmpty()) {

            String title = item.getTitle();

            // Titles of the form "TeamA 1 - 2 TeamB" are shown as two teams with their scores. The
            // split is at the dash between two digits, so "Saint-Germain" stays whole and a title
            // with nothing after its dash is shown plain.
            String[] values = title.split("(?<=\\d)\\s*-\\s*(?=\\d)");
            if (values.length > 1 && values[0] != null && values[1] != null) {

                holder.with_slash_ly.setVisibility(View.VISIBLE);
                holder.empty_slash_ly.setVisibility(View.GONE);

                // Example: "TeamA 1 - 2 TeamB" splits into "TeamA 1" and "2 TeamB", and the first
                // side's last character, "1", is the first score.
                String firstSide = values[0].trim();
                String firstScore = firstSide.substring(firstSide.length() - 1);

                String secondSide = values[1].trim();
                // The right side starts with the second score's digit.
                String secondScore = secondSide.substring(0, 1);

                holder.tvFirstTeamScore.setText(firstScore);
                holder.tvSecondTeamScore.setText(secondScore);


                holder.cardView.setVisibility(View.VISIBLE);

                // Dropping the score digit leaves "TeamA " as the first team, trailing space
                // included. Likewise the second team becomes " TeamB".
                String firstTeam = removeLastChar(firstSide);
                holder.tvFirstTeam.setText(firstTeam);

                String secondTeam = removeFirstChar(secondSide);
                holder.tvSecondTeam.setText(secondTeam);

                holder.textPubDate.setText(item.getDescription());
            } else {
                // A title with no score dash shows in titleTv instead of the team layout. Both
                // cases put the description in textPubDate.
                holder.with_slash_ly.setVisibility(View.GONE);
                holder.empty_slash_ly.setVisibility(View.VISIBLE);

                holder.titleTv.setText(item.getTitle());
                holder.textPubDate.setText(item.getDescription());
            }
        } else {
            // An empty title hides the card and shrinks the row to zero size, so the row takes no
            // space in the list.
            holder.cardView.setVisibility(View.GONE);
            holder.cardView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));

        }

        // The listener is read at click time, so setListener may be called after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelected(item);
                }
            }
        });
        holder.itemView.setTag(item);
    }

    /**
     * Both helpers expect a non-empty string. For example, removeFirstChar of "2 TeamB" gives "
     * TeamB".
     */
    public String removeFirstChar(String s) {
        return s.substring(1);
    }

    private static String removeLastChar(String s) {
        return s.substring(0, s.length() - 1);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The list is cleared first, so repeated loads replace items instead of appending. Callers
     * must then call notifyDataSetChanged, as onRssItemsLoaded does.
     */
    public void setItems(List<RssItem> mItems) {
        this.mItems.clear();
        this.mItems.addAll(mItems);
    }

    /**
     * Holds the row views that ButterKnife binds in the constructor. Each row carries both the
     * team layout and the plain-title layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFirstTeam)
        AutofitTextView tvFirstTeam;
        @BindView(R.id.tvFirstTeamScore)
        TextView tvFirstTeamScore;
        @BindView(R.id.titleTv)
        AutofitTextView titleTv;
        @BindView(R.id.tvSecondTeam)
        AutofitTextView tvSecondTeam;
        @BindView(R.id.tvSecondTeamScore)
        TextView tvSecondTeamScore;
        @BindView(R.id.tvPubDate)
        TextView textPubDate;
        @BindView(R.id.cardview)
        CardView cardView;
        @BindView(R.id.with_slash_ly)
        LinearLayout with_slash_ly;
        @BindView(R.id.empty_slash_ly)
        LinearLayout empty_slash_ly;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemSelected(RssItem item);
    }
}

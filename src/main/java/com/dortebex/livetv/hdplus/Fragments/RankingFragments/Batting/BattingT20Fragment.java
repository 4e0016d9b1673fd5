/*
 * Shows one player ranking list: onCreateView inflates the layout, keeps its list view, then
 * setAdapter wraps the players of ranking 2 in category 0 of the static RankingFragment.category.
 * That entry must exist before the view is created.
 */
package com.dortebex.livetv.hdplus.Fragments.RankingFragments.Batting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortebex.livetv.hdplus.Adapters.RankingAdapter;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.RankingFragment;
import com.dortebex.livetv.hdplus.R;

public class BattingT20Fragment extends Fragment {
    private ListView listView;



    private void setAdapter(View view) {

        RankingAdapter adapter = new RankingAdapter(getContext(), RankingFragment.category.get(0).getRankings().get(2).getPlayers());

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The layout's emptyElement view is shown instead of the list whenever the adapter holds
        // no players.
        listView.setEmptyView(view.findViewById(R.id.emptyElement));


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.odi_layout,container,false);
        // Must be assigned before setAdapter runs, because setAdapter reads this field.
        listView=view.findViewById(R.id.lv);

        setAdapter(view);
        return view;
    }
}

/*
 * Shows the batting rankings as three swipeable pages, ODI, Test and T20, with a tab strip above
 * them. onCreateView inflates the layout, looks up the pager and tab views, and hands the pager to
 * setupViewPager. setupViewPager fills an adapter with one new page fragment and one localized
 * title per format, attaches the adapter, selects the first page and links the tabs. The inner
 * adapter keeps its pages and titles in two lists that share the same index.
 */
package com.dortebex.livetv.hdplus.Fragments.RankingFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Batting.BattingOdiFragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Batting.BattingT20Fragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Batting.BattingTestFragment;
import com.dortebex.livetv.hdplus.R;

import java.util.ArrayList;
import java.util.List;

public class RankingDetailsFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Reads the viewPager and tabLayout fields, so it must run after onCreateView has set them and
     * after the adapter is attached; the tabs are built from the adapter's getPageTitle values.
     */
    private void setupMyViewPager() {
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses getChildFragmentManager(), so the page fragments are nested inside this fragment
        // and go with its view; a later visit gets pages of its own.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The call order sets both page and tab order: index 0 is ODI, 1 is Test and 2 is T20.
        adapter.addFrag(new BattingOdiFragment(), getContext().getResources().getString(R.string.odi_str));
        adapter.addFrag(new BattingTestFragment(), getContext().getResources().getString(R.string.test_str));
        adapter.addFrag(new BattingT20Fragment(), getContext().getResources().getString(R.string.t20_str));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        setupMyViewPager();
    }

    public RankingDetailsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.ranking_details_frgament, container, false);
        viewPager = fragmentView.findViewById(R.id.viewpager);
        tabLayout = fragmentView.findViewById(R.id.tabs);
        setupViewPager(viewPager);
        return fragmentView;
    }

    /**
     * getItem hands back the fragment instances added through addFrag, rather than building a new
     * page for each position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Both lists grow together, so page i and title i always match; setupViewPager adds every
         * page before setAdapter, because adding later would also need notifyDataSetChanged.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}

/*
 * Looks up the fragment's list, refresh layout, three day rows, two section containers and three
 * text views inside a given root view, and stores them in the fragment's fields; unbind later sets
 * those same fields back to null. Construction must happen before the fragment uses these fields,
 * and unbind may succeed only once per binding.
 */
package com.dortebex.livetv.hdplus.MainFootBall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortebex.livetv.hdplus.R;

public class RssFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks this binding as cleared.
     */
    private RssFragment target;

    @UiThread
    public RssFragment_ViewBinding(RssFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or the view has a different class;
        // the quoted string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        target.yesterday_rl = Utils.findRequiredViewAsType(source, R.id.yesterday_rl, "field 'yesterday_rl'", RelativeLayout.class);
        target.today_rl = Utils.findRequiredViewAsType(source, R.id.today_rl, "field 'today_rl'", RelativeLayout.class);
        target.tommorow_rl = Utils.findRequiredViewAsType(source, R.id.tommorow_rl, "field 'tommorow_rl'", RelativeLayout.class);
        target.live_score_rl = Utils.findRequiredViewAsType(source, R.id.live_score_rl, "field 'live_score_rl'", LinearLayout.class);
        target.live_tv_rl = Utils.findRequiredViewAsType(source, R.id.live_tv_rl, "field 'live_tv_rl'", LinearLayout.class);
        target.first_tv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'first_tv'", TextView.class);
        target.middle_tv = Utils.findRequiredViewAsType(source, R.id.middle_tv, "field 'middle_tv'", TextView.class);
        target.last_tv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'last_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RssFragment target = this.target;
        // A second unbind call ends here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field means the fragment no longer holds views from the released layout.
        target.mRecyclerView = null;
        target.mSwRefresh = null;
        target.yesterday_rl = null;
        target.today_rl = null;
        target.tommorow_rl = null;
        target.live_score_rl = null;
        target.live_tv_rl = null;
        target.first_tv = null;
        target.middle_tv = null;
        target.last_tv = null;
    }
}

/*
 * Connects StreamingFragment's annotated view fields to the views of its inflated layout, and
 * clears them again. The constructor looks up each id in source, checks the view's type and
 * assigns the field. unbind sets those same fields to null and drops the target, so it may run
 * only once.
 */
package com.dortebex.livetv.hdplus.MainFootBall.StreamingData;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortebex.livetv.hdplus.R;

public class StreamingFragment_ViewBinding implements Unbinder {
  private StreamingFragment target;

  @UiThread
  public StreamingFragment_ViewBinding(StreamingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    target.yesterday_rl = Utils.findRequiredViewAsType(source, R.id.yesterday_rl, "field 'yesterday_rl'", RelativeLayout.class);
    target.today_rl = Utils.findRequiredViewAsType(source, R.id.today_rl, "field 'today_rl'", RelativeLayout.class);
    target.tommorow_rl = Utils.findRequiredViewAsType(source, R.id.tommorow_rl, "field 'tommorow_rl'", RelativeLayout.class);
    target.live_score_rl = Utils.findRequiredViewAsType(source, R.id.live_score_rl, "field 'live_score_rl'", RelativeLayout.class);
    target.live_tv_rl = Utils.findRequiredViewAsType(source, R.id.live_tv_rl, "field 'live_tv_rl'", RelativeLayout.class);
    target.first_tv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'first_tv'", TextView.class);
    target.middle_tv = Utils.findRequiredViewAsType(source, R.id.middle_tv, "field 'middle_tv'", TextView.class);
    target.last_tv = Utils.findRequiredViewAsType(source, R.id.last_tv, "field 'last_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamingFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here until the next binding, all ten view fields of the fragment are null.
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

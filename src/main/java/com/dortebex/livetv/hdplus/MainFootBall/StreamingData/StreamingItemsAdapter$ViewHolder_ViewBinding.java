/*
 * Connects the view fields of StreamingItemsAdapter.ViewHolder to the views of one inflated row,
 * and clears them on unbind. The constructor assigns the nine fields in turn, each by id and type.
 * unbind nulls the same nine fields and forgets the holder, so a second call throws.
 */
package com.dortebex.livetv.hdplus.MainFootBall.StreamingData;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortebex.livetv.hdplus.R;

import me.grantland.widget.AutofitTextView;

public class StreamingItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StreamingItemsAdapter.ViewHolder target;

  @UiThread
  public StreamingItemsAdapter$ViewHolder_ViewBinding(StreamingItemsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The team and title fields take AutofitTextView, and the rest take a plain TextView, CardView
    // or LinearLayout. A view of another class under that id in the row layout makes the lookup
    // throw.
    target.tvFirstTeam = Utils.findRequiredViewAsType(source, R.id.tvFirstTeam, "field 'tvFirstTeam'", AutofitTextView.class);
    target.tvFirstTeamScore = Utils.findRequiredViewAsType(source, R.id.tvFirstTeamScore, "field 'tvFirstTeamScore'", TextView.class);
    target.tvSecondTeam = Utils.findRequiredViewAsType(source, R.id.tvSecondTeam, "field 'tvSecondTeam'", AutofitTextView.class);
    target.tvSecondTeamScore = Utils.findRequiredViewAsType(source, R.id.tvSecondTeamScore, "field 'tvSecondTeamScore'", TextView.class);
    // The field textPubDate is filled from the id tvPubDate, so a search for the field name in the
    // layout finds nothing.
    target.textPubDate = Utils.findRequiredViewAsType(source, R.id.tvPubDate, "field 'textPubDate'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);

    // These are the two alternative row layouts that onBindViewHolder switches between: the
    // team-and-score layout and the plain-title layout.
    target.with_slash_ly= Utils.findRequiredViewAsType(source, R.id.with_slash_ly, "field 'with_slash_ly'", LinearLayout.class);
    target.empty_slash_ly= Utils.findRequiredViewAsType(source, R.id.empty_slash_ly, "field 'empty_slash_ly'", LinearLayout.class);
    target.titleTv= Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamingItemsAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstTeam = null;
    target.tvFirstTeamScore = null;
    target.titleTv = null;
    target.tvSecondTeam = null;
    target.tvSecondTeamScore = null;
    target.textPubDate = null;
    target.cardView = null;
    target.with_slash_ly = null;
    target.empty_slash_ly = null;
  }
}

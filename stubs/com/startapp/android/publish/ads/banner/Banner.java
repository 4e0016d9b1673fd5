// Stand-in for the StartApp SDK's banner view: fetches nothing, shows a plain grey "Ad" placeholder.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Does nothing here; in the SDK it shows the banner.
     */
    public void showBanner() {
    }
}

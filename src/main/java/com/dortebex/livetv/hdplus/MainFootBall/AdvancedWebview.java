package com.dortebex.livetv.hdplus.MainFootBall;

import com.dortebex.livetv.hdplus.WebViewActivity;

/**
 * Web page screen opened from the football feed: the same screen as WebViewActivity.
 */
public class AdvancedWebview extends WebViewActivity {
}

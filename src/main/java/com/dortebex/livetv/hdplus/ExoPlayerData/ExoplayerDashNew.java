package com.dortebex.livetv.hdplus.ExoPlayerData;

/**
 * DASH player: the same screen as ExoPlayerNew.
 */
public class ExoplayerDashNew extends ExoPlayerNew {
}

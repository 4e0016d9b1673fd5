package com.dortebex.livetv.hdplus.ExoPlayerData;

/**
 * MP4 player: the same screen as ExoPlayerNew.
 */
public class ExoplayerMp4New extends ExoPlayerNew {
}

package com.dortebex.livetv.hdplus.RankingData.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one ranking type and its players.
 */
public class Ranking {

    /**
     * Null rather than empty when the JSON has no "players" key.
     */
    @SerializedName("players")
    @Expose
    private List<Player> players = null;

    public List<Player> getPlayers() {
        return players;
    }

}

// Stand-in for the Play Games player buffer: a read-only list of players.
package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.List;

public class PlayerBuffer {

    private final List<Player> players;

    public PlayerBuffer(List<Player> players) {
        this.players = new ArrayList<>(players);
    }

    public int getCount() {
        return players.size();
    }

    public Player get(int index) {
        return players.get(index);
    }

    /** Frees the buffer; the stand-in holds nothing to free. */
    public void release() {
    }
}

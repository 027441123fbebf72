// Stand-in for the Play Games Players API: knows one stand-in player, the one GameHelper signs in.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.Collections;

public class Players {

    /** The stand-in's signed-in player. */
    public static final String PLAYER_ID = "player1";
    public static final String PLAYER_NAME = "Player One";

    private final Player currentPlayer = new Player(PLAYER_ID, PLAYER_NAME, null);

    /** The stand-in player while the client is signed in, otherwise null. */
    public Player getCurrentPlayer(GoogleApiClient client) {
        return client != null && client.isConnected() ? currentPlayer : null;
    }

    /**
     * Answers with one player: the stand-in player for its own id, otherwise a player with the
     * asked id and no name or icon.
     */
    public PendingResult<LoadPlayersResult> loadPlayer(GoogleApiClient client, String playerId) {
        // This answers even for a null or signed-out client, and any id yields a player, and the
        // result carries no status to check.
        Player player = PLAYER_ID.equals(playerId) ? currentPlayer : new Player(playerId, null, null);
        return new PendingResult<>(new LoadPlayersResult(new PlayerBuffer(Collections.singletonList(player))));
    }

    public static class LoadPlayersResult {

        private final PlayerBuffer players;

        public LoadPlayersResult(PlayerBuffer players) {
            this.players = players;
        }

        public PlayerBuffer getPlayers() {
            return players;
        }
    }
}

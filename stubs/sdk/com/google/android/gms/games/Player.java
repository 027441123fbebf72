// Stand-in for a Play Games player.
package com.google.android.gms.games;

/**
 * Plain fixed-value class; in Play Games, Player is an interface.
 */
public class Player {

    private final String playerId;
    private final String displayName;
    private final String iconImageUrl;

    public Player(String playerId, String displayName, String iconImageUrl) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.iconImageUrl = iconImageUrl;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Null: stand-in players have no icon. */
    public String getIconImageUrl() {
        return iconImageUrl;
    }
}

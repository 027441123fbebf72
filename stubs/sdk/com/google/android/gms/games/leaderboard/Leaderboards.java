// Stand-in for the Play Games Leaderboards API: gives a plain intent for the leaderboards screen.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Leaderboards {

    private static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        // Ignores the client, which Play Games uses.
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }
}

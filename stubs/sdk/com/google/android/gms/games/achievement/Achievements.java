// Stand-in for the Play Games Achievements API: gives a plain intent for the achievements screen.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Achievements {

    private static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    public Intent getAchievementsIntent(GoogleApiClient client) {
        // Ignores the client, which Play Games uses.
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }
}

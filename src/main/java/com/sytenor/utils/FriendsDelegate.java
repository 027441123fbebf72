/*
 * Gathers friend lists in a fixed order: Google first, then VK and Facebook only if the "friends"
 * preferences enable them for the current player. As a last step it asks the FriendsLevelsTable
 * actor on the multiplayer stage to request levels. Each call to use() runs one step and skips
 * disabled ones by calling itself.
 */
package com.sytenor.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.sytenor.Sytenor;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.multiplayerscreen.FriendsLevelsTable;

public class FriendsDelegate {
    public String googleFriends = "";
    public  String vkFriends = "";
    public  String fbFriends = "";
    public boolean is_first;
    private boolean vkIsUsed;
    private boolean fbIsUsed;
    /**
     * Current step, from 1 to 4; it stays at 4, so any call after the last step sends the request
     * again.
     */
    int step = 1;

    public FriendsDelegate(boolean is_first) {
        Preferences prefs = Gdx.app.getPreferences("friends");
        vkIsUsed = prefs.getBoolean("vk" + MultiplayerScreen.playerId, false);
        fbIsUsed = prefs.getBoolean("fb" + MultiplayerScreen.playerId, false);
        this.is_first = is_first;
    }

    public void use() {
        switch (step) {
            case 1:
                Sytenor.getActionResolver().googleFriends(this);
                step++;
                break;
            case 2:
                // The step advances before the call, so a recursive or later use() moves on to the
                // next step instead of repeating this one.
                step++;
                if (vkIsUsed)
                    Sytenor.getActionResolver().vkFriends(this);
                else
                    use();
                break;
            case 3:
                step++;
                if (fbIsUsed)
                    Sytenor.getActionResolver().fbFriends(this);
                else
                    use();
                break;
            case 4:
                sendRequest();
                break;
        }
    }

    private void sendRequest() {
        // Requires an actor named "FriendsLevelsTable" on the MultiplayerScreen stage that is a
        // FriendsLevelsTable.
        FriendsLevelsTable friendsLevelsTable = (FriendsLevelsTable)MultiplayerScreen.getStage().getRoot().findActor("FriendsLevelsTable");
        friendsLevelsTable.getFriendsLevelRequest(this);
    }

    public boolean vkIsUsed() {
        return vkIsUsed;
    }

    public boolean fbIsUsed() {
        return fbIsUsed;
    }
}

/*
 * Declares what the shared game code asks of the host platform: ads, purchases, Play Games, social
 * posts and friends, analytics and connectivity. The core calls these methods without touching
 * platform classes, except GameHelper and Tracker, which two getters expose directly.
 */
package com.sytenor.interfaces;

import com.sytenor.utils.FriendsDelegate;
import com.google.android.gms.analytics.Tracker;
import com.google.example.games.basegameutils.GameHelper;

/**
 * Platform bridge supplied through the Sytenor constructor and reached via
 * Sytenor.getActionResolver(). It covers ads, purchases, Google Play Games, social networks,
 * analytics and connectivity. Each platform launcher supplies its own implementation.
 */
public interface ActionResolver {

    public void showAd();

    public void mainShowAd();

    public void noConnectionShowAd();

    public void adColonyShow();

    public void chartBoostShow();

    public void chartBoostStaticAd();

    public void vungleShow();

    /**
     * Unlike the other ad methods, this reports a state instead of showing anything, so callers
     * can branch on it.
     */
    public boolean chartBoostHasInterstitial();

    public void statisticsMarketName();

    public void buyLevels();

    public String getPlayerName();

    public GameHelper getGameHelper();

    public Tracker getTracker();

    public boolean getSignedInGPGS();

    public void loginGPGS();

    public void submitScoreGPGS(int score);

    public void unlockAchievementGPGS(String id);

    public void getLeaderboardGPGS();

    public void getAchievementsGPGS();

    public void fbWall1();

    public void fbWall2();

    public void fbWall3();

    /**
     * The friend-list methods return void and pass their results to the given FriendsDelegate
     * instead.
     */
    public void fbFriends(FriendsDelegate delegate);

    public void fbGetId();

    public void vkWall1(String msg);

    public void vkWall2(String msg);

    public void vkWall3(String msg);

    public void vkFriends(FriendsDelegate delegate);

    public void vkMentionFriendsOnWall(String text);

    public void vkGetId();

    public void googleFriends(FriendsDelegate delegate);

    public boolean isNetworkConnected();

    public boolean isGoogleBuy();

    public void enterInFacebook();

    public void enterInVkGroup();

    public String getPlayerId();

    public void openURI(String s);

}

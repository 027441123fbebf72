/*
 * Connects the game to the VK SDK. Each public entry point records its pending action in
 * currentState. If the user is already authorized, the action runs at once; otherwise
 * VKSdk.authorize starts and the token callbacks in sdkListener read currentState to resume that
 * same action. For that reason the state, and any data the action needs, must be set before
 * authorize is called. Work that touches stage actors or menus is posted to the render thread.
 * Wall posts and the group join can wait a second on a libGDX Timer after the menu closes, and
 * results come back through SocialMenu prefs, a game-server request or a FriendsDelegate.
 */
package com.veldenia.lostpixels;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.LevelScreen;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.AfterVideoMenu;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.DeathMenu;
import com.sytenor.screen.menu.MyLevelSocialMenu;
import com.sytenor.screen.menu.OnlineWinMenu;
import com.sytenor.screen.menu.OpenNextLevelMenu;
import com.sytenor.screen.menu.SocialFriendsForLevelsMenu;
import com.sytenor.screen.menu.SocialMenu;
import com.sytenor.screen.multiplayerscreen.FriendsLevelsTable;
import com.sytenor.screen.multiplayerscreen.UpdateLine;
import com.sytenor.utils.FriendsDelegate;
import com.sytenor.utils.PostRequests;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one pending action at a time. A new call overwrites currentState, friendMentions and
 * delegate, so if two actions start before a token arrives, only the later one is resumed.
 */
public class VKListener {
    /**
     * Permissions requested on every authorize call: the friend list, wall posts and the group
     * join made below.
     */
    private final static String[] sMyScope = new String[]{
            "friends",
            "wall",
            "groups"
    };
    
    /**
     * One value per action that can wait on authorization. Friends fetches ids for a delegate,
     * while Friends2 fetches names to mention and then chains into the wall post chosen by the
     * wall field.
     */
    public enum State {Group, Wall1, Wall2, Wall3, GetID, Friends, Friends2}
    
    /**
     * Read by every token callback to pick what to resume. It keeps its value after the action
     * runs, so any later token callback resumes that same action again.
     */
    private State currentState;
    /**
     * Mention text placed between two localized strings in each wall message. The vkWall methods
     * set it, and it is read when the post fires, possibly a second later.
     */
    private String friendMentions;
    
    /**
     * Set to true by the token callbacks, and back to false when the token expires.
     */
    boolean isAuthorize = false;
    
    /**
     * Receives friend ids from requestFriends. Its use() is called whether the request succeeds,
     * errors or fails an attempt, or authorization is denied.
     */
    private FriendsDelegate delegate;
    
    /**
     * Registers sdkListener with the SDK, so it has to run before any authorize call; this and the
     * next three methods pass the Android activity lifecycle on to VKUIHelper.
     */
    public void onCreate(Activity a) {
        VKSdk.initialize(sdkListener, "YOUR_VK_APP_ID");
        VKUIHelper.onCreate(a);
    }
    
    protected void onResume(Activity a) {
        VKUIHelper.onResume(a);
    }
    
    /**
     * Forwards the login activity's result to the SDK helper, which is how the authorization
     * outcome reaches sdkListener.
     */
    public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
        VKUIHelper.onActivityResult(a, requestCode, resultCode, data);
    }
    
    protected void onDestroy(Activity a) {
        VKUIHelper.onDestroy(a);
    }
    
    /**
     * The join intent is logged to Flurry and Google Analytics before authorization, so it is
     * counted even if the user then denies access.
     */
    public void enterInVkGroup() {
        FlurryAgent.logEvent("join_group_vk");
        Sytenor.getActionResolver().getTracker()
                .send(new HitBuilders.EventBuilder().setCategory("social_events").setAction("join_group_vk").build());
        // Set before authorize so that a token callback resumes the join and a denial restores the
        // menus.
        currentState = State.Group;
        if (!isAuthorize) {
            VKSdk.authorize(sMyScope);
        } else {
            closeMenuThenJoinGroup();
        }
    }
    
    /**
     * friendMentions must be stored before authorizing, because the message is built only after the
     * token callback resumes Wall1.
     */
    public void vkWall1(String friendsString) {
        friendMentions = friendsString;
        currentState = State.Wall1;
        if (!isAuthorize) {
            VKSdk.authorize(sMyScope);
        } else {
            closeMenuThenPostWall1();
        }
    }
    
    /**
     * Same flow as vkWall1, but the post also names the current level, and on denial
     * MyLevelSocialMenu is swapped for OnlineWinMenu.
     */
    public void vkWall2(String friendsString) {
        friendMentions = friendsString;
        currentState = State.Wall2;
        if (!isAuthorize) {
            VKSdk.authorize(sMyScope);
        } else {
            closeMenuThenPostWall2();
        }
    }
    
    /**
     * Same flow for the multiplayer post, which on success also registers the user's VK id with
     * the game server.
     */
    public void vkWall3(String friendsString) {
        friendMentions = friendsString;
        currentState = State.Wall3;
        if (!isAuthorize) {
            VKSdk.authorize(sMyScope);
        } else {
            closeMenuThenPostWall3();
        }
    }
    
    /**
     * Runs on the render thread. It calls setOpenLevelInPrefs and myBack on the OpenNextLevelMenu
     * actor, found by name in LevelScreen's stage, so that menu must be on the stage when this
     * runs.
     */
    private void closeMenuThenPostWall1() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((OpenNextLevelMenu) LevelScreen.getStage().getRoot().findActor("OpenNextLevelMenu")).setOpenLevelInPrefs();
                ((OpenNextLevelMenu) LevelScreen.getStage().getRoot().findActor("OpenNextLevelMenu")).myBack();
                // Timer delays are in seconds, so the post starts one second after the menu has
                // been closed.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        postWall1();
                    }
                }, 1);
            }
        });
    }
    
    private void closeMenuThenPostWall2() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Static close of the level social menu, followed by the same one-second wait
                // before posting.
                MyLevelSocialMenu.myBack();
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        postWall2();
                    }
                }, 1);
            }
        });
    }
    
    /**
     * Unlike the other two wall paths, this one posts straight after closing
     * SocialFriendsForLevelsMenu, with no timer.
     */
    private void closeMenuThenPostWall3() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                ((SocialFriendsForLevelsMenu) MultiplayerScreen.getStage().getRoot().findActor("SocialFriendsForLevelsMenu")).myBack();
                postWall3();
            }
        });
    }
    
    /**
     * Posts to the user's own wall: owner_id is the token's user id, and friends_only 0 makes the
     * post visible to everyone. The listener callbacks are empty, so nothing follows the post.
     */
    private void postWall1() {
        // The token is read at post time, after a token callback has set isAuthorize.
        final String userId = VKSdk.getAccessToken().userId;
        // The message is spam11, the mentions and spam12, joined by single spaces. For example,
        // mentions "[id1|Ann Lee]" give "<spam11> [id1|Ann Lee] <spam12>", and empty mentions
        // leave two spaces in the middle.
        VKRequest post = VKApi.wall().post(VKParameters.from(
                "owner_id", userId,
                "friends_only", 0,
                "message", Sytenor.getLanguageController().getString("spam11") + " " + friendMentions + " " + Sytenor.getLanguageController().getString("spam12"),
                "attachments", "photo-89099898_371868050,https://play.google.com/store/apps/details?id=com.veldenia.lostpixels#lost_pixels"
        ));
        post.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }
            
            @Override
            public void onError(VKError error) {
            }
            
            @Override
            public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
            }
        });
    }
    
    private void postWall2() {
        final String userId = VKSdk.getAccessToken().userId;
        // The level name follows spam22 in double quotes, and spam23 is appended with no space.
        // For level "Cave" the tail reads <spam22> "Cave"<spam23>.
        VKRequest post = VKApi.wall().post(VKParameters.from(
                "owner_id", userId,
                "friends_only", 0,
                "message", Sytenor.getLanguageController().getString("spam21") + " " + friendMentions + " " + Sytenor.getLanguageController().getString("spam22") + " " + "\"" + GameScreen.currentLevel.name + "\"" + Sytenor.getLanguageController().getString("spam23"),
                "attachments", "photo-89099898_371868050,https://play.google.com/store/apps/details?id=com.veldenia.lostpixels#lost_pixels"
        ));
        post.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }
            
            @Override
            public void onError(VKError error) {
            }
            
            @Override
            public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
            }
        });
    }
    
    /**
     * The only wall post whose success leads anywhere: it links the poster's VK id on the game
     * server.
     */
    private void postWall3() {
        final String userId = VKSdk.getAccessToken().userId;
        VKRequest post = VKApi.wall().post(VKParameters.from(
                "owner_id", userId,
                "friends_only", 0,
                "message", Sytenor.getLanguageController().getString("spam31") + " " + friendMentions + " " + Sytenor.getLanguageController().getString("spam32"),
                "attachments", "photo-89099898_371868050,https://play.google.com/store/apps/details?id=com.veldenia.lostpixels#lost_pixels"
        ));
        post.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Hops to the render thread before sending; the id captured from the token is used
                // rather than mytoken.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        requestSocialId(userId);
                    }
                });
            }
            
            @Override
            public void onError(VKError error) {
            }
            
            @Override
            public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
            }
        });
    }
    
    /**
     * Posted to the render thread because it touches stage actors. A join is only requested while
     * the social menu is open. The menu is swapped first, and the request follows one second later.
     */
    private void closeMenuThenJoinGroup() {
        // The join only goes ahead while SocialMenu is open when this runnable runs.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (SocialMenu.menuOn) {
                    SocialMenu.setFlag(false);
                    AfterVideoMenu.drawMenu();
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            joinGroup();
                        }
                    }, 1);
                }
            }
        });
    }
    
    private void joinGroup() {
        // On success the SocialMenu prefs are saved. Errors and failed attempts do nothing, so the
        // prefs stay unsaved.
        VKRequest join = VKApi.groups().join(VKParameters.from("group_id", "89099898"));
        join.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                SocialMenu.savePrefs();
            }
            
            @Override
            public void onError(VKError error) {
            }
            
            @Override
            public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
            }
        });
    }
    
    /**
     * Latest token from any of the three token callbacks; vkGetId reads its userId when already
     * authorized.
     */
    VKAccessToken mytoken;
    
    /**
     * Links the VK account to the player on the game server, authorizing first if needed.
     */
    public void vkGetId() {
        currentState = State.GetID;
        if (!isAuthorize) {
            VKSdk.authorize(sMyScope);
        } else {
            requestSocialId(mytoken.userId);
        }
    }
    
    /**
     * Sends the platform name "vk" and the user id to the game server. Only the exact body
     * "success" marks the link in the "friends" preferences, under "vk" plus playerId, and
     * refreshes FriendsLevelsTable; any other body does nothing. A network failure stops
     * UpdateLine and switches to the connection-check window.
     */
    private void requestSocialId(String id) {
        Gdx.net.sendHttpRequest(PostRequests.setSocialId("vk", id), new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // The body is read inside the response callback, and only the resulting string is
                // handed to the render thread.
                final String result = httpResponse.getResultAsString();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (result.equals("success")) {
                            Preferences myPrefs = Gdx.app.getPreferences("friends");
                            myPrefs.putBoolean("vk" + MultiplayerScreen.playerId, true);
                            // Without flush the flag would only be held in memory and not written
                            // to storage.
                            myPrefs.flush();
                            ((FriendsLevelsTable) MultiplayerScreen.getStage().getRoot().findActor("FriendsLevelsTable")).updateButtonsFull();
                        }
                    }
                });
            }
            
            @Override
            public void failed(Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ((UpdateLine) MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
                        // The window screen is switched in first, so its stage holds
                        // CheckConnectionMenu when drawMenu is called.
                        ScreenManager.setWindowScreen();
                        ((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
                    }
                });
            }
            
            // A cancelled request changes no state and shows nothing.
            @Override
            public void cancelled() {
            
            }
        });
    }
    
    /**
     * The delegate is stored before authorizing because requestFriends reads it when the token
     * arrives.
     */
    public void friends(FriendsDelegate friendsDelegate) {
        currentState = State.Friends;
        delegate = friendsDelegate;
        if (!isAuthorize) {
            VKSdk.authorize(sMyScope);
        } else {
            requestFriends();
        }
    }
    
    /**
     * Without fields, friends.get lists items as plain ids, so stripping the brackets leaves a
     * comma-separated list: "[12,34]" becomes "12,34", and "[]" becomes "". If parsing throws,
     * vkFriends keeps its earlier value and use() still runs.
     */
    public void requestFriends() {
        VKRequest req = VKApi.friends().get(VKParameters.from());
        req.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = response.json.getJSONObject("response");
                            String items = obj.getString("items");
                            // strip the surrounding brackets of the JSON array
                            delegate.vkFriends = items.substring(1, items.length() - 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        delegate.use();
                    }
                });
            }
            
            @Override
            public void onError(VKError error) {
                // Errors and failed attempts still notify the delegate, so its caller can go on
                // without ids.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        delegate.use();
                    }
                });
            }
            
            @Override
            public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        delegate.use();
                    }
                });
            }
        });
    }
    
    private State wall;
    
    /**
     * Any string other than "wall1" or "wall2" selects Wall3.
     */
    public void mentionFriendsOnWall(String w) {
        if (w.equals("wall1")) {
            wall = State.Wall1;
        } else if (w.equals("wall2")) {
            wall = State.Wall2;
        } else {
            wall = State.Wall3;
        }
        // Friends2 makes a token callback fetch names first; the wall post follows from the chosen
        // wall.
        currentState = State.Friends2;
        if (!isAuthorize) {
            VKSdk.authorize(sMyScope);
        } else {
            requestFriendsToMention();
        }
    }
    
    public void requestFriendsToMention() {
        // Asking for the nickname field makes each item an object with id, first_name and
        // last_name, which the mention markup below reads.
        VKRequest req = VKApi.friends().get(VKParameters.from("fields", "nickname"));
        req.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        String str = "";
                        try {
                            JSONObject obj = response.json.getJSONObject("response");
                            JSONArray array = obj.getJSONArray("items");
                            // pick up to three distinct friends to mention
                            Array<Integer> randarr = new Array<Integer>();
                            // With three or more friends, random indexes are drawn until three
                            // distinct ones are held. MathUtils.random(n - 1) is inclusive, so
                            // five friends give indexes 0 to 4. With fewer friends every one is
                            // taken in order, and with none the string stays empty.
                            if (array.length() >= 3) {
                                do {
                                    int r = MathUtils.random(array.length() - 1);
                                    // Passing false makes contains compare with equals, so boxed
                                    // Integers match by value.
                                    if (!randarr.contains(r, false)) {
                                        randarr.add(r);
                                    }
                                } while (randarr.size != 3);
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    randarr.add(i);
                                }
                            }
                            
                            for (int rand : randarr) {
                                JSONObject obj2 = array.optJSONObject(rand);
                                // Each mention uses VK link markup followed by ", ". For example,
                                // two friends give "[id1|Ann Lee], [id2|Bo Ng], " before trimming.
                                str = str + "[id" + obj2.getString("id") + "|" + obj2.getString("first_name") + " " + obj2.getString("last_name") + "], ";
                            }
                            if (str != "") {
                                // Drops the trailing comma and space left after the last mention.
                                str = str.substring(0, str.length() - 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even if parsing threw, using whatever str held at that point. It
                        // goes back through the action resolver, whose wall method then overwrites
                        // currentState and friendMentions.
                        switch (wall) {
                            case Wall1:
                                Sytenor.getActionResolver().vkWall1(str);
                                break;
                            case Wall2:
                                Sytenor.getActionResolver().vkWall2(str);
                                break;
                            case Wall3:
                                Sytenor.getActionResolver().vkWall3(str);
                                break;
                        }
                    }
                });
            }
            
            @Override
            public void onError(VKError error) {
                // Errors and failed attempts end the flow: no wall post is made.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            
            @Override
            public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
    
    /**
     * The three token callbacks set the same state and resume the pending action the same way.
     * An expired token clears isAuthorize, so the next action authorizes again; captcha errors
     * leave it unchanged.
     */
    private final VKSdkListener sdkListener = new VKSdkListener() {
        // A captcha error changes neither isAuthorize nor the pending action.
        @Override
        public void onCaptchaError(VKError captchaError) {
        }
        
        @Override
        public void onTokenExpired(VKAccessToken expiredToken) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    isAuthorize = false;
                }
            });
        }
        
        // Undoes the menu change for the pending action. Group swaps an open SocialMenu for
        // DeathMenu, Wall2 swaps MyLevelSocialMenu for OnlineWinMenu, Wall3 closes the friends
        // menu, and Friends still calls delegate.use(); the other states do nothing.
        @Override
        public void onAccessDenied(VKError authorizationError) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    switch (currentState) {
                        case Group:
                            if (SocialMenu.menuOn) {
                                SocialMenu.setFlag(false);
                                DeathMenu.drawMenu();
                            }
                            break;
                        case Wall1:
                            break;
                        case Wall2:
                            MyLevelSocialMenu.setFlag(false);
                            OnlineWinMenu.drawMenu();
                            break;
                        case Wall3:
                            ((SocialFriendsForLevelsMenu) MultiplayerScreen.getStage().getRoot().findActor("SocialFriendsForLevelsMenu")).myBack();
                            break;
                        case Friends:
                            delegate.use();
                            break;
                        case Friends2:
                            break;
                        case GetID:
                            break;
                    }
                }
            });
        }
        
        @Override
        public void onReceiveNewToken(VKAccessToken newToken) {
            // The posted runnable is empty. The flag and token are set directly in this callback,
            // and the resumed actions post their own UI work.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                
                }
            });
            isAuthorize = true;
            mytoken = newToken;
            // Resumes the action recorded before authorize. GetID takes the id from the new token,
            // which mytoken now also holds.
            switch (currentState) {
                case Group:
                    closeMenuThenJoinGroup();
                    break;
                case Wall1:
                    closeMenuThenPostWall1();
                    break;
                case Wall2:
                    closeMenuThenPostWall2();
                    break;
                case Wall3:
                    closeMenuThenPostWall3();
                    break;
                case Friends:
                    requestFriends();
                    break;
                case Friends2:
                    requestFriendsToMention();
                    break;
                case GetID:
                    requestSocialId(newToken.userId);
                    break;
            }
        }
        
        @Override
        public void onAcceptUserToken(VKAccessToken token) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                
                }
            });
            isAuthorize = true;
            mytoken = token;
            switch (currentState) {
                case Group:
                    closeMenuThenJoinGroup();
                    break;
                case Wall1:
                    closeMenuThenPostWall1();
                    break;
                case Wall2:
                    closeMenuThenPostWall2();
                    break;
                case Wall3:
                    closeMenuThenPostWall3();
                    break;
                case Friends:
                    requestFriends();
                    break;
                case Friends2:
                    requestFriendsToMention();
                    break;
                case GetID:
                    requestSocialId(token.userId);
                    break;
            }
        }
        
        @Override
        public void onRenewAccessToken(VKAccessToken token) {
            isAuthorize = true;
            mytoken = token;
            switch (currentState) {
                case Group:
                    closeMenuThenJoinGroup();
                    break;
                case Wall1:
                    closeMenuThenPostWall1();
                    break;
                case Wall2:
                    closeMenuThenPostWall2();
                    break;
                case Wall3:
                    closeMenuThenPostWall3();
                    break;
                case Friends:
                    requestFriends();
                    break;
                case Friends2:
                    requestFriendsToMention();
                    break;
                case GetID:
                    requestSocialId(token.userId);
                    break;
            }
        }
    };
    
}

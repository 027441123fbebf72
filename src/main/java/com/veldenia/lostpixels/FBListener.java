/*
 * Connects the game to Facebook login, link sharing, social-id registration and the friends list.
 * Each public entry point records the requested action in currentState, then either starts a login
 * or, if a login already succeeded, runs the action at once. The login callback registered in
 * onCreate reads currentState to resume that action on success, or to restore the screen that
 * action returns to on cancel or error. Callbacks hand their work to the game loop with
 * Gdx.app.postRunnable before touching stages, menus or preferences. onCreate must run first,
 * because it creates the callbackManager that every login and share callback is registered on.
 */
package com.veldenia.lostpixels;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.sytenor.Sytenor;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.LevelScreen;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.MyLevelSocialMenu;
import com.sytenor.screen.menu.OnlineWinMenu;
import com.sytenor.screen.menu.OpenNextLevelMenu;
import com.sytenor.screen.menu.SocialFriendsForLevelsMenu;
import com.sytenor.screen.multiplayerscreen.FriendsLevelsTable;
import com.sytenor.screen.multiplayerscreen.UpdateLine;
import com.sytenor.utils.FriendsDelegate;
import com.sytenor.utils.PostRequests;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBListener {
	/**
	 * Set to true only by a successful login, together with mytoken; while false, every entry
	 * point starts a login instead of acting directly.
	 */
	boolean isAuthorize=false;
	/**
	 * Token from the last successful login; fbGetId reads its user id on the already-authorized
	 * path.
	 */
	AccessToken mytoken;
	CallbackManager callbackManager;
	
	/**
	 * Holds only one pending action, so a second request made before a login finishes replaces the
	 * first in what the login callback resumes.
	 */
	private State currentState;
	private enum State{
		Wall1,Wall2,Wall3,GetId,Friends
	}
	/**
	 * Set by friends(); requestFriends appends ids to its fbFriends string, and its use() is
	 * called when the lookup ends or the login fails.
	 */
	FriendsDelegate delegate;
	
	/**
	 * Creates the single callbackManager shared by the login callback and by each share dialog
	 * created later.
	 */
	public void onCreate(final Activity activity){
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
		new FacebookCallback<LoginResult>() {
		        @Override
		        public void onSuccess(final LoginResult loginResult) {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							isAuthorize=true;
							mytoken=loginResult.getAccessToken();
							// resume the action that required the login
							switch(currentState){
							case Wall1:wall1(activity);break;
							case Wall2:wall2(activity);break;
							case Wall3:wall3(activity);break;
							case GetId:requestSocialId(activity,loginResult.getAccessToken().getUserId());break;
							case Friends:requestFriends(activity);break;
							
							}
							
						}
					});
		        }
		
		        @Override
		        public void onCancel() {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							// Only Wall2, Wall3 and Friends have a screen to return to; Wall1 and
							// GetId leave the UI unchanged. Friends calls use() with whatever
							// fbFriends holds, so the caller continues without Facebook friends.
							switch(currentState){
							
							case Wall2:
								MyLevelSocialMenu.setFlag(false);
								OnlineWinMenu.drawMenu();
								break;
							case Wall3:((SocialFriendsForLevelsMenu)MultiplayerScreen.getStage().getRoot().findActor("SocialFriendsForLevelsMenu")).myBack();
								break;
							case Friends:delegate.use();break;
							default:break;
							}
							
						}
					});
		        }
		
		        @Override
		        public void onError(FacebookException exception) {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							// Handles errors exactly like a cancelled login.
							switch(currentState){
							case Wall2:
								MyLevelSocialMenu.setFlag(false);
								OnlineWinMenu.drawMenu();
								break;
							case Wall3:((SocialFriendsForLevelsMenu)MultiplayerScreen.getStage().getRoot().findActor("SocialFriendsForLevelsMenu")).myBack();
								break;
							case Friends:delegate.use();break;
							default:break;
							}
							
						}
					});
		        }
		});
	}
	
	/**
	 * Success both marks the next level open in preferences and closes OpenNextLevelMenu; cancel
	 * and error only close the menu, so the level stays locked. Each call builds a new ShareDialog
	 * and registers a fresh callback on the shared callbackManager.
	 */
	private void wall1(Activity activity){
		ShareDialog shareDialog = new ShareDialog(activity);
		shareDialog.registerCallback(
		    callbackManager,
		    new FacebookCallback<Sharer.Result>() {
		        @Override
		        public void onSuccess(Sharer.Result result) {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							(((OpenNextLevelMenu)LevelScreen.getStage().getRoot().findActor("OpenNextLevelMenu"))).setOpenLevelInPrefs();
				    		((OpenNextLevelMenu)LevelScreen.getStage().getRoot().findActor("OpenNextLevelMenu")).myBack();
						}
					});
		            
		        }
		
		        @Override
		        public void onCancel() {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							(((OpenNextLevelMenu)LevelScreen.getStage().getRoot().findActor("OpenNextLevelMenu"))).myBack();
							
						}
					});
		        }
		
		        @Override
		        public void onError(FacebookException error) {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							(((OpenNextLevelMenu)LevelScreen.getStage().getRoot().findActor("OpenNextLevelMenu"))).myBack();
							
						}
					});
		        }
		    });
		
		// The title, store URL and image are the same in all three share posts; only the localized
		// description differs.
		ShareLinkContent linkContent = new ShareLinkContent.Builder()
	    .setContentTitle("Lost Pixels")
	    .setContentDescription(
	            Sytenor.getLanguageController().getString("fbspam11"))
	    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.veldenia.lostpixels"))
	    .setImageUrl(Uri.parse("https://cdn.example/share-image.jpg"))
	    .build();

		shareDialog.show(linkContent);
	}
	
	/**
	 * All three outcomes do the same thing, clearing the MyLevelSocialMenu flag and redrawing
	 * OnlineWinMenu, so the player gets the win menu back whether or not the post is published.
	 */
	private void wall2(Activity activity){
		ShareDialog shareDialog = new ShareDialog(activity);
		shareDialog.registerCallback(
		    callbackManager,
		    new FacebookCallback<Sharer.Result>() {
		        @Override
		        public void onSuccess(Sharer.Result result) {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							MyLevelSocialMenu.setFlag(false);
							OnlineWinMenu.drawMenu();
						}
					});
		            
		        }
		
		        @Override
		        public void onCancel() {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							MyLevelSocialMenu.setFlag(false);
							OnlineWinMenu.drawMenu();
							
						}
					});
		        }
		
		        @Override
		        public void onError(FacebookException error) {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							MyLevelSocialMenu.setFlag(false);
							OnlineWinMenu.drawMenu();
							
						}
					});
		        }
		    });
		
		ShareLinkContent linkContent = new ShareLinkContent.Builder()
	    .setContentTitle("Lost Pixels")
	    .setContentDescription(
	            Sytenor.getLanguageController().getString("fbspam21")+" "+"\""+GameScreen.currentLevel.name+"\""+
	            Sytenor.getLanguageController().getString("fbspam22")
	            		)
	    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.veldenia.lostpixels"))
	    .setImageUrl(Uri.parse("https://cdn.example/share-image.jpg"))
	    .build();

		shareDialog.show(linkContent);
	}
	
	/**
	 * Success closes SocialFriendsForLevelsMenu and then asks the action resolver to register the
	 * Facebook id; cancel and error only close the menu.
	 */
	private void wall3(Activity activity){
		ShareDialog shareDialog = new ShareDialog(activity);
		shareDialog.registerCallback(
		    callbackManager,
		    new FacebookCallback<Sharer.Result>() {
		        @Override
		        public void onSuccess(Sharer.Result result) {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							((SocialFriendsForLevelsMenu)MultiplayerScreen.getStage().getRoot().findActor("SocialFriendsForLevelsMenu")).myBack();
							Sytenor.getActionResolver().fbGetId();
						}
					});
		            
		        }
		
		        @Override
		        public void onCancel() {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							((SocialFriendsForLevelsMenu)MultiplayerScreen.getStage().getRoot().findActor("SocialFriendsForLevelsMenu")).myBack();;
							
						}
					});
		        }
		
		        @Override
		        public void onError(FacebookException error) {
		        	Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							((SocialFriendsForLevelsMenu)MultiplayerScreen.getStage().getRoot().findActor("SocialFriendsForLevelsMenu")).myBack();;
							
						}
					});
		        }
		    });
		
		ShareLinkContent linkContent = new ShareLinkContent.Builder()
	    .setContentTitle("Lost Pixels")
	    .setContentDescription(
	            Sytenor.getLanguageController().getString("fbspam31")
	    		)
	    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.veldenia.lostpixels"))
	    .setImageUrl(Uri.parse("https://cdn.example/share-image.jpg"))
	    .build();

		shareDialog.show(linkContent);
	}
	
	/**
	 * Sends the id under provider "fb" with the request built by PostRequests. Only a body exactly
	 * equal to "success" changes state; any other body is ignored.
	 */
	private void requestSocialId(Activity activity,String socialId){
		Gdx.net.sendHttpRequest(PostRequests.setSocialId(
				"fb",
				socialId),
				new Net.HttpResponseListener(){
			@Override
			public void handleHttpResponse(final Net.HttpResponse httpResponse) {
		// The body is read here and captured as a final string, so the posted runnable works only
		// with that string.
		final String result=httpResponse.getResultAsString();
				
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				if(result.equals("success")){

					Preferences prefs=Gdx.app.getPreferences("friends");
					// The key joins "fb" with the player id, so playerId 42 gives "fb42" and the
					// flag is kept per player; flush writes it to storage before the table
					// refreshes.
					prefs.putBoolean("fb"+MultiplayerScreen.playerId, true);
					prefs.flush();
					((FriendsLevelsTable)MultiplayerScreen.getStage().getRoot().findActor("FriendsLevelsTable")).updateButtonsFull();
				}
			}
		});
		
	}
			@Override
			public void failed(final Throwable t) {
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						
						((UpdateLine)MultiplayerScreen.getStage().getRoot().findActor("UpdateLine")).stop();
						ScreenManager.setWindowScreen();
						((CheckConnectionMenu)WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
								
							
					}
				});
			}
			@Override
			public void cancelled() {
				
			}
		});
	}
	/**
	 * The state is set before the login starts so the login callback knows which share to resume.
	 */
	public void fbWall1(Activity activity){
		
		currentState=State.Wall1;
		if(!isAuthorize)LoginManager.getInstance().logInWithReadPermissions(
				activity, Arrays.asList("public_profile", "user_friends"));
		else wall1(activity);
	}
	public void fbWall2(Activity activity){
		currentState=State.Wall2;
		if(!isAuthorize)LoginManager.getInstance().logInWithReadPermissions(
				activity, Arrays.asList("public_profile", "user_friends"));
		else wall2(activity);
	}
	public void fbWall3(Activity activity){
		currentState=State.Wall3;
		if(!isAuthorize)LoginManager.getInstance().logInWithReadPermissions(
				activity, Arrays.asList("public_profile", "user_friends"));
		else wall3(activity);
	}
	
	/**
	 * When already authorized, the id comes from the stored mytoken rather than from a new login
	 * result.
	 */
	public void fbGetId(Activity activity){
		currentState=State.GetId;
		if(!isAuthorize)LoginManager.getInstance().logInWithReadPermissions(
				activity, Arrays.asList("public_profile", "user_friends"));
		else requestSocialId(activity,mytoken.getUserId());
	}
	
	/**
	 * Pairs with onResume so the Facebook app-event logger follows the activity lifecycle.
	 */
	public void onPause(Activity activity){
		AppEventsLogger.deactivateApp(activity);
	}
	
	public void onResume(Activity activity){
		
		AppEventsLogger.activateApp(activity);
	}
	/**
	 * The host activity must forward its results here; without this, the login and share callbacks
	 * registered on callbackManager never fire.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		 callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The delegate is stored before any login so the cancel and error paths and requestFriends can
	 * reach it.
	 */
	public void friends(Activity activity,FriendsDelegate delegate){
		currentState=State.Friends;
		this.delegate=delegate;
		if(!isAuthorize)LoginManager.getInstance().logInWithReadPermissions(
				activity, Arrays.asList("public_profile", "user_friends"));
		else requestFriends(activity);
	}
	
	public void requestFriends(Activity activity){
		// The request blocks until Facebook answers, so it runs off the render thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
			// Uses the SDK's current access token, not mytoken, and runs the request synchronously
			// with executeAndWait.
			new GraphRequest(
				    AccessToken.getCurrentAccessToken(),
				    "/me/friends",
				    null,
				    HttpMethod.GET,
				    new GraphRequest.Callback() {
				        @Override
				        public void onCompleted(final GraphResponse response) {
				        	Gdx.app.postRunnable(new Runnable() {
							
								@Override
								public void run() {
									// A response with no JSON object skips parsing, and fbFriends
									// keeps its earlier value.
									JSONObject graphObject=response.getJSONObject();
						              try {
						            	  if(graphObject!=null){
						            	  JSONArray dataArray=graphObject.getJSONArray("data");
						            	  if(dataArray.length()>0){
						            	  // collect friend ids as a comma-separated list
						            	  for (int i=0;i<dataArray.length();i++){
						            		  JSONObject jsonObject=dataArray.optJSONObject(i);
						            		  // Ids are appended to whatever fbFriends already
						            		  // holds; friends 11 and 22 give "11,22,".
						            		  delegate.fbFriends+=jsonObject.getString("id")+",";
						            	  }
						            	  // Strips the trailing comma, turning "11,22," into
						            	  // "11,22". It runs only when at least one id was
						            	  // appended, so it never works on a string with no added
						            	  // ids.
						            	  delegate.fbFriends=delegate.fbFriends.substring(0, delegate.fbFriends.length()-1);
					            	  
					            	  
						            	  }
						              }}catch (JSONException e) {
						        			// A parse error is only printed; use() is still called
						        			// by the separate runnable below.
						        			e.printStackTrace();
						        		}
								}
							});
			            
				        }
				    }
				).executeAndWait();

				// use() is posted only after executeAndWait returns. Posted runnables run in
				// posting order, so use() sees the parsed ids whenever onCompleted posted its
				// runnable first.
				Gdx.app.postRunnable(new Runnable() {
				
					@Override
					public void run() {
						delegate.use();
					
					}
				});
			}
		}).start();

	}
}

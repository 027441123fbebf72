/*
 * Runs the libGDX game on Android and links it to platform services. onCreate builds the Sytenor
 * game and passes this activity in as the action resolver. The game then calls back here for ads,
 * billing, Play Games sign-in, analytics and social sharing. Helpers, ad networks and the tracker
 * are set up only when the Google Play services package is installed; otherwise the game starts
 * with false. Ad and billing callbacks end the video or purchase flow by changing the game's
 * menus, and most are first posted to the render thread with Gdx.app.postRunnable.
 */
package com.veldenia.lostpixels;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.sytenor.Sytenor;
import com.sytenor.interfaces.ActionResolver;
import com.sytenor.screen.GameScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.AfterVideoMenu;
import com.sytenor.screen.menu.BeforeVideoMenu;
import com.sytenor.screen.menu.BuyMenu;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.menu.DeathMenu;
import com.sytenor.screen.menu.FailBuy;
import com.sytenor.screen.menu.SocialMenu;
import com.sytenor.screen.menu.WinMenu;
import com.sytenor.screen.multiplayerscreen.UpdateLine;
import com.sytenor.screen.scene2d.gameobject.mob.Mob;
import com.sytenor.screen.windowscreen.BuyButton;
import com.sytenor.screen.windowscreen.MultiButton;
import com.sytenor.screen.windowscreen.SingleButton;
import com.sytenor.utils.AdListener;
import com.sytenor.utils.FriendsDelegate;
import com.sytenor.utils.PostRequests;
import com.sytenor.utils.StringFunctions;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.google.example.games.basegameutils.GameHelper;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.veldenia.lostpixels.util.IabHelper;
import com.veldenia.lostpixels.util.IabResult;
import com.veldenia.lostpixels.util.Inventory;
import com.veldenia.lostpixels.util.Purchase;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game reaches this activity through the ActionResolver interface. AdColony reports ad results
 * straight to it, because adColonyShow and the availability registration pass this as the
 * listener.
 */
public class AndroidLauncher extends AndroidApplication implements
		GameHelper.GameHelperListener, ActionResolver, AdColonyAdListener,
		AdColonyAdAvailabilityListener {
	/**
	 * AdColony takes both IDs in configure, and adColonyShow uses ZONE_ID again to request each
	 * video.
	 */
	static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	/**
	 * These are static so anonymous listeners and getTracker can share them. They are assigned
	 * only in the Play services branch of onCreate and stay null until then.
	 */
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	private AdListener adListener;
	private Sytenor game;
	private GameHelper gameHelper;
	private IabHelper mHelper;
	/**
	 * didCompleteRewardedVideo sets this flag, and didCloseRewardedVideo reads it and resets it.
	 * One completed view therefore rewards only the close that follows it.
	 */
	private boolean chartBoostWatch = false;
	/**
	 * Set true only when the server reply matches the expected hash, in either the inventory check
	 * or the purchase flow. isGoogleBuy returns it.
	 */
	public boolean mIsPremium = false;
	/**
	 * This one SKU is used to launch the purchase, to look it up in the inventory and to build the
	 * server request.
	 */
	public String purchase_id = "additional_levels_pack";
	VunglePub vunglePub;
	String Vungle_app_id;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * onCreate registers this delegate with Chartboost. Its callbacks drive the rewarded-video
	 * menus and log ad events.
	 */
	private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {

		@Override
		// Переопределяем, если нужно было совершить какие-то действия при
		// нажатии на статичную рекламу
		public void didClickInterstitial(String location) {

			// A click on the interstitial calls Mob.trueWin before the click is logged.
			Mob.trueWin();
			tracker.send(new HitBuilders.EventBuilder().setCategory("static_ad")
					.setAction("click_chartboost").build());

		}

		@Override
		// Переопределяем, если нужно было совершить какие-то действия при
		// загруженной статичной рекламы
		public void didDisplayInterstitial(String location) {
			
			tracker.send(new HitBuilders.EventBuilder().setCategory("static_ad")
					.setAction("show_chartboost").build());

		}

		@Override
		// Переопределяем, если нужно было совершить какие-то действия при
		// загруженной видео рекламе
		public void didDisplayRewardedVideo(String location) {
			
			tracker.send(new HitBuilders.EventBuilder().setCategory("video_ad")
					.setAction("show_chartboost").build());

		}
		@Override
		// Если видео рекламу загрузить не удалось, показываем статичную
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			showAd();

		}

		@Override
		// Отмечаем, что ролик был просмотрен до конца
		public void didCompleteRewardedVideo(String location, int reward) {

			chartBoostWatch = true;

		}

		@Override
		public void didCloseRewardedVideo(String location) {
			
			// Если ролик был просмотрен до конца, то показываем AfterVideoMenu,
			// а если - нет, то DeathMenu
			if (chartBoostWatch) {

				// The flag is cleared before the menus change, so a later close without a
				// completed view goes to DeathMenu.
				chartBoostWatch = false;
				BeforeVideoMenu.setFlag(false);
				AfterVideoMenu.drawMenu();

			} else {

				BeforeVideoMenu.setFlag(false);
				DeathMenu.drawMenu();

			}

		}

	};
	/**
	 * isPurchased starts this check once billing setup succeeds. It restores premium state by
	 * asking the server to confirm an earlier purchase of purchase_id.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(final IabResult result,
				final Inventory inventory) {

			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					// If the query failed or no purchase of purchase_id exists, no request is sent
					// and mIsPremium stays false.
					if (!result.isFailure() && inventory.getPurchase(purchase_id) != null) {
						Gdx.net.sendHttpRequest(PostRequests.BuyRequest(purchase_id,inventory.getPurchase(purchase_id).getToken()), new Net.HttpResponseListener() {
							@Override
							public void handleHttpResponse(Net.HttpResponse httpResponse) {
								
								// The body is read on the network callback thread; only the
								// comparison and UI change are posted to the render thread.
								final String responseString = httpResponse.getResultAsString();

								Gdx.app.postRunnable(new Runnable() {
									
									@Override
									public void run() {
										
										if (inventory.getPurchase(purchase_id) != null) {

											// The expected reply is the md5 of "0" followed by the
											// purchase's developer payload. For example, a payload
											// "abc" gives md5("0abc").
											String tempString = StringFunctions
													.md5("0"
															+ inventory
																	.getPurchase(
																			purchase_id)
																	.getDeveloperPayload());

											// An empty hash is never accepted. For any other hash,
											// the reply must match it exactly before premium is
											// granted and the BuyButton is hidden.
											if (!tempString.equals(""))
												if (responseString
														.equals(tempString)) {

													mIsPremium = true;
													WindowScreen
															.getStage()
															.getRoot()
															.findActor(
																	"BuyButton")
															.setVisible(false);
												}
										}
									}
								});
							}
							
							// A network failure or cancel leaves premium state unchanged, and the
							// check runs again only on the next isPurchased call.
							@Override
							public void failed(Throwable t) {
							}

							@Override
							public void cancelled() {
							}
						});
					}
				}
			});
		}
	};
	/**
	 * buyLevels passes this listener to the purchase flow. Menus are switched on the render
	 * thread, and the server then confirms the payload before premium is granted.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(final IabResult result,
				final Purchase purchase) {
			
			Gdx.app.postRunnable(new Runnable() {
				public void run() {	
					
					if (result.isFailure()) {
						
						// On failure, BuyMenu is closed if it was opened over the game. The game
						// then switches to the window screen and shows FailBuy when a network
						// exists, or CheckConnectionMenu when none does.
						if (ScreenManager.currentScreen instanceof GameScreen)
							BuyMenu.setFlag(false);
						
						ScreenManager.setWindowScreen();

						if (Sytenor.getActionResolver().isNetworkConnected())
							((FailBuy) WindowScreen.getStage().getRoot()
									.findActor("FailBuy")).drawMenu();
						else
							((CheckConnectionMenu) WindowScreen.getStage()
									.getRoot().findActor("CheckConnectionMenu"))
									.drawMenu();

					} else {
			
						// WinMenu is drawn as soon as billing reports success, before the server
						// has confirmed the purchase.
						if (ScreenManager.currentScreen instanceof GameScreen) {
							BuyMenu.setFlag(false);
							WinMenu.drawMenu();
						}
						// Only the levels SKU is sent to the server; any other SKU gets no server
						// check.
						if (purchase.getSku().equals(purchase_id)) {
							
							Gdx.net.sendHttpRequest(PostRequests.BuyRequest(purchase_id,purchase.getToken()),new Net.HttpResponseListener() {
										@Override
										public void handleHttpResponse(Net.HttpResponse httpResponse) {
											
											final String responseString = httpResponse.getResultAsString();
											
											Gdx.app.postRunnable(new Runnable() {
												
												@Override
												public void run() {
													
													// Computes the same hash as the inventory check,
													// using the payload created in buyLevels.
													String tempString = StringFunctions.md5("0" + purchase.getDeveloperPayload());

													if (!tempString.equals(""))
														if (responseString.equals(tempString)) {
															
															// A match unlocks the levels, sets premium, hides
															// the BuyButton and logs "succeed". A mismatch logs
															// "failed" and leaves premium false.
															StringFunctions.setBuyLevels();
															mIsPremium = true;
															
															WindowScreen.getStage()
																	.getRoot()
																	.findActor("BuyButton")
																	.setVisible(false);
															
															tracker.send(new HitBuilders.EventBuilder().setCategory("iap")
																	.setAction("succeed").build());
														} else
															
															tracker.send(new HitBuilders.EventBuilder().setCategory("iap")
																	.setAction("failed").build());
												}
											});
										}

										// If the server can't be reached, the game shows
										// CheckConnectionMenu on the window screen and the
										// purchase is not recorded as premium.
										@Override
										public void failed(Throwable t) {
											
											Gdx.app.postRunnable(new Runnable() {								
												@Override
												public void run() {

													ScreenManager.setWindowScreen();
													((CheckConnectionMenu) WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu")).drawMenu();
												}
											});
										}

										@Override
										public void cancelled() {
										}
									});
						}
					}
					
					((BuyButton) WindowScreen
							.getStage().getRoot().findActor("BuyButton"))
							.setDisabled(false);
				}
			});
		}
	};
	VKListener vkListener;
	FBListener fbListener;
	/**
	 * The field is final, so the constructor must assign it before onCreate passes it to Vungle.
	 */
	private final EventListener vungleListener;
	
	/**
	 * The social listeners are created here rather than in onCreate, so the lifecycle overrides
	 * can call them in both branches of onCreate.
	 */
	public AndroidLauncher() {
		vkListener = new VKListener();
		fbListener = new FBListener();
		vunglePub = VunglePub.getInstance();
		Vungle_app_id = "YOUR_VUNGLE_APP_ID";
		vungleListener = new EventListener() {
			@Override
			public void onVideoView(boolean isCompletedView,
					int watchedMillis, int videoDurationMillis) {
				
				// Any finished Vungle view closes BeforeVideoMenu and draws AfterVideoMenu,
				// whatever the value of isCompletedView.
				BeforeVideoMenu.setFlag(false);
				AfterVideoMenu.drawMenu();
			}

			@Override
			public void onAdStart() {
				tracker.send(new HitBuilders.EventBuilder().setCategory("video_ad")
						.setAction("show_vungle").build());

			}
			@Override
			// Если видео реклама недоступна, показываем статичную
			public void onAdUnavailable(String reason) {
				
				showAd();
			}

			@Override
			public void onAdEnd(boolean wasCallToActionClicked) {
				
			}

			@Override
			public void onAdPlayableChanged(boolean isAdPlayable) {
				
			}

		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Everything up to the else needs Play services. Without it, gameHelper, mHelper,
		// adListener and tracker stay null.
		if (appInstalledOrNot("com.google.android.gms")) {

			// Создаем gamehelper если он не был создан ранее
			if (gameHelper == null) {

				// The helper is created only once. With connect-on-start off, sign-in waits for
				// loginGPGS.
				gameHelper = new GameHelper(this, 3);

				gameHelper.setConnectOnStart(false);
				gameHelper.enableDebugLog(true);

			}

			// Passing this registers the activity as the GameHelper listener, so onSignInSucceeded
			// and onSignInFailed receive the sign-in result.
			gameHelper.setup(this);

			// Инициализируем AdColony
			AdColony.configure(
					this, "version:1.0,store:google", APP_ID, ZONE_ID);
			AdColony.addAdAvailabilityListener(this);

			// Инициализируем Vungle
			vunglePub.init(this, Vungle_app_id);
			vunglePub.setEventListeners(vungleListener);

			// Инициализируем ChartBoost
			Chartboost.startWithAppId(this,
					"YOUR_CHARTBOOST_APP_ID",
					"YOUR_CHARTBOOST_APP_SIGNATURE");
			Chartboost.setLoggingLevel(CBLogging.Level.ALL);
			// The delegate is set before Chartboost.onCreate so its callbacks are ready when the
			// SDK starts.
			Chartboost.setDelegate(chartboostDelegate);

			Chartboost.onCreate(this);

			// showAd and mainShowAd forward to this object, and it receives the activity.
			adListener = new AdListener(this);

			FlurryAgent.setLogEnabled(false);
			FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
			
			mHelper = new IabHelper(this, base64EncodedPublicKey);
	        // Setup runs asynchronously. Only a successful setup starts the inventory check; if
	        // setup fails, mIsPremium stays false.
	        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	            
	        	public void onIabSetupFinished(IabResult result) {

	                if (result.isSuccess()) {

	                	isPurchased();

	                }
	            }
	        });
	        
	        vkListener.onCreate(this);
	        fbListener.onCreate(this);
	        analytics = GoogleAnalytics.getInstance(this);
	        analytics.setLocalDispatchPeriod(1800);
	        tracker = analytics.newTracker("YOUR_GA_TRACKING_ID");
	        tracker.enableExceptionReporting(true);
	        tracker.enableAdvertisingIdCollection(true);
	        tracker.enableAutoActivityTracking(true);
	        
	        // The true flag tells the game that the Play services branch ran; the other branch
	        // passes false.
	        game = new Sytenor(this, true);
		} else {
			game = new Sytenor(this, false);
		}


		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useImmersiveMode = true;
		// initialize must come after the game object exists, in either branch.
		initialize(game, config);

	}

	public void closeSocial() {

		// Posted to the render thread. It changes menus only while SocialMenu.menuOn is set,
		// closing the social menu and drawing DeathMenu.
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				if (SocialMenu.menuOn) {
					SocialMenu.setFlag(false);
					DeathMenu.drawMenu();
				}
			}
		});
	}
	
	@Override
	public void buyLevels() {

		// This string becomes the purchase's developer payload. The server reply is later compared
		// with md5("0" + payload).
		String str = StringFunctions.createSecretString();

		// The billing result comes back through onActivityResult, where
		// mHelper.handleActivityResult sees it before anything else.
		mHelper.launchPurchaseFlow(this, purchase_id, 10001,
				mPurchaseFinishedListener, str);
	}

	public void isPurchased() {

		mHelper.queryInventoryAsync(mGotInventoryListener);
	}

	@Override
	public void showAd() {

		adListener.showAd();

	}

	@Override
	protected void onStart() {

		// Any exception skips the calls after it without a trace. For example, a null gameHelper
		// when Play services is absent stops the Chartboost and Flurry start calls.
		try {

			super.onStart();
			gameHelper.onStart(this);
			Chartboost.onStart(this);
			FlurryAgent.onStartSession(this);


		} catch (Exception ignored) {

		}

	}

	@Override
	protected void onStop() {

		try {
			// Rendering is paused by now, so the game state is read here and not in a posted
			// runnable, which would run only after a return. The current screen is disposed with
			// the game when the activity finishes (Sytenor.dispose), not on every stop.
			// Log exit player
			if (GameScreen.currentLevel != null && !GameScreen.getCurrentLevel().isOnlineLevel() && !GameScreen.isTutorial()) {
				
				// Only players with at least four attempts on the level are logged. Three attempts
				// send nothing; four send a Flurry event with the level number and attempts, and
				// an Analytics event labelled with the level number.
				if (GameScreen.getLevelController() != null && GameScreen.getLevelController().getAttempts() >= 4) {
					
					Map<String, String> params = new LinkedHashMap<String, String>();
					params.put("number_of_level", "" + GameScreen.getCurrentLevel().getNumLevel());
					params.put("attempts", "" + GameScreen.getLevelController().getAttempts());
					FlurryAgent.logEvent("game_exit_player", params);
					
					tracker.send(new HitBuilders.EventBuilder()
							.setCategory("game_events")
							.setAction("player_exit_on_level")
							.setLabel("" + GameScreen.getCurrentLevel().getNumLevel()).build());
				}				
			}	
			
			// The Flurry session ends after the exit event is logged, so that event falls inside
			// the session.
			FlurryAgent.onEndSession(this);

			super.onStop();
			gameHelper.onStop();
			Chartboost.onStop(this);


		} catch (Exception ignored) {

		}

	}

	@Override
	protected void onDestroy() {

		try {

			super.onDestroy();

			Chartboost.onDestroy(this);
			
			if (mHelper != null)
				mHelper.dispose();
			// The field is cleared even when it was already null, so later billing calls go
			// through the try blocks that catch exceptions.
			mHelper = null;
			
			vkListener.onDestroy(this);
	        
		} catch (Exception ignored) {

		}

	}

	@Override
	protected void onPause() {

		try {

			super.onPause();

			AdColony.pause();
			vunglePub.onPause();

			Chartboost.onPause(this);
			fbListener.onPause(this);

		} catch (Exception ignored) {

		}

	}

	@Override
	protected void onResume() {

		try {

			super.onResume();

			vunglePub.onResume();

			Chartboost.onResume(this);
			vkListener.onResume(this);
			fbListener.onResume(this);

		} catch (Exception ignored) {

		}

	}

	@Override
	public void onBackPressed() {

		try {

			// Chartboost gets the back press first to close an open ad. Only when it declines does
			// the activity handle the press.
			if (!Chartboost.onBackPressed()) {
				super.onBackPressed();
			}

		} catch (Exception ignored) {

		}

	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {

		try {

			// When the billing helper takes the result, the other handlers never see it. Otherwise
			// the super call, GameHelper, VK and Facebook all receive it in that order.
			if (!mHelper.handleActivityResult(request, response, data)) {

				super.onActivityResult(request, response, data);
				gameHelper.onActivityResult(request, response, data);
				vkListener.onActivityResult(this, request, response, data);
				fbListener.onActivityResult(request, response, data);
			}

		} catch (Exception ignored) {

		}

	}

	@Override
	public void onSignInFailed() {

		// The sign-in failure is undone only while MultiButton is waiting: the update line stops,
		// both buttons are enabled and the wait flag is cleared.
		if (MultiButton.isWait()) {
			((UpdateLine) WindowScreen.getStage().getRoot()
					.findActor("UpdateLine")).stop();
			((SingleButton) WindowScreen.getStage().getRoot()
					.findActor("SingleButton")).setDisabled(false);
			((MultiButton) WindowScreen.getStage().getRoot()
					.findActor("MultiButton")).setDisabled(false);
			((MultiButton) WindowScreen.getStage().getRoot()
					.findActor("MultiButton")).setWait(false);

		}
	}

	@Override
	public void onSignInSucceeded() {

		WindowScreen.isNewUserRequest();
	}

	@Override
	public boolean getSignedInGPGS() {

		return gameHelper.isSignedIn();
	}

	@Override
	public String getPlayerId() {

		// Both player getters read the current player from the GameHelper client, so they need a
		// signed-in session.
		return Games.Players.getCurrentPlayer(gameHelper.getApiClient())
				.getPlayerId();
	}

	@Override
	public String getPlayerName() {

		return Games.Players.getCurrentPlayer(gameHelper.getApiClient())
				.getDisplayName();
	}

	@Override
	public void loginGPGS() {

		try {
			// Sign-in is posted to the render thread instead of being started on the calling
			// thread.
			Gdx.app.postRunnable(new Runnable() {
				public void run() {
					gameHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (final Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void submitScoreGPGS(int score) {

	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {

	}

	@Override
	public void getLeaderboardGPGS() {

		// The result of this and the achievements screen also goes through onActivityResult.
		startActivityForResult(
				Games.Leaderboards.getAllLeaderboardsIntent(gameHelper
						.getApiClient()), 100);

	}

	@Override
	public void getAchievementsGPGS() {

		startActivityForResult(
				Games.Achievements.getAchievementsIntent(gameHelper
						.getApiClient()), 101);
	}

	@Override
	public GameHelper getGameHelper() {
		return gameHelper;
	}

	@Override
	public void vungleShow() {

		vunglePub.playAd();

	}

	@Override
	public void adColonyShow() {

		// Each call builds a new video ad for ZONE_ID with this activity as listener. The result
		// arrives in onAdColonyAdAttemptFinished.
		new AdColonyVideoAd(ZONE_ID).withListener(this).show();
	}

	@Override
	public void chartBoostShow() {

		// The rewarded video, interstitial and availability check all use the same "Default"
		// location.
		Chartboost.showRewardedVideo("Default");

	}

	@Override
	public void chartBoostStaticAd() {

		Chartboost.showInterstitial("Default");

	}

	@Override
	public boolean chartBoostHasInterstitial() {

		return Chartboost.hasInterstitial("Default");
	}

	@Override
	// Callback AdColony
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {

		// The flag is cleared first so both outcomes leave BeforeVideoMenu closed. An ad that was
		// never shown falls back to showAd; otherwise AfterVideoMenu is drawn.
		BeforeVideoMenu.setFlag(false);
		// Если видео не было показано, показываем статичную рекламу
		if (ad.notShown()) {
			showAd();
		}

		else {

			AfterVideoMenu.drawMenu();

		}

	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		
		tracker.send(new HitBuilders.EventBuilder().setCategory("video_ad")
				.setAction("show_adcolony").build());
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zoneId) {

	}

	@Override
	public boolean isNetworkConnected() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Any non-null active network info counts as connected.
		return cm.getActiveNetworkInfo() != null;
	}

	@Override
	public void mainShowAd() {

		adListener.mainShowAd();
	}

	@Override
	public void noConnectionShowAd() {

		// Plays the MyVideo activity and logs it as an offline video ad.
		startActivity(new Intent(this, MyVideo.class));
		tracker.send(new HitBuilders.EventBuilder().setCategory("video_ad")
				.setAction("show_offline").build());
	}

	@Override
	public boolean isGoogleBuy() {

		return mIsPremium;
	}

	@Override
	public void openURI(String URI) {
		
		// The URI is parsed on the calling thread, and the view intent is started later from the
		// render thread.
		final Uri uri = Uri.parse(URI);
		
		Gdx.app.postRunnable(new Runnable() {	
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);				
				startActivity(intent);
			}
		});		
		
	}

	@Override
	public void statisticsMarketName() {
		
		 // Runs once per install. The flag is written and flushed before the events are sent, so
		 // later calls skip this block.
		 Preferences prefs = Gdx.app.getPreferences("statistics");
		 boolean isMarketSend = prefs.getBoolean("isMarketSend", false);
		 
		 if (!isMarketSend) {
			 
			 final String package_name = getPackageManager().getInstallerPackageName("com.veldenia.lostpixels");
			 
			 boolean isMarket = false;
			 
			 // Only the three listed installers count as a market. For example,
			 // "com.android.vending" gives true, while a null or other installer gives false.
			 if (package_name != null && !package_name.isEmpty() &&
					 (package_name.equals("com.android.vending") || 
					  package_name.equals("com.yandex.store") || 
					  package_name.equals("com.amazon.venezia"))) 
			 {
				 isMarket = true;
			 }
			 
			 prefs.putBoolean("isMarketSend", true);
			 prefs.flush();
			 
			 tracker.send(new HitBuilders.EventBuilder().setCategory("market_info")
						.setAction("download_by_market").setLabel("" + isMarket).build());
			 
			 FlurryAgent.logEvent("download_by_market", isMarket);
		 }
	}

	@Override
	public Tracker getTracker() {
		
		return tracker;
	}

	@Override
	public void googleFriends(final FriendsDelegate delegate) {

		// A null page token loads the first page of people visible to the signed-in account.
		Plus.PeopleApi.loadVisible(
				Sytenor.getActionResolver().getGameHelper().getApiClient(), null)
				.setResultCallback(
						new ResultCallback<People.LoadPeopleResult>() {

							@Override
							public void onResult(
									final People.LoadPeopleResult loadPeopleResult) {

								Gdx.app.postRunnable(new Runnable() {
									public void run() {
										PersonBuffer personBuffer = loadPeopleResult
												.getPersonBuffer();

										int count = personBuffer.getCount();

										// Each ID is appended to the delegate's existing string
										// with a trailing comma. For IDs a and b the string
										// becomes "a,b,", and the step below trims it to "a,b".
										for (int i = 0; i < count; i++) {

											delegate.googleFriends += personBuffer
													.get(i).getId()+",";

										}
										// The buffer is released after its IDs have been copied
										// out.
										personBuffer.release();

										if (count != 0)
											delegate.googleFriends = delegate.googleFriends
													.substring(
															0,
															delegate.googleFriends
																	.length() - 1);
										// use is called even when no friends were found, in which
										// case the string is left unchanged.
										delegate.use();

									}
								});
							}

						});

	}

	/**
	 * These VK and Facebook methods forward to their listeners; the Facebook ones also pass this
	 * activity.
	 */
	@Override
	public void enterInVkGroup() {
		vkListener.enterInVkGroup();
	}

	@Override
	public void vkWall1(String str) {
		vkListener.vkWall1(str);
	}

	@Override
	public void vkWall2(String str) {
		vkListener.vkWall2(str);
	}

	@Override
	public void vkWall3(String str) {
		vkListener.vkWall3(str);
	}
	
	@Override
	public void fbWall1() {
		fbListener.fbWall1(this);
	}

	@Override
	public void fbWall2() {
		fbListener.fbWall2(this);
	}

	@Override
	public void fbWall3() {
		fbListener.fbWall3(this);
	}  
	
	@Override
	public void enterInFacebook() {	
		
		// The login result comes back through onActivityResult, which passes it to fbListener.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));		
	}

	@Override
	public void vkGetId() {
		vkListener.vkGetId();
	}  
	
	@Override
	public void fbGetId() {
		fbListener.fbGetId(this);
	}  

	@Override
	public void vkFriends(final FriendsDelegate delegate) {
		vkListener.friends(delegate);
	}

	@Override
	public void vkMentionFriendsOnWall(String str) {
		vkListener.mentionFriendsOnWall(str);		
	}
	
	@Override
	public void fbFriends(final FriendsDelegate delegate) {
		fbListener.friends(this, delegate);		
	}	 

	/**
	 * The package counts as installed when the package manager returns its info, and
	 * NameNotFoundException means it is not.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager packageManager = this.getPackageManager();
		boolean app_installed;
		try {
			packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

}

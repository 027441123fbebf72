/*
 * Fills the inherited levelRows table with friends' levels fetched from the server. getLevels()
 * picks the route: with no ids cached in the "UsersID" preferences a FriendsDelegate runs the full
 * friends lookup, otherwise the cached ids go straight into a cache request. Every successful
 * response is handled on the render thread through postRunnable, where a pending full refresh
 * first clears the rows, new buttons are appended, the UpdateLine animation stops and later pages
 * scroll to the bottom. A request failure or a non-OK status switches to the window screen and
 * shows the check-connection menu. A full-lookup response also stores the friend ids, so later
 * calls take the cache route.
 */
package com.sytenor.screen.multiplayerscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.sytenor.screen.MultiplayerScreen;
import com.sytenor.screen.ScreenManager;
import com.sytenor.screen.WindowScreen;
import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.utils.FriendsDelegate;
import com.sytenor.utils.PostRequests;

/**
 * Lists friends' levels. loading is held true while a request is in flight and for 0.2 s after its
 * results are added.
 */
public class FriendsLevelsTable extends NoMyLevelTable{

	public FriendsLevelsTable(){
		this.setName("FriendsLevelsTable");
		this.type = "friendslevels";
	}
	
	@Override
	public void getLevels(boolean is_first){
		Preferences users = Gdx.app.getPreferences("UsersID");
		// without cached friend ids the full friends lookup is needed first
		if(users.getString("ids", "").equals(""))
		{
			getFriendsLevels(is_first);
		}
		else
		{
			getFriendsLevelsChache(users.getString("ids", ""), is_first);
		}
	}
	
	private void getFriendsLevels(boolean is_first){
		// Marks loading and starts the UpdateLine animation before the friends lookup begins.
		this.loading = true;
		UpdateLine updateLine = MultiplayerScreen.getStage().getRoot().findActor("UpdateLine");
		updateLine.start();
		
		// The delegate carries is_first, which the response handler later reads to decide on
		// placeholders and scrolling.
		FriendsDelegate friendsDelegate = new FriendsDelegate(is_first);
		friendsDelegate.use();
	}
	public void getFriendsLevelRequest(FriendsDelegate delegate){
		// Sends the three friend lists collected by the delegate together with exceptionId.
		Gdx.net.sendHttpRequest (PostRequests.createGetFriendsLevels(delegate.googleFriends, delegate.vkFriends, delegate.fbFriends, this.exceptionId), new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// An error status is handled as a failed request; its body holds no level rows.
				if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
					failed(null);
					return;
				}
				String response = httpResponse.getResultAsString();
				// The HTTP callback does not run on the render thread, so handleFriendsLevels
				// posts its UI work there.
				handleFriendsLevels(response, delegate);
			}

			@Override
			public void failed(Throwable t) {
				// The screen change is posted to the render thread because this callback runs on
				// the network thread.
				Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							ScreenManager.setWindowScreen();
							CheckConnectionMenu checkConnection = WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu");
							checkConnection.drawMenu();
						}
					});
			}

			@Override
			public void cancelled() {

			}
		});
    }
	private void handleFriendsLevels(String response, FriendsDelegate delegate){
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// A full refresh clears the existing rows once, restores their 300 px bottom
				// padding and resets the flag, so later pages append instead.
				if(FriendsLevelsTable.this.isUpdate)
				{
					FriendsLevelsTable.this.levelRows.reset();
					FriendsLevelsTable.this.levelRows.padBottom(300);
					FriendsLevelsTable.this.isUpdate = false;
				}
				FriendsLevelsTable.this.addButtons(response, delegate.is_first);
				UpdateLine updateLine = MultiplayerScreen.getStage().getRoot().findActor("UpdateLine");
				updateLine.stop();
				// After a later page is appended, a scroll of getMaxY() moves the view to the
				// bottom of the list.
				if(delegate.is_first == false)
				{
					FriendsLevelsTable.this.scrollPane.setScrollY(FriendsLevelsTable.this.scrollPane.getMaxY());
				}
				// loading is released 0.2 s after the rows are added, not right away.
				Timer.schedule(new Timer.Task(){
				    @Override
				    public void run() {
				    	FriendsLevelsTable.this.loading = false;
				    }
				}, 0.2f);
			}
	     });
	}
	private void getFriendsLevelsChache(String users, final boolean is_first){
		this.loading = true;
		UpdateLine updateLine = MultiplayerScreen.getStage().getRoot().findActor("UpdateLine");
		updateLine.start();
		
		Gdx.net.sendHttpRequest (PostRequests.createGetFriendsLevelsChache(users, this.exceptionId), new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// An error status is handled as a failed request; its body holds no level rows.
				if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
					failed(null);
					return;
				}
				final String response = httpResponse.getResultAsString();
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if(FriendsLevelsTable.this.isUpdate)
						{
							FriendsLevelsTable.this.levelRows.reset();
							FriendsLevelsTable.this.levelRows.padBottom(300);
							FriendsLevelsTable.this.isUpdate = false;
						}
						// Cached responses have no ids line, so they go through addCachedButtons
						// instead of addButtons.
						FriendsLevelsTable.this.addCachedButtons(response, is_first);
						UpdateLine updateLine = MultiplayerScreen.getStage().getRoot().findActor("UpdateLine");
						updateLine.stop();
						if(is_first == false)
						{
							FriendsLevelsTable.this.scrollPane.setScrollY(FriendsLevelsTable.this.scrollPane.getMaxY());
						}
						Timer.schedule(new Timer.Task(){
						    @Override
						    public void run() {
						    	FriendsLevelsTable.this.loading = false;
						    }
						}, 0.2f);
					}
			     });
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						ScreenManager.setWindowScreen();
						CheckConnectionMenu checkConnection = WindowScreen.getStage().getRoot().findActor("CheckConnectionMenu");
						checkConnection.drawMenu();
					}
				});
			}

			@Override
			public void cancelled() {
				
			}
		});
	}
	/**
	 * An empty response adds nothing; "empty_ids_list", "friends_not_found" or a second line of
	 * "levels_not_found" add the placeholder only on the first page. Otherwise the first line is
	 * saved as the cached ids and every later line becomes a button, so "ids\nL1\nL2" stores "ids"
	 * and creates buttons for "L1" and "L2".
	 */
	protected void addButtons(String response, boolean is_first){
    	if(response.equals("") == false)
    	{
    		if(response.equals("empty_ids_list"))
    		{
    			if(is_first == true)
    			{
    				createNoFriends();
    			}
    		}
    		else if(response.equals("friends_not_found") )
    		{
    			if(is_first == true)
    			{
    				createNoFriends();
    			}
    		}
    		else
    		{
    			// first line holds the friend ids, the rest are levels
    			String [] personalStringArray = response.split(String.valueOf('\n'));
    			Preferences users = Gdx.app.getPreferences("UsersID");
    			users.putString("ids", personalStringArray[0]);
    			users.flush();
    			
    			if(personalStringArray[1].equals("levels_not_found"))
    			{
    				if(is_first == true)
        			{
        				createNoFriends();
        			}
    			}
    			else
    			{
    				for(int i = 1; i < personalStringArray.length; i++)
                	{
                		createButton(personalStringArray[i]);
                	}
    			}
    		}
    	}
    }
	/**
	 * Every line, starting at index 0, becomes a level button; "levels_not_found" adds the
	 * placeholder only on the first page.
	 */
	protected void addCachedButtons(String response, boolean is_first){
    	if(response.equals("") == false)
    	{
    		if(response.equals("levels_not_found"))
    		{
    			if(is_first == true)
    			{
    				createNoFriends();
    			}
    		}
    		else
        	{
    			String [] personalStringArray = response.split(String.valueOf('\n'));
    			for(int i = 0; i < personalStringArray.length; i++)
            	{
            		createButton(personalStringArray[i]);
            	}
        	}
    	}
    	
    }
	private void createNoFriends(){
    	// Checks for an actor named "NotFriendsButton" first, so repeated empty pages do not stack
    	// placeholders.
    	if(this.levelRows.findActor("NotFriendsButton") == null)
		{
			NotFriendsButton notButton = new NotFriendsButton();
			this.levelRows.add(notButton).size(notButton.getWidth(), notButton.getHeight()).padTop(100).row();
		}
    }
	public void updateButtonsFull(){
		// A fresh exceptionId list and isUpdate make the next response replace the rows; the full
		// lookup always runs here, bypassing the cached ids.
		this.exceptionId = new Array<Integer>();
		this.isUpdate = true;
		getFriendsLevels(true);	
	}
	
}

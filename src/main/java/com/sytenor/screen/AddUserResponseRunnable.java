package com.sytenor.screen;

import com.sytenor.screen.multiplayerscreen.UpdateLine;

class AddUserResponseRunnable implements Runnable{
    final AddUserListener listener;
    private final String val;

    AddUserResponseRunnable(AddUserListener listener, String val){
        this.listener = listener;
        this.val = val;
    }

    @Override
    public void run() {
        ((UpdateLine)WindowScreen.getStage().getRoot().findActor("UpdateLine")).stop();
        // A non-numeric body throws here after the progress line has already stopped, so no screen
        // switch happens.
        MultiplayerScreen.playerId = Integer.parseInt(val);
        ScreenManager.setMultiplayerScreen();
    }
}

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
        // A body that is no number (an error page, an empty answer) is handled as a failed request.
        if (!val.matches("\\d+")) {
            new AddUserFailureRunnable(listener).run();
            return;
        }
        MultiplayerScreen.playerId = Integer.parseInt(val);
        ScreenManager.setMultiplayerScreen();
    }
}

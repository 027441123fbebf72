package com.sytenor.screen;

import com.sytenor.screen.multiplayerscreen.UpdateLine;

class GoogleIdCheckRunnable implements Runnable{
    final GoogleIdCheckListener listener;
    private final String[] parts;

    GoogleIdCheckRunnable(GoogleIdCheckListener listener, String[] parts){
        this.listener = listener;
        this.parts = parts;
    }

    @Override
    public void run() {
        // Any status other than google_id_not_exists is read as an existing player. A reply with
        // no tab or a non-numeric second field is handled as a failed request.
        if (parts[0].equals("google_id_not_exists")) {
            WindowScreen.sendAddUserRequest();
        } else if (parts.length < 2 || !parts[1].matches("\\d+")) {
            new GoogleIdCheckFailureRunnable(listener).run();
        } else {
            MultiplayerScreen.playerId = Integer.parseInt(parts[1]);
            ((UpdateLine)WindowScreen.getStage().getRoot().findActor("UpdateLine")).stop();
            ScreenManager.setMultiplayerScreen();
        }
    }
}

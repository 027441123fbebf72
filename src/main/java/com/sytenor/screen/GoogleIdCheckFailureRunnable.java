/*
 * Runs on the render thread when the player id check fails or its reply is malformed: it stops the
 * progress line, returns to the window screen and opens the connection-check menu.
 */
package com.sytenor.screen;

import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.multiplayerscreen.UpdateLine;

class GoogleIdCheckFailureRunnable implements Runnable{
    final GoogleIdCheckListener listener;

    GoogleIdCheckFailureRunnable(GoogleIdCheckListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        ((UpdateLine)WindowScreen.getStage().getRoot().findActor("UpdateLine")).stop();
        ScreenManager.setWindowScreen();
        ((CheckConnectionMenu)WindowScreen.getStage().getRoot().findActor
                        ("CheckConnectionMenu")).drawMenu();
    }
}

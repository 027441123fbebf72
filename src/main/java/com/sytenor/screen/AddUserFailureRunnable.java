/*
 * Handles a failed add-user request on the render thread: it gives input back to the window stage,
 * stops the progress line, switches to the window screen and opens the connection-check menu
 * there.
 */
package com.sytenor.screen;

import com.sytenor.screen.menu.CheckConnectionMenu;
import com.sytenor.screen.multiplayerscreen.UpdateLine;

class AddUserFailureRunnable implements Runnable{
    final AddUserListener listener;

    AddUserFailureRunnable(AddUserListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        WindowScreen.setInputProcessor();
        ((UpdateLine)WindowScreen.getStage().getRoot().findActor
                ("UpdateLine")).stop();
        ScreenManager.setWindowScreen();
        ((CheckConnectionMenu)WindowScreen.getStage().getRoot().findActor
                ("CheckConnectionMenu")).drawMenu();
    }
}

/*
 * After a cancelled add-user request, gives input back to the window screen's stage on the render
 * thread.
 */
package com.sytenor.screen;

class AddUserCancelledRunnable implements Runnable{
    final AddUserListener listener;

    AddUserCancelledRunnable(AddUserListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        WindowScreen.setInputProcessor();
    }
}

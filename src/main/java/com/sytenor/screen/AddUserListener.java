/*
 * Receives the add-user HTTP reply and hands each outcome to the render thread with
 * Gdx.app.postRunnable, since these callbacks run off that thread and the runnables touch scene2d
 * actors.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

class AddUserListener implements Net.HttpResponseListener{

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        String str = httpResponse.getResultAsString();
        Gdx.app.postRunnable(new AddUserResponseRunnable(this, str));
    }

    @Override
    public void failed(Throwable t) {
        Gdx.app.postRunnable(new AddUserFailureRunnable(this));
    }

    @Override
    public void cancelled() {
        Gdx.app.postRunnable(new AddUserCancelledRunnable(this));
    }
}

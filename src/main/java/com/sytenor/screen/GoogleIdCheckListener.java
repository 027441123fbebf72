/*
 * Receives the player id check reply, splits its body on tab characters into status and id fields,
 * and posts the result or the failure to the render thread for handling.
 */
package com.sytenor.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

class GoogleIdCheckListener implements Net.HttpResponseListener {

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        String[] str = httpResponse.getResultAsString().split(String.valueOf('\t'));
        Gdx.app.postRunnable(new GoogleIdCheckRunnable(this, str));
    }

    @Override
    public void failed(Throwable t) {
        Gdx.app.postRunnable(new GoogleIdCheckFailureRunnable(this));
    }

    @Override
    public void cancelled() {

    }
}

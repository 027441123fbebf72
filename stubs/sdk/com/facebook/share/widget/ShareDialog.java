// Stand-in for the Facebook share dialog: every share succeeds at once, answered through the
// registered callback.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /**
     * The content is never read or checked, so even null is shared with success.
     */
    public void show(ShareLinkContent content) {
        if (callback != null) {
            callback.onSuccess(new Sharer.Result());
        }
    }
}

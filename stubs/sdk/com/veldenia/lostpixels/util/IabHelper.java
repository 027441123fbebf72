// Stand-in for the in-app billing helper (Google Play billing): unpaid. Setup succeeds, the
// inventory holds no purchase, and every purchase flow fails. As with the real service, setup and
// the inventory query answer later, on the main thread; a purchase flow answers at once.
package com.veldenia.lostpixels.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Ignores the context and key, while the real helper binds the billing service and checks
     * purchase signatures with the key.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mainThread.post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    /** Answers success with an empty inventory. */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        mainThread.post(() -> listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory()));
    }

    /** Answers a failure (item unavailable) and a null purchase. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
                "Item unavailable: " + sku), null);
    }

    /** False: the stand-in never starts a purchase activity, so no result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Does nothing here, while the real helper unbinds the billing service.
     */
    public void dispose() {
    }
}

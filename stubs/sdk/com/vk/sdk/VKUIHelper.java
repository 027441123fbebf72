// Stand-in for the VK SDK activity helper: the stand-in has no UI, so these do nothing.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

public final class VKUIHelper {

    private VKUIHelper() {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}

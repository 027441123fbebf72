// Stand-in for an in-app billing purchase. The stand-in billing never makes one, so no
// instance ever exists; the type is here for the game's listener signatures.
package com.veldenia.lostpixels.util;

public final class Purchase {

    /**
     * Cannot be built here, while the real class parses purchase JSON.
     */
    private Purchase() {
    }

    public String getSku() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public String getDeveloperPayload() {
        return null;
    }
}

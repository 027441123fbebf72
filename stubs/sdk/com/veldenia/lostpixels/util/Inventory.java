// Stand-in for the in-app billing inventory: it never holds a purchase.
package com.veldenia.lostpixels.util;

public class Inventory {

    /** Always null: nothing has been bought. */
    public Purchase getPurchase(String sku) {
        return null;
    }
}

/*
 * Shows an ad through a fallback chain of three providers on the ActionResolver. mainShowAd
 * refills a queue to three entries and tries the first provider. Each later showAd call removes
 * one entry and tries the next provider. Once the queue is empty, it clears BeforeVideoMenu's flag
 * and reports that there is no connection.
 */
package com.sytenor.utils;

import com.badlogic.gdx.utils.Array;
import com.sytenor.interfaces.ActionResolver;
import com.sytenor.screen.menu.BeforeVideoMenu;

public class AdListener {
    private ActionResolver actionResolver;
    /**
     * Only the size of this queue matters, because showAd never reads the stored numbers; size 3
     * picks ChartBoost, 2 picks AdColony, 1 picks Vungle, and 0 takes the no-connection path.
     */
    private Array<Integer> array = new Array<Integer>();
    public static int noConnectCount = 0;

    public AdListener(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    public void mainShowAd() {
        array.clear();
        array.add(0);
        array.add(1);
        array.add(2);
        showAd();
    }

    public void showAd() {
        if (array.size == 0) {
            BeforeVideoMenu.setFlag(false);
            actionResolver.noConnectionShowAd();
        } else if (array.size > 0) {
            switch (array.size) {
                case 3:
                    array.removeIndex(0);
                    actionResolver.chartBoostShow();
                    break;
                case 2:
                    array.removeIndex(0);
                    actionResolver.adColonyShow();
                    break;
                case 1:
                    array.removeIndex(0);
                    actionResolver.vungleShow();
                    break;
            }
        }
    }
}

// Stand-in for an AdColony ad: never shown.
package com.jirbo.adcolony;

public class AdColonyAd {

    public boolean notShown() {
        return true;
    }
}

// Stand-in for the Facebook sharer: the share result type.
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}

// Stand-in for the Google+ entry point: the People API object.
package com.google.android.gms.plus;

public final class Plus {

    public static final People PeopleApi = new People();

    private Plus() {
    }
}

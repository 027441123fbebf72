// Stand-in for a Google+ person: only the id.
package com.google.android.gms.plus.model.people;

public class Person {

    private final String id;

    public Person(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

// Stand-in for the Google+ person buffer: a read-only list of people.
package com.google.android.gms.plus.model.people;

import java.util.ArrayList;
import java.util.List;

public class PersonBuffer {

    private final List<Person> people;

    public PersonBuffer(List<Person> people) {
        this.people = new ArrayList<>(people);
    }

    public int getCount() {
        return people.size();
    }

    public Person get(int index) {
        return people.get(index);
    }

    /** Frees the buffer's data; the stand-in holds nothing to free. */
    public void release() {
    }
}

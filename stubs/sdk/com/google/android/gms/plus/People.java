// Stand-in for the Google+ People API: the visible people are the stand-in's friend list.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.ArrayList;
import java.util.List;

public class People {

    /** Ids of the stand-in player's visible people (friends); empty unless a caller fills it. */
    public static final List<String> friendIds = new ArrayList<>();

    /** Answers at once with one person per id in {@link #friendIds}, in order. */
    public PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient client, String pageToken) {
        List<Person> people = new ArrayList<>();
        for (String id : friendIds) {
            people.add(new Person(id));
        }
        // The client and page token are ignored, so everyone comes in one page, while Google+
        // pages results.
        return new PendingResult<>(new LoadPeopleResult(new PersonBuffer(people)));
    }

    public static class LoadPeopleResult {

        private final PersonBuffer personBuffer;

        public LoadPeopleResult(PersonBuffer personBuffer) {
            this.personBuffer = personBuffer;
        }

        public PersonBuffer getPersonBuffer() {
            return personBuffer;
        }
    }
}

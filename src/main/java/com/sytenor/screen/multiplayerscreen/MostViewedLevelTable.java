/*
 * Lists levels of the "mostplayed" type by setting the inherited type field and a name used for
 * lookup.
 */
package com.sytenor.screen.multiplayerscreen;

public class MostViewedLevelTable extends NoMyLevelTable {

    public MostViewedLevelTable() {
        super();

        setName("MostViewedLevelTable");

        type = "mostplayed";
    }
}

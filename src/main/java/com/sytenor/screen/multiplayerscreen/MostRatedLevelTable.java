/*
 * Lists levels of the "toprated" type by setting the inherited type field and a name used for
 * lookup.
 */
package com.sytenor.screen.multiplayerscreen;

public class MostRatedLevelTable extends NoMyLevelTable {

    public MostRatedLevelTable() {
        super();

        setName("MostRatedLevelTable");

        type = "toprated";
    }
}

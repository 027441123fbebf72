/*
 * A NoMyLevelTable with its own name and its inherited type field set to "topdate".
 */
package com.sytenor.screen.multiplayerscreen;

public class TimeReleasedLevelTable extends NoMyLevelTable{


    public TimeReleasedLevelTable () {

        super();

        this.setName("TimeReleasedLevelTable");
        this.type = "topdate";
    }
}

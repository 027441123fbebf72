/*
 * Two-state mode that MusicButton uses to track whether music is on or off.
 */
package com.sytenor.screen.windowscreen;

public enum OnOffMode {

    ON, OFF
}

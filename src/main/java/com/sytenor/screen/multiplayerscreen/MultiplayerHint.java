/*
 * Declares an empty class with no fields or methods.
 */
package com.sytenor.screen.multiplayerscreen;

public class MultiplayerHint {
}

/*
 * Template for making backgrounds: init hands off to the subclass's createBackground.
 */
package com.sytenor.screen.scene2d.background.factory;

import com.sytenor.screen.scene2d.background.Background;

public abstract class BackgroundFactory {

	public BackgroundFactory() {
	}

	public Background init() {
		return createBackground();
	}

	protected abstract Background createBackground();
}

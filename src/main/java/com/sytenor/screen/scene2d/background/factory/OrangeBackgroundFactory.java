/*
 * Keeps one shared factory that builds OrangeBackground instances. Each init call makes a new
 * background, which adds itself to the stage as it is built.
 */
package com.sytenor.screen.scene2d.background.factory;

import com.sytenor.screen.scene2d.background.Background;
import com.sytenor.screen.scene2d.background.OrangeBackground;

/**
 * 
 * Singleton parttern
 * 
 */

public class OrangeBackgroundFactory extends BackgroundFactory {

	private static OrangeBackgroundFactory unique = null;

	private OrangeBackgroundFactory() {
	}

	@Override
	protected Background createBackground() {
		return new OrangeBackground();
	}

	/**
	 * The first call creates the instance, and every later call returns that same object.
	 */
	public static OrangeBackgroundFactory getUnique() {
		if (unique == null) {
			unique = new OrangeBackgroundFactory();
		}
		return unique;
	}

}

/*
 * Runnable that starts MainActivity from the splash screen and then finishes the splash, so going
 * back does not return to it.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;

class SplashNavigator implements Runnable {
	final SplashScreen screen;
	SplashNavigator(SplashScreen screen) {
		this.screen = screen;

	}

	@Override
	public void run() {
		Intent i = new Intent(screen, MainActivity.class);
		screen.startActivity(i);

		// close this activity
		screen.finish();	
	}
}

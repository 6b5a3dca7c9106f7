/*
 * Countdown that ignores each tick and starts MainActivity from ApplicationUse after startTime
 * milliseconds, without finishing the current activity. Nothing happens until start() is called on
 * it.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.os.CountDownTimer;

  class SplashTimer extends CountDownTimer {
    final ApplicationUse activity;
    SplashTimer(ApplicationUse activity, long startTime, long interval){
         super(startTime, interval);
         this.activity=activity;
     }
    
    @Override
    public void onTick(long millisUntilFinished) {
        // Don't do anything
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}

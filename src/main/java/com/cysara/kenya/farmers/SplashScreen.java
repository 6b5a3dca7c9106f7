/*
 * Splash activity that shows its layout and then, after splashDelay milliseconds, runs a
 * SplashNavigator built with this activity.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class SplashScreen extends android.support.v7.app.AppCompatActivity {
    private TextView appNameView,taglineView;
    private static int splashDelay = 3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        appNameView = (TextView) findViewById(R.id.appname);
        taglineView = (TextView) findViewById(R.id.it);
        // The Handler binds to the main thread's looper, so SplashNavigator runs there 3000 ms
        // after onCreate.
        new Handler().postDelayed(new SplashNavigator(this), splashDelay);
    }
}

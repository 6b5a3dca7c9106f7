/*
 * Shows a three-page ViewPager with three dot buttons that mark the current page. A
 * PageChangeListener is given this activity, and highlightDot makes the dot for the given position
 * white and the other two black. Reaching the third page also starts a SplashTimer. onCreate must
 * run setupViewPager, which also finds the dots, before setupPageListener, because the listener
 * needs the pager and highlightDot needs the dots.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

public class ApplicationUse extends FragmentActivity {

    private ViewPager viewPager;
    private HomePagerAdapter2 pagerAdapter;

    private ImageButton dotButton1,dotButton2,dotButton3;
    private SplashTimer splashTimer;

    /**
     * Only positions 0 to 2 are handled, and any other value leaves the dots as they are. For
     * example, position 1 turns the second dot white and the first and third black.
     */
    void highlightDot(int position){

        switch (position){

            case 0:
                dotButton1.setImageResource(R.drawable.ic_brightness_1_white_18dp);
                dotButton2.setImageResource(R.drawable.ic_brightness_1_black_18dp);
                dotButton3.setImageResource(R.drawable.ic_brightness_1_black_18dp);

                break;
            case 1:
                dotButton1.setImageResource(R.drawable.ic_brightness_1_black_18dp);
                dotButton2.setImageResource(R.drawable.ic_brightness_1_white_18dp);
                dotButton3.setImageResource(R.drawable.ic_brightness_1_black_18dp);

                break;
            case 2:
                dotButton1.setImageResource(R.drawable.ic_brightness_1_black_18dp);
                dotButton2.setImageResource(R.drawable.ic_brightness_1_black_18dp);
                dotButton3.setImageResource(R.drawable.ic_brightness_1_white_18dp);

                // Coming back to the third page restarts the one SplashTimer, so MainActivity
                // opens once.
                if (splashTimer != null) {
                    splashTimer.cancel();
                }
                // The timer gets this activity and the values 2500 and 1000.
                splashTimer = new SplashTimer(ApplicationUse.this,2500,1000);
                splashTimer.start();
                break;
        }
    }

    private void setupViewPager(){
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        pagerAdapter = new HomePagerAdapter2(getApplicationContext(),getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // highlightDot is not called for this first page, so the starting dot images come from the
        // layout.
        viewPager.setCurrentItem(0);

        // The dots are found here rather than in onCreate, so they exist before any page change
        // can reach highlightDot.
        findDotButtons();
    }

    private void setupPageListener(){
        // The listener receives this activity, so it can call highlightDot on it.
        viewPager.setOnPageChangeListener(new PageChangeListener(ApplicationUse.this));
    }

    private void findDotButtons(){
        dotButton1 = (ImageButton)findViewById(R.id.btn1);
        dotButton2 = (ImageButton)findViewById(R.id.btn2);
        dotButton3 = (ImageButton)findViewById(R.id.btn3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_use);

        setupViewPager();

        setupPageListener();


    }
}

/*
 * Activity that sets the search layout as its content and adds no behaviour of its own.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;

public class Search extends android.support.v7.app.AppCompatActivity {

    private static int splashDelay = 3000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
    }
}

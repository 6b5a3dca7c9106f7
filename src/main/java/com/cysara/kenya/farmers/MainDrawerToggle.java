/*
 * Drawer toggle that passes its host, drawer, toolbar and two string resource ids for the open and
 * close descriptions to ActionBarDrawerToggle. It also keeps a MainActivity reference.
 */
package com.cysara.kenya.farmers;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

/**
 * Ties the drawer to the toolbar's navigation icon.
 */
class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout,
                     Toolbar toolbar, int openDescription, int closeDescription) {
        // The two ints are string resource ids that the support library uses as accessibility
        // descriptions.
        super(host, drawerLayout, toolbar, openDescription, closeDescription);
        this.activity = activity;
    }
}

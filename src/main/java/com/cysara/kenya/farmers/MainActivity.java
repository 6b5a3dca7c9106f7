/*
 * Home screen with a four-tab pager and a navigation drawer. onCreate reads the stored session to
 * choose the name and email shown in the drawer. It then sets up the pager and sliding tabs, fills
 * the drawer's RecyclerView from the label and icon arrays, and ties a drawer toggle to the
 * toolbar. onCreateOptionsMenu runs later: it finds the profile item and the login/logout item and
 * titles the latter from the session, while showLogoutDialog builds its title from the names
 * captured in onCreate. Pressing back sends the whole task to the background instead of closing
 * the screen.
 */
package com.cysara.kenya.farmers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;

public class MainActivity extends android.support.v7.app.AppCompatActivity{

    private Toolbar toolbar;
    FourTabPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter drawerAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Four titles to match tabCount; FourTabPagerAdapter receives both the titles and the count.
     */
    CharSequence tabTitles[] = {"Market","Featured", "News", "Learn" };
    int tabCount = 4;
    private RelativeLayout drawerContainer;
    private DrawerLayout navDrawer;
    MenuItem logoutMenuItem;
    private MenuItem profileMenuItem;
    String boldFontPath = "fonts/robotobold.ttf";
    private Typeface appTypeface;
    /**
     * There are eleven labels, in the same order as the eleven icons in menuIcons.
     * FarmerListAdapter receives both arrays side by side.
     */
    String[] menuLabels = {"Account", "Help", "Settings", "Contact", "Help improve this app", "Share", "Rate ",
            "Privacy policy", "Terms of service ","Sell new item", "Regiter  or  Login"};
    int[] menuIcons =  {
            R.drawable.ic_account_circle_white_18dp,
            R.drawable.ic_live_help_white_18dp,
            R.drawable.ic_settings_white_18dp,
            R.drawable.ic_email_white_18dp,
            R.drawable.ic_favorite_border_white_18dp,
            R.drawable.ic_share_white_18dp,
            R.drawable.ic_grade_white_18dp,
            R.drawable.ic_lock_white_18dp,
            R.drawable.ic_receipt_white_18dp,
            R.drawable.ic_add_white_24dp,
            R.drawable.ic_person_outline_white_18dp
    };

    private String profileImageUrl,fullName,email;
    SessionManager sessionManager;
    String firstName, lastName;
    MaterialDialog logoutDialog;

    DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Needs logoutMenuItem, which exists only after onCreateOptionsMenu has run; that method calls
     * this as its last step. A logged-in session shows "Log out", and anything else shows "Login".
     */
    final void updateLoginMenuTitle(){
        if (sessionManager.isLoggedIn()){
            logoutMenuItem.setTitle("Log out");
        }
        else{
            logoutMenuItem.setTitle("Login");
        }
    }

    /**
     * Builds the title from firstName and lastName, which onCreate fills only for a logged-in
     * session; for a guest both stay null, so concat needs a logged-in user. autoDismiss(false)
     * means pressing either button does not close the dialog by itself. The buttons' effects come
     * from MainDialogCallback.
     */
    final void showLogoutDialog(){
        logoutDialog = new MaterialDialog.Builder(this).title(firstName.concat(" ").concat(lastName))
                .content("You are currently logged in.To log out click the BLUE log out button below, " +
                "Otherwise to stay logged in click the BLACK cancel button . ")
                .contentColor(getResources().getColor(R.color.Gray))
                .titleColor(getResources().getColor(R.color.Black))
                .backgroundColor(getResources().getColor(R.color.transparent))
                .positiveText("Log out").negativeText("Cancel").autoDismiss(false)
                .positiveColor(getResources().getColor(R.color.Blue))
                .negativeColor(getResources().getColor(R.color.Black))
                .callback(new MainDialogCallback(MainActivity.this)).show();
    }

    @Override
    public void onBackPressed(){
        // moveTaskToBack(true) keeps this activity and its task alive in the background, so
        // returning to the app shows the same state rather than a fresh start.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appTypeface = Typeface.createFromAsset(getAssets(), boldFontPath);

        toolbar=(Toolbar)findViewById(R.id.tool_bar);
        toolbar.setTitle("Cysara");

        setSupportActionBar(toolbar);

        sessionManager = new SessionManager(getApplicationContext());
        // A logged-in session supplies the stored names, the profile image URL and the email, and
        // the full name joins the two names with one space. A guest gets "Guest user" and a
        // single-space email, and profileImageUrl stays null; the adapter receives these values as
        // they are.
        if (sessionManager.isLoggedIn()) {
            HashMap<String, String> userDetails = sessionManager.getUserDetails();
            firstName = userDetails.get("firstname");
            lastName  = userDetails.get("lastname");
            profileImageUrl = userDetails.get("profile");
            email = userDetails.get("email");
            fullName = firstName.concat(" ").concat(lastName);
        }
        else {
            fullName = "Guest user";
            email = " ";
        }

        pagerAdapter =new FourTabPagerAdapter(getSupportFragmentManager(), tabTitles, tabCount);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        //Assiging the Sliding Tab Layout
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        tabLayout.setCustomTabColorizer(new MainActivityColorProvider(MainActivity.this));
        tabLayout.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width

        tabLayout.setViewPager(viewPager);

        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView); // Assigning the RecyclerView Object to the xml View

        recyclerView.setHasFixedSize(true);

        drawerAdapter = new FarmerListAdapter(menuLabels, menuIcons, fullName, email, profileImageUrl, MainActivity.this); // Creating the Adapter of FarmerListAdapter class
        recyclerView.setAdapter(drawerAdapter); // Setting the adapter to RecyclerView

        layoutManager = new LinearLayoutManager(this); // Creating a layout Manager

        // And set it to RecyclerView
        recyclerView.setLayoutManager(layoutManager);

        // Touches on drawer rows go through MainRecyclerTouchListener, which uses this detector
        // built on TapGestureListener to recognise taps.
        final GestureDetector farmerItemGestureDetector = new GestureDetector(this, new TapGestureListener(this));

        recyclerView.addOnItemTouchListener(new MainRecyclerTouchListener(MainActivity.this, farmerItemGestureDetector));

       drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        drawerContainer = (RelativeLayout) findViewById(R.id.drawer);

        drawerToggle = new MainDrawerToggle(MainActivity.this,this,
                drawerLayout,toolbar,R.string.back,R.string.back);

        drawerLayout.setDrawerListener(drawerToggle);
        // syncState, called after the listener is set, makes the toolbar's drawer icon match
        // whether the drawer is currently open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Both items are looked up by id in menu_main, and each click listener receives this
        // activity.
        logoutMenuItem = menu.findItem(R.id.logout);
        profileMenuItem = menu.findItem(R.id.profile);
        profileMenuItem.setOnMenuItemClickListener(new AccountMenuItemListener(MainActivity.this));
        logoutMenuItem.setOnMenuItemClickListener(new LoginMenuItemListener(MainActivity.this));
        updateLoginMenuTitle();
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home toggles the drawer container: it closes the drawer if it is open and opens it
        // otherwise. Returning true marks the event as handled.
        if(item != null && item.getItemId() == android.R.id.home){
            if(this.drawerLayout.isDrawerOpen(drawerContainer)){
                this.drawerLayout.closeDrawer(drawerContainer);
            }else{
                this.drawerLayout.openDrawer(drawerContainer);
            }
            return true;
        }else if(id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

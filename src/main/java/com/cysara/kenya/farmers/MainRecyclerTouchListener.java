/*
 * Touch listener for the navigation drawer's RecyclerView. It lets a GestureDetector decide
 * whether a touch is a tap, closes the drawer, and maps the row's adapter position to a screen, a
 * share chooser, a store link or the logout dialog. Rows 1, 10 and 11 depend on SessionManager's
 * login state, read once per tap.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Runs the drawer row under a single tap. Row 0 is the header; rows 1 to 11 follow
 * MainActivity.menuLabels in order.
 */
class MainRecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    final MainActivity activity;
    /**
     * Only events that this detector reports as handled count as taps on a row.
     */
    final GestureDetector gestureDetector;

    MainRecyclerTouchListener(MainActivity activity, GestureDetector gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Returns null when the touch lands between or below rows, and such touches are ignored.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && gestureDetector.onTouchEvent(event)) {
            // The drawer is closed before the new screen opens, so it is shut when the user comes
            // back.
            activity.drawerLayout.closeDrawers();
            // getChildAdapterPosition can give -1 (no position), which matches no case and so
            // opens nothing.
            openRow(recyclerView.getChildAdapterPosition(child));
            // Returning true claims the event, so the row's own views do not also handle it.
            return true;
        }
        return false;
    }

    final void openRow(int position) {
        boolean loggedIn = activity.sessionManager.isLoggedIn();
        // Stays null when a row only shows a toast or the logout dialog. Null skips the
        // startActivity call below.
        Intent intent = null;
        switch (position) {
            // The account row needs a login. Without one, it only shows a toast and opens nothing.
            case 1:
                if (loggedIn) {
                    intent = new Intent(activity, UserAccount.class);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "You are not logged in",
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                intent = new Intent(activity, ApplicationUse.class);
                break;
            case 3:
                intent = new Intent(activity, Settings.class);
                break;
            case 4:
                intent = new Intent(activity, Contact.class);
                break;
            case 5:
                intent = new Intent(activity, HelpImprove.class);
                break;
            case 6:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Buy and sell farm produce on Cysara: "
                        + "market://details?id=com.cysara.kenya.farmers");
                // The chooser lets the user pick the app that receives the plain-text share
                // message.
                intent = Intent.createChooser(share, "Share Cysara");
                break;
            case 7:
                // Opens the app's store page through the market: scheme.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.cysara.kenya.farmers"));
                break;
            case 8:
                intent = new Intent(activity, PrivacyPolicy.class);
                break;
            case 9:
                intent = new Intent(activity, TermOfService.class);
                break;
            case 10:
                // The add-product row sends logged-out users to Login with a toast instead of
                // opening AddNewProduct.
                if (loggedIn) {
                    intent = new Intent(activity, AddNewProduct.class);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Please Login",
                            Toast.LENGTH_LONG).show();
                    intent = new Intent(activity, Login.class);
                }
                break;
            case 11:
                if (loggedIn) {
                    // When logged in, the last row asks for confirmation in a dialog instead of
                    // opening a screen.
                    activity.showLogoutDialog();
                } else {
                    intent = new Intent(activity, Login.class);
                }
                break;
        }
        // Position 0 (the header) and any position not listed leave intent null.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Empty because taps are handled entirely in onInterceptTouchEvent.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    /**
     * Left empty, so a child's disallow request is ignored here.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

/*
 * Handles a tap on MainActivity's account menu item. If the activity's session manager reports a
 * login it opens the UserAccount screen; otherwise it shows a long toast and stays on the current
 * screen.
 */
package com.cysara.kenya.farmers;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

class AccountMenuItemListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    AccountMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (activity.sessionManager.isLoggedIn()) {
            Intent intent = new Intent(activity, UserAccount.class);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "You are not logged in", Toast.LENGTH_LONG)
                    .show();
        }
        // Returning true marks the click as consumed in both branches.
        return true;
    }
}

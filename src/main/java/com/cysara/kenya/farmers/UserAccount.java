/*
 * Profile screen for the logged-in user, filled from the details the SessionManager holds rather
 * than from intent extras. onCreate reads first and last name, email, phone, profile image URL and
 * town from that map, shows them in text views, and loads the image into the backdrop with
 * Picasso. It gives the floating button an EditProfileClickListener2 holding this activity. The
 * toolbar becomes the action bar titled "User Account" with an up button; pressing home goes back
 * and the settings item is consumed.
 */
package com.cysara.kenya.farmers;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class UserAccount extends android.support.v7.app.AppCompatActivity {
    private String firstName,lastName,email,phone,profileUrl,town;
    private ImageView backdropView;
    private FloatingActionButton floatingButton;
    private SessionManager userSession;
    TextView nameView,phoneView,townView,emailView,nameLabel,phoneLabel,townLabel,emailLabel;
    String lavandeFontPath = "fonts/lavande.otf";
    String lightFontPath = "fonts/robotolight.ttf";
    String boldFontPath = "fonts/robotobold.ttf";
    private int homeMenuId=android.R.id.home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);
        // Built on the application context rather than on the activity itself.
        userSession = new SessionManager(getApplicationContext());                     //Calling of SessionManager Class
        // Values are looked up by the keys "firstname", "lastname", "email", "phone", "profile"
        // and "town"; a key the map lacks gives null.
        HashMap<String, String> user = userSession.getUserDetails();
        firstName = user.get("firstname");
        email = user.get("email");
        lastName = user.get("lastname");
        phone = user.get("phone");
        profileUrl = user.get("profile");
        town = user.get("town");
        nameLabel = (TextView)findViewById(R.id.nametv);
        backdropView = (ImageView) findViewById(R.id.backdrop);                                           //Profile picture
        // Picasso fetches the profile URL asynchronously and fills the backdrop when done.
        com.squareup.picasso.Picasso.with(getApplicationContext()).load(profileUrl).into(backdropView);
        //Textview of name with tag Name:
        nameView = (TextView) findViewById(R.id.name);
        // Requires both names in the session: first "Ann", last "Otieno" shows "Ann Otieno", while
        // a null firstName or lastName throws here.
        nameView.setText(firstName.concat(" ").concat(lastName));                                    //Setting it to concatenation to create Name

        phoneLabel = (TextView)findViewById(R.id.phonetv);
        phoneView = (TextView) findViewById(R.id.phone);                                                             //Textview of phone with tag Phone:
        phoneView.setText(phone);                                                                  //Setting phone to textview

        emailLabel = (TextView)findViewById(R.id.emailtv);
        emailView = (TextView) findViewById(R.id.email);                                                             //Textview of email with tag Email:
        emailView.setText(email);                                                                  //Setting email to textview

        townLabel = (TextView)findViewById(R.id.towntv);
        townView = (TextView) findViewById(R.id.town);
        townView.setText(town);

        floatingButton = (FloatingActionButton)findViewById(R.id.fab);
        floatingButton.setOnClickListener(new EditProfileClickListener2(this));

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // A null action bar or any other setup exception is caught and ignored, leaving the
        // default title.
        try {
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("User Account ");
        }catch(Exception e){}
}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for home and settings; other items take the superclass's answer.
        boolean handled = true;
        int id=item.getItemId();
        if (id==R.id.action_settings){
        }else if(id==homeMenuId){
            onBackPressed();
        }else {
            handled=super.onOptionsItemSelected(item);
        }
        return handled;
    }

}

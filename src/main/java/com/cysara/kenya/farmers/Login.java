/*
 * Login screen. onCreate builds the form, reads the login URL from Endpoints and gives the login
 * button a LoginButtonListener built around this activity. validateAndLogin checks the email and
 * password fields; if they pass, sendLoginRequest posts them as JSON through the application-wide
 * Volley queue while a progress dialog is shown. The outcome goes to LoginResponseListener or
 * LoginErrorListener, both constructed with this activity. The package-visible fields, such as
 * progressDialog, sessionManager and the user values, are open to those classes in the same
 * package.
 */
package com.cysara.kenya.farmers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Login extends android.support.v7.app.AppCompatActivity {

    private String loginUrl;
    /**
     * This raw map lives as long as the activity and is reused for every attempt. The same two
     * keys are overwritten each time, so a retry sends only the latest email and password.
     */
    private Map requestParams;
    private Typeface boldTypeface, lightTypeface;
    private Endpoints urlConfig;
    TextView emailLabel, passwordLabel, haveAccountText, signUpText,
            forgotText, recoverText;
    private Button loginButton, registerButton;
    private EditText emailInput;
    String boldFontPath = "fonts/robotobold.ttf";
    String lightFontPath = "fonts/robotolight.ttf";
    private RequestQueue requestQueue;
    MaterialDialog progressDialog;
    EditText passwordInput;

    private String emailValue,passwordValue;
    private int homeMenuId = android.R.id.home;

    SessionManager sessionManager;

    String message, userToken, userId, userName, userRole, userCity;
    int statusCode;

    /**
     * Runs when the login button is tapped. A blank or whitespace-only email or password stops here
     * with an error on its field. A password under 8 characters gets an error and sends nothing.
     * Length is counted untrimmed, so "abc1234" (7) is rejected, while "abc12345" (8) and "
     * 1234" (8, with spaces) are sent.
     */
    final void validateAndLogin(){
        emailValue = emailInput.getText().toString();
        passwordValue = passwordInput.getText().toString();

        if (emailValue.trim().equals("")) {
            emailInput.setError("Email is required");
            emailInput.requestFocus();
            return;
        }
        if (passwordValue.trim().equals("")) {
            passwordInput.setError("Password is required");
            passwordInput.requestFocus();
            return;
        }
        if (passwordValue.length() < 8) {
            passwordInput.setError("Minimum of 8 characters");
            passwordInput.requestFocus();
        } else {
            // The request is queued before the dialog is built. With Volley's default delivery on
            // the main thread, no callback can run until this method returns, and by then
            // progressDialog has been assigned.
            sendLoginRequest();
            progressDialog = new MaterialDialog.Builder(this).title("Attempting to login")
                    .titleColor(getResources().getColor(R.color.Black))
                    .content("Please wait ...").progress(true,0).show();
        }
    }

    private void sendLoginRequest(){
        requestParams.put("email",emailValue);
        requestParams.put("password", passwordValue);

        // AppController's queue is fetched on the first attempt and reused afterwards. It belongs
        // to the application, so it does not hold on to this activity.
        if (requestQueue == null) {
            requestQueue = AppController.getInstance().getRequestQueue();
        }

        LoginRequest loginRequest = new LoginRequest(Login.this,
                Request.Method.POST, loginUrl, new JSONObject(requestParams),
                createSuccessListener(), createErrorListener());

        requestQueue.add(loginRequest);
    }

    /**
     * Both factories hand the listener this activity rather than the application context.
     */
    private com.android.volley.Response.Listener createSuccessListener() {
        return new LoginResponseListener(Login.this);
    }

    private com.android.volley.Response.ErrorListener createErrorListener() {
        return new LoginErrorListener(Login.this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        // Any exception while configuring the bar is caught and ignored, so the rest of onCreate
        // still runs.
        try {
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Cysara");
            actionBar.setSubtitle("User login");
        }catch (Exception e){

        }

        urlConfig = new Endpoints();
        // The URL is read once here, and every later attempt in sendLoginRequest uses this copy.
        loginUrl = urlConfig.loginUrl;

        boldTypeface = Typeface.createFromAsset(getAssets(), boldFontPath);
        lightTypeface= Typeface.createFromAsset(getAssets(),lightFontPath);

        // The map is created before the login button gets its listener, so a tap can never reach
        // sendLoginRequest while requestParams is null.
        requestParams = new HashMap<>();
        sessionManager = new SessionManager(getApplicationContext());
        loginButton = (Button)findViewById(R.id.loginbutton);
        registerButton = (Button)findViewById(R.id.regbutton);
        emailLabel = (TextView)findViewById(R.id.emailtv);
        emailLabel.setTypeface(boldTypeface);
        passwordLabel = (TextView)findViewById(R.id.passwordtv);
        passwordLabel.setTypeface(boldTypeface);
        haveAccountText = (TextView)findViewById(R.id.haveacct);
        signUpText = (TextView)findViewById(R.id.tosignup);
        forgotText = (TextView)findViewById(R.id.forgot);
        recoverText = (TextView)findViewById(R.id.recover);
        emailInput = (EditText)findViewById(R.id.emailadress);
        passwordInput = (EditText)findViewById(R.id.password);
        loginButton.setOnClickListener(new LoginButtonListener(Login.this));
        // Tapping the sign-up text is handled by CreateAccountClickListener2, which also receives
        // this activity.
        signUpText.setOnClickListener(new CreateAccountClickListener2(Login.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }else if(id == homeMenuId){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

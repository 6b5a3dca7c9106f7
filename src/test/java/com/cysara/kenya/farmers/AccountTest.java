/*
 * Robolectric tests that drive Login, CreateAccount, UserAccount and EditProfile against the stub
 * server that the Backend rule starts for each test. logIn builds a fresh Login screen, submits
 * it, and pumps the main looper through Backend.waitFor until the progress dialog closes. It then
 * returns whatever screen was started next, or null if none was. session() reads SessionManager's
 * stored details into one string, so a single assertion checks the whole sign-in. An account
 * created or a password changed earlier in a test is what a later logIn in the same test signs in
 * with.
 */
package com.cysara.kenya.farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Signing in, creating an account, the account screen and editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The order matches the order of the values the tests pass to fill: first, last, phone, email,
     * password, town.
     */
    private static final int[] SIGN_UP = {R.id.firstname, R.id.lastname, R.id.phone, R.id.email, R.id.password, R.id.town};
    /**
     * Current password, new password, confirmation, in that order.
     */
    private static final int[] PASSWORDS = {R.id.password, R.id.newpassword, R.id.confirmpassword};
    /**
     * A new stub server is started before each test and stopped after it.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * Casts without checking. A view that is not an EditText fails here, and an id that is not
     * found fails at the caller's first use of the null.
     */
    static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /**
     * ids and values are paired by index. Fewer values than ids throws
     * ArrayIndexOutOfBoundsException, and extra values are ignored.
     */
    static void fill(Activity activity, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            field(activity, ids[i]).setText(values[i]);
        }
    }

    /**
     * Reduces a component such as ".Login" to "Login" for plain comparisons. A null intent gives
     * null, so assertNull can check that nothing was started.
     */
    static String shortName(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    /** Signs in through a fresh Login screen, waits for the answer and returns the next started intent. */
    static Intent logIn(Intent start, String email, String password) {
        // start may be null for a plain launch. setup() runs the activity up to resumed.
        Login login = Robolectric.buildActivity(Login.class, start).setup().get();
        fill(login, new int[] {R.id.emailadress, R.id.password}, email, password);
        login.findViewById(R.id.loginbutton).performClick();
        // A showing dialog proves that the form passed its local checks and a request went out.
        assertTrue(login.progressDialog.isShowing());
        // The dialog closing marks the reply as handled. waitFor fails after 15 seconds.
        Backend.waitFor(() -> !login.progressDialog.isShowing());
        // Taking the intent also removes it from the queue. Null means the sign-in started no
        // screen.
        return shadowOf(login).getNextStartedActivity();
    }

    /** The stored session as "first last phone town profile". */
    static String session() {
        Map<String, String> u = new SessionManager(RuntimeEnvironment.getApplication()).getUserDetails();
        // A missing key shows up as the word "null" in the joined string and fails the comparison.
        return String.join(" ", u.get("firstname"), u.get("lastname"), u.get("phone"), u.get("town"), u.get("profile"));
    }

    @Test
    public void signingInStoresTheUserAndTheMainScreenShowsThem() {
        Intent next = logIn(null, "wanjiku@example.com", "password1");
        assertEquals("MainActivity", shortName(next));
        // The profile URL is built from the stub server's base URL, which is only known once the
        // server has started.
        assertEquals("Wanjiku Kamau 0712345678 Nakuru " + backend.server.baseUrl() + "/images/wanjiku.png", session());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the RecyclerView lay out its rows. Without it, findViewByPosition(0) can
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 of the drawer list is the header row that holds the name and email.
        View header = ((RecyclerView) main.findViewById(R.id.RecyclerView)).getLayoutManager()
                .findViewByPosition(0);
        assertEquals("Wanjiku Kamau", ((TextView) header.findViewById(R.id.name)).getText().toString());
        assertEquals("wanjiku@example.com", ((TextView) header.findViewById(R.id.email)).getText().toString());
        assertEquals("Log out", main.logoutMenuItem.getTitle().toString());
    }

    @Test
    public void loginChecksTheFormAndAWrongPasswordSignsNobodyIn() {
        Login login = Robolectric.setupActivity(Login.class);
        EditText email = field(login, R.id.emailadress), password = field(login, R.id.password);
        password.setText("password1");
        // A value of only spaces must still count as missing.
        email.setText("   ");
        login.findViewById(R.id.loginbutton).performClick();
        assertEquals("Email is required", email.getError().toString());
        // The flagged field also takes focus.
        assertTrue(email.hasFocus());
        email.setText("wanjiku@example.com");
        // Seven characters, one short of the minimum.
        password.setText("passwor");
        login.findViewById(R.id.loginbutton).performClick();
        assertEquals("Minimum of 8 characters", password.getError().toString());
        // No dialog means neither rejected form reached the network.
        assertNull(ShadowDialog.getLatestDialog());
        // "password" is exactly 8 characters, so it is sent, and it is the wrong one.
        assertNull(logIn(null, "wanjiku@example.com", "password"));
        assertEquals("Login failed. Check your email, password and data connection and try again.",
                ShadowToast.getTextOfLatestToast());
        // A failed sign-in leaves no session behind.
        assertFalse(new SessionManager(login).isLoggedIn());
    }

    @Test
    public void signUpWithAPhotoThenSignInWithTheNewAccount() {
        Login login = Robolectric.setupActivity(Login.class);
        login.findViewById(R.id.tosignup).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals("CreateAccount", shortName(open));
        CreateAccount create = Robolectric.buildActivity(CreateAccount.class, open).setup().get();
        fill(create, SIGN_UP, "Amina", "Odhiambo", "0700111222", "amina@example.com", "secret123", "Kisumu");
        create.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(create).getNextStartedActivityForResult();
        // The camera request uses code 1888, so the result below goes back to the same request.
        assertEquals(1888, camera.requestCode);
        // Reading the intent from the plain started list too removes it from there. Without that,
        // the wait below would end at once on the camera intent instead of the one started after
        // registering.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(create).getNextStartedActivity().getAction());
        // An 8x8 Bitmap under the "data" extra stands for the camera's thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(create).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        create.findViewById(R.id.register).performClick();
        Backend.waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals("You have successfully created an account. Go to login page.",
                ShadowToast.getTextOfLatestToast());
        Intent toLogin = shadowOf(create).getNextStartedActivity();
        assertEquals("Login", shortName(toLogin));
        assertEquals("MainActivity", shortName(logIn(toLogin, "amina@example.com", "secret123")));
        // The stored photo path ends with the file name that CreateAccount chose for the upload,
        // read back from the activity.
        assertEquals("Amina Odhiambo 0700111222 Kisumu " + backend.server.baseUrl() + "/images/uploads/" + create.imageName,
                session());
    }

    @Test
    public void signUpFlagsAnEmptyFieldAndRejectsATakenEmail() {
        CreateAccount create = Robolectric.setupActivity(CreateAccount.class);
        // Phone is a single space and town is empty, but only phone is flagged. Checking stops at
        // the first missing field, which the town assertion below confirms.
        fill(create, SIGN_UP, "Juma", "Mwangi", " ", "juma@example.com", "juma12345", "");
        View register = create.findViewById(R.id.register);
        register.performClick();
        EditText phone = field(create, R.id.phone);
        assertEquals("Field is required", phone.getError().toString());
        assertTrue(phone.hasFocus());
        assertNull(field(create, R.id.town).getError());
        phone.setText("0799000111");
        field(create, R.id.town).setText("Nyeri");
        // Had the flagged form been sent, the stub would now answer "email already registered".
        register.performClick();
        Backend.waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        // Taking this intent empties the queue, so the final assertNull only sees what the third
        // click starts.
        assertEquals("Login", shortName(shadowOf(create).getNextStartedActivity()));
        // This address differs from the signed-in test account's address only in its capital first
        // letter. The test expects it to be refused as taken.
        field(create, R.id.email).setText("Wanjiku@example.com");
        register.performClick();
        TextView error = (TextView) create.findViewById(R.id.errortv);
        // The error text arrives after the reply, so the test waits for it rather than reading it
        // at once.
        Backend.waitFor(() -> error.getText().length() > 0);
        assertEquals("Error occoured ! Please try again. ", error.getText().toString());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void accountScreenOpensEditProfileAndANewPasswordWorks() {
        // MainScreenTest.signIn gives UserAccount a stored session to display.
        MainScreenTest.signIn();
        UserAccount account = Robolectric.setupActivity(UserAccount.class);
        int[] shown = {R.id.name, R.id.phone, R.id.email, R.id.town};
        String[] expected = {"Wanjiku Kamau", "0712345678", "wanjiku@example.com", "Nakuru"};
        // shown and expected are paired by index.
        for (int i = 0; i < shown.length; i++) {
            assertEquals(expected[i], ((TextView) account.findViewById(shown[i])).getText().toString());
        }
        account.findViewById(R.id.fab).performClick();
        Intent open = shadowOf(account).getNextStartedActivity();
        assertEquals("EditProfile", shortName(open));
        EditProfile edit = Robolectric.buildActivity(EditProfile.class, open).setup().get();
        // Starts at 1, so the name entry is not compared on the edit form.
        for (int i = 1; i < shown.length; i++) {
            assertEquals(expected[i], field(edit, shown[i]).getText().toString());
        }
        field(edit, R.id.town).setText("Naivasha");
        // The current password is right and the two new entries match.
        fill(edit, PASSWORDS, "password1", "greenfield8", "greenfield8");
        edit.findViewById(R.id.save).performClick();
        Backend.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals("Your have updated your profile successfully. Login to your account using updated account information",
                ShadowToast.getTextOfLatestToast());
        assertEquals("UserAccount", shortName(shadowOf(edit).getNextStartedActivity()));
        // Signing in with the new password shows that the update reached the server.
        assertEquals("MainActivity", shortName(logIn(null, "wanjiku@example.com", "greenfield8")));
        // The surrounding spaces pin the town to its own slot between phone and profile in
        // session().
        assertTrue(session().contains(" Naivasha "));
    }

    @Test
    public void editProfileChecksTheFormAndTheCurrentPassword() {
        MainScreenTest.signIn();
        EditProfile edit = Robolectric.setupActivity(EditProfile.class);
        View save = edit.findViewById(R.id.save);
        EditText town = field(edit, R.id.town), fresh = field(edit, R.id.newpassword);
        EditText confirm = field(edit, R.id.confirmpassword);
        town.setText(" ");
        save.performClick();
        assertEquals("Field is required", town.getError().toString());
        assertTrue(town.hasFocus());
        // Checking stops at the flagged town, so the password field stays unflagged.
        assertNull(field(edit, R.id.password).getError());
        town.setText("Nakuru");
        fill(edit, PASSWORDS, "password1", "greenfield8", "greenfield9");
        save.performClick();
        // A mismatch flags both new-password fields and empties them.
        assertEquals("Password does not match", fresh.getError().toString());
        assertEquals("Password does not match", confirm.getError().toString());
        assertEquals("", fresh.getText().toString());
        assertEquals("", confirm.getText().toString());
        // Matching new passwords but a wrong current password, which the server refuses.
        fill(edit, PASSWORDS, "password2", "greenfield8", "greenfield8");
        save.performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An error occoured. Please ensure you have filled all required field sand an active data connection and try again.",
                ShadowToast.getTextOfLatestToast());
        // A refused update opens no screen.
        assertNull(shadowOf(edit).getNextStartedActivity());
        // Neither the flagged forms nor the refused update changed the password.
        assertEquals("MainActivity", shortName(logIn(null, "wanjiku@example.com", "password1")));
    }
}

/*
 * Runs the launch path as a user sees it and keeps a record of the result. start() drives each
 * step on the main looper, and the three private helpers serve it. layout forces the decor view to
 * 480 by 800 pixels, which matches the w480dp-h800dp-mdpi qualifier at one pixel per dp, so the
 * measured view and the screenshot bitmap have the same size. The image check and the text dump
 * both read the laid-out view tree, so they only give a useful result after layout has run.
 */
package com.cysara.kenya.farmers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The app's start here, where Robolectric is the Android host: `mvn -q test -Dtest=StartApp`.
 * Starts the stub backend, launches the manifest's launcher activity, lets SplashScreen hand over
 * to MainActivity, waits for the Market tab, prints the main screen's texts and writes
 * target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        Intent launcher = launcherIntent();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        // Advances the main looper clock by three seconds so that messages SplashScreen posted
        // with a delay inside that window run and record the intent they start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records started intents, so MainActivity is built by hand from the
        // recorded one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView market = (GridView) main.findViewById(R.id.categoriesgrid);
        Backend.waitFor(() -> market.getCount() > 0);
        View screen = main.getWindow().getDecorView();
        // Layout is redone on every poll because new grid cells and loaded images only count once
        // they are measured and placed. The count wait before this matters because allImagesShown
        // returns true for a grid with no children.
        Backend.waitFor(() -> { layout(screen); return allImagesShown(market); });
        System.out.println("Main screen texts:");
        printTexts(screen);
        File out = new File("target/screens/main.png");
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        server.stop();
    }

    private static Intent launcherIntent() {
        // Resolves the activity the manifest declares as MAIN/LAUNCHER for this package; the
        // result is null when no such activity is declared.
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cysara.kenya.farmers");
    }

    private static void layout(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
    }

    private static boolean allImagesShown(GridView grid) {
        // Returns true when the categoryimage of every laid-out cell has a drawable; cells the
        // grid has not created yet are not checked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.ImageView image = grid.getChildAt(i).findViewById(R.id.categoryimage);
            if (image.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void printTexts(View view) {
        // Prints only text that is shown, lies at least partly on screen and is not empty;
        // children are then visited depth first, in order.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

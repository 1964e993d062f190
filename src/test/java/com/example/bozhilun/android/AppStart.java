/*
 * Boots the launcher screen under Robolectric with permissions granted and Bluetooth and GPS on.
 * It attaches one StandInWatch per family, each advertising with a weaker signal than the one
 * before, and lets one second of scanning pass. It then lays the window out at 480 by 800, walks
 * the view tree depth-first for visible text, and draws the same layout into a bitmap.
 */
package com.example.bozhilun.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bozhilun.android.activity.SearchDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.time.Duration;

import stubs.watch.StandInWatch;

/**
 * The app's start (README): MyApp and its launcher SearchDeviceActivity under Robolectric, with a
 * stand-in watch of each family advertising; prints what the screen shows and saves
 * target/search_screen.png. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Each row is a name plus the two values given to advertise after the signal; the W35 row
        // uses 128 and 8, the pair the W35 route test also uses to reach W35HomeActivity.
        Object[][] watches = {{"YAK", 0, 0}, {"B31", 248, 248}, {"W37", 19, 19}, {"W35", 128, 8}, {"B16", 69, 66},
                {"XWatch", 0, 0}, {"H8", 0, 0}, {"B15P", 0, 0}};

        // Frames only when drawn: else the spinner's animation runs the clock past the 10 s scan.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.setupActivity(SearchDeviceActivity.class);
        for (int i = 0; i < watches.length; i++) {
            // Row index plus one gives each watch its own address, with last bytes 01 to 08.
            StandInWatch watch = new StandInWatch((String) watches[i][0], String.format("AA:BB:CC:DD:EE:%02X", i + 1));
            watch.attach();
            // The signal falls by 5 per row: YAK at -40, B31 at -45, down to B15P at -75.
            watch.advertise(-40 - 5 * i, (Integer) watches[i][1], (Integer) watches[i][2]);
        }
        // One second of main-looper time lets the advertisements reach the list well before the
        // scan ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The exact 480 by 800 measure and layout match the bitmap size, so the drawing fills it
        // without cropping.
        screen.layout(0, 0, 480, 800);
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so a target directory must exist under the working directory or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/search_screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/search_screen.png");
    }

    private static void printTexts(View view) {
        // Skips INVISIBLE and GONE views together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons extend TextView, so their labels print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

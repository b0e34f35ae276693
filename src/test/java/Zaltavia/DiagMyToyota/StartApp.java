package Zaltavia.DiagMyToyota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.MenuItem;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The start: Robolectric, the app's host, creates the main activity as Android does, with the
 * stand-in ELM327 adapter paired. It prints what a person sees, answers the disclaimer with
 * "I Agree", prints the screen behind it, and writes both pictures under target/.
 * Run with: mvn -B test -Dtest=StartApp (the ordinary test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final String ADAPTER_NAME = "OBDII ELM327";
    static final String ADAPTER_ADDRESS = "00:1D:A5:00:00:01";
    private int toasts, logs;

    /** Pairs the stand-in ELM327 adapter as a bonded Bluetooth device. */
    static BluetoothDevice pairAdapter() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADAPTER_ADDRESS);
        shadowOf(device).setName(ADAPTER_NAME);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        return device;
    }

    @Test
    public void start() {
        pairAdapter();
        final Activity[] activity = new Activity[1];
        Person.onDialog = () -> {
            print("Dialog: " + Person.seen.get(Person.seen.size() - 1));
            picture(activity[0], "target/start-disclaimer.png");
        };
        Person.answer("I Agree");
        ActivityController<main> controller = Robolectric.buildActivity(main.class);
        activity[0] = controller.get();
        controller.setup();
        Person.wait(500);
        screen(activity[0]);
        picture(activity[0], "target/start-main.png");
    }

    private void screen(Activity a) {
        print("Screen: " + a.getTitle());
        for (MenuItem item : Person.menuItems(a))
            print("Options menu: " + item.getTitle() + (item.getIcon() != null ? " (icon)" : ""));
        for (String row : Person.rows())
            print("Menu list: " + row);
        print("");
    }

    private void print(String line) {
        java.util.List<String> t = Person.toasts(), l = Person.log();
        for (; logs < l.size(); logs++)
            System.out.println("Log: " + l.get(logs));
        for (; toasts < t.size(); toasts++)
            System.out.println("Toast: " + t.get(toasts));
        System.out.println(line);
    }

    private static void picture(Activity a, String file) {
        try {
            Person.picture(a, file);
            System.out.println("Picture: " + file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

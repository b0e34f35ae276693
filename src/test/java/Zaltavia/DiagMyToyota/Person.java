package Zaltavia.DiagMyToyota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: plays the person in front of the app under Robolectric and reads what it shows.
 * The app's dialogs are modal (the main thread waits in them), so they are answered from a
 * second thread, as a tap posted to the main looper.
 */
final class Person {
    /** Each dialog answered so far: "title | message | buttons and items". */
    static final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
    /** Runs on the main thread when a dialog shows, before it is answered (the start prints it). */
    static volatile Runnable onDialog;

    /** A new process for the app: Robolectric resets Android between tests, not main's own statics. */
    static void newProcess() {
        ReflectionHelpers.setStaticField(main.class, "isFirst", true);
        ReflectionHelpers.setStaticField(main.class, "processGlobalsRun", false);
        ReflectionHelpers.setStaticField(main.class, "mostCurrent", null);
        ReflectionHelpers.setStaticField(main.class, "previousOne", null);
        seen.clear();
    }

    /** Starts main in a new process, past the disclaimer (Preference.cfg holds the agreement). */
    static ActivityController<main> startAgreed() throws Exception {
        newProcess();
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Preference.cfg").toPath(),
                "Agreement=1.2\n".getBytes());
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        wait(200);
        return c;
    }

    /** Answers the next dialogs, in order, each with the button or list item of that text. */
    static Thread answer(final String... texts) {
        Thread t = new Thread(() -> {
            Dialog last = null;
            for (String text : texts) {
                Dialog d = waitForDialog(last);
                if (d == null)
                    return;
                last = d;
                final Dialog dialog = d;
                new Handler(Looper.getMainLooper()).post(() -> {
                    seen.add(describe(dialog));
                    if (onDialog != null)
                        onDialog.run();
                    tap(dialog, text);
                });
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    private static Dialog waitForDialog(Dialog after) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != after && d.isShowing())
                return d;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    private static void tap(Dialog d, String text) {
        AlertDialog a = (AlertDialog) d;
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            Button b = a.getButton(which);
            if (b != null && b.getVisibility() == View.VISIBLE && text.contentEquals(b.getText())) {
                b.performClick();
                return;
            }
        }
        List<String> items = items(a);
        int i = items.indexOf(text);
        if (i >= 0) {
            ListView lv = a.getListView();
            lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            return;
        }
        seen.add("NOT FOUND: " + text);
        d.cancel();
    }

    static List<String> items(AlertDialog a) {
        List<String> items = new ArrayList<>();
        ListView lv = a.getListView();
        if (lv != null && lv.getAdapter() != null)
            for (int i = 0; i < lv.getAdapter().getCount(); i++)
                items.add(String.valueOf(lv.getAdapter().getItem(i)));
        return items;
    }

    static String describe(Dialog d) {
        AlertDialog a = (AlertDialog) d;
        StringBuilder sb = new StringBuilder();
        sb.append(shadowOf(a).getTitle()).append(" | ").append(shadowOf(a).getMessage()).append(" |");
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            Button b = a.getButton(which);
            if (b != null && b.getVisibility() == View.VISIBLE)
                sb.append(" [").append(b.getText()).append("]");
        }
        for (String item : items(a))
            sb.append(" (").append(item).append(")");
        return sb.toString();
    }

    /** Lets the main looper run for that long (timers, posted events, the far end's replies). */
    static void wait(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Taps the options menu item of that title. */
    static void menu(Activity a, String title) {
        for (MenuItem item : menuItems(a))
            if (title.contentEquals(item.getTitle())) {
                a.onMenuItemSelected(0, item);
                ReflectionHelpers.callInstanceMethod(item, "invoke");
                return;
            }
        throw new AssertionError("no menu item " + title);
    }

    static List<MenuItem> menuItems(Activity a) {
        Menu m = shadowOf(a).getOptionsMenu();
        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; m != null && i < m.size(); i++)
            items.add(m.getItem(i));
        return items;
    }

    /** The rows of the app's menu list, each row's texts joined by " / ". */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListView lv = (ListView) main.mostCurrent._menulist.getObject();
        ListAdapter ad = lv.getAdapter();
        for (int i = 0; ad != null && i < ad.getCount(); i++)
            rows.add(texts(ad.getView(i, null, lv)));
        return rows;
    }

    private static String texts(View v) {
        if (v instanceof TextView)
            return ((TextView) v).getText().toString();
        List<String> parts = new ArrayList<>();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                parts.add(texts(((ViewGroup) v).getChildAt(i)));
        return String.join(" / ", parts);
    }

    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            texts.add(ReflectionHelpers.getField(Shadow.extract(t), "text"));
        return texts;
    }

    static List<String> log() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            lines.add(item.msg);
        return lines;
    }

    /** Writes a picture of the activity's screen, with any open dialog drawn over it. */
    static void picture(Activity a, String file) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        root.draw(c);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            View dv = d.getWindow().getDecorView();
            c.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

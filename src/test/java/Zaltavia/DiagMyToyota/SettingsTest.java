/*
 * Runs, under Robolectric, the settings path from end to end. The Preference menu item opens the
 * B4A preferenceactivity, and its list choices reach j1979decoder when main resumes. main writes
 * those values to Preference.cfg in the app's files folder when it pauses, and a fresh start reads
 * that file back into j1979decoder and the default shared preferences. Person's background thread
 * answers dialogs with queued texts, and start() resets the process so main's statics must reload
 * from the file. Each test therefore writes the file or relies on its absence before starting
 * main, then acts, pauses and checks.
 */
package Zaltavia.DiagMyToyota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import anywheresoftware.b4a.objects.preferenceactivity;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3, 4 and 6: the settings screen, Preference.cfg across starts, the Units choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The bonded device's name, shared with StartApp so the PairDevice list and the saved value
     * can be matched against it.
     */
    private static final String ADAPTER = StartApp.ADAPTER_NAME;

    @Before
    public void pairAdapter() {
        // Clears any dialog callback left by another test, such as the print-and-picture hook
        // StartApp sets.
        Person.onDialog = null;
        // The PairDevice list is expected to offer this device, so it is bonded and Bluetooth
        // enabled before main starts.
        StartApp.pairAdapter();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    // Jobs 3 and 4: Preference opens the screen; the choice applies on resume, is saved on pause
    // and read back by a restart, which shows no disclaimer and applies the saved orientation.
    @Test
    public void preferenceScreenChoiceIsAppliedSavedAndReadBack() throws Exception {
        // A stored Agreement lets start() reach the main screen with no answers; the restart below
        // checks that no dialog appears.
        writeCfg("Agreement=1.2\n");
        ActivityController<main> c = start();
        // With no Unit key stored, the unit is 1, which the next test shows mirrored as "Metric".
        assertEquals(1, j1979decoder._unit);
        Person.menu(c.get(), "Preference");
        // Robolectric records a started activity without launching it, so its intent is taken here
        // and the settings activity is built from it by hand.
        Intent intent = shadowOf(c.get()).getNextStartedActivity();
        // Pausing main matches Android leaving it behind the settings screen; the later resume is
        // what applies the choices.
        c.pause();
        ActivityController<preferenceactivity> s = Robolectric.buildActivity(preferenceactivity.class, intent).setup();
        PreferenceScreen screen = s.get().getPreferenceScreen();
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < screen.getPreferenceCount(); i++)
            categories.add(screen.getPreference(i).getTitle().toString());
        assertEquals(Arrays.asList("Units", "Screen Orientation", "ECU/Device Options", "BETA - JOBD Option",
                "Device Options (Advanced User)"), categories);
        ListPreference paired = (ListPreference) s.get().findPreference("PairDevice");
        assertEquals("Paired Device", paired.getTitle());
        assertEquals("ECU/Device Options", paired.getParent().getTitle());
        assertEquals(Arrays.asList("None", ADAPTER), Arrays.asList(paired.getEntries()));
        // ListPreference.setValue stores the value in the default shared preferences, which is
        // where main's resume picks the choices up.
        choose(s.get(), "Units", "Imperial");
        choose(s.get(), "Orientation", "Landscape");
        choose(s.get(), "PairDevice", ADAPTER);
        // The settings activity is torn down fully before main resumes, as when the user goes
        // back.
        s.pause().stop().destroy();
        c.resume();
        Person.wait(200);
        assertEquals(2, j1979decoder._unit);
        assertEquals("Landscape", j1979decoder._orientation);
        assertEquals(ADAPTER, j1979decoder._pairdevice);

        c.pause();
        // The pause writes all ten keys: Unit as the number 2, and SpeedTiming and ATST as empty
        // strings while they are unset.
        assertEquals(map("Agreement", "1.2", "Unit", "2", "Protocol", "0", "ATSS", "true", "SpeedTiming", "",
                "ATST", "", "Orientation", "Landscape", "ECUPrompt", "false", "PairDevice", ADAPTER, "JOBD", "false"),
                readCfg());
        c.stop().destroy();
        // A new process wipes main's statics, so the unit and orientation seen next can only come
        // from the file.
        c = start();
        // No dialog at all means the stored Agreement kept the disclaimer from showing.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, c.get().getRequestedOrientation());
        assertEquals(2, j1979decoder._unit);
    }

    // Job 4's load: a missing file gives the defaults; every stored key lands in j1979decoder and
    // the preference manager; Portrait is applied; an unreadable value shows the load error.
    @Test
    public void preferenceCfgIsReadBackAndMirrored() throws Exception {
        // With no Preference.cfg the disclaimer shows, and "I Agree" answers it.
        ActivityController<main> c = start("I Agree");
        // No Orientation is stored, so no orientation is requested.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, c.get().getRequestedOrientation());
        assertDecoder(1, "0", true, "", "", false, "None", false);
        // The preference manager mirrors the decoder: unit 1 becomes "Metric", the flags stay
        // booleans and the rest stay strings.
        assertEquals(map("Units", "Metric", "ATSS", true, "SpeedTiming", "", "ATST", "", "ECUPrompt", false,
                "PairDevice", "None", "JOBD", false), prefs());

        c.pause().stop().destroy();
        // Every key gets a non-default value, so each mapping from the file to the decoder and to
        // the preferences is checked.
        writeCfg("Agreement=1.2\nUnit=2\nProtocol=6\nATSS=false\nSpeedTiming=Auto\nATST=32\nOrientation=Portrait\n"
                + "ECUPrompt=true\nPairDevice=" + ADAPTER + "\nJOBD=true\n");
        c = start();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, c.get().getRequestedOrientation());
        assertDecoder(2, "6", false, "Auto", "32", true, ADAPTER, true);
        assertEquals(map("Units", "Imperial", "ATSS", false, "SpeedTiming", "Auto", "ATST", "32", "ECUPrompt", true,
                "PairDevice", ADAPTER, "JOBD", true), prefs());

        c.pause().stop().destroy();
        writeCfg("Agreement=1.2\nUnit=x\n");
        // The non-numeric Unit is the unreadable value; "OK" answers the load-error dialog it
        // brings.
        start("OK");
        // Person records each dialog as its title, message and buttons joined by " | ".
        String last = Person.seen.get(Person.seen.size() - 1);
        assertTrue(last, last.startsWith("Loading App Preference Error | "));
    }

    // Job 6: "Select a Unit" offers Metric/Imperial with the current unit checked; Cancel keeps it.
    @Test
    public void unitsChoiceSetsTheUnit() throws Exception {
        writeCfg("Agreement=1.2\n");
        start();
        // _mnuunits_click returns only once its dialog is dismissed, because Msgbox.showModal runs
        // the main queue until then, so the answer is queued first.
        Person.answer("Imperial");
        main._mnuunits_click();
        assertEquals("Select a Unit |  | (Metric) (Imperial)", Person.seen.get(Person.seen.size() - 1));
        assertEquals(2, j1979decoder._unit);
        // A one-element array lets the watcher thread's lambda hand back the checked position.
        int[] checked = {-1};
        // The answered dialog stays the latest until another shows, so the watcher waits for a
        // different dialog that is showing.
        Dialog answered = ShadowDialog.getLatestDialog();
        // The second click blocks the main thread in the modal loop, so the watcher runs on its
        // own thread and posts its work to the main looper, where that loop dispatches it.
        Thread t = new Thread(() -> {
            Dialog d;
            while ((d = ShadowDialog.getLatestDialog()) == answered || !d.isShowing())
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            AlertDialog a = (AlertDialog) d;
            new Handler(Looper.getMainLooper()).post(() -> {
                // Position 1 is Imperial, the unit the first click set.
                checked[0] = a.getListView().getCheckedItemPosition();
                a.cancel();
            });
        });
        t.start();
        main._mnuunits_click();
        // Stops the watcher if no new dialog ever showed.
        t.interrupt();
        assertEquals(1, checked[0]);
        // Cancelling the list leaves the unit at 2.
        assertEquals(2, j1979decoder._unit);
    }

    /** Starts main as Android does after the process starts (main's statics fresh), answering the
     *  dialogs with these texts; a further dialog gets "Disagree" (or is cancelled). */
    private static ActivityController<main> start(String... answers) {
        String[] texts = Arrays.copyOf(answers, answers.length + 1);
        texts[answers.length] = "Disagree";
        // Person.answer returns the answering thread; it is interrupted once start settles, so its
        // leftover texts cannot answer a later dialog.
        Thread person = Person.answer(texts);
        // The process is reset before the activity is built, so main loads Preference.cfg afresh.
        Person.newProcess();
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        Person.wait(500);
        person.interrupt();
        return c;
    }

    /** Picks a value of a list on the settings screen, as a tap would. */
    private static void choose(preferenceactivity s, String key, String value) {
        ListPreference p = (ListPreference) s.findPreference(key);
        // setValue accepts any string, so the value is first checked to be one the list offers.
        assertTrue(value, p.findIndexOfValue(value) >= 0);
        p.setValue(value);
    }

    private static void assertDecoder(int unit, String protocol, boolean atss, String timing, String atst,
            boolean ecuPrompt, String device, boolean jobd) {
        // All eight decoder fields are compared as one list, so a failure shows every value side
        // by side.
        assertEquals(Arrays.asList(unit, protocol, atss, timing, atst, ecuPrompt, device, jobd),
                Arrays.asList(j1979decoder._unit, j1979decoder._protocol, j1979decoder._atss,
                        j1979decoder._speedtiming, j1979decoder._atst, j1979decoder._ecuprompt,
                        j1979decoder._pairdevice, j1979decoder._jobd));
    }

    /**
     * Builds a map from alternating key and value arguments; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Holds every value main mirrored into the default shared preferences, which the settings
     * screen reads.
     */
    private static Map<String, ?> prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getAll();
    }

    private static File cfg() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "Preference.cfg");
    }

    private static void writeCfg(String text) throws IOException {
        try (FileWriter w = new FileWriter(cfg())) {
            w.write(text);
        }
    }

    /**
     * Reads Preference.cfg as a Java properties file, with one key=value per line.
     */
    private static Map<Object, Object> readCfg() throws IOException {
        Properties p = new Properties();
        try (FileReader r = new FileReader(cfg())) {
            p.load(r);
        }
        return new HashMap<>(p);
    }
}

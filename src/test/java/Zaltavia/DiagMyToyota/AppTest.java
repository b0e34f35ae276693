package Zaltavia.DiagMyToyota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MenuItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** The start (job 1), the options menu (job 2) and the Back key (job 10), as Android runs main. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** Starts main as Android does, a fresh process each time. */
    static ActivityController<main> start() {
        Person.newProcess();
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        Person.wait(200);
        return c;
    }

    private File cfg;

    @Before
    public void setUp() {
        cfg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Preference.cfg");
    }

    @Test
    public void agreeingShowsTheAppAndIsKept() throws Exception {
        Person.answer("I Agree");
        main a = start().get();
        assertTrue(Person.seen.get(0).startsWith("Disclaimer Notice | Do not attempt"));
        assertTrue(Person.seen.get(0).endsWith("[I Agree] [Disagree]"));
        assertTrue(Files.readAllLines(cfg.toPath()).contains("Agreement=1.2"));
        List<String> items = new ArrayList<>();
        for (MenuItem item : Person.menuItems(a)) {
            items.add(item.getTitle().toString());
            assertTrue(item.getIcon() != null);
        }
        assertEquals(List.of("Connect", "Disconnect", "Adapter Protocol", "Preference"), items);
        assertTrue(Person.toasts().contains("Use the Menu or Hold down Multitasking Button to Connect"));
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // a later start shows no disclaimer
        a.finish();
        start();
        assertEquals(List.of(), Person.seen);
    }

    @Test
    public void disagreeingEndsTheApp() {
        Person.answer("Disagree");
        start();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(readCfg().contains("Agreement=1.2"));
    }

    @Test
    public void backAsksBeforeExit() {
        Person.answer("I Agree");
        ActivityController<main> c = start();
        main a = c.get();
        Person.answer("Cancel");
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Person.wait(200);
        assertEquals("| Do you want to Exit? | [Exit] [Cancel]", Person.seen.get(1).substring(Person.seen.get(1).indexOf('|')));
        assertFalse(a.isFinishing());

        Person.answer("Exit");
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Person.wait(200);
        assertTrue(a.isFinishing());
        c.pause(); // the user closed it: settings saved, then the process ends
        assertTrue(readCfg().contains("Unit=1"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    private String readCfg() {
        try {
            return new String(Files.readAllBytes(cfg.toPath()));
        } catch (Exception e) {
            return "";
        }
    }
}

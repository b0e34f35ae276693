package Zaltavia.DiagMyToyota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 11-13: the menu list, the OBD session and PID list, reply parsing and the screens it
 * feeds, through main's handlers on the app as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    // Replies as the app keeps them: CR turned into LF, ending at the adapter's prompt.
    private static final String TWO_ECUS = "7E8064100BE1FA813\n7E906410098188011\n\n>";

    @Before
    public void start() throws Exception {
        Person.startAgreed();
    }

    private static void click(String value) throws Exception {
        main._lstview_itemclick(0, value);
    }

    private static String parse(int ecode, String contents, String reply) throws Exception {
        return main._parsemultiresponse(ecode, contents, reply);
    }

    private static List<String> rows(String... rows) {
        return Arrays.asList(rows);
    }

    private static String lastSeen() {
        return Person.seen.get(Person.seen.size() - 1);
    }

    // Job 11: each menu value opens its menu or mode; Output Test and Clear Fault(s) ask first.
    @Test
    public void menuList() throws Exception {
        click("Mode1Data");
        assertEquals(rows("Back", "Pid List"), Person.rows());
        click("Back");
        assertEquals(rows("Data Parameters", "Output Test", "Diagnostic"), Person.rows());
        click("Diagnostic");
        assertEquals(rows("Back", "Current Fault(s)", "Pending Fault(s)", "Clear Fault(s)"), Person.rows());
        String[][] modes = {{"CFault", "Mode3"}, {"PFault", "Mode7"}, {"FFault", "Mode2Code"},
                {"Readiness", "ModeReadiness"}, {"Mode6", "ModeSupport6"}, {"O2Location", "ModeO2Location"},
                {"Mode9", "ModeSupport9"}};
        for (String[] m : modes) {
            click(m[0]);
            assertEquals(m[0], m[1], main._currentmode);
            assertEquals(rows("Back"), Person.rows());
        }
        click("Back2");
        assertEquals("Clear Fault(s)", Person.rows().get(3));
        click("VehicleInfo");
        assertEquals(rows("Back", "O2 Sensor Location", "VIN and Calibration ID"), Person.rows());
        j1979decoder._iscanprotocol = true;
        click("Back3");
        assertEquals(rows("Back", "O2 Sensor Location"), Person.rows());
        click("Faults");
        assertEquals(rows("Back", "O2 Sensor Location"), Person.rows());

        Person.answer("OK");
        click("OutputTest");
        assertTrue(lastSeen(), lastSeen().contains("| Not Implemented at this time | [OK]"));
        Person.answer("Cancel");
        click("Clear");
        assertTrue(lastSeen(), lastSeen().contains("Do you want to Clear Fault(s)? | [Yes] [Cancel]"));
        assertEquals("Mode1", main._currentmode);
        Person.answer("Yes");
        click("Clear");
        assertEquals("Mode4", main._currentmode);
    }

    // Job 12: a supported-PID bitmap for B1 and B2 gives the session its Pid List; the list is
    // chosen from, stepped through within its bounds, and an empty one is reported.
    @Test
    public void obdSession() throws Exception {
        assertTrue(j1979decoder._getsupportedpids(main.mostCurrent.activityBA, "41A00000C000"));
        main._startobdsession(false);
        assertEquals(rows("Data Parameters", "Output Test", "Diagnostic"), Person.rows());
        assertEquals(7, main._pidlist.getSize());
        assertEquals("State", main._pidlist.Get(0));
        assertEquals("Throttle Motor Closing", main._pidlist.Get(6));
        assertTrue(main._obdready);

        Person.answer("Throttle Request");
        click("Mode1PidList");
        assertTrue(lastSeen(), lastSeen().startsWith("Select Supported Pid |"));
        assertEquals(4, main._listindex);
        assertEquals("Mode1ListView", main._currentmode);
        Person.answer("none"); // no such item: the list is cancelled
        main._currentmode = "Mode1";
        click("Mode1PidList");
        assertEquals(4, main._listindex);
        assertEquals("Mode1", main._currentmode);
        click("PidListForward");
        click("PidListForward");
        click("PidListForward");
        assertEquals(6, main._listindex);
        assertEquals("Mode1ListView", main._currentmode);
        main._listindex = 1;
        click("PidListBack");
        click("PidListBack");
        assertEquals(0, main._listindex);

        main._pidlist.Clear();
        Person.answer("OK");
        click("PidListForward");
        assertEquals("Toyota Enhance/Extended Pids | No Supported List | [OK]", lastSeen());
        assertEquals("Mode1", main._currentmode);
    }

    // Job 13: headers by position (CAN 11-bit, CAN 29-bit, others), the ECU choice, the chosen
    // ECU's reply for ecode 19, and the replies that parse to -1.
    @Test
    public void replyParsing() throws Exception {
        Person.answer("7E9");
        assertEquals("410098188011", parse(15, TWO_ECUS, "4100"));
        assertEquals("Available ECU (Address) |  | (7E8) (7E9)", lastSeen());
        assertEquals("7E9", main._selectedecu);
        assertTrue(j1979decoder._iscanprotocol);
        assertEquals("410098188011", parse(19, TWO_ECUS, "4100"));
        main._selectedecu = "7EA";
        assertEquals("-1", parse(19, TWO_ECUS, "4100"));

        main._selectedecu = "18DAF110";
        assertEquals("4100BE1FA813", parse(19, "18DAF110064100BE1FA813\n\n>", "4100"));

        j1979decoder._ecuprompt = true;
        int dialogs = Person.seen.size();
        assertEquals("4100BE1FA813C4", parse(15, "486B104100BE1FA813C4\n\n>", "4100"));
        assertEquals(dialogs, Person.seen.size());
        assertEquals("10", main._selectedecu);
        assertFalse(j1979decoder._iscanprotocol);
        assertEquals("4100BE1FA813C4", parse(19, "486B104100BE1FA813C4\n\n>", "4100"));

        assertEquals("-1", parse(19, "CAN ERROR\n\n>", "4100"));
        assertEquals("-1", parse(19, "NO DATA\n\n>", "4100"));
        assertEquals("-1", parse(19, "486B104100BE1FA813C4\n", "4100"));
        assertEquals("-1", parse(19, "4100BE1FA813\n\n>", "4100"));
    }

    // Job 13: the fault list (mode 3) with descriptions from the asset file, the PID detail
    // screen of the selected ECU, and a reply from another ECU (Invalid/No Data).
    @Test
    public void replyScreens() throws Exception {
        main._currentmode = "Mode3";
        main._checkobdmode1response(100, "43", "03", "7E806430203000171\n\n>", "");
        assertEquals(rows("Back", "P0300 - P0300 / Random/Multiple Cylinder Misfire Detected",
                "P0171 - P0171 / System Too Lean (Bank 1)"), Person.rows());
        assertEquals("Mode1", main._currentmode);

        j1979decoder._getsupportedpids(main.mostCurrent.activityBA, "41A00000C000");
        main._startobdsession(false);
        main._selectedecu = "7E8";
        main._currentmode = "Mode1ListView";
        main._listindex = 1;
        main._checkobdmode1response(109, "41B2", "01B2", "7E80341B280\n7E90341B2FF\n\n>", "A0");
        assertEquals(rows("Back", "Pid List", "Previous", "Next", "Accelerator 1 / 2.51 Volts"), Person.rows());
        assertEquals("Mode1ListView", main._currentmode);

        main._selectedecu = "11";
        main._checkobdmode1response(109, "41B2", "01B2", "486B1041B280C4\n\n>", "A0");
        assertEquals("Invalid/No Data", Person.toasts().get(Person.toasts().size() - 1));
        assertEquals("Mode1", main._currentmode);
        assertEquals(1, main._listindex);
    }

    // Job 13: the support replies of modes 2 and 6 move on to the next block while it is
    // supported; the last block (0xE0, i.e. 256) loads the data PID list without overrunning.
    @Test
    public void supportBlocks() throws Exception {
        main._selectedecu = "7E8";
        main._currentmode = "ModeSupport2";
        main._checkobdmode1response(102, "420000", "020000", "7E80742000000000001\n\n>", "");
        assertEquals("ModeSupport2", main._currentmode);
        assertEquals(1, main._listindex);
        main._checkobdmode1response(102, "42E000", "02E000", "7E80742E00080000000\n\n>", "");
        assertEquals("Mode2", main._currentmode);
        assertEquals(0, main._listindex);
        assertEquals("Number Of Codes", main.mostCurrent._datapidlist.Get(0));

        main._currentmode = "ModeSupport6";
        main._checkobdmode1response(107, "46E0", "06E0", "7E80746E00080000000\n\n>", "");
        assertEquals("Mode6", main._currentmode);
        assertEquals(1, main.mostCurrent._datapidlist.getSize());
        assertEquals("E1", main.mostCurrent._datapidlist.Get(0));
    }
}

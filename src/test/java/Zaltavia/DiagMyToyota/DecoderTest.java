package Zaltavia.DiagMyToyota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 15 and the decoder slips of issue 6: the public calls of j1979decoder, j1979definition and
 * statemanager, made as main makes them, on replies made here. Units are passed as main passes
 * BA.NumberToString(j1979decoder._unit): "1" metric, "2" imperial.
 */
@RunWith(RobolectricTestRunner.class)
public class DecoderTest {
    private BA ba;

    @Before
    public void setUp() throws Exception {
        Person.newProcess();
        j1979definition._process_globals();
        j1979decoder._process_globals();
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "Zaltavia.DiagMyToyota", "Zaltavia.DiagMyToyota.main");
    }

    /** Starts main past the disclaimer; its activity BA serves assets and dialogs. */
    private static BA startMain() throws Exception {
        Person.startAgreed();
        return ReflectionHelpers.getField(main.mostCurrent, "activityBA");
    }

    private static java.util.List<Object> items(List l) {
        java.util.List<Object> out = new ArrayList<>();
        for (int i = 0; i < l.getSize(); i++)
            out.add(l.Get(i));
        return out;
    }

    private static List replies(String... r) {
        List l = new List();
        l.Initialize();
        for (String s : r)
            l.Add(s);
        return l;
    }

    @Test
    public void liveData() throws Exception {
        // reply, segment, CAN, metric, imperial
        String[][] cases = {
                {"41055B", "", "1", "51", "123.8"},
                {"410D64", "", "1", "100", "62.1"},              // 100 km/h gives 62.1
                {"410A64", "", "1", "300", "43.5"},              // a = 100 gives 300 kPa, 43.5
                {"413365", "", "1", "101", "29.9"},              // 101 gives 29.9 inHg
                {"410C1AF8", "", "1", "1726", "1726"},           // 0x1AF8 gives 1726 rpm (_useholden)
                {"420D0064", "", "1", "100", "62.1"},            // freeze frame: frame byte first
                {"410D64", "", "0", "NO DATA", "NO DATA"},       // off CAN a byte needs one char more
                {"410D640", "", "0", "100", "62.1"},
                {"410300", "A", "1", "NO DATA", "NO DATA"},      // no bit set
                {"4103020", "A", "0", "Closed Loop", "Closed Loop"},
                {"41FF00", "", "1", "NO DATA", "NO DATA"},       // unknown key
                // issue 6: EGR temperature group key 78H (bytes h, i: 4501 gives 410.1)
                {"4178000000000000001195", "H", "1", "410.1", "770.2"},
                // issue 6: Throttle Motor Opening/Closing read bytes e and f (51 gives 1.00)
                {"41B20000000033660", "E0", "0", "1.00", "1.00"},
                {"41B20000000033660", "F0", "0", "2.00", "2.00"},
        };
        for (String[] c : cases) {
            j1979decoder._iscanprotocol = c[2].equals("1");
            assertEquals(c[0] + c[1], c[3], j1979decoder._decodej1979mode(ba, c[0], "1", c[1], true));
            assertEquals(c[0] + c[1], c[4], j1979decoder._decodej1979mode(ba, c[0], "2", c[1], true));
        }
    }

    @Test
    public void unitLabels() throws Exception {
        String[][] cases = {{"31", "Km", "Miles"}, {"0D", "Km/h", "Mph"}, {"05", "\u00b0C", "\u00b0F"},
                {"B2E0", "Volts", "Volts"}, {"0C", "-1", "-1"}, {"FF", "-1", "-1"}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], j1979decoder._getunit(ba, c[0], "1", true));
            assertEquals(c[0], c[2], j1979decoder._getunit(ba, c[0], "2", true));
        }
    }

    @Test
    public void faultCodesWithDescriptions() throws Exception {
        BA activityBA = startMain();
        j1979decoder._iscanprotocol = true;   // CAN: count byte, then the codes
        java.util.List<Object> can = items(j1979decoder._decodefaultcodes(activityBA, replies("4303013340350A80"), "43"));
        assertEquals(Arrays.asList("P0133", "C0035", "P0A80"), can);
        j1979decoder._iscanprotocol = false;  // other protocols: codes right after the mode, two frames
        java.util.List<Object> other = items(j1979decoder._decodefaultcodes(activityBA, replies("478001C1210171", "470300"), "47"));
        assertEquals(Arrays.asList("B0001", "U0121", "P0171", "P0300"), other);
        String[][] descriptions = {{"P0133", "O2 Sensor Circuit Slow Response (Bank 1 Sensor 1)"},
                {"C0035", "Left Front Wheel Speed Sensor Circuit"}, {"B0001", "Driver Frontal Stage 1 Deployment Control"},
                {"U0121", "Lost Communication With Anti-Lock Brake System (ABS) Control Module"},
                {"P0A80", "No Description Available"}};
        for (String[] d : descriptions)
            assertEquals(d[1], j1979decoder._getdtcdescription(activityBA, d[0]));
    }

    @Test
    public void readiness() throws Exception {
        assertEquals(Arrays.asList("MIL ON:3 DTC", "Not Done:Misfire", "Ready:Fuel System", "Ready:Comprehensive",
                        "Ready:Catalytic Converter", "Not Done:Evaporative System", "Ready:Oxygen Sensor",
                        "Ready:Heated Oxygen Sensor"),
                items(j1979decoder._decodereadiness(ba, "410183176504")));
        // without byte d no test of c is listed
        assertEquals(Arrays.asList("MIL OFF:0 DTC", "Ready:Fuel System"), items(j1979decoder._decodereadiness(ba, "4101000281")));
    }

    @Test
    public void o2SensorLocations() throws Exception {
        assertEquals(Arrays.asList("Bank 1 Sensor 1 Present", "Bank 1 Sensor 2 Present", "Bank 2 Sensor 1 Present",
                "Bank 2 Sensor 2 Present"), items(j1979decoder._decodeo2sensorlocations(ba, "411333")));
        assertEquals(Arrays.asList("Bank 1 Sensor 1 Present", "Bank 1 Sensor 2 Present", "Bank 3 Sensor 1 Present",
                "Bank 3 Sensor 2 Present"), items(j1979decoder._decodeo2sensorlocations(ba, "411D33")));
    }

    @Test
    public void mode6TestResult() throws Exception {
        // value 0x012C = 300, limit 0x00FA = 250; high bit of the test ID marks a minimum limit
        String min = "460185012C00FA", max = "460105012C00FA";
        assertEquals("300", j1979decoder._decodetestresult(ba, min, 1));
        assertEquals("250", j1979decoder._decodetestresult(ba, min, 2));
        assertEquals("\nPASS", j1979decoder._decodetestresult(ba, min, 3));
        assertEquals("Test ID: 01 05", j1979decoder._decodetestresult(ba, min, 4));
        assertEquals("Min", j1979decoder._decodetestresult(ba, min, 5));
        assertEquals("\nFAIL", j1979decoder._decodetestresult(ba, max, 3));
        assertEquals("Max", j1979decoder._decodetestresult(ba, max, 5));
        assertEquals("\nPASS", j1979decoder._decodetestresult(ba, "46010500FA012C", 3));
        assertEquals("-1", j1979decoder._decodetestresult(ba, "4601850120", 3));
    }

    @Test
    public void vehicleInfo() throws Exception {
        assertEquals("VIN", j1979decoder._decodevehicleinfo(ba, "49020131474E44", 0));
        assertEquals("1GND", j1979decoder._decodevehicleinfo(ba, "49020131474E44", 1));
        assertEquals("Calibration ID", j1979decoder._decodevehicleinfo(ba, "4904014A4D", 0));
        assertEquals("Verification ID", j1979decoder._decodevehicleinfo(ba, "4906010A1B2C3D", 0));
        assertEquals("0A1B2C3D", j1979decoder._decodevehicleinfo(ba, "4906010A1B2C3D", 1));
        assertEquals("-1", j1979decoder._decodevehicleinfo(ba, "4102010A", 1));
    }

    @Test
    public void o2SensorTest() throws Exception {
        // mode 45: test PID, a byte not decoded, then a, b, c chosen by _ontype (5 mV per count)
        String reply = "4501005B21C9";
        assertEquals("Rich to lean sensor threshold voltage:0.455 V", j1979decoder._decodeo2sensortest(ba, reply, 1));
        assertEquals("Rich to lean sensor threshold voltage:0.165 V", j1979decoder._decodeo2sensortest(ba, reply, 2));
        assertEquals("Rich to lean sensor threshold voltage:1.005 V", j1979decoder._decodeo2sensortest(ba, reply, 3));
        assertEquals("Maximum sensor voltage for test cycle:0.455 V", j1979decoder._decodeo2sensortest(ba, "4508005B", 1));
        assertEquals("-1", j1979decoder._decodeo2sensortest(ba, "4501005B", 2));
        assertEquals("-1", j1979decoder._decodeo2sensortest(ba, "4511005B", 1));
    }

    @Test
    public void supportedPidsAndPidList() throws Exception {
        BA activityBA = startMain();
        assertTrue(j1979decoder._getsupportedpids(activityBA, "4100BE1FA813"));
        assertTrue(j1979decoder._supportedpids[1][1] && !j1979decoder._supportedpids[1][2] && j1979decoder._supportedpids[1][32]);
        assertEquals("13", j1979decoder._o2sensorpid);   // PID 13 flagged
        j1979decoder._getsupportedpids(activityBA, "4100BE1F8813");
        assertEquals("1D", j1979decoder._o2sensorpid);
        assertFalse(j1979decoder._getsupportedpids(activityBA, "4300BE1FA813"));
        // mode 1 list: every supported PID with its segments (0C, 0D from the 00 map; B1, B2 from the A0 map)
        j1979decoder._getsupportedpids(activityBA, "410000180000");
        j1979decoder._getsupportedpids(activityBA, "41A00000C000");
        assertEquals(Arrays.asList("0C-Rpm", "0D-Vehicle Speed", "State", "Accelerator 1", "Accelerator 2",
                "Throttle Position 2", "Throttle Request", "Throttle Motor Opening", "Throttle Motor Closing"), items(j1979decoder._getpidlist(activityBA, 1, true)));
        // mode 6: test IDs 01, 02; the support IDs 0x20 and (issue 6) 0x60 are not tests
        j1979decoder._getsupportedpids(activityBA, "460000C0000001");
        j1979decoder._getsupportedpids(activityBA, "46400000000001");
        assertTrue(j1979decoder._supportedpids[6][96]);
        assertEquals(Arrays.asList("01", "02"), items(j1979decoder._getpidlist(activityBA, 6, true)));
        // mode 9: only 02, 04 and 06
        j1979decoder._getsupportedpids(activityBA, "4900007C000000");
        assertEquals(Arrays.asList("02", "04", "06"), items(j1979decoder._getpidlist(activityBA, 9, true)));
    }

    @Test
    public void definitionTablesBothWays() throws Exception {
        assertEquals("0C-Rpm", j1979definition._getdescription(ba, "0C", "13", "", true));
        assertEquals("16-O2 B1S3 Volts", j1979definition._getdescription(ba, "16", "13", "A", true));
        assertEquals("16-O2 B2S1 Volts", j1979definition._getdescription(ba, "16", "1D", "A", true));
        assertEquals("16-O2 B1S3 %", j1979definition._getdescription(ba, "16", "13", "B", true));
        assertEquals("16-O2 B2S1 %", j1979definition._getdescription(ba, "16", "1D", "B", true));
        assertEquals("-1", j1979definition._getdescription(ba, "0c", "13", "", true));
        assertEquals("-1", j1979definition._getpidcode(ba, "0C-RPM", true));
        // every key j1979decoder._getpidlist can ask for maps back from its name
        java.util.List<String> segments = new ArrayList<>(Arrays.asList("", "A", "B", "C", "D", "E", "F", "G", "H"));
        for (int n = 0; n <= 8; n++)
            for (char c = 'A'; c <= 'H'; c++)
                segments.add("" + c + n);
        java.util.List<String> wrong = new ArrayList<>();
        int named = 0;
        for (String base : new String[]{"13", "1D"})
            for (int pid = 0; pid <= 255; pid++)
                for (String segment : segments) {
                    String key = String.format("%02X", pid) + segment;
                    String name = j1979definition._getdescription(ba, key.substring(0, 2), base, segment, true);
                    if (name.equals("-1"))
                        continue;
                    named++;
                    if (!j1979definition._getpidcode(ba, name, true).equals(key))
                        wrong.add(base + " " + key + " " + name);
                }
        assertEquals(new ArrayList<String>(), wrong);
        assertEquals(2 * 348, named);
    }

    @Test
    public void settingsFile() throws Exception {
        String dir = File.getDirInternal(), file = "Settings.cfg";
        assertEquals("1", statemanager._getsetting(ba, "Unit", dir, file, "1"));   // no file yet
        statemanager._setsetting(ba, "Unit", "2", dir, file);
        statemanager._setsetting(ba, "Protocol", "6", dir, file);
        statemanager._setsetting(ba, "Unit", "1", dir, file);
        assertEquals("1", statemanager._getsetting(ba, "Unit", dir, file, "x"));
        assertEquals("6", statemanager._getsetting(ba, "Protocol", dir, file, "x"));
        assertEquals("None", statemanager._getsetting(ba, "PairDevice", dir, file, "None"));
    }
}

/*
 * Translates between short PID keys and the display names of live diagnostic values, in both
 * directions, using two fixed string tables. _getdescription joins a PID and a suffix into a key
 * and returns its label, using a base PID to choose between two O2 sensor naming layouts.
 * _getpidcode matches a whole label and returns its key. The two methods share no state and can be
 * called in either order, and each returns the text "-1" when nothing matches. A trip from key to
 * label and back lands on the starting key for the entries traced below, for example "0C" to
 * "0C-Rpm" to "0C".
 */
package Zaltavia.DiagMyToyota;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Work is done through the static methods, and getObject refuses to supply an instance. Both
 * tables are written out inline in the switch statements. Renaming a label therefore means editing
 * the returned text in _getdescription and the matching entry in the _getpidcode list together, or
 * the name will no longer map back to its key.
 */
public class j1979definition {
	/**
	 * Created once when the class loads. Neither lookup reads it or the fields below, so both give
	 * the same answer whether or not the rest of the program has set them.
	 */
	private static j1979definition mostCurrent = new j1979definition();
	/**
	 * These start as null and nothing in this class assigns them, so new code here that reaches
	 * through them needs some caller to set them first.
	 */
	public Common __c = null;
	public main _main = null;
	public statemanager _statemanager = null;
	public j1979decoder _decoder = null;

	/**
	 * Always throws RuntimeException with this message, so no object can be obtained from here;
	 * callers use the static methods directly.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	// Maps a PID key (PID plus suffix) to its display name; for the O2 sensor PIDs the
	// sensor layout PID ("13" or "1D") selects the bank/sensor naming.
	public static String _getdescription(BA ba, String _pid, String _pidbase, String _segment, boolean _demo) throws Exception {
		// The key is _pid and _segment joined together and compared as one whole string by
		// equality, so "0C" matches but "0c" does not. switchObjectToInt returns the position of
		// the first equal string in this list, and each case number is that position: case 14 is
		// "0C" because "0C" is the 15th entry. Inserting, removing or reordering an entry shifts
		// every later case number, so the list and the cases must change together. Java
		// concatenation turns a null part into the text "null", so a null argument builds a key
		// that matches nothing, and the method returns "-1".
		switch (BA.switchObjectToInt(_pid + _segment, "03A", "03B", "04", "05", "06A", "06B", "07A", "07B",
				"08A", "08B", "09A", "09B", "0A", "0B", "0C", "0D", "0E", "0F",
				"10", "11", "12", "1C", "1E", "1F", "21", "22",
				"23", "2C", "2D", "2E", "2F", "30", "31", "32",
				"33", "3C", "3D", "3E", "3F", "42", "43", "44",
				"45", "46", "47", "48", "49", "4A", "4B", "4C",
				"4D", "4E", "51", "52", "53", "54", "55A", "55B",
				"56A", "56B", "57A", "57B", "58A", "58B", "59", "5A",
				"5B", "5C", "5D", "5E", "5F", "61", "62", "63",
				"64", "66B", "66D", "67B", "67C", "68B", "68C", "68D",
				"68E", "68F", "68G", "69B", "69C", "69D", "69E",
				"69F", "69G", "6AB", "6AC", "6AD", "6AE", "6BB",
				"6BC", "6BD", "6BE", "6CB", "6CC", "6CD", "6CE", "6DB",
				"6DD", "6DF", "6EB", "6ED", "6FB", "6FC", "70B", "70D",
				"70F", "70H", "71B", "71C", "71D", "71E", "72B", "72C",
				"72D", "72E", "73B", "73D", "74B", "74D", "75B", "75C",
				"75D", "75F", "76B", "76C", "76D", "76F", "77B", "77C",
				"77D", "77E", "78B", "78D", "78F", "78H", "79B", "79D",
				"79F", "79H", "7AB", "7AD", "7AF", "7BB", "7BD", "7BF",
				"7CB", "7CD", "7CF", "7CH", "7DA", "7DB", "7DC", "7DD",
				"14A", "15A", "16A", "17A", "18A", "19A", "1AA", "1BA",
				"24A", "25A", "26A", "27A", "28A", "29A", "2AA", "2BA",
				"34A", "35A", "36A", "37A", "38A", "39A", "3AA", "3BA",
				"14B", "15B", "16B", "17B", "18B", "19B", "1AB", "1BB",
				"24B", "25B", "26B", "27B", "28B", "29B", "2AB", "2BB",
				"34B", "35B", "36B", "37B", "38B", "39B", "3AB", "3BB",
				"B1A0", "B2A0", "B2B0", "B2C0", "B2D0", "B2E0", "B2F0", "B3A2",
				"B3A3", "B3A4", "B3A5", "B3A6", "B3A7", "B3C0", "B3D0", "B3E0",
				"B3F0", "B4A0", "B7A0", "B7B0", "B7C8", "B8A0", "B8B0", "B8C8",
				"BBB1", "D0A1", "D0A2", "D0A3", "D5A0", "DAA0", "DAC0", "DAE0",
				"E1A0", "E2A0", "E2B0", "E3A0", "E4A0", "E5A0", "E6A0", "E7A0",
				"E8A2", "E8A3", "E8A4", "E8A5", "E8A6", "E8A7", "E8A8", "E8B1",
				"E8B2", "E9A0", "E9B0", "E9C0", "E9D0", "EAA0", "EAB0", "EAC0",
				"EAD0", "EBA0", "ECA1", "ECA2", "ECA3", "ECA4", "ECA5", "ECA6",
				"ECA7", "ECA8", "EDA0", "EEA0", "EFA1", "EFA2", "EFA3", "EFA4",
				"EFA5", "EFA6", "EFA7", "EFA8", "EFB1", "EFB2", "EFB3", "EFB4",
				"EFB5", "EFB6", "EFB7", "EFB8", "EFC1", "EFC2", "EFC3", "EFC4",
				"EFC5", "EFC6", "EFC7", "EFC8", "EFD1", "EFD2", "EFD3", "EFD4",
				"EFD5", "EFD6", "EFD7", "EFD8", "F0A0", "F0B0", "F1A0", "F1B0",
				"F2A0", "F2B0", "F2C0", "F2D0", "F3A0", "F4A0", "F6A1", "F6A2",
				"F8A0", "F8A4", "F8A5", "F9A1", "F9A2", "F9A3", "F9A4", "F9A5",
				"F9A6", "F9A7", "F9A8", "F9B1", "F9B2", "F9B4", "F9B5", "F9B6",
				"F9B7", "FAA0", "FBA1", "FBA2", "FBA3", "FBA4", "FBA5", "FBA6",
				"FBA7", "FCA0", "FDA0", "FEA0")) {
		// Fuel system status and the fuel trim PIDs carry a one-letter suffix. For 03 the suffix
		// picks system 1 or 2, and for 06 to 09 it picks one of two banks, so the full key, not
		// the PID alone, decides the label.
		case 0:
			return "03-Fuel System 1";
		case 1:
			return "03-Fuel System 2";
		case 2:
			return "04-Load";
		case 3:
			return "05-Engine Coolant Temperature";
		// Banks are split across the trim PIDs: 06 and 07 cover banks 1 and 3, 08 and 09 cover
		// banks 2 and 4, and A gives the lower bank. Example: _pid "06" and _segment "B" join to
		// "06B", the sixth entry, so case 5 returns "06-Short Term B3".
		case 4:
			return "06-Short Term B1";
		case 5:
			return "06-Short Term B3";
		case 6:
			return "07-Long Term B1";
		case 7:
			return "07-Long Term B3";
		case 8:
			return "08-Short Term B2";
		case 9:
			return "08-Short Term B4";
		case 10:
			return "09-Long Term B2";
		case 11:
			return "09-Long Term B4";
		case 12:
			return "0A-Fuel Rail Pressure";
		case 13:
			return "0B-Manifold Pressure";
		case 14:
			return "0C-Rpm";
		// Only the joined text counts, so _pid "0" with _segment "D" also builds "0D" and reaches
		// this case. A split in a different place still finds the same label, as long as the two
		// parts spell a listed key exactly.
		case 15:
			return "0D-Vehicle Speed";
		case 16:
			return "0E-Ignition Timing";
		case 17:
			return "0F-Air Temperature";
		case 18:
			return "10-Mass AirFlow";
		case 19:
			return "11-Throttle Position";
		case 20:
			return "12-Secondary Air";
		// The list jumps from 12 to 1C. Keys for PIDs 14 to 1B, 24 to 2B and 34 to 3B sit later,
		// from case 160. Neither 13 nor 1D appears in any key: they are only compared as _pidbase
		// there, so a joined key of "13" returns "-1".
		case 21:
			return "1C-OBD Requirement Design";
		case 22:
			return "1E-Auxiliary Input";
		case 23:
			return "1F-Time Since Engine Start";
		case 24:
			return "21-Distance While MIL On";
		case 25:
			return "22-Fuel Rail Relative";
		case 26:
			return "23-Fuel Rail Pressure";
		case 27:
			return "2C-Commanded EGR";
		case 28:
			return "2D-EGR Error";
		case 29:
			return "2E-Commanded Evap Purge";
		case 30:
			return "2F-Fuel Level Input";
		case 31:
			return "30-Warm Ups Since DTC Cleared";
		case 32:
			return "31-Distance Since DTC Cleared";
		case 33:
			return "32-Evap Vapour Pressure";
		case 34:
			return "33-Barometric Pressure";
		// The catalyst temperature labels spell out bank and sensor in their own text, so unlike
		// PIDs 14 to 3B they do not depend on _pidbase.
		case 35:
			return "3C-Catalyst Temp. B1S1";
		case 36:
			return "3D-Catalyst Temp. B2S1";
		case 37:
			return "3E-Catalyst Temp. B1S2";
		case 38:
			return "3F-Catalyst Temp. B2S2";
		case 39:
			return "42-Module Volts";
		case 40:
			return "43-Absolute Load";
		case 41:
			return "44-Commanded Ratio";
		case 42:
			return "45-Relative Throttle Position";
		case 43:
			return "46-Ambient Air Temperature";
		case 44:
			return "47-Throttle Position B";
		case 45:
			return "48-Throttle Position C";
		case 46:
			return "49-Throttle Position D";
		case 47:
			return "4A-Throttle Position E";
		case 48:
			return "4B-Throttle Position F";
		case 49:
			return "4C-Throttle Acuator";
		case 50:
			return "4D-Time Run While Mil On";
		case 51:
			return "4E-Time Run Since DTC Cleared";
		case 52:
			return "51-Type Of Fuel";
		case 53:
			return "52-Alcohol Fuel";
		case 54:
			return "53-Absolute Evap Vapour";
		case 55:
			return "54-Evap Vapour";
		// PIDs 55 to 58 repeat the bank scheme of 06 to 09: A gives bank 1 or 2 and B gives bank 3
		// or 4. Example: "57" with "B" is the 62nd entry, so case 61 returns "57-Short Term O2
		// B4".
		case 56:
			return "55-Short Term O2 B1";
		case 57:
			return "55-Short Term O2 B3";
		case 58:
			return "56-Long Term O2 B1";
		case 59:
			return "56-Long Term O2 B3";
		case 60:
			return "57-Short Term O2 B2";
		case 61:
			return "57-Short Term O2 B4";
		case 62:
			return "58-Long Term O2 B2";
		case 63:
			return "58-Long Term O2 B4";
		case 64:
			return "59-Fuel Rail";
		case 65:
			return "5A-Accelerator Position";
		case 66:
			return "5B-Hybrid Battery Volts";
		case 67:
			return "5C-Engine Oil Temperature";
		case 68:
			return "5D-Fuel Injection Timing";
		case 69:
			return "5E-Engine Fuel Rate";
		case 70:
			return "5F-Emission Requirement";
		case 71:
			return "61-Demand Engine Torque";
		case 72:
			return "62-Actual Engine Torque";
		case 73:
			return "63-Reference Engine Torque";
		case 74:
			return "64-Engine Percent Torque";
		// From 66 onward many PIDs report several values, one per suffix letter, and the letters
		// used are not consecutive: 66 has B and D, 68 has B through G, and 6D has B, D and F. A
		// new reading must be added under its exact key, because it cannot be inferred from its
		// neighbours.
		case 75:
			return "66B-Mass AirFlow A";
		case 76:
			return "66D-Mass AirFlow B";
		case 77:
			return "67B-Engine Coolant Temp 1";
		case 78:
			return "67C-Engine Coolant Temp 2";
		// The six intake air readings of 68 run B, C, D for bank 1 sensors 1 to 3 and E, F, G for
		// bank 2. Example: "68" with "F" is the 84th entry, so case 83 returns "68F-Intake Air
		// B2S2".
		case 79:
			return "68B-Intake Air B1S1";
		case 80:
			return "68C-Intake Air B1S2";
		case 81:
			return "68D-Intake Air B1S3";
		case 82:
			return "68E-Intake Air B2S1";
		case 83:
			return "68F-Intake Air B2S2";
		case 84:
			return "68G-Intake Air B2S3";
		case 85:
			return "69B-Commanded EGR A";
		case 86:
			return "69C-Actual EGR A";
		case 87:
			return "69D-EGR A Error";
		case 88:
			return "69E-Commanded EGR B";
		case 89:
			return "69F-Actual EGR";
		case 90:
			return "69G-EGR B Error";
		case 91:
			return "6AB-Commanded Intake Air Flow A";
		case 92:
			return "6AC-Relative Intake Air Flow A";
		case 93:
			return "6AD-Commanded Intake Air Flow B";
		case 94:
			return "6AE-Relative Intake Air Flow B";
		case 95:
			return "6BB-EGR Temp B1S1";
		case 96:
			return "6BC-EGR Temp B1S2";
		case 97:
			return "6BD-EGR Temp B2S1";
		case 98:
			return "6BE-EGR Temp B2S2";
		case 99:
			return "6CB-Commanded Throttle A";
		case 100:
			return "6CC-Relative Throttle A";
		case 101:
			return "6CD-Commanded Throttle B";
		case 102:
			return "6CE-Relative Throttle B";
		case 103:
			return "6DB-Commanded Fuel Rail";
		case 104:
			return "6DD-Fuel Rail Pressure";
		case 105:
			return "6DF-Fuel Rail Temperature";
		case 106:
			return "6EB-Commanded Injection Control";
		case 107:
			return "6ED-Injection Control";
		case 108:
			return "6FB-Turbo Comp. Inlet A";
		case 109:
			return "6FC-Turbo Comp. Inlet B";
		case 110:
			return "70B-Commanded Boost Pressure A";
		case 111:
			return "70D-Boost Pressure Sensor A";
		case 112:
			return "70F-Commanded Boost Pressure B";
		case 113:
			return "70H-Boost Pressure Sensor B";
		case 114:
			return "71B-Commanded Variable Turbo A";
		case 115:
			return "71C-Variable Turbo A";
		case 116:
			return "71D-Commanded Variable Turbo B";
		case 117:
			return "71E-Variable Turbo B";
		case 118:
			return "72B-Commanded Wastegate A";
		case 119:
			return "72C-Wastegate A";
		case 120:
			return "72D-Commanded Wastegate B";
		case 121:
			return "72E-Wastegate B";
		case 122:
			return "73B-Exhaust Pressure B1";
		case 123:
			return "73D-Exhaust Pressure B2";
		case 124:
			return "74B-Turbocharger A";
		case 125:
			return "74D-Turbocharger B";
		case 126:
			return "75B-Turbo A Comp. Inlet Temp";
		case 127:
			return "75C-Turbo A Comp. Outlet Temp";
		case 128:
			return "75D-Turbo A Turbine Inlet Temp";
		case 129:
			return "75F-Turbo A Turbine Outlet Temp";
		case 130:
			return "76B-Turbo B Comp. Inlet Temp";
		case 131:
			return "76C-Turbo B Comp. Outlet Temp";
		case 132:
			return "76D-Turbo B Turbine Inlet Temp";
		case 133:
			return "76F-Turbo B Turbine Outlet Temp";
		case 134:
			return "77B-Charge Air Cooler Temp B1S1";
		case 135:
			return "77C-Charge Air Cooler Temp B1S2";
		case 136:
			return "77D-Charge Air Cooler Temp B2S1";
		case 137:
			return "77E-Charge Air Cooler Temp B2S2";
		case 138:
			return "78B-EGR Temp B1S1";
		case 139:
			return "78D-EGR Temp B1S2";
		case 140:
			return "78F-EGR Temp B1S3";
		case 141:
			return "78H-EGR Temp B1S4";
		case 142:
			return "79B-EGR Temp B2S1";
		case 143:
			return "79D-EGR Temp B2S2";
		case 144:
			return "79F-EGR Temp B2S3";
		case 145:
			return "79H-EGR Temp B2S4";
		case 146:
			return "7AB-Diesel Filter Delta B1";
		case 147:
			return "7AD-Diesel Filter Inlet B1";
		case 148:
			return "7AF-Diesel Filter Outlet B1";
		case 149:
			return "7BB-Diesel Filter Delta B2";
		case 150:
			return "7BD-Diesel Filter Inlet B2";
		case 151:
			return "7BF-Diesel Filter Outlet B2";
		case 152:
			return "7CB-DPF B1 Inlet Temp";
		case 153:
			return "7CD-DPF B1 Outlet Temp";
		case 154:
			return "7CF-DPF B2 Inlet Temp";
		case 155:
			return "7CH-DPF B2 Outlet Temp";
		// The four NOx keys share the same wording and differ only in their leading key text. That
		// prefix keeps the labels distinct, which _getpidcode needs because it maps each whole
		// label to one key.
		case 156:
			return "7DA-NOx NTE Control Area";
		case 157:
			return "7DB-NOx NTE Control Area";
		case 158:
			return "7DC-NOx NTE Control Area";
		case 159:
			return "7DD-NOx NTE Control Area";
		// For PIDs 14 to 1B, 24 to 2B and 34 to 3B, the label depends on _pidbase as well as the
		// key. Only "13" and "1D" are recognised, compared exactly. Any other value makes the case
		// break out of the switch, and the method returns "-1". A null _pidbase throws
		// NullPointerException from equals. Under "13" the eight PIDs of a group name banks 1 and
		// 2 with sensors 1 to 4; under "1D" they name banks 1 to 4 with sensors 1 and 2.
		case 160:
			if (_pidbase.equals("13"))
				return "14-O2 B1S1 Volts";
			if (_pidbase.equals("1D"))
				return "14-O2 B1S1 Volts";
			break;
		// The first two PIDs of each group name the same sensor under both layouts, so both
		// branches return one string. _pidbase still matters here, because a value other than "13"
		// or "1D" gives "-1".
		case 161:
			if (_pidbase.equals("13"))
				return "15-O2 B1S2 Volts";
			if (_pidbase.equals("1D"))
				return "15-O2 B1S2 Volts";
			break;
		// Here the layouts diverge. Key "16A" with _pidbase "13" returns "16-O2 B1S3 Volts", while
		// with "1D" it returns "16-O2 B2S1 Volts". _getpidcode maps both labels back to "16A", so
		// rebuilding the same label needs the same base again.
		case 162:
			if (_pidbase.equals("13"))
				return "16-O2 B1S3 Volts";
			if (_pidbase.equals("1D"))
				return "16-O2 B2S1 Volts";
			break;
		case 163:
			if (_pidbase.equals("13"))
				return "17-O2 B1S4 Volts";
			if (_pidbase.equals("1D"))
				return "17-O2 B2S2 Volts";
			break;
		case 164:
			if (_pidbase.equals("13"))
				return "18-O2 B2S1 Volts";
			if (_pidbase.equals("1D"))
				return "18-O2 B3S1 Volts";
			break;
		case 165:
			if (_pidbase.equals("13"))
				return "19-O2 B2S2 Volts";
			if (_pidbase.equals("1D"))
				return "19-O2 B3S2 Volts";
			break;
		case 166:
			if (_pidbase.equals("13"))
				return "1A-O2 B2S3 Volts";
			if (_pidbase.equals("1D"))
				return "1A-O2 B4S1 Volts";
			break;
		case 167:
			if (_pidbase.equals("13"))
				return "1B-O2 B2S4 Volts";
			if (_pidbase.equals("1D"))
				return "1B-O2 B4S2 Volts";
			break;
		// Suffix A on PIDs 24 to 2B gives the wide-range lambda labels. Suffix B on the same PIDs,
		// from case 192, gives the wide-range voltage labels. Bank and sensor text follows the
		// same two layouts as 14 to 1B.
		case 168:
			if (_pidbase.equals("13"))
				return "24-O2 B1S1 WR Lambda";
			if (_pidbase.equals("1D"))
				return "24-O2 B1S1 WR Lambda";
			break;
		case 169:
			if (_pidbase.equals("13"))
				return "25-O2 B1S2 WR Lambda";
			if (_pidbase.equals("1D"))
				return "25-O2 B1S2 WR Lambda";
			break;
		case 170:
			if (_pidbase.equals("13"))
				return "26-O2 B1S3 WR Lambda";
			if (_pidbase.equals("1D"))
				return "26-O2 B2S1 WR Lambda";
			break;
		case 171:
			if (_pidbase.equals("13"))
				return "27-O2 B1S4 WR Lambda";
			if (_pidbase.equals("1D"))
				return "27-O2 B2S2 WR Lambda";
			break;
		case 172:
			if (_pidbase.equals("13"))
				return "28-O2 B2S1 WR Lambda";
			if (_pidbase.equals("1D"))
				return "28-O2 B3S1 WR Lambda";
			break;
		case 173:
			if (_pidbase.equals("13"))
				return "29-O2 B2S2 WR Lambda";
			if (_pidbase.equals("1D"))
				return "29-O2 B3S2 WR Lambda";
			break;
		case 174:
			if (_pidbase.equals("13"))
				return "2A-O2 B2S3 WR Lambda";
			if (_pidbase.equals("1D"))
				return "2A-O2 B4S1 WR Lambda";
			break;
		case 175:
			if (_pidbase.equals("13"))
				return "2B-O2 B2S4 WR Lambda";
			if (_pidbase.equals("1D"))
				return "2B-O2 B4S2 WR Lambda";
			break;
		// PIDs 34 to 3B reuse the naming of 24 to 2B and differ only in the leading PID text.
		// Example: "36A" with _pidbase "1D" returns "36-O2 B2S1 WR Lambda", while "26A" with the
		// same base returns "26-O2 B2S1 WR Lambda".
		case 176:
			if (_pidbase.equals("13"))
				return "34-O2 B1S1 WR Lambda";
			if (_pidbase.equals("1D"))
				return "34-O2 B1S1 WR Lambda";
			break;
		case 177:
			if (_pidbase.equals("13"))
				return "35-O2 B1S2 WR Lambda";
			if (_pidbase.equals("1D"))
				return "35-O2 B1S2 WR Lambda";
			break;
		case 178:
			if (_pidbase.equals("13"))
				return "36-O2 B1S3 WR Lambda";
			if (_pidbase.equals("1D"))
				return "36-O2 B2S1 WR Lambda";
			break;
		case 179:
			if (_pidbase.equals("13"))
				return "37-O2 B1S4 WR Lambda";
			if (_pidbase.equals("1D"))
				return "37-O2 B2S2 WR Lambda";
			break;
		case 180:
			if (_pidbase.equals("13"))
				return "38-O2 B2S1 WR Lambda";
			if (_pidbase.equals("1D"))
				return "38-O2 B3S1 WR Lambda";
			break;
		case 181:
			if (_pidbase.equals("13"))
				return "39-O2 B2S2 WR Lambda";
			if (_pidbase.equals("1D"))
				return "39-O2 B3S2 WR Lambda";
			break;
		case 182:
			if (_pidbase.equals("13"))
				return "3A-O2 B2S3 WR Lambda";
			if (_pidbase.equals("1D"))
				return "3A-O2 B4S1 WR Lambda";
			break;
		case 183:
			if (_pidbase.equals("13"))
				return "3B-O2 B2S4 WR Lambda";
			if (_pidbase.equals("1D"))
				return "3B-O2 B4S2 WR Lambda";
			break;
		// Suffix B on PIDs 14 to 1B gives percentage labels, while suffix A gave volts for the
		// same sensors. "14A" and "14B" therefore name two readings of one sensor, and the segment
		// the caller passes decides which label comes back.
		case 184:
			if (_pidbase.equals("13"))
				return "14-O2 B1S1 %";
			if (_pidbase.equals("1D"))
				return "14-O2 B1S1 %";
			break;
		case 185:
			if (_pidbase.equals("13"))
				return "15-O2 B1S2 %";
			if (_pidbase.equals("1D"))
				return "15-O2 B1S2 %";
			break;
		case 186:
			if (_pidbase.equals("13"))
				return "16-O2 B1S3 %";
			if (_pidbase.equals("1D"))
				return "16-O2 B2S1 %";
			break;
		case 187:
			if (_pidbase.equals("13"))
				return "17-O2 B1S4 %";
			if (_pidbase.equals("1D"))
				return "17-O2 B2S2 %";
			break;
		case 188:
			if (_pidbase.equals("13"))
				return "18-O2 B2S1 %";
			if (_pidbase.equals("1D"))
				return "18-O2 B3S1 %";
			break;
		case 189:
			if (_pidbase.equals("13"))
				return "19-O2 B2S2 %";
			if (_pidbase.equals("1D"))
				return "19-O2 B3S2 %";
			break;
		case 190:
			if (_pidbase.equals("13"))
				return "1A-O2 B2S3 %";
			if (_pidbase.equals("1D"))
				return "1A-O2 B4S1 %";
			break;
		case 191:
			if (_pidbase.equals("13"))
				return "1B-O2 B2S4 %";
			if (_pidbase.equals("1D"))
				return "1B-O2 B4S2 %";
			break;
		// Suffix B on 24 to 2B gives the WR Volts labels, the counterpart of the WR Lambda labels
		// from case 168. The same holds for 34 to 3B from case 200.
		case 192:
			if (_pidbase.equals("13"))
				return "24-O2 B1S1 WR Volts";
			if (_pidbase.equals("1D"))
				return "24-O2 B1S1 WR Volts";
			break;
		case 193:
			if (_pidbase.equals("13"))
				return "25-O2 B1S2 WR Volts";
			if (_pidbase.equals("1D"))
				return "25-O2 B1S2 WR Volts";
			break;
		case 194:
			if (_pidbase.equals("13"))
				return "26-O2 B1S3 WR Volts";
			if (_pidbase.equals("1D"))
				return "26-O2 B2S1 WR Volts";
			break;
		case 195:
			if (_pidbase.equals("13"))
				return "27-O2 B1S4 WR Volts";
			if (_pidbase.equals("1D"))
				return "27-O2 B2S2 WR Volts";
			break;
		case 196:
			if (_pidbase.equals("13"))
				return "28-O2 B2S1 WR Volts";
			if (_pidbase.equals("1D"))
				return "28-O2 B3S1 WR Volts";
			break;
		case 197:
			if (_pidbase.equals("13"))
				return "29-O2 B2S2 WR Volts";
			if (_pidbase.equals("1D"))
				return "29-O2 B3S2 WR Volts";
			break;
		case 198:
			if (_pidbase.equals("13"))
				return "2A-O2 B2S3 WR Volts";
			if (_pidbase.equals("1D"))
				return "2A-O2 B4S1 WR Volts";
			break;
		case 199:
			if (_pidbase.equals("13"))
				return "2B-O2 B2S4 WR Volts";
			if (_pidbase.equals("1D"))
				return "2B-O2 B4S2 WR Volts";
			break;
		case 200:
			if (_pidbase.equals("13"))
				return "34-O2 B1S1 WR Volts";
			if (_pidbase.equals("1D"))
				return "34-O2 B1S1 WR Volts";
			break;
		case 201:
			if (_pidbase.equals("13"))
				return "35-O2 B1S2 WR Volts";
			if (_pidbase.equals("1D"))
				return "35-O2 B1S2 WR Volts";
			break;
		case 202:
			if (_pidbase.equals("13"))
				return "36-O2 B1S3 WR Volts";
			if (_pidbase.equals("1D"))
				return "36-O2 B2S1 WR Volts";
			break;
		case 203:
			if (_pidbase.equals("13"))
				return "37-O2 B1S4 WR Volts";
			if (_pidbase.equals("1D"))
				return "37-O2 B2S2 WR Volts";
			break;
		case 204:
			if (_pidbase.equals("13"))
				return "38-O2 B2S1 WR Volts";
			if (_pidbase.equals("1D"))
				return "38-O2 B3S1 WR Volts";
			break;
		case 205:
			if (_pidbase.equals("13"))
				return "39-O2 B2S2 WR Volts";
			if (_pidbase.equals("1D"))
				return "39-O2 B3S2 WR Volts";
			break;
		case 206:
			if (_pidbase.equals("13"))
				return "3A-O2 B2S3 WR Volts";
			if (_pidbase.equals("1D"))
				return "3A-O2 B4S1 WR Volts";
			break;
		case 207:
			if (_pidbase.equals("13"))
				return "3B-O2 B2S4 WR Volts";
			if (_pidbase.equals("1D"))
				return "3B-O2 B4S2 WR Volts";
			break;
		// From here the keys are four characters long and the labels carry no leading PID text.
		// Example: _pid "B1" with _segment "A0" joins to "B1A0", the 209th entry, so case 208
		// returns "State".
		case 208:
			return "State";
		case 209:
			return "Accelerator 1";
		case 210:
			return "Accelerator 2";
		case 211:
			return "Throttle Position 2";
		case 212:
			return "Throttle Request";
		case 213:
			return "Throttle Motor Opening";
		case 214:
			return "Throttle Motor Closing";
		case 215:
			return "Electro Magnetic Clutch";
		case 216:
			return "ETCS Actuator";
		case 217:
			return "Accelerator Idle Position";
		case 218:
			return "Throttle Idle Position/MOT";
		case 219:
			return "Fail Safe Drive";
		case 220:
			return "Fail Safe Drive (Main)";
		case 221:
			return "Throttle Closed Learn Value";
		case 222:
			return "Accelerator Learn Value";
		case 223:
			return "Throttle MOT";
		// "Electronic Magnetic Clutch" here (B3F0) and "Electro Magnetic Clutch" in case 215
		// (B3A2) are separate labels. Because _getpidcode matches whole strings, the different
		// spelling is what lets each label map back to its own key.
		case 224:
			return "Electronic Magnetic Clutch";
		case 225:
			return "Automatic Transmission Temp";
		case 226:
			return "Lean Sensor B1S1";
		case 227:
			return "Bank 1 Sensor 1";
		case 228:
			return "Lean B1S1";
		case 229:
			return "Lean Sensor B1S2";
		case 230:
			return "Bank 1 Sensor 2";
		case 231:
			return "Lean B1S2";
		// "Lock Up Solenoid" for BBB1 and "Lockup Solenoid" in case 321 for F8A4 differ by one
		// space. Exact matching in _getpidcode keeps them apart. Making the two texts equal would
		// send both back to BBB1, the earlier position in that list.
		case 232:
			return"Lock Up Solenoid";
		case 233:
			return"Evap Test";
		case 234:
			return"Evap Test 1";
		case 235:
			return "Evap Test 2";
		case 236:
			return "Fuel Tank Vapor";
		case 237:
			return "Target Of CAM Phaser";
		case 238:
			return "CAM Phaser";
		case 239:
			return "OVC Duty Ratio";
		case 240:
			return "Number Of Codes";
		case 241:
			return "Engine Speed At Misfire";
		case 242:
			return "Load At Misfire";
		// Exact matching also means "Fuel Pressure" here (E3A0) and "Fuel Pressure UP" in case 278
		// (EFA3) never pick up each other's key, even though one text starts with the other. The
		// same holds for "Secondary Air" and "12-Secondary Air".
		case 243:
			return "Fuel Pressure";
		case 244:
			return "Injector Pulse Width";
		case 245:
			return "Idle Air Step Position";
		case 246:
			return "Idle Air Duty Cycle";
		case 247:
			return "EGR Step Position";
		case 248:
		     return"Power Steering Switch";
		case 249:
		     return"Brake Switch 1";
		case 250:
		     return"Electric Load Switch";
		case 251:
		     return"Park/Neutral Switch";
		case 252:
		     return"A/C Signal Switch";
		case 253:
		     return"Throttle Position Close Switch";
		case 254:
		     return"Ignition Starter Switch";
		case 255:
		     return"Fuel CutOff (TAU)";
		case 256:
		     return"Fuel CutOff (CTP)";
		// The eight per-cylinder misfire labels take keys E9A0 to E9D0 for cylinders 1 to 4 and
		// EAA0 to EAD0 for cylinders 5 to 8. Example: "EA" with "A0" is the 262nd entry, so case
		// 261 returns "Misfire #5".
		case 257:
		     return"Misfire #1";
		case 258:
		     return"Misfire #2";
		case 259:
		     return"Misfire #3";
		case 260:
		     return"Misfire #4";
		case 261:
		     return"Misfire #5";
		case 262:
		     return"Misfire #6";
		case 263:
		     return"Misfire #7";
		case 264:
		     return"Misfire #8";
		case 265:
		     return"Number Of Ignition";
		case 266:
		     return"B1S2 Test Status";
		case 267:
		     return"B2S2 Test Status";
		case 268:
		     return"Misfire Test Status";
		case 269:
		     return"AS Test Status";
		case 270:
		     return"NSW Test Status";
		case 271:
		     return"Speed Test Status";
		case 272:
		     return"40 Cycles";
		case 273:
		     return"Check Mode";
		case 274:
		     return"EGR Temperature";
		case 275:
		     return"E-ABV EGR Step";
		case 276:
		     return"A/C CutOff";
		case 277:
		     return"Variable Intake";
		case 278:
		     return"Fuel Pressure UP";
		case 279:
		     return"EGR System";
		case 280:
		     return"Intake";
		case 281:
		     return"Fuel Pump Relay";
		case 282:
		     return"Secondary Air";
		case 283:
		     return"SCV";
		case 284:
		     return"A/C Idle Up";
		case 285:
		     return"Fuel Pump";
		case 286:
		     return"Purge CutOff";
		case 287:
		     return"A/C Clutch Relay";
		case 288:
		     return"Evap Purge";
		case 289:
		     return"Vapor Pressure";
		case 290:
		     return"VVT2 Bank 2";
		case 291:
		     return"VVT2 Intake";
		case 292:
		     return"Super Charger Relay";
		case 293:
		     return"VVT Bank 1";
		case 294:
		     return"Boost Pressure";
		case 295:
		     return"Automatic Oil Supply";
		case 296:
		     return"Air Bleed";
		case 297:
		     return"Intake Air";
		case 298:
		     return"Exhaust Gas";
		case 299:
		     return"Exhaust ByPass VC";

		case 300:
		     return"Canister Pressure";
		case 301:
		     return"Tank ByPass Pressure";
		case 302:
		     return"VVTL Bank 1";
		case 303:
		     return"VVTL Bank 2";
		case 304:
		     return"AICV";
		case 305:
		     return"Engine Cooling";
		case 306:
		     return"Vent Value";
		case 307:
		     return"Pump Evap System";
		case 308:
		     return"Fuel Trim Bank 1";
		case 309:
		     return"Fuel Trim Bank 2";
		// The label for F1A0 uses a forward slash, while the one for F2A0 in case 312 uses a
		// backslash, written as two backslashes in Java source. Otherwise the texts match, so that
		// single character is all that keeps the two "O2 B1S1" labels apart in _getpidcode.
		case 310:
		     return"O2 B1S1 Rich/Lean";
		case 311:
		     return"O2 B2S1 Rich/Lean";
		case 312:
	         return"O2 B1S1 Rich\\Lean";
		case 313:
	         return"O2 B1S2 Rich\\Lean";
		case 314:
		     return"O2 B2S1 Rich\\Lean";
		case 315:
		     return"O2 B2S2 Rich\\Lean";
		case 316:
		     return"Misfire All Cylinders";
		case 317:
		     return"Engine Run Time";
		case 318:
		     return"A/F 1 Test";
		case 319:
		     return"A/F 2 Test";
		// "Shift Position" is F8A0, the 321st entry. Its neighbours F8A4 and F8A5 skip the digits
		// in between, so keys in this range cannot be filled in by counting.
		case 320:
		     return"Shift Position";
		case 321:
		     return"Lockup Solenoid";
		case 322:
		     return"O/D CutOff Solenoid";
		case 323:
		     return"Shift (L)";
		case 324:
		     return"Shift (2nd)";
		case 325:
		     return"Shift (R)";
		case 326:
		     return"Shift (Power)";
		case 327:
		     return"O/D CutOff Switch";
		case 328:
		     return"Kick Down Switch";
		case 329:
		     return"Stop/Brake Light 1";
		case 330:
		     return"O/D CutOff (CCS)";
		case 331:
		     return"Shift (3rd)";
		case 332:
		     return"Shift (4th/Drive)";
		case 333:
		     return"Shift (Snow)";
		case 334:
		     return"Shift (Sports)";
		case 335:
		     return"Shift (Shift Down)";
		case 336:
		     return"Shift (Shift Up)";
		case 337:
		     return"A/T Speed";
		case 338:
		     return"Shift Solenoid SLN";
		case 339:
		     return"Shift Solenoid SLU";
		case 340:
		     return"Shift Solenoid SLT";
		case 341:
		     return"Shift Solenoid SLD";
		case 342:
		     return"Shift Solenoid SLC";
		case 343:
		     return"Shift Solenoid SLS";
		case 344:
		     return"Shift Solenoid DSU";
		// The three direct clutch labels end the table, with keys FCA0, FDA0 and FEA0. "Direct
		// Clutch NC" is matched only as a whole string, so it does not catch the two longer labels
		// that begin with it.
		case 345:
		     return"Direct Clutch NC0/NC2";
		case 346:
		     return"Direct Clutch NC2";
		case 347:
		     return"Direct Clutch NC";
		}

		// Reached when no entry equals the joined key, or when an O2 case breaks because _pidbase
		// is neither "13" nor "1D". The result is the text "-1", which callers must test as a
		// string. No listed key or label begins with "-", so passing this result to either method
		// again also yields "-1".
		return BA.NumberToString(-1);
	}

	// Maps a display name back to its PID key; unknown names give "-1".
	public static String _getpidcode(BA ba, String _name, boolean _demo) throws Exception {
		// The same positional rule as _getdescription applies here, but the order differs. Here
		// the O2 names come right after "12-Secondary Air", so position 21 is "14-O2 B1S1 Volts",
		// while case 21 in _getdescription is "1C". Case numbers in the two methods do not line
		// up and cannot be copied from one to the other. Matching is exact and case-sensitive. A
		// name listed more than once can only ever reach the case for its first position.
		switch (BA.switchObjectToInt(_name, "03-Fuel System 1", "03-Fuel System 2", "04-Load", "05-Engine Coolant Temperature",
				"06-Short Term B1", "06-Short Term B3", "07-Long Term B1", "07-Long Term B3", "08-Short Term B2",
				"08-Short Term B4", "09-Long Term B2", "09-Long Term B4", "0A-Fuel Rail Pressure", "0B-Manifold Pressure", "0C-Rpm", "0D-Vehicle Speed",
				"0E-Ignition Timing", "0F-Air Temperature", "10-Mass AirFlow", "11-Throttle Position", "12-Secondary Air", "14-O2 B1S1 Volts",
				"15-O2 B1S2 Volts", "16-O2 B1S3 Volts", "16-O2 B2S1 Volts", "17-O2 B1S4 Volts", "17-O2 B2S2 Volts", "18-O2 B2S1 Volts",
				"18-O2 B3S1 Volts", "19-O2 B2S2 Volts", "19-O2 B3S2 Volts", "1A-O2 B2S3 Volts", "1A-O2 B4S1 Volts", "1B-O2 B2S4 Volts",
				"1B-O2 B4S2 Volts", "24-O2 B1S1 WR Lambda", "25-O2 B1S2 WR Lambda", "26-O2 B1S3 WR Lambda", "26-O2 B2S1 WR Lambda",
				"27-O2 B1S4 WR Lambda", "27-O2 B2S2 WR Lambda", "28-O2 B2S1 WR Lambda", "28-O2 B3S1 WR Lambda", "29-O2 B2S2 WR Lambda",
				"29-O2 B3S2 WR Lambda", "2A-O2 B2S3 WR Lambda", "2A-O2 B4S1 WR Lambda", "2B-O2 B2S4 WR Lambda", "2B-O2 B4S2 WR Lambda",
				"34-O2 B1S1 WR Lambda", "35-O2 B1S2 WR Lambda", "36-O2 B1S3 WR Lambda", "36-O2 B2S1 WR Lambda", "37-O2 B1S4 WR Lambda",
				"37-O2 B2S2 WR Lambda", "38-O2 B2S1 WR Lambda", "38-O2 B3S1 WR Lambda", "39-O2 B2S2 WR Lambda", "39-O2 B3S2 WR Lambda", "3A-O2 B2S3 WR Lambda",
				"3A-O2 B4S1 WR Lambda", "3B-O2 B2S4 WR Lambda", "3B-O2 B4S2 WR Lambda",
				"14-O2 B1S1 %", "15-O2 B1S2 %", "16-O2 B1S3 %", "16-O2 B2S1 %", "17-O2 B1S4 %", "17-O2 B2S2 %", "18-O2 B2S1 %", "18-O2 B3S1 %", "19-O2 B2S2 %", "19-O2 B3S2 %", "1A-O2 B2S3 %", "1A-O2 B4S1 %", "1B-O2 B2S4 %", "1B-O2 B4S2 %",
				"24-O2 B1S1 WR Volts", "25-O2 B1S2 WR Volts", "26-O2 B1S3 WR Volts", "26-O2 B2S1 WR Volts", "27-O2 B1S4 WR Volts", "27-O2 B2S2 WR Volts", "28-O2 B2S1 WR Volts",
				"28-O2 B3S1 WR Volts", "29-O2 B2S2 WR Volts", "29-O2 B3S2 WR Volts", "2A-O2 B2S3 WR Volts", "2A-O2 B4S1 WR Volts", "2B-O2 B2S4 WR Volts", "2B-O2 B4S2 WR Volts",
				"34-O2 B1S1 WR Volts", "35-O2 B1S2 WR Volts", "36-O2 B1S3 WR Volts", "36-O2 B2S1 WR Volts", "37-O2 B1S4 WR Volts", "37-O2 B2S2 WR Volts", "38-O2 B2S1 WR Volts",
				"38-O2 B3S1 WR Volts", "39-O2 B2S2 WR Volts", "39-O2 B3S2 WR Volts", "3A-O2 B2S3 WR Volts", "3A-O2 B4S1 WR Volts", "3B-O2 B2S4 WR Volts", "3B-O2 B4S2 WR Volts",
				"1C-OBD Requirement Design", "1E-Auxiliary Input",
				"1F-Time Since Engine Start", "21-Distance While MIL On", "22-Fuel Rail Relative",
				"23-Fuel Rail Pressure", "2C-Commanded EGR", "2D-EGR Error",
				"2E-Commanded Evap Purge", "2F-Fuel Level Input", "30-Warm Ups Since DTC Cleared",
				"31-Distance Since DTC Cleared", "32-Evap Vapour Pressure", "33-Barometric Pressure",
				"3C-Catalyst Temp. B1S1", "3D-Catalyst Temp. B2S1", "3E-Catalyst Temp. B1S2",
				"3F-Catalyst Temp. B2S2", "42-Module Volts", "43-Absolute Load",
				"44-Commanded Ratio", "45-Relative Throttle Position", "46-Ambient Air Temperature",
				"47-Throttle Position B", "48-Throttle Position C", "49-Throttle Position D",
				"4A-Throttle Position E", "4B-Throttle Position F", "4C-Throttle Acuator",
				"4D-Time Run While Mil On", "4E-Time Run Since DTC Cleared", "51-Type Of Fuel",
				"52-Alcohol Fuel", "53-Absolute Evap Vapour", "54-Evap Vapour", "55-Short Term O2 B1", "55-Short Term O2 B3",
				"56-Long Term O2 B1", "56-Long Term O2 B3", "57-Short Term O2 B2", "57-Short Term O2 B4", "58-Long Term O2 B2",
				"58-Long Term O2 B4", "59-Fuel Rail", "5A-Accelerator Position",
				"5B-Hybrid Battery Volts", "5C-Engine Oil Temperature", "5D-Fuel Injection Timing",
				"5E-Engine Fuel Rate", "5F-Emission Requirement",
				"61-Demand Engine Torque", "62-Actual Engine Torque", "63-Reference Engine Torque",
				"64-Engine Percent Torque", "66B-Mass AirFlow A", "66D-Mass AirFlow B",
				"67B-Engine Coolant Temp 1", "67C-Engine Coolant Temp 2", "68B-Intake Air B1S1", "68C-Intake Air B1S2",
				"68D-Intake Air B1S3", "68E-Intake Air B2S1", "68F-Intake Air B2S2", "68G-Intake Air B2S3",
				"69B-Commanded EGR A", "69C-Actual EGR A", "69D-EGR A Error",
				"69E-Commanded EGR B", "69F-Actual EGR", "69G-EGR B Error",
				"6AB-Commanded Intake Air Flow A", "6AC-Relative Intake Air Flow A", "6AD-Commanded Intake Air Flow B",
				"6AE-Relative Intake Air Flow B", "6BB-EGR Temp B1S1", "6BC-EGR Temp B1S2",
				"6BD-EGR Temp B2S1", "6BE-EGR Temp B2S2", "6CB-Commanded Throttle A",
				"6CC-Relative Throttle A", "6CD-Commanded Throttle B", "6CE-Relative Throttle B",
				"6DB-Commanded Fuel Rail", "6DD-Fuel Rail Pressure", "6DF-Fuel Rail Temperature",
				"6EB-Commanded Injection Control", "6ED-Injection Control", "6FB-Turbo Comp. Inlet A",
				"6FC-Turbo Comp. Inlet B", "70B-Commanded Boost Pressure A", "70D-Boost Pressure Sensor A",
				"70F-Commanded Boost Pressure B", "70H-Boost Pressure Sensor B", "71B-Commanded Variable Turbo A",
				"71C-Variable Turbo A", "71D-Commanded Variable Turbo B", "71E-Variable Turbo B",
				"72B-Commanded Wastegate A", "72C-Wastegate A", "72D-Commanded Wastegate B",
				"72E-Wastegate B", "73B-Exhaust Pressure B1", "73D-Exhaust Pressure B2",
				"74B-Turbocharger A", "74D-Turbocharger B", "75B-Turbo A Comp. Inlet Temp",
				"75C-Turbo A Comp. Outlet Temp", "75D-Turbo A Turbine Inlet Temp", "75F-Turbo A Turbine Outlet Temp",
				"76B-Turbo B Comp. Inlet Temp", "76C-Turbo B Comp. Outlet Temp", "76D-Turbo B Turbine Inlet Temp",
				"76F-Turbo B Turbine Outlet Temp", "77B-Charge Air Cooler Temp B1S1", "77C-Charge Air Cooler Temp B1S2",
				"77D-Charge Air Cooler Temp B2S1", "77E-Charge Air Cooler Temp B2S2", "78B-EGR Temp B1S1",
				"78D-EGR Temp B1S2", "78F-EGR Temp B1S3", "78H-EGR Temp B1S4",
				"79B-EGR Temp B2S1", "79D-EGR Temp B2S2", "79F-EGR Temp B2S3",
				"79H-EGR Temp B2S4", "7AB-Diesel Filter Delta B1", "7AD-Diesel Filter Inlet B1",
				"7AF-Diesel Filter Outlet B1", "7BB-Diesel Filter Delta B2",
				"7BD-Diesel Filter Inlet B2", "7BF-Diesel Filter Outlet B2", "7CB-DPF B1 Inlet Temp",
				"7CD-DPF B1 Outlet Temp", "7CF-DPF B2 Inlet Temp", "7CH-DPF B2 Outlet Temp",
				"7DA-NOx NTE Control Area", "7DB-NOx NTE Control Area", "7DC-NOx NTE Control Area", "7DD-NOx NTE Control Area", 
			"State", "Accelerator 1","Accelerator 2",
			"Throttle Position 2", "Throttle Request","Throttle Motor Opening", 
			"Throttle Motor Closing", "Electro Magnetic Clutch","ETCS Actuator",  
			"Accelerator Idle Position", "Throttle Idle Position/MOT","Fail Safe Drive", 
			"Fail Safe Drive (Main)", "Throttle Closed Learn Value","Accelerator Learn Value", 
			"Throttle MOT", "Electronic Magnetic Clutch", "Automatic Transmission Temp",   
			"Lean Sensor B1S1", "Bank 1 Sensor 1","Lean B1S1","Lean Sensor B1S2", "Bank 1 Sensor 2","Lean B1S2", 
			"Lock Up Solenoid", "Evap Test","Evap Test 1","Evap Test 2","Fuel Tank Vapor","Target Of CAM Phaser","CAM Phaser", 
			"OVC Duty Ratio","Number Of Codes","Engine Speed At Misfire", 
			"Load At Misfire","Fuel Pressure","Injector Pulse Width", 
			"Idle Air Step Position","Idle Air Duty Cycle","EGR Step Position", 
			"Power Steering Switch","Brake Switch 1","Electric Load Switch", 
			"Park/Neutral Switch","A/C Signal Switch","Throttle Position Close Switch", 
			"Ignition Starter Switch","Fuel CutOff (TAU)","Fuel CutOff (CTP)",
			"Misfire #1","Misfire #2","Misfire #3",  
			"Misfire #4","Misfire #5","Misfire #6", 
			"Misfire #7","Misfire #8","Number Of Ignition", 
			"B1S2 Test Status","B2S2 Test Status","Misfire Test Status", 
			"AS Test Status","NSW Test Status","Speed Test Status", 
			"40 Cycles","Check Mode","EGR Temperature", 
			"E-ABV EGR Step","A/C CutOff","Variable Intake", 
			"Fuel Pressure UP","EGR System","Intake", 
			"Fuel Pump Relay","Secondary Air","SCV", 
			"A/C Idle Up","Fuel Pump","Purge CutOff", 
			"A/C Clutch Relay","Evap Purge","Vapor Pressure", 
			"VVT2 Bank 2","VVT2 Intake","Super Charger Relay", 
			"VVT Bank 1","Boost Pressure","Automatic Oil Supply", 
			"Air Bleed","Intake Air", "Exhaust Gas", "Exhaust ByPass VC", 
			"Canister Pressure", "Tank ByPass Pressure", "VVTL Bank 1", 
			"VVTL Bank 2", "AICV", "Engine Cooling",
			"Vent Value", "Pump Evap System", "Fuel Trim Bank 1", "Fuel Trim Bank 2",
			"O2 B1S1 Rich/Lean", "O2 B2S1 Rich/Lean",  "O2 B1S1 Rich\\Lean","O2 B1S2 Rich\\Lean" ,  
			"O2 B2S1 Rich\\Lean","O2 B2S2 Rich\\Lean",  "Misfire All Cylinders", "Engine Run Time",
			"A/F 1 Test", "A/F 2 Test", "Shift Position", "Lockup Solenoid", 
			"O/D CutOff Solenoid", "Shift (L)", "Shift (2nd)", 
			"Shift (R)", "Shift (Power)", "O/D CutOff Switch",
			"Kick Down Switch", "Stop/Brake Light 1", "O/D CutOff (CCS)", 
			"Shift (3rd)","Shift (4th/Drive)", "Shift (Snow)", 
			"Shift (Sports)", "Shift (Shift Down)", "Shift (Shift Up)",
			"A/T Speed", "Shift Solenoid SLN","Shift Solenoid SLU", 
			"Shift Solenoid SLT", "Shift Solenoid SLD","Shift Solenoid SLC", 
			"Shift Solenoid SLS", "Shift Solenoid DSU","Direct Clutch NC0/NC2", 
			"Direct Clutch NC2", "Direct Clutch NC")) {
		// Positions 0 to 20 list the same PIDs in the same order as _getdescription, so the case
		// numbers agree there. After that, fixed offsets apply. Labels for 1C to 7DD sit 84
		// positions later than their keys' cases in _getdescription (1C is 21 there and 105 here),
		// because the 84 O2 labels come first. The four-character keys' labels sit 36 later (State
		// is 208 there and 244 here), which is 84 minus the 48 O2 keys that _getdescription places
		// before them.
		case 0:
			return "03A";
		case 1:
			return "03B";
		case 2:
			return "04";
		case 3:
			return "05";
		case 4:
			return "06A";
		case 5:
			return "06B";
		case 6:
			return "07A";
		case 7:
			return "07B";
		case 8:
			return "08A";
		case 9:
			return "08B";
		case 10:
			return "09A";
		case 11:
			return "09B";
		case 12:
			return "0A";
		case 13:
			return "0B";
		case 14:
			return "0C";
		case 15:
			return "0D";
		case 16:
			return "0E";
		case 17:
			return "0F";
		case 18:
			return "10";
		case 19:
			return "11";
		case 20:
			return "12";
		// Each group of eight O2 PIDs has 14 labels. The first two PIDs have one label each,
		// shared by both layouts, and the other six have two, one per layout. Six groups of 14
		// make 84 labels, at positions 21 to 104.
		case 21:
			return "14A";
		case 22:
			return "15A";
		// Paired positions fall through to one return, so "16-O2 B1S3 Volts" (layout "13") and
		// "16-O2 B2S1 Volts" (layout "1D") both give "16A". Inserting a case label between a pair
		// would split it. The leading PID text keeps same-sensor labels apart: "18-O2 B2S1 Volts",
		// at position 27, gives "18A", not "16A".
		case 23:
		case 24:
			return "16A";
		case 25:
		case 26:
			return "17A";
		case 27:
		case 28:
			return "18A";
		case 29:
		case 30:
			return "19A";
		case 31:
		case 32:
			return "1AA";
		case 33:
		case 34:
			return "1BA";
		// The WR Lambda labels for 24 to 2B map to the A keys. Position 35, "24-O2 B1S1 WR
		// Lambda", returns "24A", which _getdescription turns back into the same label under
		// either base.
		case 35:
			return "24A";
		case 36:
			return "25A";
		case 37:
		case 38:
			return "26A";
		case 39:
		case 40:
			return "27A";
		case 41:
		case 42:
			return "28A";
		case 43:
		case 44:
			return "29A";
		case 45:
		case 46:
			return "2AA";
		case 47:
		case 48:
			return "2BA";
		// The 34 to 3B WR Lambda labels follow at positions 49 to 62, also mapping to A keys.
		// Example: "38-O2 B3S1 WR Lambda" is position 56 and returns "38A", and _getdescription
		// gives that label back for "38A" only with _pidbase "1D".
		case 49:
			return "34A";
		case 50:
			return "35A";
		case 51:
		case 52:
			return "36A";
		case 53:
		case 54:
			return "37A";
		case 55:
		case 56:
			return "38A";
		case 57:
		case 58:
			return "39A";
		case 59:
		case 60:
			return "3AA";
		case 61:
		case 62:
			return "3BA";
		// The percent names map to the "B" keys and the WR Volts names (from case 77) to the "B"
		// keys of 24..3B. This matches the suffix meaning used by _getdescription.
		case 63:
			// "14-O2 B1S1 %" at position 63 returns "14B". _getdescription case 184 returns that
			// label for both "13" and "1D", so this round trip does not depend on the base.
			return "14B";
		case 64:
			return "15B";
		case 65:
		case 66:
			return "16B";
		case 67:
		case 68:
			return "17B";
		case 69:
		case 70:
			return "18B";
		case 71:
		case 72:
			return "19B";
		case 73:
		case 74:
			return "1AB";
		case 75:
		case 76:
			return "1BB";
		case 77:
			return "24B";
		case 78:
			return "25B";
		case 79:
		case 80:
			return "26B";
		case 81:
		case 82:
			return "27B";
		case 83:
		case 84:
			return "28B";
		case 85:
		case 86:
			return "29B";
		case 87:
		case 88:
			return "2AB";
		case 89:
		case 90:
			return "2BB";
		// The WR Volts labels for 34 to 3B take positions 91 to 104. Example: "36-O2 B2S1 WR
		// Volts" is position 94 and returns "36B", which _getdescription with _pidbase "1D" turns
		// back into the same text.
		case 91:
			return "34B";
		case 92:
			return "35B";
		case 93:
		case 94:
			return "36B";
		case 95:
		case 96:
			return "37B";
		case 97:
		case 98:
			return "38B";
		case 99:
		case 100:
			return "39B";
		case 101:
		case 102:
			return "3AB";
		case 103:
		case 104:
			return "3BB";
		// Single PIDs resume here, and each label maps to one key. Example: "1C-OBD Requirement
		// Design" is position 105 and returns "1C", matching case 21 of _getdescription, 84 places
		// earlier.
		case 105:
			return "1C";
		case 106:
			return "1E";
		case 107:
			return "1F";
		case 108:
			return "21";
		case 109:
			return "22";
		case 110:
			return "23";
		case 111:
			return "2C";
		case 112:
			return "2D";
		case 113:
			return "2E";
		case 114:
			return "2F";
		case 115:
			return "30";
		case 116:
			return "31";
		case 117:
			return "32";
		case 118:
			return "33";
		case 119:
			return "3C";
		case 120:
			return "3D";
		case 121:
			return "3E";
		case 122:
			return "3F";
		case 123:
			return "42";
		case 124:
			return "43";
		case 125:
			return "44";
		case 126:
			return "45";
		case 127:
			return "46";
		case 128:
			return "47";
		case 129:
			return "48";
		case 130:
			return "49";
		case 131:
			return "4A";
		case 132:
			return "4B";
		case 133:
			return "4C";
		case 134:
			return "4D";
		case 135:
			return "4E";
		case 136:
			return "51";
		case 137:
			return "52";
		case 138:
			return "53";
		case 139:
			return "54";
		// The 55 to 58 labels map to A and B keys in pairs, mirroring 06 to 09. "55-Short Term O2
		// B3" at position 141 returns "55B".
		case 140:
			return "55A";
		case 141:
			return "55B";
		case 142:
			return "56A";
		case 143:
			return "56B";
		case 144:
			return "57A";
		case 145:
			return "57B";
		case 146:
			return "58A";
		case 147:
			return "58B";
		case 148:
			return "59";
		case 149:
			return "5A";
		case 150:
			return "5B";
		case 151:
			return "5C";
		case 152:
			return "5D";
		case 153:
			return "5E";
		case 154:
			return "5F";
		case 155:
			return "61";
		case 156:
			return "62";
		case 157:
			return "63";
		case 158:
			return "64";
		// Multi-reading PIDs from 66 onward keep their letter suffix in the returned key, so
		// "66D-Mass AirFlow B" at position 160 returns "66D", the label's own leading text.
		case 159:
			return "66B";
		case 160:
			return "66D";
		case 161:
			return "67B";
		case 162:
			return "67C";
		case 163:
			return "68B";
		case 164:
			return "68C";
		case 165:
			return "68D";
		case 166:
			return "68E";
		case 167:
			return "68F";
		case 168:
			return "68G";
		case 169:
			return "69B";
		case 170:
			return "69C";
		case 171:
			return "69D";
		case 172:
			return "69E";
		case 173:
			return "69F";
		case 174:
			return "69G";
		case 175:
			return "6AB";
		case 176:
			return "6AC";
		case 177:
			return "6AD";
		case 178:
			return "6AE";
		case 179:
			return "6BB";
		case 180:
			return "6BC";
		case 181:
			return "6BD";
		case 182:
			return "6BE";
		case 183:
			return "6CB";
		case 184:
			return "6CC";
		case 185:
			return "6CD";
		case 186:
			return "6CE";
		case 187:
			return "6DB";
		case 188:
			return "6DD";
		case 189:
			return "6DF";
		case 190:
			return "6EB";
		case 191:
			return "6ED";
		case 192:
			return "6FB";
		case 193:
			return "6FC";
		case 194:
			return "70B";
		case 195:
			return "70D";
		case 196:
			return "70F";
		case 197:
			return "70H";
		case 198:
			return "71B";
		case 199:
			return "71C";
		case 200:
			return "71D";
		case 201:
			return "71E";
		case 202:
			return "72B";
		case 203:
			return "72C";
		case 204:
			return "72D";
		case 205:
			return "72E";
		case 206:
			return "73B";
		case 207:
			return "73D";
		case 208:
			return "74B";
		case 209:
			return "74D";
		case 210:
			return "75B";
		case 211:
			return "75C";
		case 212:
			return "75D";
		case 213:
			return "75F";
		case 214:
			return "76B";
		case 215:
			return "76C";
		case 216:
			return "76D";
		case 217:
			return "76F";
		case 218:
			return "77B";
		case 219:
			return "77C";
		case 220:
			return "77D";
		case 221:
			return "77E";
		case 222:
			return "78B";
		case 223:
			return "78D";
		case 224:
			return "78F";
		case 225:
			return "78H";
		case 226:
			return "79B";
		case 227:
			return "79D";
		case 228:
			return "79F";
		case 229:
			return "79H";
		case 230:
			return "7AB";
		case 231:
			return "7AD";
		case 232:
			return "7AF";
		case 233:
			return "7BB";
		case 234:
			return "7BD";
		case 235:
			return "7BF";
		case 236:
			return "7CB";
		case 237:
			return "7CD";
		case 238:
			return "7CF";
		case 239:
			return "7CH";
		// The four NOx labels differ only in their leading key text, and each returns exactly that
		// text: "7DC-NOx NTE Control Area" at position 242 returns "7DC".
		case 240:
			return "7DA";
		case 241:
			return "7DB";
		case 242:
			return "7DC";
		case 243:
			return "7DD";
		// Labels without leading PID text start here and return four-character keys. Example:
		// "State" at position 244 returns "B1A0", the key that _getdescription maps to "State" at
		// case 208.
		case 244:
			return "B1A0";
		case 245:
			return "B2A0";
		case 246:
			return "B2B0";
		case 247:
			return "B2C0";
		case 248:
			return "B2D0";
		case 249:
			return "B2E0";
		case 250:
			return "B2F0";
		case 251:
			return "B3A2";
		case 252:
			return "B3A3";
		case 253:
			return "B3A4";
		case 254:
			return "B3A5";
		case 255:
			return "B3A6";
		case 256:
			return "B3A7";
		case 257:
			return "B3C0";
		case 258:
			return "B3D0";
		case 259:
			return "B3E0";
		case 260:
			return "B3F0";
		case 261:
			return "B4A0";
		case 262:
			return "B7A0";
		case 263:
			return "B7B0";
		case 264:
			return "B7C8";
		case 265:
			return "B8A0";
		case 266:
			return "B8B0";
		case 267:
			return "B8C8";
		case 268:
			return "BBB1";
		case 269:
			return "D0A1";
		case 270:
			return "D0A2";
		case 271:
			return "D0A3";
		case 272:
			return "D5A0";
		case 273:
			return "DAA0";
		case 274:
			return "DAC0";
		case 275:
			return "DAE0";
		case 276:
			return "E1A0";
		case 277:
			return "E2A0";
		case 278:
			return "E2B0";
		case 279:
			return "E3A0";
		case 280:
			return "E4A0";
		case 281:
			return "E5A0";
		case 282:
			return "E6A0";
		case 283:
			return "E7A0";
		// Keys here need not follow a visible count: E8A2 through E8A8 are followed by E8B1.
		// Example: "Power Steering Switch" at position 284 returns "E8A2", and _getdescription
		// case 248, 36 places earlier, maps "E8A2" back to it.
		case 284:
			return "E8A2";
		case 285:
			return "E8A3";
		case 286:
			return "E8A4";
		case 287:
			return "E8A5";
		case 288:
			return "E8A6";
		case 289:
			return "E8A7";
		case 290:
			return "E8A8";
		case 291:
			return "E8B1";
		case 292:
			return "E8B2";
		case 293:
			return "E9A0";
		case 294:
			return "E9B0";
		case 295:
			return "E9C0";
		case 296:
			return "E9D0";
		case 297:
			return "EAA0";
		case 298:
			return "EAB0";
		case 299:
			return "EAC0";
		case 300:
			return "EAD0";
		case 301:
			return "EBA0";
		case 302:
			return "ECA1";
		case 303:
			return "ECA2";
		case 304:
			return "ECA3";
		case 305:
			return "ECA4";
		case 306:
			return "ECA5";
		case 307:
			return "ECA6";
		case 308:
			return "ECA7";
		case 309:
			return "ECA8";
		case 310:
			return "EDA0";
		case 311:
			return "EEA0";
		case 312:
			return "EFA1";
		case 313:
			return "EFA2";
		case 314:
			return "EFA3";
		case 315:
			return "EFA4";
		case 316:
			return "EFA5";
		case 317:
			return "EFA6";
		case 318:
			return "EFA7";
		case 319:
			return "EFA8";
		case 320:
			return "EFB1";
		case 321:
			return "EFB2";
		case 322:
			return "EFB3";
		case 323:
			return "EFB4";
		case 324:
			return "EFB5";
		case 325:
			return "EFB6";
		case 326:
			return "EFB7";
		case 327:
			return "EFB8";
		case 328:
			return "EFC1";
		case 329:
			return "EFC2";
		case 330:
			return "EFC3";
		case 331:
			return "EFC4";
		case 332:
			return "EFC5";
		case 333:
			return "EFC6";
		case 334:
			return "EFC7";
		case 335:
			return "EFC8";
		case 336:
			return "EFD1";
		case 337:
			return "EFD2";
		case 338:
			return "EFD3";
		case 339:
			return "EFD4";
		case 340:
			return "EFD5";
		case 341:
			return "EFD6";
		case 342:
			return "EFD7";
		case 343:
			return "EFD8";
		case 344:
			return "F0A0";
		case 345:
			return "F0B0";
		case 346:
			return "F1A0";
		case 347:
			return "F1B0";
		case 348:
			return "F2A0";
		case 349:
			return "F2B0";
		case 350:
			return "F2C0";
		case 351:
			return "F2D0";
		case 352:
			return "F3A0";
		case 353:
			return "F4A0";
		case 354:
			return "F6A1";
		case 355:
			return "F6A2";
		case 356:
			return "F8A0";
		case 357:
			return "F8A4";
		case 358:
			return "F8A5";
		case 359:
			return "F9A1";
		case 360:
			return "F9A2";
		case 361:
			return "F9A3";
		case 362:
			return "F9A4";
		case 363:
			return "F9A5";
		case 364:
			return "F9A6";
		case 365:
			return "F9A7";
		case 366:
			return "F9A8";
		case 367:
			return "F9B1";
		case 368:
			return "F9B2";
		// F9B3 has no entry, so the position after F9B2 (368) returns F9B4, and the key digits
		// skip one while positions do not.
		case 369:
			return "F9B4";
		case 370:
			return "F9B5";
		case 371:
			return "F9B6";
		case 372:
			return "F9B7";
		case 373:
			return "FAA0";
		case 374:
			return "FBA1";
		case 375:
			return "FBA2";
		case 376:
			return "FBA3";
		case 377:
			return "FBA4";
		case 378:
			return "FBA5";
		case 379:
			return "FBA6";
		case 380:
			return "FBA7";
		case 381:
			return "FCA0";
		case 382:
			return "FDA0";
		// The table ends at position 383, where "Direct Clutch NC" returns "FEA0", which is the
		// last case of _getdescription, 347, plus the 36 offset. Appending a reading means a new
		// last list entry and a case 384 here, and a new key with case 348 in _getdescription.
		case 383:
			return "FEA0";
		}

		// Reached when _name equals no label, including one that differs only in letter case or
		// spacing. The text "-1" is not a key in _getdescription's list, so passing it on there
		// returns "-1" too.
		return BA.NumberToString(-1);
	}

	/**
	 * Sets up nothing and returns the empty string; neither lookup depends on it being called
	 * first.
	 */
	public static String _process_globals() throws Exception {
		return "";
	}
}

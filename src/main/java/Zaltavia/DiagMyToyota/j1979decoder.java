/*
 * Decodes hex reply strings from a vehicle's on-board diagnostics link into display text, code
 * lists and support flags, and holds the module-wide state the decoders share. _process_globals
 * must run first, because it allocates the _supportedpids table. _getsupportedpids fills that
 * table from support-bitmap replies, and _getpidlist then reads it to build the list of PIDs for a
 * mode. _getsupportedpids also sets _o2sensorpid, which _getpidlist passes to every
 * j1979definition lookup. _decodej1979mode turns one reply plus a segment suffix into a value, and
 * _getunit gives the unit text for the same key. Byte offsets in the mode 41/42 and trouble-code
 * decoders depend on _iscanprotocol.
 */
package Zaltavia.DiagMyToyota;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;

/**
 * Every method is static, so the class works as a module of shared decoders and state rather than
 * as objects, and getObject refuses to hand out an instance.
 */
public class j1979decoder {
	/**
	 * Built when the class loads; nothing in this class reads it.
	 */
	private static j1979decoder instance = new j1979decoder();
	/**
	 * Indexed [row][pid], where the row comes from the reply mode (1, 2, 3, 6 or 9) and pid runs
	 * 0..255. _getsupportedpids fills it and _getpidlist reads it. It stays null until
	 * _process_globals runs.
	 */
	public static boolean[][] _supportedpids = null;
	/**
	 * Either "13" or "1D", chosen by _getsupportedpids from whether PID 13 is flagged in row 1. It
	 * stays empty until a mode 41 support reply has been decoded, and _getpidlist passes it to
	 * every description lookup.
	 */
	public static String _o2sensorpid = "";
	/**
	 * _unit through _orientation are only reset by _process_globals here; no method in this class
	 * reads or writes them otherwise.
	 */
	public static int _unit = 0;
	public static String _protocol = "";
	public static String _speedtiming = "";
	public static String _atst = "";
	public static boolean _atss = false;
	public static boolean _ecuprompt = false;
	public static String _pairdevice = "";
	public static boolean _jobd = false;
	public static String _orientation = "";
	/**
	 * Selects the byte offsets in _decodej1979mode and _decodefaultcodes. It must match the link
	 * protocol before any reply is decoded.
	 */
	public static boolean _iscanprotocol = false;
	/**
	 * Replaced by _process_globals with a new List; no other method here touches it.
	 */
	public static List _sparelist = null;
	/**
	 * These instance fields are never assigned in this class. All methods are static and reach
	 * j1979definition and statemanager through static calls.
	 */
	public Common __c = null;
	public main _main = null;
	public statemanager _statemanager = null;
	public j1979definition _j1979definition = null;

	/**
	 * Always throws, so this module offers no object to callers.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * _hex is a reply with no spaces: two mode characters, two PID characters, then data bytes as
	 * hex pairs. The switch key is the PID characters plus _segment, so one reply can yield
	 * several fields. Bytes are parsed into decimal text a to i. A byte the reply is too short for
	 * stays empty, and the case needing it falls through to "NO DATA". _unitselect "1" or "2"
	 * picks the unit system for unit-dependent keys. _useholden changes the scaling of a few keys.
	 */
	public static String _decodej1979mode(BA _ba, String _hex, String _unitselect, String _segment, boolean _useholden) throws Exception {
		// All fields start empty. A reply too short for a field leaves it empty instead of
		// throwing, and the case that needs it falls through to "NO DATA".
		String mod = "";
		String pid = "";
		String a = "";
		String b = "";
		String c = "";
		String d = "";
		String e = "";
		String f = "";
		String g = "";
		String h = "";
		String i = "";
		try {
			if (_hex.length() >= 2) {
				mod = _hex.substring(0, 2);
			}
			if (_hex.length() >= 4) {
				// pid already carries _segment, so the switch below never sees the bare PID.
				// "4105" with segment "" keys "05", and "4106" with segment "B" keys "06B".
				pid = _hex.substring(2, 4) + _segment;
			}
			// Mode 41 data starts right after the PID, so a is at chars 4 to 6. A reply of any
			// mode other than 41 or 42 leaves a to i empty.
			if (mod.equals("41")) {
				if (_iscanprotocol) {
					// CAN
					if (_hex.length() >= 6) {
						// Example: "41057B" has length 6, so a becomes "123" (0x7B) and b stays
						// empty. Each later byte needs two more characters.
						a = BA.NumberToString(Bit.ParseInt(_hex.substring(4, 6), 16));
					}
					if (_hex.length() >= 8) {
						b = BA.NumberToString(Bit.ParseInt(_hex.substring(6, 8), 16));
					}
					if (_hex.length() >= 10) {
						c = BA.NumberToString(Bit.ParseInt(_hex.substring(8, 10), 16));
					}
					if (_hex.length() >= 12) {
						d = BA.NumberToString(Bit.ParseInt(_hex.substring(10, 12), 16));
					}
					if (_hex.length() >= 14) {
						e = BA.NumberToString(Bit.ParseInt(_hex.substring(12, 14), 16));
					}
					if (_hex.length() >= 16) {
						f = BA.NumberToString(Bit.ParseInt(_hex.substring(14, 16), 16));
					}
					if (_hex.length() >= 18) {
						g = BA.NumberToString(Bit.ParseInt(_hex.substring(16, 18), 16));
					}
					if (_hex.length() >= 20) {
						h = BA.NumberToString(Bit.ParseInt(_hex.substring(18, 20), 16));
					}
					if (_hex.length() >= 22) {
						i = BA.NumberToString(Bit.ParseInt(_hex.substring(20, 22), 16));
					}
				} else {
					// other protocols need one character more than the byte's end
					if (_hex.length() >= 7) {
						// Each check here is one more than the byte's end. "41057B" of length 6
						// therefore leaves a empty on a non-CAN link, and a seventh character is
						// needed before a is read.
						a = BA.NumberToString(Bit.ParseInt(_hex.substring(4, 6), 16));
					}
					if (_hex.length() >= 9) {
						b = BA.NumberToString(Bit.ParseInt(_hex.substring(6, 8), 16));
					}
					if (_hex.length() >= 11) {
						c = BA.NumberToString(Bit.ParseInt(_hex.substring(8, 10), 16));
					}
					if (_hex.length() >= 13) {
						d = BA.NumberToString(Bit.ParseInt(_hex.substring(10, 12), 16));
					}
					if (_hex.length() >= 15) {
						e = BA.NumberToString(Bit.ParseInt(_hex.substring(12, 14), 16));
					}
					if (_hex.length() >= 17) {
						f = BA.NumberToString(Bit.ParseInt(_hex.substring(14, 16), 16));
					}
					if (_hex.length() >= 19) {
						g = BA.NumberToString(Bit.ParseInt(_hex.substring(16, 18), 16));
					}
					if (_hex.length() >= 21) {
						h = BA.NumberToString(Bit.ParseInt(_hex.substring(18, 20), 16));
					}
					if (_hex.length() >= 23) {
						i = BA.NumberToString(Bit.ParseInt(_hex.substring(20, 22), 16));
					}
				}
			} else if (mod.equals("42")) {
				// freeze frame: the frame number byte precedes the data
				if (_iscanprotocol) {
					// CAN
					if (_hex.length() >= 8) {
						// Example: "4205007B" skips the frame byte "00" at chars 4 to 6 and reads
						// a = 123 from chars 6 to 8. A mode 41 reply carries the same value at
						// chars 4 to 6.
						a = BA.NumberToString(Bit.ParseInt(_hex.substring(6, 8), 16));
					}
					if (_hex.length() >= 10) {
						b = BA.NumberToString(Bit.ParseInt(_hex.substring(8, 10), 16));
					}
					if (_hex.length() >= 12) {
						c = BA.NumberToString(Bit.ParseInt(_hex.substring(10, 12), 16));
					}
					if (_hex.length() >= 14) {
						d = BA.NumberToString(Bit.ParseInt(_hex.substring(12, 14), 16));
					}
					if (_hex.length() >= 16) {
						e = BA.NumberToString(Bit.ParseInt(_hex.substring(14, 16), 16));
					}
					if (_hex.length() >= 18) {
						f = BA.NumberToString(Bit.ParseInt(_hex.substring(16, 18), 16));
					}
					if (_hex.length() >= 20) {
						g = BA.NumberToString(Bit.ParseInt(_hex.substring(18, 20), 16));
					}
					if (_hex.length() >= 22) {
						h = BA.NumberToString(Bit.ParseInt(_hex.substring(20, 22), 16));
					}
					if (_hex.length() >= 24) {
						i = BA.NumberToString(Bit.ParseInt(_hex.substring(22, 24), 16));
					}
				} else {
					// Non-CAN freeze frame replies again need one extra character per byte, so a
					// is read only from length 9.
					if (_hex.length() >= 9) {
						a = BA.NumberToString(Bit.ParseInt(_hex.substring(6, 8), 16));
					}
					if (_hex.length() >= 11) {
						b = BA.NumberToString(Bit.ParseInt(_hex.substring(8, 10), 16));
					}
					if (_hex.length() >= 13) {
						c = BA.NumberToString(Bit.ParseInt(_hex.substring(10, 12), 16));
					}
					if (_hex.length() >= 15) {
						d = BA.NumberToString(Bit.ParseInt(_hex.substring(12, 14), 16));
					}
					if (_hex.length() >= 17) {
						e = BA.NumberToString(Bit.ParseInt(_hex.substring(14, 16), 16));
					}
					if (_hex.length() >= 19) {
						f = BA.NumberToString(Bit.ParseInt(_hex.substring(16, 18), 16));
					}
					if (_hex.length() >= 21) {
						g = BA.NumberToString(Bit.ParseInt(_hex.substring(18, 20), 16));
					}
					if (_hex.length() >= 23) {
						h = BA.NumberToString(Bit.ParseInt(_hex.substring(20, 22), 16));
					}
					if (_hex.length() >= 25) {
						i = BA.NumberToString(Bit.ParseInt(_hex.substring(22, 24), 16));
					}
				}
			}
			// BA.switchObjectToInt gives the position of the first entry equal to pid, or -1,
			// which lands in default and returns "NO DATA". Case numbers are these positions, so
			// inserting or removing an entry shifts every later case. In many keys the letter
			// after the PID names the byte read (A for a up to H for h), and a trailing digit n
			// names the bit tested, mask 2^(n-1).
			switch (BA.switchObjectToInt(pid, "03A", "03B", "04", "11", "2C", "2E", "2F", "52", "5A", "5B", "05", "0F",
					"5C", "06A", "07A", "08A", "09A", "55A", "56A", "57A", "58A", "06B", "07B", "08B", "09B", "55B",
					"56B", "57B", "58B", "0A", "0B", "0C", "0D", "0E", "10", "12", "14A", "15A", "16A", "17A", "18A",
					"19A", "1AA", "1BA", "14B", "15B", "16B", "17B", "18B", "19B", "1AB", "1BB", "1C", "1E", "1F", "21",
					"22", "23", "24A", "25A", "26A", "27A", "28A", "29A", "2AA", "2BA", "24B", "25B", "26B", "27B",
					"28B", "29B", "2AB", "2BB", "2D", "30", "31", "32", "33", "34A", "35A", "36A", "37A", "38A", "39A",
					"3AA", "3BA", "34B", "35B", "36B", "37B", "38B", "39B", "3AB", "3BB", "3C", "3D", "3E", "3F", "42",
					"43", "44", "45", "47", "48", "49", "4A", "4B", "4C", "52", "5A", "5B", "46", "4D", "4E", "50",
					"51", "53", "54", "59", "5D", "5E", "61", "62", "64", "63", "65A", "65B", "65C", "65D", "66B",
					"66D", "67B", "67C", "68B", "68C", "68D", "68E", "68F", "68G", "69B", "69C", "69D", "69E", "69F",
					"69G", "6AB", "6AC", "6AD", "6AE", "6BB", "6BC", "6BD", "6BE", "6CB", "6CC", "6CD", "6CE", "6DB",
					"6DD", "6DF", "6EB", "6ED", "6FB", "6FC", "70B", "70D", "70F", "70H", "71B", "72B", "71C", "72C",
					"71D", "72D", "71E", "72E", "73B", "73D", "74B", "74D", "75B", "76B", "77B", "75C", "76C", "77C",
					"75D", "76D", "78D", "79D", "7CD", "75F", "76F", "78F", "79F", "7CF", "77D", "77E", "78B", "79B",
					"7CB", "78H", "79H", "7CH", "7AB", "7BB", "7AD", "7BD", "7AF", "7BF", "7DA", "7DB", "7DC", "7DD",
					"B1A0", "B2A0", "B2B0", "B2C0", "B2D0", "B2E0", "B2F0", "B3A2", "B3A3", "B3A4", "B3A5", "B3A6",
					"B3A7", "B3C0", "B3D0", "B3E0", "B3F0", "B4A0", "B7A0", "B8A0", "B7B0", "B8B0", "B7C8", "B8C8",
					"BBB1", "D0A1", "D0A2", "D0A3", "D5A0", "DAA0", "DAC0", "DAE0", "E1A0", "E2A0", "E2B0", "E3A0",
					"E4A0", "E5A0", "E6A0", "E7A0", "E8A2", "E8A3", "E8A4", "E8A5", "E8A6", "E8A7", "E8A8", "E8B1",
					"E8B2", "E8C1", "E8C2", "E8C2", "E9A0", "EAA0", "E9B0", "EAB0", "E9C0", "EAC0", "E9D0", "EAD0",
					"EBA0", "ECA1", "EFA1", "F9A1", "FBA1", "ECA2", "EFA2", "F9A2", "FBA2", "ECA3", "EFA3", "F9A3",
					"FBA3", "ECA4", "EFA4", "F9A4", "FBA4", "ECA5", "EFA5", "F9A5", "FBA5", "ECA6", "EFA6", "F9A6",
					"FBA6", "ECA7", "EFA7", "F9A7", "FBA7", "ECA8", "EFA8", "F9A8", "EDA0", "EEA0", "F3A0", "F4A0",
					"EFB1", "F9B1", "EFB2", "F9B2", "EFB3", "EFB4", "F9B4", "EFB5", "F9B5", "EFB6", "F9B6", "EFB7",
					"F9B7", "EFB8", "EFC1", "EFC2", "EFC3", "EFC4", "EFC5", "EFC6", "EFC7", "EFC8", "EFD1", "EFD2",
					"EFD3", "EFD4", "EFD5", "EFD6", "EFD7", "EFD8", "F0A0", "F0B0", "F1A0", "F1B0", "F2A0", "F2B0",
					"F2C0", "F2D0", "F6A1", "F6A2", "F8A0", "F8A4", "F8A5", "FAA0", "FCA0", "FDA0", "FEA0")) {
				// Keys 03A (byte a) and 03B (byte b, case 1). Bits are tested from 1 upward and
				// the first set bit wins, so a = 3 returns "Open Loop" although bit 2 is set too.
				// A byte with none of the five low bits, such as 0 or 32, gives "NO DATA".
				case 0:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
							return "Open Loop";
						}
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							return "Closed Loop";
						}
						if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
							return "Open Loop-Drive";
						}
						if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
							return "Open Loop-Fault";
						}
						if (Bit.And((int) Double.parseDouble(a), 16) == 16) {
							return "Closed Loop-Fault";
						}
					}
					break;
				case 1:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 1) == 1) {
							return "Open Loop";
						}
						if (Bit.And((int) Double.parseDouble(b), 2) == 2) {
							return "Closed Loop";
						}
						if (Bit.And((int) Double.parseDouble(b), 4) == 4) {
							return "Open Loop-Drive";
						}
						if (Bit.And((int) Double.parseDouble(b), 8) == 8) {
							return "Open Loop-Fault";
						}
						if (Bit.And((int) Double.parseDouble(b), 16) == 16) {
							return "Closed Loop-Fault";
						}
					}
					break;
				// Keys 04, 11, 2C, 2E, 2F, 52, 5A and 5B scale a as a share of 255. a = 128 gives
				// 128 * 100 / 255 = 50.196, rounded to 50.2. _getunit gives "%" for these keys.
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 100.0 / 255.0, 0, 1);
					}
					break;
				// Keys 05, 0F and 5C: unit "1" gives a - 40, unformatted. Unit "2" gives that
				// figure times 1.8 plus 32, rounded to one decimal. a = 130 gives 90 or 194,
				// matching the °C and °F that _getunit returns for these keys. Any other
				// _unitselect gives "NO DATA".
				case 10:
				case 11:
				case 12:
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("")) {
						return BA.NumberToString(Double.parseDouble(a) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				// Keys 06A to 09A and 55A to 58A give a signed percentage centred on 128. a = 128
				// gives 0, a = 255 gives 127 * 0.7812 = 99.2124 (shown as 99.2), and a = 0 gives
				// -99.9936 (shown as -100).
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					if (!a.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) - 128.0) * 0.7812, 0, 1);
					}
					break;
				// Keys 06B to 09B and 55B to 58B apply the same scale to b, so a reply with only
				// one data byte gives "NO DATA".
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
					if (!b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) - 128.0) * 0.7812, 0, 1);
					}
					break;
				// Key 0A gives a * 3 for unit "1". Unit "2" also multiplies by 0.1450377 to give
				// the Psi that _getunit names, so a = 100 gives 300 or 43.5.
				case 29:
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 3.0, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 3.0 * 0.1450377, 0, 1);
					}
					break;
				// Key 0B returns a unchanged for unit "1". Unit "2" multiplies by 0.29613,
				// matching the inHg from _getunit, so a = 101 gives about 29.9.
				case 30:
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("")) {
						return a;
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 0.29613, 0, 1);
					}
					break;
				// Key 0C combines a and b into a 16-bit count and divides by 4: a = 0x0F, b = 0xA0
				// gives 4000 * 0.25 = 1000. Without _useholden the result is divided again by
				// 1000, giving 1, to match the "x1000" unit of _getunit. With _useholden 1000 is
				// kept, and _getunit returns "-1" for this key.
				case 31:
					if (!a.equals("") && !b.equals("")) {
						if (!_useholden) {
							return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.25 / 1000.0, 0, 2);
						}
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.25, 0, 0);
					}
					break;
				// Key 0D returns a unchanged for unit "1" and a * 0.621 for unit "2", matching
				// Km/h and Mph in _getunit, so a = 100 gives 62.1.
				case 32:
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("")) {
						return a;
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 0.621, 0, 1);
					}
					break;
				// Key 0E gives a / 2 - 64, so a = 128 gives 0 and a = 0 gives -64.
				case 33:
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 0.5 - 64.0, 0, 1);
					}
					break;
				// Key 10 reads the two bytes as one count in hundredths, to two decimals. a =
				// 0x01, b = 0xF4 gives 500 * 0.01 = 5, and _getunit names it g/s.
				case 34:
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.01, 0, 2);
					}
					break;
				case 35:
					// Key 12 uses the same first-bit-wins rule as 03A. A byte with none of bits 1,
					// 2 or 4 set gives "NO DATA".
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
							return "Upstream";
						}
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							return "Downstream";
						}
						if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
							return "Atmosphere/Off";
						}
					}
					break;
				case 36:
				case 37:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 43:
					// Keys 14A to 1BA give a * 0.005 to three decimals, "Volts" in _getunit. a =
					// 180 gives 0.9.
					if (!a.equals("")) {
						return Common.NumberFormat(0.005 * Double.parseDouble(a), 0, 3);
					}
					break;
				// Keys 14B to 1BB apply the signed percentage of 06A to b and treat 255 as no
				// reading. b = 140 gives (140 - 128) * 0.7812 = 9.3744, shown as 9.4, while b =
				// 255 gives "NO DATA".
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
				case 49:
				case 50:
				case 51:
					// b holds the decimal value, so 0xFF is 255
					if (!b.equals("") && !b.equals("255")) {
						return Common.NumberFormat((Double.parseDouble(b) - 128.0) * 0.7812, 0, 1);
					}
					break;
				// Key 1C maps a from 1 to 17 onto a label. The inner switch compares the decimal
				// text of a, so its case number is a - 1. A value of 0 or above 17 gives "NO
				// DATA".
				case 52:
					if (!a.equals("")) {
						switch (BA.switchObjectToInt(a, BA.NumberToString(1), BA.NumberToString(2),
								BA.NumberToString(3), BA.NumberToString(4), BA.NumberToString(5), BA.NumberToString(6),
								BA.NumberToString(7), BA.NumberToString(8), BA.NumberToString(9), BA.NumberToString(10),
								BA.NumberToString(11), BA.NumberToString(12), BA.NumberToString(13),
								BA.NumberToString(14), BA.NumberToString(15), BA.NumberToString(16),
								BA.NumberToString(17))) {
							case 0:
								return "OBD II (California ARB)";
							case 1:
								return "OBD (Federal EPA)";
							case 2:
								return "OBD and OBD II";
							case 3:
								return "OBD I";
							case 4:
								return "Not OBD Compliant";
							case 5:
								return "EOBD";
							case 6:
								return "EOBD and OBD II";
							case 7:
								return "EOBD and OBD";
							case 8:
								return "EOBD, OBD and OBD II";
							case 9:
								return "JOBD";
							case 10:
								return "JOBD and OBD II";
							case 11:
								return "JOBD and EOBD";
							case 12:
								return "JOBD, EOBD, and OBD II";
							case 13:
								return "Heavy Duty Vehicles (EURO IV) B1";
							case 14:
								return "Heavy Duty Vehicles (EURO V) B2";
							case 15:
								return "Heavy Duty Vehicles (EURO EEC) C";
							case 16:
								return "Engine Manufacturer Diagnostics (EMD)";
							default:
								break;
						}
					}
					break;
				case 53:
					// Key 1E looks only at bit 0 of a and ignores every other bit.
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 54:
					// Key 1F gives a * 256 + b, "Sec" in _getunit. a = 0x01, b = 0x2C gives 300.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 256.0 + Double.parseDouble(b), 0, 1);
					}
					break;
				case 55:
					// Key 21 returns the two bytes as one count for unit "1" and times 0.621 for
					// unit "2" (Km or Miles in _getunit). A count of 1000 gives 621.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 256.0 + Double.parseDouble(b), 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.621, 0, 1);
					}
					break;
				case 56:
					// Key 22 multiplies the count by 0.076, then by 0.1450377 for unit "2". a =
					// 0x03, b = 0xE8 is 1000, giving 76 or about 11.0.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.076, 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.076 * 0.1450377, 0, 1);
					}
					break;
				case 57:
					// Key 23 multiplies the count by 10, so 1000 gives 10000 for unit "1" or about
					// 1450.4 for unit "2".
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 10.0, 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 10.0 * 0.1450377, 0, 1);
					}
					break;
				case 58:
				case 59:
				case 60:
				case 61:
				case 62:
				case 63:
				case 64:
				case 65:
					// Keys 24A to 2BA multiply the count of a and b by 0.0000305, to three
					// decimals. 0x80, 0x00 is 32768 and gives 0.999424, shown as 0.999. _getunit
					// returns an empty unit for these keys.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.0000305, 0, 3);
					}
					break;
				case 66:
				case 67:
				case 68:
				case 69:
				case 70:
				case 71:
				case 72:
				case 73:
					// Keys 24B to 2BB skip a and b and read the next pair, c and d, times
					// 0.000122. 0x20, 0x00 is 8192 and gives 0.999424, shown as 0.999, in Volts
					// per _getunit.
					if (!c.equals("") && !d.equals("")) {
						return Common.NumberFormat((Double.parseDouble(c) * 256.0 + Double.parseDouble(d)) * 0.000122, 0, 3);
					}
					break;
				case 74:
					// Key 2D applies the signed percentage of 06A to a.
					if (!a.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) - 128.0) * 0.7812, 0, 1);
					}
					break;
				case 75:
					// Key 30 returns the decimal text of a as it stands, a count per _getunit.
					if (!a.equals("")) {
						return a;
					}
					break;
				case 76:
					// Key 31 is decoded the same way as key 21.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 256.0 + Double.parseDouble(b), 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.621, 0, 1);
					}
					break;
				case 77:
					// Key 32 divides the count by 4, to two decimals. Unit "2" also multiplies by
					// 0.00401, to three decimals, so 0x01, 0x90 is 400 and gives 100 or 0.401.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.25, 0, 2);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.25 * 0.00401, 0, 3);
					}
					break;
				case 78:
					// Key 33 is decoded the same way as key 0B.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("")) {
						return a;
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 0.29613, 0, 1);
					}
					break;
				case 79:
				case 80:
				case 81:
				case 82:
				case 83:
				case 84:
				case 85:
				case 86:
					// Keys 34A to 3BA apply the 24A scale to a and b.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.0000305, 0, 3);
					}
					break;
				case 87:
				case 88:
				case 89:
				case 90:
				case 91:
				case 92:
				case 93:
				case 94:
					// Keys 34B to 3BB read c and d as a count of 256ths offset by 128. 0x80, 0x00
					// gives 0 and 0x81, 0x00 gives 1, in mA per _getunit.
					if (!c.equals("") && !d.equals("")) {
						return Common.NumberFormat((Double.parseDouble(c) * 256.0 + Double.parseDouble(d)) * 0.00390625 - 128.0, 0, 3);
					}
					break;
				case 95:
				case 96:
				case 97:
				case 98:
					// Keys 3C to 3F give count / 10 - 40, converted to °F for unit "2". 0x12, 0x8E
					// is 4750 and gives 435 or 815. With _useholden the division by 10 is skipped,
					// so the same bytes give 4710.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						if (!_useholden) {
							return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) / 10.0 - 40.0, 0, 1);
						}
						return Common.NumberFormat(Double.parseDouble(a) * 256.0 + Double.parseDouble(b) - 40.0, 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						if (!_useholden) {
							return Common.NumberFormat(((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) / 10.0 - 40.0) * 1.8 + 32.0, 0, 1);
						}
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 99:
					// Key 42 divides the count by 1000 unless _useholden is set. 0x30, 0xD4 is
					// 12500 and gives 12.5, or 12500 with _useholden.
					if (!a.equals("") && !b.equals("")) {
						if (!_useholden) {
							return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) / 1000.0, 0, 2);
						}
						return Common.NumberFormat(Double.parseDouble(a) * 256.0 + Double.parseDouble(b), 0, 2);
					}
					break;
				case 100:
					// Key 43 multiplies the count by 0.3922, so 0x00, 0xFF gives 100.011, shown as
					// 100.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.3922, 0, 1);
					}
					break;
				case 101:
					// Key 44 multiplies the count by 0.0000305, to one decimal. 32768 gives
					// 0.999424, shown as 1.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.0000305, 0, 1);
					}
					break;
				case 102:
				case 103:
				case 104:
				case 105:
				case 106:
				case 107:
				case 108:
				case 109:
				case 110:
				case 111:
					// Keys 45 and 47 to 4C scale a by 0.3922, so 255 gives 100 and 51 gives
					// 20.0022, shown as 20.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 0.3922, 0, 1);
					}
					break;
				case 112:
					// Key 46 follows the temperature rule of key 05 on a.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("")) {
						return BA.NumberToString(Double.parseDouble(a) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 113:
				case 114:
					// Keys 4D and 4E return the plain count of a and b, in minutes per _getunit.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 256.0 + Double.parseDouble(b), 0, 1);
					}
					break;
				case 115:
					// Key 50 gives a * 10, so a = 25 gives 250.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 10.0, 0, 2);
					}
					break;
				case 116:
					// Key 51 maps a from 1 to 15 onto a fuel label, again with case number a - 1.
					// A value of 0 or above 15 gives "NO DATA".
					if (!a.equals("")) {
						switch (BA.switchObjectToInt(a, BA.NumberToString(1), BA.NumberToString(2),
								BA.NumberToString(3), BA.NumberToString(4), BA.NumberToString(5), BA.NumberToString(6),
								BA.NumberToString(7), BA.NumberToString(8), BA.NumberToString(9), BA.NumberToString(10),
								BA.NumberToString(11), BA.NumberToString(12), BA.NumberToString(13),
								BA.NumberToString(14), BA.NumberToString(15))) {
							case 0:
								return "Gasoline/petrol";
							case 1:
								return "Methanol";
							case 2:
								return "Ethanol";
							case 3:
								return "Diesel";
							case 4:
								return "Liquified Petroleum Gas (LPG)";
							case 5:
								return "Compressed Natural Gas (CNG)";
							case 6:
								return "Propane";
							case 7:
								return "Battery/electric";
							case 8:
								return "Bi-fuel vehicle using gasoline";
							case 9:
								return "Bi-fuel vehicle using methanol";
							case 10:
								return "Bi-fuel vehicle using ethanol";
							case 11:
								return "Bi-fuel vehicle using LPG";
							case 12:
								return "Bi-fuel vehicle using CNG";
							case 13:
								return "Bi-fuel vehicle using propane";
							case 14:
								return "Bi-fuel vehicle using battery";
							default:
								break;
						}
					}
					break;
				case 117:
					// Key 53 multiplies the count by 0.005, and by 4.01 more for unit "2". A count
					// of 1000 gives 5 or 20.05.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.005, 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.005 * 4.01, 0, 2);
					}
					break;
				case 118:
					// Key 54 is signed around 32767: 0x7F, 0xFF gives 0 and 0x80, 0x00 gives 1.
					// Unit "2" multiplies by 0.00401, to two decimals.
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 256.0 + Double.parseDouble(b) - 32767.0, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b) - 32767.0) * 0.00401, 0, 2);
					}
					break;
				case 119:
					// Key 59 multiplies the count by 10, with no decimals for unit "1".
					if (_unitselect.equals(BA.NumberToString(1)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 10.0, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 10.0 * 0.1450377, 0, 1);
					}
					break;
				case 120:
					// Key 5D subtracts 26870 from the count and divides by 128. 0x68, 0xF6 is
					// 26870 and gives 0, and each further 128 adds 1.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b) - 26870.0) * 0.0078125, 0, 2);
					}
					break;
				case 121:
					// Key 5E divides the count by 20, in L/h per _getunit, so 0x00, 0x64 gives 5.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(a) * 256.0 + Double.parseDouble(b)) * 0.05, 0, 1);
					}
					break;
				case 122:
				case 123:
				case 124:
					// Keys 61, 62 and 64 return a - 125, so a = 150 gives 25. b only has to be
					// present.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) - 125.0, 0, 1);
					}
					break;
				case 125:
					// Key 63 returns the plain count of a and b, in Nm per _getunit.
					if (!a.equals("") && !b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 256.0 + Double.parseDouble(b), 0, 1);
					}
					break;
				case 126:
					// Keys 65A to 65D each test one bit: 1, 2, 4 and 8. The bit in a says whether
					// the input is reported, and the same bit in b gives its state. If a lacks the
					// bit, no text is returned and the method gives "NO DATA".
					if (!a.equals("") && !b.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
							if (Bit.And((int) Double.parseDouble(b), 1) == 1) {
								return "ON";
							}
							return "OFF";
						}
					}
					break;
				case 127:
					if (!a.equals("") && !b.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							if (Bit.And((int) Double.parseDouble(b), 2) == 2) {
								return "Forward/Reverse";
							}
							return "Park/Neutral";
						}
					}
					break;
				case 128:
					if (!a.equals("") && !b.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
							if (Bit.And((int) Double.parseDouble(b), 4) == 4) {
								return "In Gear";
							}
							return "Clutch/Neutral";
						}
					}
					break;
				case 129:
					if (!a.equals("") && !b.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
							if (Bit.And((int) Double.parseDouble(b), 8) == 8) {
								return "Lamp On/Wait";
							}
							return "Lamp Off";
						}
					}
					break;
				case 130:
					// Key 66B reads the pair b, c as 32nds, to one decimal, so 0x01, 0x00 gives 8.
					// Key 66D reads d, e the same way, to two decimals.
					if (!b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.03125, 0, 1);
					}
					break;
				case 131:
					if (!d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.03125, 0, 2);
					}
					break;
				case 132:
					// Keys 67B, 67C and 68B to 68G all use the a - 40 temperature rule. The letter
					// names the byte read, so 68E reads e and 68G reads g.
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("")) {
						return BA.NumberToString(Double.parseDouble(b) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 133:
					if (_unitselect.equals(BA.NumberToString(1)) && !c.equals("")) {
						return BA.NumberToString(Double.parseDouble(c) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(c) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 134:
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("")) {
						return BA.NumberToString(Double.parseDouble(b) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 135:
					if (_unitselect.equals(BA.NumberToString(1)) && !c.equals("")) {
						return BA.NumberToString(Double.parseDouble(c) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(c) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 136:
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("")) {
						return BA.NumberToString(Double.parseDouble(d) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 137:
					if (_unitselect.equals(BA.NumberToString(1)) && !e.equals("")) {
						return BA.NumberToString(Double.parseDouble(e) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(e) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 138:
					if (_unitselect.equals(BA.NumberToString(1)) && !f.equals("")) {
						return BA.NumberToString(Double.parseDouble(f) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !f.equals("")) {
						return Common.NumberFormat((Double.parseDouble(f) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 139:
					if (_unitselect.equals(BA.NumberToString(1)) && !g.equals("")) {
						return BA.NumberToString(Double.parseDouble(g) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !g.equals("")) {
						return Common.NumberFormat((Double.parseDouble(g) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 140:
					// Keys 69B to 6AE scale the byte named by the letter by 0.3922. The exceptions
					// are 69D and 69G, which use byte * 0.78125 - 100, so d = 128 gives 0 and d =
					// 255 gives 99.2.
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 0.3922, 0, 1);
					}
					break;
				case 141:
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 0.3922, 0, 1);
					}
					break;
				case 142:
					if (!d.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d) * 0.78125 - 100.0, 0, 1);
					}
					break;
				case 143:
					if (!e.equals("")) {
						return Common.NumberFormat(Double.parseDouble(e) * 0.3922, 0, 1);
					}
					break;
				case 144:
					if (!f.equals("")) {
						return Common.NumberFormat(Double.parseDouble(f) * 0.3922, 0, 1);
					}
					break;
				case 145:
					if (!g.equals("")) {
						return Common.NumberFormat(Double.parseDouble(g) * 0.78125 - 100.0, 0, 1);
					}
					break;
				case 146:
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 0.3922, 0, 1);
					}
					break;
				case 147:
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 0.3922, 0, 1);
					}
					break;
				case 148:
					if (!d.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d) * 0.3922, 0, 1);
					}
					break;
				case 149:
					if (!e.equals("")) {
						return Common.NumberFormat(Double.parseDouble(e) * 0.3922, 0, 1);
					}
					break;
				case 150:
					// Keys 6BB to 6BE are temperatures read from b to e.
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("")) {
						return BA.NumberToString(Double.parseDouble(b) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 151:
					if (_unitselect.equals(BA.NumberToString(1)) && !c.equals("")) {
						return BA.NumberToString(Double.parseDouble(c) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(c) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 152:
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("")) {
						return BA.NumberToString(Double.parseDouble(d) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 153:
					if (_unitselect.equals(BA.NumberToString(1)) && !e.equals("")) {
						return BA.NumberToString(Double.parseDouble(e) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(e) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 154:
					// Keys 6CB to 6CE scale b to e by 0.3922.
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 0.3922, 0, 1);
					}
					break;
				case 155:
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 0.3922, 0, 1);
					}
					break;
				case 156:
					if (!d.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d) * 0.3922, 0, 1);
					}
					break;
				case 157:
					if (!e.equals("")) {
						return Common.NumberFormat(Double.parseDouble(e) * 0.3922, 0, 1);
					}
					break;
				case 158:
					// Keys 6DB, 6DD, 6EB and 6ED multiply a byte pair by 10, with no decimals for
					// unit "1". Key 6DF is a temperature in f.
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 10.0, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 10.0 * 0.1450377, 0, 1);
					}
					break;
				case 159:
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 10.0, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 10.0 * 0.1450377, 0, 1);
					}
					break;
				case 160:
					if (_unitselect.equals(BA.NumberToString(1)) && !f.equals("")) {
						return BA.NumberToString(Double.parseDouble(f) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !f.equals("")) {
						return Common.NumberFormat((Double.parseDouble(f) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 161:
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 10.0, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 10.0 * 0.1450377, 0, 1);
					}
					break;
				case 162:
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 10.0, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 10.0 * 0.1450377, 0, 1);
					}
					break;
				case 163:
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("")) {
						return b;
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 0.29613, 0, 1);
					}
					break;
				case 164:
					// Keys 6FB and 6FC return b or c as it stands for unit "1", or times 0.29613
					// for unit "2".
					if (_unitselect.equals(BA.NumberToString(1)) && !c.equals("")) {
						return c;
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 0.29613, 0, 1);
					}
					break;
				case 165:
					// Keys 70B, 70D, 70F and 70H read the pairs b-c, d-e, f-g and h-i as 32nds.
					// 0x0C, 0x80 is 3200 and gives 100 for unit "1".
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.03125, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.03125 * 0.1450377, 0, 1);
					}
					break;
				case 166:
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.03125, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.03125 * 0.1450377, 0, 1);
					}
					break;
				case 167:
					if (_unitselect.equals(BA.NumberToString(1)) && !f.equals("") && !g.equals("")) {
						return Common.NumberFormat((Double.parseDouble(f) * 256.0 + Double.parseDouble(g)) * 0.03125, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !f.equals("") && !g.equals("")) {
						return Common.NumberFormat((Double.parseDouble(f) * 256.0 + Double.parseDouble(g)) * 0.03125 * 0.1450377, 0, 1);
					}
					break;
				case 168:
					if (_unitselect.equals(BA.NumberToString(1)) && !h.equals("") && !i.equals("")) {
						return Common.NumberFormat((Double.parseDouble(h) * 256.0 + Double.parseDouble(i)) * 0.03125, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !h.equals("") && !i.equals("")) {
						return Common.NumberFormat((Double.parseDouble(h) * 256.0 + Double.parseDouble(i)) * 0.03125 * 0.1450377, 0, 1);
					}
					break;
				case 169:
				case 170:
					// Keys 71B to 72E pair up by letter: 71B and 72B read b, 71C and 72C read c,
					// and so on. Each multiplies by 0.3125, so 160 gives 50.
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 0.3125, 0, 1);
					}
					break;
				case 171:
				case 172:
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 0.3125, 0, 1);
					}
					break;
				case 173:
				case 174:
					if (!d.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d) * 0.3125, 0, 1);
					}
					break;
				case 175:
				case 176:
					if (!e.equals("")) {
						return Common.NumberFormat(Double.parseDouble(e) * 0.3125, 0, 1);
					}
					break;
				case 177:
					// Keys 73B and 73D read b-c or d-e in hundredths, with no decimals for unit
					// "1".
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.01, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.01 * 0.1450377, 0, 1);
					}
					break;
				case 178:
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.01, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.01 * 0.1450377, 0, 1);
					}
					break;
				case 179:
					// Keys 74B and 74D return the plain count of b-c or d-e.
					if (!b.equals("") && !c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 256.0 + Double.parseDouble(c), 0, 1);
					}
					break;
				case 180:
					if (!d.equals("") && !e.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d) * 256.0 + Double.parseDouble(e), 0, 1);
					}
					break;
				case 181:
				case 182:
				case 183:
					// Keys 75B, 76B and 77B are temperatures in b, and 75C, 76C and 77C are
					// temperatures in c.
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("")) {
						return BA.NumberToString(Double.parseDouble(b) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 184:
				case 185:
				case 186:
					if (_unitselect.equals(BA.NumberToString(1)) && !c.equals("")) {
						return BA.NumberToString(Double.parseDouble(c) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(c) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 187:
				case 188:
				case 189:
				case 190:
				case 191:
					// Keys 75D, 76D, 78D, 79D and 7CD read d-e as tenths offset by 40. 0x01, 0xF4
					// is 500 and gives 10, or 50 for unit "2". The F keys below do the same on
					// f-g, the B keys on b-c and the H keys on h-i.
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.1 - 40.0, 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat(((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.1 - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 192:
				case 193:
				case 194:
				case 195:
				case 196:
					if (_unitselect.equals(BA.NumberToString(1)) && !f.equals("") && !g.equals("")) {
						return Common.NumberFormat((Double.parseDouble(f) * 256.0 + Double.parseDouble(g)) * 0.1 - 40.0, 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !f.equals("") && !g.equals("")) {
						return Common.NumberFormat(((Double.parseDouble(f) * 256.0 + Double.parseDouble(g)) * 0.1 - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 197:
					// Keys 77D and 77E are single-byte temperatures in d and e.
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("")) {
						return BA.NumberToString(Double.parseDouble(d) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 198:
					if (_unitselect.equals(BA.NumberToString(1)) && !e.equals("")) {
						return BA.NumberToString(Double.parseDouble(e) - 40.0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(e) - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 199:
				case 200:
				case 201:
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.1 - 40.0, 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat(((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.1 - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 202:
				case 203:
				case 204:
					if (_unitselect.equals(BA.NumberToString(1)) && !h.equals("") && !i.equals("")) {
						return Common.NumberFormat((Double.parseDouble(h) * 256.0 + Double.parseDouble(i)) * 0.1 - 40.0, 0, 1);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !h.equals("") && !i.equals("")) {
						return Common.NumberFormat(((Double.parseDouble(h) * 256.0 + Double.parseDouble(i)) * 0.1 - 40.0) * 1.8 + 32.0, 0, 1);
					}
					break;
				case 205:
				case 206:
					// Keys 7AB and 7BB are signed hundredths around 327.67, so 0x7F, 0xFF is 32767
					// and gives 0. Keys 7AD, 7BD, 7AF and 7BF read d-e or f-g in hundredths
					// without that offset.
					if (_unitselect.equals(BA.NumberToString(1)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.01 - 327.67, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !b.equals("") && !c.equals("")) {
						return Common.NumberFormat(((Double.parseDouble(b) * 256.0 + Double.parseDouble(c)) * 0.01 - 327.67) * 0.1450377, 0, 1);
					}
					break;
				case 207:
				case 208:
					if (_unitselect.equals(BA.NumberToString(1)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.01, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !d.equals("") && !e.equals("")) {
						return Common.NumberFormat((Double.parseDouble(d) * 256.0 + Double.parseDouble(e)) * 0.01 * 0.1450377, 0, 1);
					}
					break;
				case 209:
				case 210:
					if (_unitselect.equals(BA.NumberToString(1)) && !f.equals("") && !g.equals("")) {
						return Common.NumberFormat((Double.parseDouble(f) * 256.0 + Double.parseDouble(g)) * 0.01, 0, 0);
					}
					if (_unitselect.equals(BA.NumberToString(2)) && !f.equals("") && !g.equals("")) {
						return Common.NumberFormat((Double.parseDouble(f) * 256.0 + Double.parseDouble(g)) * 0.01 * 0.1450377, 0, 1);
					}
					break;
				case 211:
					// Keys 7DA to 7DD each test one bit of a: 1, 2, 4 or 8. Unlike the ON/OFF
					// keys, a clear bit gives "NO DATA" rather than a negative text.
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
							return "Inside Control Area";
						}
					}
					break;
				case 212:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							return "Outside Control Area";
						}
					}
					break;
				case 213:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
							return "Inside Manufacture Specific";
						}
					}
					break;
				case 214:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
							return "Deficiency for NOx";
						}
					}
					break;
				case 215:
					// Key B1A0 returns a as it stands; _getunit gives "%".
					if (!a.equals("")) {
						return a;
					}
					break;
				case 216:
					// Keys B2A0 to B2F0 scale the byte named by the letter after the PID to the
					// range 0 to 5, so 255 gives 5 and 51 gives 1. The result has two decimals and
					// at least one integer digit.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 5.0 / 255.0, 1, 2);
					}
					break;
				case 217:
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 5.0 / 255.0, 1, 2);
					}
					break;
				case 218:
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 5.0 / 255.0, 1, 2);
					}
					break;
				case 219:
					if (!d.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d) * 5.0 / 255.0, 1, 2);
					}
					break;
				case 220:
					if (!e.equals("")) {
						return Common.NumberFormat(Double.parseDouble(e) * 5.0 / 255.0, 1, 2);
					}
					break;
				case 221:
					if (!f.equals("")) {
						return Common.NumberFormat(Double.parseDouble(f) * 5.0 / 255.0, 1, 2);
					}
					break;
				case 222:
					// Keys B3A2 to B3A7 test bit n - 1 of a for trailing digit n, so B3A2 tests 2
					// and B3A7 tests 64. Each returns ON or OFF.
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 223:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 224:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 225:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 16) == 16) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 226:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 32) == 32) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 227:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 64) == 64) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 228:
					// Keys B3C0 to B3F0 scale c, d, e and f to full ranges of 5, 12.49, 19.9 and
					// 2.5 at a byte value of 255.
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 5.0 / 255.0, 1, 2);
					}
					break;
				case 229:
					if (!d.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d) * 12.49 / 255.0, 1, 2);
					}
					break;
				case 230:
					if (!e.equals("")) {
						return Common.NumberFormat(Double.parseDouble(e) * 19.9 / 255.0, 1, 2);
					}
					break;
				case 231:
					if (!f.equals("")) {
						return Common.NumberFormat(Double.parseDouble(f) * 2.5 / 255.0, 1, 2);
					}
					break;
				case 232:
					// Key B4A0 is the a - 40 temperature, with no decimals.
					if (!a.equals("") && _unitselect.equals(BA.NumberToString(1))) {
						return Common.NumberFormat(Double.parseDouble(a) - 40.0, 1, 0);
					}
					if (!a.equals("") && _unitselect.equals(BA.NumberToString(2))) {
						return Common.NumberFormat((Double.parseDouble(a) - 40.0) * 1.8 + 32.0, 1, 0);
					}
					break;
				case 233:
				case 234:
					// Keys B7A0 and B8A0 give a * 0.00498, so 255 gives 1.27. B7B0 and B8B0 scale
					// b by 0.3886, so 255 gives 99.1.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 0.00498, 1, 2);
					}
					break;
				case 235:
				case 236:
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 0.3886, 0, 1);
					}
					break;
				case 237:
				case 238:
					// Keys B7C8 and B8C8 test bit 128 of c; BBB1 tests bit 1 of b.
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 128) == 128) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 239:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 240:
					// Keys D0A1 to D0A3 test bits 1, 2 and 4 of a.
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 241:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 242:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 243:
					// Key D5A0 caps a at 23, maps 0 to 23 onto 0 to 18.211, and adds b scaled to 0
					// to 0.813. With a = 23 and b = 255 the sum is 19.024. Unit "2" shows 19.02,
					// and unit "1" divides by 0.1450377 to give about 131, matching the Psi and
					// kPa that _getunit returns.
					if (!a.equals("") && _unitselect.equals(BA.NumberToString(1))) {
						if (Double.parseDouble(a) > 23.0) {
							a = BA.NumberToString(23);
						}
						double scaled = Double.parseDouble(a) * 18.211 / 23.0;
						return Common.NumberFormat((Double.parseDouble(b) * 0.813 / 255.0 + scaled) / 0.1450377, 1, 0);
					}
					if (!a.equals("") && _unitselect.equals(BA.NumberToString(2))) {
						if (Double.parseDouble(a) > 23.0) {
							a = BA.NumberToString(23);
						}
						double scaled = Double.parseDouble(a) * 18.211 / 23.0;
						return Common.NumberFormat(Double.parseDouble(b) * 0.813 / 255.0 + scaled, 1, 2);
					}
					break;
				case 244:
					// Keys DAA0, DAC0 and DAE0 multiply a, c or e by 2.5, so 40 gives 100.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 2.5, 1, 0);
					}
					break;
				case 245:
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 2.5, 1, 0);
					}
					break;
				case 246:
					if (!e.equals("")) {
						return Common.NumberFormat(Double.parseDouble(e) * 2.5, 1, 0);
					}
					break;
				case 247:
					// Key E1A0 returns a as a whole number through NumberFormat.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a), 1, 0);
					}
					break;
				case 248:
					// Key E2A0 computes a * 6375 / 255, which equals a * 25, so 40 gives 1000 Rpm
					// per _getunit.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 6375.0 / 255.0, 1, 0);
					}
					break;
				case 249:
					// Key E2B0 computes b * 3.98 / 255 with no decimals, so it rounds to a value
					// from 0 to 4.
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 3.98 / 255.0, 1, 0);
					}
					break;
				case 250:
					// Key E3A0 computes a * 816 / 255, which equals a * 3.2, so 100 gives 320.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 816.0 / 255.0, 1, 0);
					}
					break;
				case 251:
					// Keys E4A0 and E6A0 scale a to full ranges of 32.6 and 99.4 at 255, to one
					// decimal.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 32.6 / 255.0, 1, 1);
					}
					break;
				case 252:
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a), 1, 0);
					}
					break;
				case 253:
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 99.4 / 255.0, 1, 1);
					}
					break;
				case 254:
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a), 1, 0);
					}
					break;
				case 255:
					// Keys E8A2 to E8A8 test bit n - 1 of a. E8B1 and E8B2 test bits 1 and 2 of b,
					// and the E8C keys test bits of c.
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 256:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 257:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 258:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 16) == 16) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 259:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 32) == 32) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 260:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 64) == 64) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 261:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 128) == 128) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 262:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 263:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 264:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 265:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 32) == 32) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 266:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 64) == 64) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 267:
				case 268:
					// Keys E9A0 to EAD0 return a, b, c or d as whole numbers, chosen by the letter
					// after the PID; _getunit gives "Count".
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a), 1, 0);
					}
					break;
				case 269:
				case 270:
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b), 1, 0);
					}
					break;
				case 271:
				case 272:
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c), 1, 0);
					}
					break;
				case 273:
				case 274:
					if (!d.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d), 1, 0);
					}
					break;
				case 275:
					// Key EBA0 gives a * 256, so 4 gives 1024.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 256.0, 1, 0);
					}
					break;
				case 276:
				case 277:
				case 278:
				case 279:
					// Keys ECAn, EFAn, F9An and FBAn share one case per digit n and test bit n - 1
					// of a, so ECA1 tests 1 and ECA8 tests 128.
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 280:
				case 281:
				case 282:
				case 283:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 284:
				case 285:
				case 286:
				case 287:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 288:
				case 289:
				case 290:
				case 291:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 292:
				case 293:
				case 294:
				case 295:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 16) == 16) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 296:
				case 297:
				case 298:
				case 299:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 32) == 32) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 300:
				case 301:
				case 302:
				case 303:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 64) == 64) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 304:
				case 305:
				case 306:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 128) == 128) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 307:
					// Key EDA0 maps a onto 0 to 159 at 255, with no decimals, converted to °F for
					// unit "2". a = 255 gives 159 or 318.
					if (!a.equals("") && _unitselect.equals(BA.NumberToString(1))) {
						return Common.NumberFormat(Double.parseDouble(a) * 159.0 / 255.0, 1, 0);
					}
					if (!a.equals("") && _unitselect.equals(BA.NumberToString(2))) {
						return Common.NumberFormat(Double.parseDouble(a) * 159.0 / 255.0 * 1.8 + 32.0, 1, 0);
					}
					break;
				case 308:
				case 309:
				case 310:
					// Keys EEA0, F3A0 and F4A0 return a as a whole number.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a), 1, 0);
					}
					break;
				case 311:
				case 312:
					// Keys EFBn and F9Bn test bit n - 1 of b. EFCn uses c and EFDn uses d in the
					// same way.
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 313:
				case 314:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 315:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 4) == 4) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 316:
				case 317:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 8) == 8) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 318:
				case 319:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 16) == 16) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 320:
				case 321:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 32) == 32) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 322:
				case 323:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 64) == 64) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 324:
					if (!b.equals("")) {
						if (Bit.And((int) Double.parseDouble(b), 128) == 128) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 325:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 326:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 327:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 4) == 4) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 328:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 8) == 8) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 329:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 16) == 16) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 330:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 32) == 32) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 331:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 64) == 64) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 332:
					if (!c.equals("")) {
						if (Bit.And((int) Double.parseDouble(c), 128) == 128) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 333:
					if (!d.equals("")) {
						if (Bit.And((int) Double.parseDouble(d), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 334:
					if (!d.equals("")) {
						if (Bit.And((int) Double.parseDouble(d), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 335:
					if (!d.equals("")) {
						if (Bit.And((int) Double.parseDouble(d), 4) == 4) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 336:
					if (!d.equals("")) {
						if (Bit.And((int) Double.parseDouble(d), 8) == 8) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 337:
					if (!d.equals("")) {
						if (Bit.And((int) Double.parseDouble(d), 16) == 16) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 338:
					if (!d.equals("")) {
						if (Bit.And((int) Double.parseDouble(d), 32) == 32) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 339:
					if (!d.equals("")) {
						if (Bit.And((int) Double.parseDouble(d), 64) == 64) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 340:
					if (!d.equals("")) {
						if (Bit.And((int) Double.parseDouble(d), 128) == 128) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 341:
					// Keys F0A0 and F0B0 return a value only when the byte is above 127, scaled to
					// 1.02 at 255. 255 gives 1.02, shown as 1, and 128 gives 0.512, shown as 0.5.
					// A byte of 127 or less gives "NO DATA".
					if (Double.parseDouble(a) > 127.0) {
						return Common.NumberFormat(Double.parseDouble(a) * 1.02 / 255.0, 1, 1);
					}
					break;
				case 342:
					if (Double.parseDouble(b) > 127.0) {
						return Common.NumberFormat(Double.parseDouble(b) * 1.02 / 255.0, 1, 1);
					}
					break;
				case 343:
					// Keys F1A0 to F2D0 scale the byte named by the letter after the PID to 16702
					// at 255, so 255 gives 16702.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 16702.0 / 255.0, 1, 1);
					}
					break;
				case 344:
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 16702.0 / 255.0, 1, 1);
					}
					break;
				case 345:
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 16702.0 / 255.0, 1, 1);
					}
					break;
				case 346:
					if (!b.equals("")) {
						return Common.NumberFormat(Double.parseDouble(b) * 16702.0 / 255.0, 1, 1);
					}
					break;
				case 347:
					if (!c.equals("")) {
						return Common.NumberFormat(Double.parseDouble(c) * 16702.0 / 255.0, 1, 1);
					}
					break;
				case 348:
					if (!d.equals("")) {
						return Common.NumberFormat(Double.parseDouble(d) * 16702.0 / 255.0, 1, 1);
					}
					break;
				case 349:
					// Keys F6A1 and F6A2 test bits 1 and 2 of a. F8A0 returns a, and F8A4 and F8A5
					// test bits 8 and 16.
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 350:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 351:
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a), 1, 0);
					}
					break;
				case 352:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 353:
					if (!a.equals("")) {
						if (Bit.And((int) Double.parseDouble(a), 16) == 16) {
							return "ON";
						}
						return "OFF";
					}
					break;
				case 354:
					// Key FAA0 returns a for unit "1" and a * 158 / 255 for unit "2", so 255 gives
					// 255 or 158.
					if (!a.equals("") && _unitselect.equals(BA.NumberToString(1))) {
						return Common.NumberFormat(Double.parseDouble(a), 1, 0);
					}
					if (!a.equals("") && _unitselect.equals(BA.NumberToString(2))) {
						return Common.NumberFormat(Double.parseDouble(a) * 158.0 / 255.0, 1, 0);
					}
					break;
				case 355:
				case 356:
				case 357:
					// Keys FCA0, FDA0 and FEA0 compute a * 12750 / 255, which equals a * 50, so 60
					// gives 3000 Rpm per _getunit.
					if (!a.equals("")) {
						return Common.NumberFormat(Double.parseDouble(a) * 12750.0 / 255.0, 1, 0);
					}
					break;
				default:
					break;
			}
		} catch (Exception ex) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(ex);
			// The exception is stored on the process-level BA when there is one, then the reply is
			// logged. Control falls through to "NO DATA", just as for an unmatched key.
			Common.Log("DecodeJ1979Mode: Catch Error" + _hex);
		}
		// Reached by every path without an earlier return: an unknown mode or key, a missing byte,
		// a _unitselect other than "1" or "2", or a caught exception.
		return "NO DATA";
	}

	/**
	 * Turns trouble-code replies into codes such as "P0133". Each entry of _replies is one reply
	 * line, and _str names the reply type, which sets where the data starts: "420200", or one of
	 * "43", "47" and "4A". Codes from all replies are appended to one list in order. On an
	 * exception the method logs and returns the codes decoded before the failure.
	 */
	public static List _decodefaultcodes(BA _ba, List _replies, String _str) throws Exception {
		List codes = null;
		try {
			String systemletter = "";
			// array only mirrors each code as it is added. c, counted across all replies, indexes
			// it from 1.
			String[] array = new String[255];
			Arrays.fill(array, "");
			codes = new List();
			codes.Initialize();
			// databytes is 1-based: slot k holds the k-th byte pair of the current reply and slot
			// 0 is unused. The extra slots let the pair check read one past bytecount.
			String[] databytes = new String[257];
			Arrays.fill(databytes, "");
			int byteselect = 0;
			// An empty _replies skips the loop and returns an empty list.
			int last = _replies.getSize() - 1;
			String len = "";
			for (int j = 0; j <= last; j++) {
				String response = BA.ObjectToString(_replies.Get(j));
				// On a non-CAN link, data for "43", "47" and "4A" starts right after the
				// 2-character mode, and len counts the characters after it. "420200" replies skip
				// 6 characters on either link. A _str outside these choices leaves len empty, so
				// its parse throws and the catch returns the codes found so far.
				if (!_iscanprotocol) {
					if (_str.equals("420200")) {
						len = BA.NumberToString(response.length() - 6);
						byteselect = 8;
					} else if (_str.equals("43") || (_str.equals("47") || _str.equals("4A"))) {
						len = BA.NumberToString(response.length() - 2);
						byteselect = 4;
					}
				} else if (_str.equals("420200")) {
					len = BA.NumberToString(response.length() - 6);
					byteselect = 8;
				} else if (_str.equals("43") || (_str.equals("47") || _str.equals("4A"))) {
					// On CAN, one more byte after the mode is skipped. In "43010133" len is 4 and
					// the first pair comes from chars 4 to 6, giving "01" and then "33".
					len = BA.NumberToString(response.length() - 4);
					byteselect = 6;
				}
				// Only whole pairs are counted, so an odd len drops the last lone character.
				int bytecount = (int) (Double.parseDouble(len) / 2.0);
				int k = 1;
				while (k <= bytecount) {
					// byteselect marks the end of the next pair and moves two characters per step.
					// The length check stops reads past the end of a short reply.
					if (response.length() >= byteselect) {
						databytes[k] = response.substring(byteselect - 2, byteselect);
					}
					k++;
					byteselect += 2;
				}
				int c = 0;
				for (int i = 1; i <= bytecount; i++) {
					// Codes are taken two bytes at a time. When byte i has a partner, both are
					// consumed and the i++ below skips the partner, so the pairs are (1,2), (3,4)
					// and so on.
					if (!databytes[i + 1].equals("")) {
						c++;
						Common.Log("DataByte....." + databytes[i]);
						// The top two bits of the first byte choose the letter (00 P, 01 C, 10 B,
						// 11 U), and the low six bits give the code's first two hex digits.
						// Example: 0xC1 0x23 gives U0123, and 0x01 0x33 gives P0133.
						int firstbyte = Bit.ParseInt(databytes[i], 16);
						String highbit;
						if (Bit.And(firstbyte, 128) == 128) {
							highbit = "1";
						} else {
							highbit = "0";
						}
						// the two top bits select the DTC system letter
						switch (BA.switchObjectToInt(Bit.And(firstbyte, 64) == 64 ? highbit + "1" : highbit + "0", "00", "01", "10",
								"11")) {
							case 0:
								systemletter = "P";
								break;
							case 1:
								systemletter = "C";
								break;
							case 2:
								systemletter = "B";
								break;
							case 3:
								systemletter = "U";
								break;
							default:
								break;
						}
						// Strips bit 7 and then bit 6 by subtraction, leaving 0 to 63. 0xC1 = 193
						// becomes 65, then 1.
						String val = BA.NumberToString(Bit.ParseInt(databytes[i], 16));
						if (Double.parseDouble(val) >= 128.0) {
							val = BA.NumberToString(Double.parseDouble(val) - 128.0);
						}
						if (Double.parseDouble(val) >= 64.0 && Double.parseDouble(val) < 128.0) {
							val = BA.NumberToString(Double.parseDouble(val) - 64.0);
						}
						// codehigh is upper-case hex padded to two characters. codelow is copied
						// from the reply, so its letters keep the reply's case.
						String codehigh = Bit.ToHexString((int) Double.parseDouble(val)).toUpperCase();
						if (codehigh.length() == 1) {
							codehigh = "0" + codehigh;
						}
						String codelow = databytes[i + 1];
						if (codelow.length() == 1) {
							codelow = "0" + codelow;
						}
						array[c] = systemletter + codehigh + codelow;
						codes.Add(array[c]);
						// the second byte of the code was consumed as well
						i++;
					}
				}
			}
			// On success, every code from every reply is returned in order.
			return codes;
		} catch (Exception ex) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(ex);
			Common.Log("J1979DecoderMode3 Exception Fault");
		}
		// After an exception, codes holds the codes decoded before the failure.
		return codes;
	}

	/**
	 * Decodes a mode 45 reply. The PID selects the test and _bytenumber selects the byte: 1 for a, 2
	 * for b, 3 for c. The byte at chars 4 to 6 is not decoded, so a starts at char 6. The result
	 * is "-1" for another mode, a missing byte, a _bytenumber outside 1..3, a PID outside 01..0A or a
	 * parse failure.
	 */
	public static String _decodeo2sensortest(BA _ba, String _str, int _bytenumber) throws Exception {
		String result;
		try {
			// Short input leaves mod or pid empty, which falls through to "-1".
			String mod = _str.length() >= 2 ? _str.substring(0, 2) : "";
			String pid = _str.length() >= 4 ? _str.substring(2, 4) : "";
			if (mod.equals("45")) {
				if (_str.length() >= 6) {
					// only parsed; a malformed byte ends in the catch
					Bit.ParseInt(_str.substring(4, 6), 16);
				}
				String a;
				// a to c are decimal text, and a missing byte stays empty.
				if (_str.length() >= 8) {
					a = BA.NumberToString(Bit.ParseInt(_str.substring(6, 8), 16));
				} else {
					a = "";
				}
				String b;
				if (_str.length() >= 10) {
					b = BA.NumberToString(Bit.ParseInt(_str.substring(8, 10), 16));
				} else {
					b = "";
				}
				String c;
				if (_str.length() >= 12) {
					c = BA.NumberToString(Bit.ParseInt(_str.substring(10, 12), 16));
				} else {
					c = "";
				}
				// pick the byte to decode
				switch (_bytenumber) {
					// _bytenumber 1 keeps a as it is. The other choices copy their byte into a, so the
					// switch below reads only a.
					case 1:
						if (!a.equals("")) {
							break;
						}
						a = "";
						break;
					case 2:
						if (!b.equals("")) {
							a = b;
							break;
						}
						a = "";
						break;
					case 3:
						if (!c.equals("")) {
							a = c;
							break;
						}
						a = "";
						break;
					default:
						a = "";
						break;
				}
				// Example: "45010A64" with _bytenumber 1 skips "0A", reads a = 100, and returns
				// the PID 01 text with 100 * 0.005 = 0.5 V.
				switch (BA.switchObjectToInt(pid, "01", "02", "03", "04", "05", "06", "07", "08", "09", "0A")) {
					case 0:
						if (!a.equals("")) {
							return "Rich to lean sensor threshold voltage:"
									+ Common.NumberFormat(Double.parseDouble(a) * 0.005, 0, 3) + " V";
						}
						break;
					case 1:
						if (!a.equals("")) {
							return "Lean to rich sensor threshold voltage:"
									+ Common.NumberFormat(Double.parseDouble(a) * 0.005, 0, 3) + " V";
						}
						break;
					case 2:
						if (!a.equals("")) {
							return "Low sensor voltage for switch time calculation:"
									+ Common.NumberFormat(Double.parseDouble(a) * 0.005, 0, 3) + " V";
						}
						break;
					case 3:
						if (!a.equals("")) {
							return "High sensor voltage for switch time calculation:"
									+ Common.NumberFormat(Double.parseDouble(a) * 0.005, 0, 3) + " V";
						}
						break;
					case 4:
						if (!a.equals("")) {
							// The switch-time tests multiply by 4, so a = 25 gives 100 mS.
							return "Rich to lean sensor switch time:"
									+ Common.NumberFormat(Double.parseDouble(a) * 4.0, 0, 1) + " mS";
						}
						break;
					case 5:
						if (!a.equals("")) {
							return "Lean to rich sensor switch time:"
									+ Common.NumberFormat(Double.parseDouble(a) * 4.0, 0, 1) + " mS";
						}
						break;
					case 6:
						if (!a.equals("")) {
							return "Minimum sensor voltage for test cycle:"
									+ Common.NumberFormat(Double.parseDouble(a) * 0.005, 0, 3) + " V";
						}
						break;
					case 7:
						if (!a.equals("")) {
							return "Maximum sensor voltage for test cycle:"
									+ Common.NumberFormat(Double.parseDouble(a) * 0.005, 0, 3) + " V";
						}
						break;
					case 8:
						if (!a.equals("")) {
							return "Sensor period:" + Common.NumberFormat(Double.parseDouble(a) * 4.0, 0, 1) + " mS";
						}
						break;
					case 9:
						if (!a.equals("")) {
							return "Manufacturer Test ID description:"
									+ Common.NumberFormat(Double.parseDouble(a) * 4.0, 0, 1) + " mS";
						}
						break;
					default:
						break;
				}
				// Reached for a known PID whose chosen byte is empty, or for a PID outside 01 to
				// 0A.
				result = BA.NumberToString(-1);
			} else {
				result = BA.NumberToString(-1);
			}
		} catch (Exception ex) {
			if (_ba.processBA != null) {
				_ba = _ba.processBA;
			}
			_ba.setLastException(ex);
			// A malformed hex pair anywhere also yields "-1", after the exception is stored.
			result = BA.NumberToString(-1);
		}
		return result;
	}

	/**
	 * Decodes a mode 46 reply. The PID is at chars 2 to 4, the test ID byte, testid, at chars 4 to 6,
	 * then bytes a to d. _field 1 returns the value a*256+b, 2 the limit c*256+d, 3 PASS or FAIL,
	 * 4 a "Test ID" label and 5 "Min" or "Max". Anything else, or a failure, gives "-1".
	 */
	public static String _decodetestresult(BA _ba, String _str, int _field) throws Exception {
		String result;
		try {
			String mod = "";
			if (_str.length() >= 2) {
				mod = _str.substring(0, 2);
			}
			String pid = _str.length() >= 4 ? _str.substring(2, 4) : "";
			// The test ID is parsed before the mode check, so a malformed pair there gives "-1"
			// through the catch whatever the mode.
			if (_str.length() >= 6) {
				String testid = BA.NumberToString(Bit.ParseInt(_str.substring(4, 6), 16));
				if (mod.equals("46")) {
					String a;
					if (_str.length() >= 8) {
						a = BA.NumberToString(Bit.ParseInt(_str.substring(6, 8), 16));
					} else {
						a = "";
					}
					String b;
					if (_str.length() >= 10) {
						b = BA.NumberToString(Bit.ParseInt(_str.substring(8, 10), 16));
					} else {
						b = "";
					}
					String c;
					if (_str.length() >= 12) {
						c = BA.NumberToString(Bit.ParseInt(_str.substring(10, 12), 16));
					} else {
						c = "";
					}
					String d;
					if (_str.length() >= 14) {
						d = BA.NumberToString(Bit.ParseInt(_str.substring(12, 14), 16));
					} else {
						d = "";
					}
					switch (_field) {
						case 1:
							if (!a.equals("") && !b.equals("")) {
								// Fields 1 and 2 return the raw 16-bit count as text, so a = 0x01,
								// b = 0x2C gives 300.
								return BA.NumberToString(Double.parseDouble(a) * 256.0 + Double.parseDouble(b));
							}
							break;
						case 2:
							if (!c.equals("") && !d.equals("")) {
								return BA.NumberToString(Double.parseDouble(c) * 256.0 + Double.parseDouble(d));
							}
							break;
						case 3:
							if (!a.equals("") && !b.equals("") && !c.equals("") && !d.equals("")) {
								// Worked example: a value of 0x012C = 300 against a limit of
								// 0x00FA = 250 is PASS when testid has its high bit set, because 300
								// >= 250. With the bit clear it is FAIL, because 300 > 250. The
								// result starts with a newline.
								String value = BA.NumberToString(Double.parseDouble(a) * 256.0 + Double.parseDouble(b));
								String limit = BA.NumberToString(Double.parseDouble(c) * 256.0 + Double.parseDouble(d));
								// the high bit of the test ID marks a minimum limit
								return Bit.And((int) Double.parseDouble(testid), 128) == 128
										? Double.parseDouble(value) >= Double.parseDouble(limit)
										? BA.ObjectToString(Common.Chr(10)) + "PASS"
										: BA.ObjectToString(Common.Chr(10)) + "FAIL"
										: Double.parseDouble(value) <= Double.parseDouble(limit)
										? BA.ObjectToString(Common.Chr(10)) + "PASS"
										: BA.ObjectToString(Common.Chr(10)) + "FAIL";
							}
							break;
						case 4:
							if (!testid.equals("")) {
								// The high bit is dropped before formatting. For example, testid =
								// 0x85 shows as "05", so PID 01 gives "Test ID: 01 05".
								String idnumber = Bit.And((int) Double.parseDouble(testid), 128) == 128
										? BA.NumberToString(Double.parseDouble(testid) - 128.0) : testid;
								String hex = Bit.ToHexString((int) Double.parseDouble(idnumber));
								return "Test ID: " + pid + " " + (hex.length() == 1 ? "0" + hex : hex).toUpperCase();
							}
							break;
						case 5:
							if (!testid.equals("")) {
								// Example: testid 0x85 gives "Min", and 0x05 gives "Max".
								return Bit.And((int) Double.parseDouble(testid), 128) == 128 ? "Min" : "Max";
							}
							break;
						default:
							break;
					}
					// Reached when a field's bytes are missing or _field is outside 1 to 5.
					result = BA.NumberToString(-1);
				} else {
					result = BA.NumberToString(-1);
				}
			} else {
				result = BA.NumberToString(-1);
			}
		} catch (Exception ex) {
			if (_ba.processBA != null) {
				_ba = _ba.processBA;
			}
			_ba.setLastException(ex);
			result = BA.NumberToString(-1);
		}
		return result;
	}

	/**
	 * Decodes a mode 49 reply. Chars 4 to 6 hold a byte that is only parsed, and databytes holds
	 * up to four bytes after it as decimal text. _field 0 asks for the label of PID 02, 04 or 06;
	 * any other _field asks for the data, PIDs 02 and 04 as characters and 06 as hex. Replies
	 * under 6 characters or of another mode give "-1", and an unknown PID gives "". No exception
	 * is caught here, so a malformed hex pair reaches the caller.
	 */
	public static String _decodevehicleinfo(BA _ba, String _str, int _field) throws Exception {
		int index = 0;
		String mod = "";
		String[] databytes = new String[4];
		Arrays.fill(databytes, "");
		String pid = "";
		if (_str.length() >= 2) {
			mod = _str.substring(0, 2);
		}
		if (_str.length() >= 4) {
			pid = _str.substring(2, 4);
		}
		String result;
		if (_str.length() >= 6) {
			// only parsed; a malformed byte throws
			Bit.ParseInt(_str.substring(4, 6), 16);
			if (mod.equals("49")) {
				if (_str.length() >= 8) {
					databytes[0] = BA.NumberToString(Bit.ParseInt(_str.substring(6, 8), 16));
				} else {
					databytes[0] = "";
				}
				if (_str.length() >= 10) {
					databytes[1] = BA.NumberToString(Bit.ParseInt(_str.substring(8, 10), 16));
				} else {
					databytes[1] = "";
				}
				if (_str.length() >= 12) {
					databytes[2] = BA.NumberToString(Bit.ParseInt(_str.substring(10, 12), 16));
				} else {
					databytes[2] = "";
				}
				if (_str.length() >= 14) {
					databytes[3] = BA.NumberToString(Bit.ParseInt(_str.substring(12, 14), 16));
				} else {
					databytes[3] = "";
				}
				// result starts empty and collects the decoded text. Missing bytes are skipped, so
				// a reply with two data bytes yields two characters.
				result = "";
				// With _field 0 only the label for PID 02, 04 or 06 is returned. Any other value
				// returns the decoded data.
				if (_field == 0) {
					switch (BA.switchObjectToInt(pid, "02", "04", "06")) {
						case 0:
							return "VIN";
						case 1:
							return "Calibration ID";
						case 2:
							return "Verification ID";
						default:
							break;
					}
				} else {
					switch (BA.switchObjectToInt(pid, "02", "04", "06")) {
						case 0:
						case 1:
							// PIDs 02 and 04 turn each byte into the character with that code, so
							// "4902014142" gives "AB".
							for (; index <= 3; index++) {
								if (!databytes[index].equals("")) {
									result = result + BA.ObjectToString(Common.Chr((int) Double.parseDouble(databytes[index])));
								}
							}
							return result;
						case 2:
							// PID 06 gives each byte as two upper-case hex digits, so bytes 0x1A
							// and 0x05 give "1A05".
							for (; index <= 3; index++) {
								if (!databytes[index].equals("")) {
									String hex = Bit.ToHexString((int) Double.parseDouble(databytes[index]));
									if (hex.length() == 1) {
										hex = "0" + hex;
									}
									result = result + hex.toUpperCase();
								}
							}
							return result;
						default:
							break;
					}
				}
				// Reached for a PID outside 02, 04 and 06, with either kind of _field.
				result = "";
			} else {
				result = BA.NumberToString(-1);
			}
		} else {
			result = BA.NumberToString(-1);
		}
		return result;
	}

	/**
	 * Lists the sensors that a mode 41 reply to PID 13 or PID 1D reports, adding one text per set
	 * bit of a, from bit 1 upward. Any other PID, another mode or a missing byte gives an empty
	 * list. Every parse happens before anything is added, so a parse failure is logged and gives
	 * an empty list.
	 */
	public static List _decodeo2sensorlocations(BA _ba, String _str) throws Exception {
		String pid = "";
		String mod = "";
		String a = "";
		List locations = new List();
		locations.Initialize();
		try {
			if (_str.length() >= 2) {
				mod = _str.substring(0, 2);
			}
			if (_str.length() >= 4) {
				pid = _str.substring(2, 4);
			}
			if (mod.equals("41")) {
				if (_str.length() >= 6) {
					a = BA.NumberToString(Bit.ParseInt(_str.substring(4, 6), 16));
				} else {
					a = "";
				}
				// the remaining bytes are only parsed; a malformed byte ends in the catch
				if (_str.length() >= 8) {
					Bit.ParseInt(_str.substring(6, 8), 16);
				}
				if (_str.length() >= 10) {
					Bit.ParseInt(_str.substring(8, 10), 16);
				}
				if (_str.length() >= 12) {
					Bit.ParseInt(_str.substring(10, 12), 16);
				}
				if (_str.length() >= 14) {
					Bit.ParseInt(_str.substring(12, 14), 16);
				}
				if (_str.length() >= 16) {
					Bit.ParseInt(_str.substring(14, 16), 16);
				}
			}
			// PID 13 packs two banks of four sensors: bits 1 to 8 for bank 1 and 16 to 128 for
			// bank 2. a = 0x33 = 51 adds Bank 1 Sensors 1 and 2 and Bank 2 Sensors 1 and 2.
			if (pid.equals("13")) {
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
						locations.Add("Bank 1 Sensor 1 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
						locations.Add("Bank 1 Sensor 2 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
						locations.Add("Bank 1 Sensor 3 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
						locations.Add("Bank 1 Sensor 4 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 16) == 16) {
						locations.Add("Bank 2 Sensor 1 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 32) == 32) {
						locations.Add("Bank 2 Sensor 2 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 64) == 64) {
						locations.Add("Bank 2 Sensor 3 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 128) == 128) {
						locations.Add("Bank 2 Sensor 4 Present");
					}
				}
			} else if (pid.equals("1D")) {
				// PID 1D packs four banks of two sensors, two bits per bank. The same a = 51 adds
				// Bank 1 Sensors 1 and 2 and Bank 3 Sensors 1 and 2.
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 1) == 1) {
						locations.Add("Bank 1 Sensor 1 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 2) == 2) {
						locations.Add("Bank 1 Sensor 2 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 4) == 4) {
						locations.Add("Bank 2 Sensor 1 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 8) == 8) {
						locations.Add("Bank 2 Sensor 2 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 16) == 16) {
						locations.Add("Bank 3 Sensor 1 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 32) == 32) {
						locations.Add("Bank 3 Sensor 2 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 64) == 64) {
						locations.Add("Bank 4 Sensor 1 Present");
					}
				}
				if (!a.equals("")) {
					if (Bit.And((int) Double.parseDouble(a), 128) == 128) {
						locations.Add("Bank 4 Sensor 2 Present");
					}
				}
			}
		} catch (Exception ex) {
			if (_ba.processBA != null) {
				_ba = _ba.processBA;
			}
			_ba.setLastException(ex);
			Common.Log("DecodeJ1979ModeO2Location: Catch Error" + _str);
		}
		return locations;
	}

	/**
	 * Turns a mode 41 reply to PID 01 into status lines: one MIL line from a, then one line,
	 * "Ready:" or "Not Done:", per monitor whose supported bit is set. Monitors without their
	 * supported bit add nothing, and other PIDs or modes give an empty list. All parsing precedes
	 * the adds, so a parse failure is logged and gives an empty list.
	 */
	public static List _decodereadiness(BA _ba, String _str) throws Exception {
		String pid = "";
		String mod = "";
		String a = "";
		String b = "";
		String c = "";
		String d = "";
		List status = new List();
		status.Initialize();
		try {
			if (_str.length() >= 2) {
				mod = _str.substring(0, 2);
			}
			if (_str.length() >= 4) {
				pid = _str.substring(2, 4);
			}
			if (mod.equals("41")) {
				if (_str.length() >= 6) {
					a = BA.NumberToString(Bit.ParseInt(_str.substring(4, 6), 16));
				} else {
					a = "";
				}
				if (_str.length() >= 8) {
					b = BA.NumberToString(Bit.ParseInt(_str.substring(6, 8), 16));
				} else {
					b = "";
				}
				if (_str.length() >= 10) {
					c = BA.NumberToString(Bit.ParseInt(_str.substring(8, 10), 16));
				} else {
					c = "";
				}
				if (_str.length() >= 12) {
					d = BA.NumberToString(Bit.ParseInt(_str.substring(10, 12), 16));
				} else {
					d = "";
				}
				// the remaining bytes are only parsed; a malformed byte ends in the catch
				if (_str.length() >= 14) {
					Bit.ParseInt(_str.substring(12, 14), 16);
				}
				if (_str.length() >= 16) {
					Bit.ParseInt(_str.substring(14, 16), 16);
				}
			}
			if (pid.equals("01")) {
				if (!a.equals("")) {
					// bit 7 is the MIL, the lower bits the DTC count
					if (Bit.And((int) Double.parseDouble(a), 128) == 128) {
						// a = 0x83 = 131 gives "MIL ON:3 DTC".
						status.Add("MIL ON:" + BA.NumberToString(Double.parseDouble(a) - 128.0) + " DTC");
					} else {
						// With bit 7 clear the count is shown as 0, whatever the lower bits hold.
						status.Add("MIL OFF:0 DTC");
					}
				}
				// In b, bits 1, 2 and 4 mark the misfire, fuel system and comprehensive monitors
				// as supported, and bits 16, 32 and 64 mark them incomplete. b = 0x17 gives Not
				// Done for misfire and Ready for the other two.
				if (!b.equals("")) {
					if (Bit.And((int) Double.parseDouble(b), 1) == 1) {
						if (Bit.And((int) Double.parseDouble(b), 16) == 16) {
							status.Add("Not Done:Misfire");
						} else {
							status.Add("Ready:Misfire");
						}
					}
				}
				if (!b.equals("")) {
					if (Bit.And((int) Double.parseDouble(b), 2) == 2) {
						if (Bit.And((int) Double.parseDouble(b), 32) == 32) {
							status.Add("Not Done:Fuel System");
						} else {
							status.Add("Ready:Fuel System");
						}
					}
				}
				if (!b.equals("")) {
					if (Bit.And((int) Double.parseDouble(b), 4) == 4) {
						if (Bit.And((int) Double.parseDouble(b), 64) == 64) {
							status.Add("Not Done:Comprehensive");
						} else {
							status.Add("Ready:Comprehensive");
						}
					}
				}
				// A bit in c marks a monitor as supported and the same bit in d marks it
				// incomplete, for eight monitors from bit 1 to bit 128. Both bytes must be
				// present. c = 0x05, d = 0x04 gives Ready for the catalytic converter and Not Done
				// for the evaporative system.
				if (!c.equals("") && !d.equals("")) {
					if (Bit.And((int) Double.parseDouble(c), 1) == 1) {
						if (Bit.And((int) Double.parseDouble(d), 1) == 1) {
							status.Add("Not Done:Catalytic Converter");
						} else {
							status.Add("Ready:Catalytic Converter");
						}
					}
				}
				if (!c.equals("") && !d.equals("")) {
					if (Bit.And((int) Double.parseDouble(c), 2) == 2) {
						if (Bit.And((int) Double.parseDouble(d), 2) == 2) {
							status.Add("Not Done:Heated Catalytic Converter");
						} else {
							status.Add("Ready:Heated Catalytic Converter");
						}
					}
				}
				if (!c.equals("") && !d.equals("")) {
					if (Bit.And((int) Double.parseDouble(c), 4) == 4) {
						if (Bit.And((int) Double.parseDouble(d), 4) == 4) {
							status.Add("Not Done:Evaporative System");
						} else {
							status.Add("Ready:Evaporative System");
						}
					}
				}
				if (!c.equals("") && !d.equals("")) {
					if (Bit.And((int) Double.parseDouble(c), 8) == 8) {
						if (Bit.And((int) Double.parseDouble(d), 8) == 8) {
							status.Add("Not Done:Secondary Air");
						} else {
							status.Add("Ready:Secondary Air");
						}
					}
				}
				if (!c.equals("") && !d.equals("")) {
					if (Bit.And((int) Double.parseDouble(c), 16) == 16) {
						if (Bit.And((int) Double.parseDouble(d), 16) == 16) {
							status.Add("Not Done:A/C Refrigerant");
						} else {
							status.Add("Ready:A/C Refrigerant");
						}
					}
				}
				if (!c.equals("") && !d.equals("")) {
					if (Bit.And((int) Double.parseDouble(c), 32) == 32) {
						if (Bit.And((int) Double.parseDouble(d), 32) == 32) {
							status.Add("Not Done:Oxygen Sensor");
						} else {
							status.Add("Ready:Oxygen Sensor");
						}
					}
				}
				if (!c.equals("") && !d.equals("")) {
					if (Bit.And((int) Double.parseDouble(c), 64) == 64) {
						if (Bit.And((int) Double.parseDouble(d), 64) == 64) {
							status.Add("Not Done:Heated Oxygen Sensor");
						} else {
							status.Add("Ready:Heated Oxygen Sensor");
						}
					}
				}
				if (!c.equals("") && !d.equals("")) {
					if (Bit.And((int) Double.parseDouble(c), 128) == 128) {
						if (Bit.And((int) Double.parseDouble(d), 128) == 128) {
							status.Add("Not Done:EGR System");
						} else {
							status.Add("Ready:EGR System");
						}
					}
				}
			}
		} catch (Exception ex) {
			if (_ba.processBA != null) {
				_ba = _ba.processBA;
			}
			_ba.setLastException(ex);
			Common.Log("DecodeJ1979ModeReadiness: Catch Error" + _str);
		}
		return status;
	}

	/**
	 * Builds the list for one mode. Modes 1 and 2 give description strings from j1979definition,
	 * modes 6 and 9 give two-character hex IDs, and other modes give an empty list. Returns null
	 * after a message box if anything throws. _supportedpids must already have been filled.
	 */
	public static List _getpidlist(BA _ba, int _mode, boolean _useholden) throws Exception {
		try {
			int i = 0;
			List listdata = new List();
			if (!listdata.IsInitialized()) {
				listdata.Initialize();
			}
			switch (_mode) {
				case 1:
				case 2:
					// The dialog stays up while all 256 PIDs are scanned and is hidden at the end
					// of this case.
					Common.ProgressDialogShow(_ba, "Populating Pids Please Wait...");
					// All PIDs 0x00 to 0xFF (0 to 255) are scanned here.
					for (int pid = 0; pid <= 255; pid++) {
						// DoEvents lets the UI process messages between PIDs, since each supported
						// PID can cost up to 81 description lookups.
						Common.DoEvents();
						// Reads row _mode directly, so modes 1 and 2 rely on rows 1 and 2, which
						// are filled from 41 and 42 replies.
						if (_supportedpids[_mode][pid]) {
							String pidhex = Bit.ToHexString(pid);
							if (pidhex.length() == 1) {
								pidhex = "0" + pidhex;
							}
							String hex = pidhex.toUpperCase();
							// Each segment is tried in turn and any result equal to "-1" is left
							// out. The list order is the bare PID, then A to H, then A0 to H0, A1
							// to H1 and so on up to H8. _o2sensorpid is passed with every lookup.
							String va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "A", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "B", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "C", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "D", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "E", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "F", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "G", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "H", _useholden);
							if (!va.equals(BA.NumberToString(-1))) {
								listdata.Add(va);
							}
							// pidst runs from 0 to 8, so 72 two-character segments are tried per
							// PID on top of the nine above.
							for (int pidst = 0; pidst <= 8; pidst++) {
								va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "A" + BA.NumberToString(pidst), _useholden);
								if (!va.equals(BA.NumberToString(-1))) {
									listdata.Add(va);
								}
								va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "B" + BA.NumberToString(pidst), _useholden);
								if (!va.equals(BA.NumberToString(-1))) {
									listdata.Add(va);
								}
								va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "C" + BA.NumberToString(pidst), _useholden);
								if (!va.equals(BA.NumberToString(-1))) {
									listdata.Add(va);
								}
								va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "D" + BA.NumberToString(pidst), _useholden);
								if (!va.equals(BA.NumberToString(-1))) {
									listdata.Add(va);
								}
								va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "E" + BA.NumberToString(pidst), _useholden);
								if (!va.equals(BA.NumberToString(-1))) {
									listdata.Add(va);
								}
								va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "F" + BA.NumberToString(pidst), _useholden);
								if (!va.equals(BA.NumberToString(-1))) {
									listdata.Add(va);
								}
								va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "G" + BA.NumberToString(pidst), _useholden);
								if (!va.equals(BA.NumberToString(-1))) {
									listdata.Add(va);
								}
								va = j1979definition._getdescription(_ba, hex, _o2sensorpid, "H" + BA.NumberToString(pidst), _useholden);
								if (!va.equals(BA.NumberToString(-1))) {
									listdata.Add(va);
								}
							}
						}
					}
					Common.ProgressDialogHide();
					break;
				case 6:
					// The skipped IDs 0x00, 0x20, 0x40, 0x60, 0x80, 0xA0, 0xC0 and 0xE0 are never added.
					for (; i <= 255; i++) {
						switch (i) {
							// support bitmap PIDs
							case 0:
							case 32:
							case 64:
							case 96:
							case 128:
							case 160:
							case 192:
							case 224:
								break;
							default:
								// Row 6 is filled from 46 replies, and each supported ID becomes
								// two upper-case hex digits, so 0x1A gives "1A".
								if (_supportedpids[_mode][i]) {
									String pidhex = Bit.ToHexString(i);
									if (pidhex.length() == 1) {
										pidhex = "0" + pidhex;
									}
									listdata.Add(pidhex.toUpperCase());
								}
								break;
						}
					}
					break;
				case 9:
					// Only IDs 2, 4 and 6 are considered, the PIDs that _decodevehicleinfo
					// decodes. They are listed as "02", "04" and "06".
					for (; i <= 6; i++) {
						switch (i) {
							case 0:
							case 1:
							case 3:
							case 5:
								break;
							default:
								if (_supportedpids[_mode][i]) {
									String pidhex = Bit.ToHexString(i);
									if (pidhex.length() == 1) {
										pidhex = "0" + pidhex;
									}
									listdata.Add(pidhex.toUpperCase());
								}
								break;
						}
					}
					break;
				// Modes other than 1, 2, 6 and 9 return the list empty.
				default:
					break;
			}
			return listdata;
		} catch (Exception ex) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(ex);
			Common.Log("GetPidList Exception Error");
			// On failure a message box is shown and null is returned, so callers must handle null
			// as well as an empty list.
			Common.Msgbox("Get Pid List Error", "", _ba);
			return null;
		}
	}

	/**
	 * Returns the unit text for the same key that _decodej1979mode switches on, the PID plus
	 * segment. Unit-dependent keys need _unitselect "1" or "2" and otherwise fall through to "-1".
	 * Case numbers are positions in the list, so the list and the cases must change together.
	 */
	public static String _getunit(BA _ba, String _pid, String _unitselect, boolean _useholden) throws Exception {
		switch (BA.switchObjectToInt(_pid, "04", "11", "2C", "2E", "2F", "52", "5A", "5B", "0C", "0E", "5D", "10", "50",
				"1F", "30", "42", "45", "47", "48", "49", "4A", "4B", "4C", "4D", "4E", "5E", "2D", "43", "44", "61",
				"62", "64", "63", "05", "0F", "5C", "3C", "3D", "3E", "3F", "46", "0A", "22", "23", "59", "0B", "33",
				"0D", "31", "21", "32", "54", "53", "06A", "07A", "08A", "09A", "55A", "56A", "57A", "58A", "06B",
				"07B", "08B", "09B", "55B", "56B", "57B", "58B", "14A", "15A", "16A", "17A", "18A", "19A", "1AA", "1BA",
				"14B", "15B", "16B", "17B", "18B", "19B", "1AB", "1BB", "24A", "25A", "26A", "27A", "28A", "29A", "2AA",
				"2BA", "24B", "25B", "26B", "27B", "28B", "29B", "2AB", "2BB", "34A", "35A", "36A", "37A", "38A", "39A",
				"3AA", "3BA", "34B", "35B", "36B", "37B", "38B", "39B", "3AB", "3BB", "B1A0", "B2A0", "B2B0", "B2C0",
				"B2D0", "B2E0", "B2F0", "B3C0", "B3D0", "B3E0", "B3F0", "B4A0", "B7A0", "B7B0", "B8A0", "B8B0", "D5A0",
				"DAA0", "DAC0", "DAE0", "E2A0", "E2B0", "E3A0", "E4A0", "E5A0", "E6A0", "E7A0", "E9A0", "E9B0", "E9C0",
				"E9D0", "EAA0", "EAB0", "EAC0", "EAD0", "EBA0", "EDA0", "EEA0", "F0A0", "F0B0", "F1A0", "F1B0", "F2A0",
				"F2B0", "F2C0", "F2D0", "F3A0", "F4A0", "FAA0", "FCA0", "FDA0", "FEA0")) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				return "%";
			case 8:
				// Key 0C reads "x1000" because _decodej1979mode divides its value by 1000. With
				// _useholden that division is skipped and this key falls through to "-1".
				if (!_useholden) {
					return "x1000";
				}
				break;
			case 9:
			case 10:
				return "\u00b0";
			case 11:
			case 12:
				return "g/s";
			case 13:
				return "Sec";
			case 14:
				return "Cnt";
			case 15:
				return "Volts";
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				return "%";
			case 23:
			case 24:
				return "Min";
			case 25:
				return "L/h";
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				return "%";
			case 32:
				return "Nm";
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
				// Keys 05, 0F, 5C, 3C to 3F and 46 switch between °C and °F, just as
				// _decodej1979mode converts them.
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "\u00b0C";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "\u00b0F";
				}
				break;
			case 41:
			case 42:
			case 43:
			case 44:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "kPa";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "Psi";
				}
				break;
			case 45:
			case 46:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "kPa";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "inHg";
				}
				break;
			case 47:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "Km/h";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "Mph";
				}
				break;
			case 48:
			case 49:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "Km";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "Miles";
				}
				break;
			case 50:
			case 51:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "Pa";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "inH2O";
				}
				break;
			case 52:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "kPa";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "inH2O";
				}
				break;
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
				return "%";
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
				return "%";
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
				return "Volts";
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
				return "%";
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
				// Keys 24A to 2BA, and 34A to 3BA below, have an empty unit, which callers receive
				// as is rather than as "-1".
				return "";
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
			case 100:
				return "Volts";
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
				return "";
			case 109:
			case 110:
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
			case 116:
				return "mA";
			case 117:
				return "%";
			case 118:
			case 119:
			case 120:
			case 121:
			case 122:
			case 123:
			case 124:
				return "Volts";
			case 125:
				return "\u00b0";
			case 126:
			case 127:
				return "Amp";
			case 128:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "\u00b0C";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "\u00b0F";
				}
				break;
			case 129:
				return "Volts";
			case 130:
				return "%";
			case 131:
				return "Volts";
			case 132:
				return "%";
			case 133:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "kPa";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "Psi";
				}
				break;
			case 134:
				return "\u00b0";
			case 135:
				return "\u00b0";
			case 136:
				return "\u00b0";
			case 137:
				return "Rpm";
			case 138:
				return "g-Rpm";
			case 139:
				return "mPa";
			case 140:
				return "mS";
			case 141:
				return "Step";
			case 142:
				return "%";
			case 143:
				return "Step";
			case 144:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
			case 150:
			case 151:
			case 152:
				return "Count";
			case 153:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "\u00b0C";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "\u00b0F";
				}
				break;
			case 154:
				return "Count";
			case 155:
			case 156:
				return "%";
			case 157:
				return "mS";
			case 158:
			case 159:
			case 160:
			case 161:
			case 162:
				return "mS";
			case 163:
			case 164:
				return "Count";
			case 165:
				if (_unitselect.equals(BA.NumberToString(1))) {
					return "Km/h";
				}
				if (_unitselect.equals(BA.NumberToString(2))) {
					return "Mph";
				}
				break;
			case 166:
				return "Rpm";
			case 167:
				return "Rpm";
			case 168:
				return "Rpm";
			// Any key not listed ends here, including the bit-flag keys.
			default:
				break;
		}
		// "-1" is the same no-entry marker that _getpidlist checks for.
		return BA.NumberToString(-1);
	}

	/**
	 * Looks up the trouble-code text through statemanager._getsetting. It passes the code as key,
	 * the assets directory, the file "SAE OBD II CODES.dat", and "No Description Available" as the
	 * default argument.
	 */
	public static String _getdtcdescription(BA _ba, String _dtc) throws Exception {
		return statemanager._getsetting(_ba, _dtc, File.getDirAssets(), "SAE OBD II CODES.dat", "No Description Available");
	}

	/**
	 * Records which PIDs a support reply says exist. The reply's four bitmap bytes, a to d, set 32
	 * entries of one row of _supportedpids, starting at the entry after the requested PID. Modes
	 * 41 and 70 carry the bitmap right after the PID, while 42, 46 and 49 have one more byte
	 * first. Other modes return false with nothing changed, and a parse failure is logged and
	 * returns false. _process_globals must have run first.
	 */
	public static boolean _getsupportedpids(BA _ba, String _hex) throws Exception {
		try {
			int pidcode = 0;
			String mod;
			if (_hex.length() >= 2) {
				mod = _hex.substring(0, 2);
			} else {
				mod = "";
			}
			if (_hex.length() >= 4) {
				// A reply too short for a PID leaves pidcode at 0, so the bitmap lands at entries
				// 1 to 32.
				pidcode = Bit.ParseInt(_hex.substring(2, 4), 16);
			}
			// Entries are 1-based from the requested PID: PID 00 fills entries 1 to 32, and PID 20
			// fills 33 to 64.
			int index = pidcode + 1;
			int a;
			int b;
			int c;
			int d;
			// Missing bitmap bytes count as 0, so a short reply clears the PIDs it does not cover.
			switch (BA.switchObjectToInt(mod, "41", "70", "42", "46", "49")) {
				case 0:
				case 1:
					if (_hex.length() >= 6) {
						a = Bit.ParseInt(_hex.substring(4, 6), 16);
					} else {
						a = 0;
					}
					if (_hex.length() >= 8) {
						b = Bit.ParseInt(_hex.substring(6, 8), 16);
					} else {
						b = 0;
					}
					if (_hex.length() >= 10) {
						c = Bit.ParseInt(_hex.substring(8, 10), 16);
					} else {
						c = 0;
					}
					if (_hex.length() >= 12) {
						d = Bit.ParseInt(_hex.substring(10, 12), 16);
					} else {
						d = 0;
					}
					// the remaining bytes are only parsed; a malformed byte ends in the catch
					if (_hex.length() >= 14) {
						Bit.ParseInt(_hex.substring(12, 14), 16);
					}
					if (_hex.length() >= 16) {
						Bit.ParseInt(_hex.substring(14, 16), 16);
					}
					break;
				// Modes 42, 46 and 49 skip one byte at chars 4 to 6 and read the bitmap from chars
				// 6 to 14.
				case 2:
				case 3:
				case 4:
					if (_hex.length() >= 8) {
						a = Bit.ParseInt(_hex.substring(6, 8), 16);
					} else {
						a = 0;
					}
					if (_hex.length() >= 10) {
						b = Bit.ParseInt(_hex.substring(8, 10), 16);
					} else {
						b = 0;
					}
					if (_hex.length() >= 12) {
						c = Bit.ParseInt(_hex.substring(10, 12), 16);
					} else {
						c = 0;
					}
					if (_hex.length() >= 14) {
						d = Bit.ParseInt(_hex.substring(12, 14), 16);
					} else {
						d = 0;
					}
					// the remaining bytes are only parsed; a malformed byte ends in the catch
					if (_hex.length() >= 16) {
						Bit.ParseInt(_hex.substring(14, 16), 16);
					}
					if (_hex.length() >= 18) {
						Bit.ParseInt(_hex.substring(16, 18), 16);
					}
					break;
				// Any other mode leaves the table untouched.
				default:
					return false;
			}
			// The switch below always sets modeindex, because unmatched modes have already
			// returned.
			int modeindex = 0;
			// Maps the reply mode to a row of _supportedpids: 41 to 1, 42 to 2, 46 to 6, 49 to 9
			// and 70 to 3.
			switch (BA.switchObjectToInt(mod, "41", "42", "46", "49", "70")) {
				case 0:
					modeindex = 1;
					break;
				case 1:
					modeindex = 2;
					break;
				case 2:
					modeindex = 6;
					break;
				case 3:
					modeindex = 9;
					break;
				case 4:
					modeindex = 3;
					break;
				default:
					break;
			}
			// each byte is a bitmap of 8 PIDs, most significant bit first
			int bitmask = 256;
			for (int n = 1; n <= 8; n++) {
				// The first pass halves 256 to 128, so the top bit of a sets entry N+1 and bit 0
				// of d sets entry N+32 (none for PID E0, whose last bit would be entry 256).
				bitmask = (int) (bitmask / 2.0);
				if (Bit.And(a, bitmask) == bitmask) {
					_supportedpids[modeindex][index] = true;
				} else {
					_supportedpids[modeindex][index] = false;
				}
				index++;
			}
			// index carries on from the previous byte, so b fills entries 9 to 16 and c fills 17
			// to 24.
			bitmask = 256;
			for (int n = 1; n <= 8; n++) {
				bitmask = (int) (bitmask / 2.0);
				if (Bit.And(b, bitmask) == bitmask) {
					_supportedpids[modeindex][index] = true;
				} else {
					_supportedpids[modeindex][index] = false;
				}
				index++;
			}
			bitmask = 256;
			for (int n = 1; n <= 8; n++) {
				bitmask = (int) (bitmask / 2.0);
				if (Bit.And(c, bitmask) == bitmask) {
					_supportedpids[modeindex][index] = true;
				} else {
					_supportedpids[modeindex][index] = false;
				}
				index++;
			}
			bitmask = 256;
			for (int n = 1; n <= 8 && index <= 255; n++) {
				bitmask = (int) (bitmask / 2.0);
				if (Bit.And(d, bitmask) == bitmask) {
					_supportedpids[modeindex][index] = true;
				} else {
					_supportedpids[modeindex][index] = false;
				}
				index++;
			}
			// Every mode 41 reply re-evaluates _o2sensorpid, but only a PID 00 reply writes entry
			// 19. The choice therefore follows the last PID 00 reply: "13" when PID 13 is
			// supported, "1D" otherwise.
			if (mod.equals("41")) {
				if (_supportedpids[1][19]) {
					_o2sensorpid = "13";
				} else {
					_o2sensorpid = "1D";
				}
			}
			// true means the row was updated.
			return true;
		} catch (Exception ex) {
			if (_ba.processBA != null) {
				_ba = _ba.processBA;
			}
			_ba.setLastException(ex);
			Common.Log("GetSupportedPids: Catch Error" + _hex);
		}
		return false;
	}

	/**
	 * Must run before the other methods, because _supportedpids is null until it has. It resets
	 * all shared state to empty or false.
	 */
	public static String _process_globals() throws Exception {
		// Ten rows let mode numbers index rows directly, though only rows 1, 2, 3, 6 and 9 are
		// written. Each row has 256 entries, all false. Entry 0 is never set, because filling
		// starts at the requested PID plus one.
		_supportedpids = new boolean[10][];
		int length = _supportedpids.length;
		for (int n = 0; n < length; n++) {
			_supportedpids[n] = new boolean[256];
		}
		// Calling this again discards the support table and the O2 PID choice, so
		// _getsupportedpids must run again before _getpidlist.
		_o2sensorpid = "";
		_unit = 0;
		_protocol = "";
		_speedtiming = "";
		_atst = "";
		_atss = false;
		_ecuprompt = false;
		_pairdevice = "";
		_jobd = false;
		_orientation = "";
		_iscanprotocol = false;
		_sparelist = new List();
		// The returned empty string carries no information.
		return "";
	}
}

/*
 * Stores string settings as key/value pairs in a map file using the B4A File helpers. Reading
 * loads the whole file and scans it for the key, falling back to a default; writing loads the
 * file, puts one entry and writes the whole map back.
 */
package Zaltavia.DiagMyToyota;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class statemanager {
    private static statemanager mostCurrent = new statemanager();
    public Common __c = null;
    public main _main = null;
    public j1979definition _j1979definition = null;
    public j1979decoder _j1979decoder = null;

    /**
     * Always throws, since this module is used only through its static methods.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    // Returns the value stored under key in the map file, or defaultValue if absent or unreadable.
    public static String _getsetting(BA ba, String key, String dir, String fileName, String defaultValue) throws Exception {
        try {
            Map map = Common.File.ReadMap(dir, fileName);
            // This is the last index, so an empty map gives -1 and the loop is skipped.
            int size = map.getSize() - 1;
            int i = 0;
            while (i <= size) {
                // Entries are scanned in order, and the first key equal to the requested one wins.
                if (map.GetKeyAt(i).equals(key)) {
                    return BA.ObjectToString(map.GetValueAt(i));
                }
                i++;
            }
            return defaultValue;
        } catch (Exception e) {
            // A missing or unreadable file lands here. The exception is recorded on processBA when
            // it is set, otherwise on ba itself.
            BA ba2 = ba.processBA;
            if (ba2 == null) {
                ba2 = ba;
            }
            ba2.setLastException(e);
            return defaultValue;
        }
    }

    // Stores key/value in the map file, creating an empty map file first if needed.
    public static String _setsetting(BA ba, String key, String value, String dir, String fileName) throws Exception {
        Map map = new Map();
        map.Initialize();
        // Writing an empty map first means the read below always has a file to load.
        if (!Common.File.Exists(dir, fileName)) {
            Common.File.WriteMap(dir, fileName, map);
        }
        Map savedMap = Common.File.ReadMap(dir, fileName);
        // This replaces any earlier value for the key, and rewriting the whole map keeps every
        // other entry.
        savedMap.Put(key, value);
        Common.File.WriteMap(dir, fileName, savedMap);
        return "";
    }
}

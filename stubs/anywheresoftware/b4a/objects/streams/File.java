// Stand-in for the B4A runtime's File: folders, text files and key=value map files.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
    // Marks the apk's assets as a folder.
    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static void MakeDir(String dir, String name) {
        new java.io.File(dir, name).mkdirs();
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        Files.write(new java.io.File(dir, fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    // One "key=value" line per entry, split at the first '='.
    public static Map ReadMap(String dir, String fileName) throws IOException {
        InputStream in = dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName));
        Map map = new Map();
        map.Initialize();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                int i = line.indexOf('=');
                if (i >= 0)
                    map.Put(line.substring(0, i), line.substring(i + 1));
            }
        }
        return map;
    }

    public static void WriteMap(String dir, String fileName, Map map) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < map.getSize(); i++)
            sb.append(map.GetKeyAt(i)).append('=').append(map.GetValueAt(i)).append('\n');
        WriteString(dir, fileName, sb.toString());
    }
}

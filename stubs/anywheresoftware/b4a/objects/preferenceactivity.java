// Stand-in for the B4A preferences library: shows a PreferenceScreenWrapper's screen as Android
// preferences kept in the app's default SharedPreferences.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.util.ArrayList;

public class preferenceactivity extends android.preference.PreferenceActivity {
    static PreferenceScreenWrapper shown;

    interface Item {
        Preference create(Context c);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.setTitle(shown.title);
        screen.setSummary(shown.summary);
        setPreferenceScreen(screen);
        for (PreferenceCategoryWrapper c : shown.categories) {
            PreferenceCategory cat = new PreferenceCategory(this);
            cat.setTitle(c.title);
            screen.addPreference(cat);
            for (Item item : c.items) {
                cat.addPreference(item.create(this));
            }
        }
    }

    public static class PreferenceManager {
        private static SharedPreferences prefs() {
            return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
        }

        public String GetString(String key) {
            return prefs().getString(key, "");
        }

        public boolean GetBoolean(String key) {
            return prefs().getBoolean(key, false);
        }

        public void SetString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        public void SetBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).apply();
        }
    }

    public static class PreferenceScreenWrapper {
        String title, summary;
        final ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<>();

        public void Initialize(String title, String summary) {
            this.title = title;
            this.summary = summary;
            categories.clear();
        }

        public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
            categories.add(category);
        }

        public Intent CreateIntent() {
            shown = this;
            return new Intent(BA.applicationContext, preferenceactivity.class);
        }
    }

    public static class PreferenceCategoryWrapper {
        String title;
        final ArrayList<Item> items = new ArrayList<>();

        public void Initialize(String title) {
            this.title = title;
            items.clear();
        }

        public void AddList(String key, String title, String summary, String defaultValue, List values) {
            String[] v = new String[values.getSize()];
            for (int i = 0; i < v.length; i++) {
                v[i] = String.valueOf(values.Get(i));
            }
            items.add(c -> {
                ListPreference p = new ListPreference(c);
                p.setEntries(v);
                p.setEntryValues(v);
                return describe(p, key, title, summary, defaultValue);
            });
        }

        public void AddCheckBox(String key, String title, String summary, boolean defaultValue) {
            items.add(c -> describe(new CheckBoxPreference(c), key, title, summary, defaultValue));
        }

        private static Preference describe(Preference p, String key, String title, String summary, Object def) {
            p.setKey(key);
            p.setTitle(title);
            p.setSummary(summary);
            p.setDefaultValue(def);
            return p;
        }
    }
}

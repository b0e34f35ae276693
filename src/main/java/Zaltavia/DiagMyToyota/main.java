/*
 * Runs an OBD-II diagnostic screen that talks to a paired Bluetooth serial adapter, sends it text
 * commands, and shows decoded replies in one full-screen list. The Android lifecycle methods at
 * the top build the framework runtime objects and forward create, resume, pause, key and menu
 * events as named events to the static underscore methods further down. After the Connect menu
 * opens the link, the connected event wraps the socket streams in AsyncStreams. The request timer
 * then walks a numbered setup sequence of adapter commands and ECU queries, and afterwards polls
 * whichever mode the menu selected. Incoming text builds up in a shared static buffer until the
 * adapter prompt arrives, while a second timer counts replies that never come. Settings pass
 * between a config file, the preference screen and static fields on the decoder class, and most
 * connection state sits in static fields that every handler reads and writes.
 */
package Zaltavia.DiagMyToyota;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import mobi.mindware.admob.interstitial.AdmobInterstitialsAds;

/**
 * The instance part drives the Android lifecycle for one activity object. The static part holds
 * state that outlives a recreated instance: the process runtime, the serial link, the timers and
 * the protocol counters.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Points to the instance in the foreground. It is set in onCreate and onResume and cleared in
     * onPause, and the static handlers below reach views through it without null checks.
     */
    public static main mostCurrent;
    /**
     * Becomes true once the root layout has a measured size. WaitForLayout stops reposting itself
     * when it sees this flag, and each onCreate resets it to false.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create has been raised in this process. It decides whether
     * onCreate builds processBA, and it is passed to activity_create as the first-time flag.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the static defaults of every module are set only
     * once per process.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * The process-wide runtime, created only on the first onCreate. Every event in this file is
     * raised through it, so it must exist before any handler runs.
     */
    public static BA processBA;
    /**
     * The runtime for this instance, bound to its layout. It is created in afterFirstLayout, which
     * means it stays null until the first layout pass finishes.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Collects menu items registered through addMenuItem during activity_create. It is read later
     * when Android asks for the options menu.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. It lets a newer onCreate finish
     * that older instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first creation in the process, builds processBA and records the screen density
        // for layout scaling. A later creation finishes any older paused instance still alive, so
        // only one instance keeps running.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "Zaltavia.DiagMyToyota", "Zaltavia.DiagMyToyota.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Drops the shared link to the old instance's runtime until afterFirstLayout installs a
        // new one. Without this, events raised in the meantime would reach the previous instance's
        // views.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout has no size yet during onCreate. WaitForLayout polls every 5 ms and continues
        // the start-up only after a real width is available.
        WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);
    }

    /**
     * Runs on the UI handler until the root layout has been measured, then hands control to
     * afterFirstLayout once.
     */
    private static class WaitForLayout implements Runnable {
        public void run() {
            // Returns early on a stale post after layout has already finished, or after onPause
            // has cleared mostCurrent.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            // A width of 0 means no layout pass yet, so the check is reposted 5 ms later.
            // Otherwise the measured height and width are written into the layout params, pinning
            // the root to that size before any view is added.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
            } else {
                mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                // The flag is set before the call so that a post still pending finds it set and
                // exits.
                afterFirstLayout = true;
                mostCurrent.afterFirstLayout();
            }
        }
    }

    /**
     * Finishes start-up once the size is known. It creates the instance runtime and activity
     * wrapper, runs the globals, raises activity_create, then raises activity_resume.
     */
    private void afterFirstLayout() {
        // If another instance became current while the layout was pending, this one stops here and
        // raises no events.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "Zaltavia.DiagMyToyota", "Zaltavia.DiagMyToyota.main");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime objects are first passed to the shell through SHELL and CREATE
        // events, and the activity wrapper is re-bound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "Zaltavia.DiagMyToyota.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once per process, while activity globals run for each instance.
        // _globals must run before activity_create because it creates the view and list objects
        // that activity_create then initializes.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // After activity_create returns, isFirst is cleared, so every later instance receives
        // false and skips the one-time set-up.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can open modal dialogs, and another instance may become current while
        // one of them is open. In that case resume is not raised here.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from Honeycomb on, so it is called through reflection
        // there. This rebuilds the options menu from the items added during create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // setShowAsAction is reached through reflection because it exists only from Honeycomb
            // on. Only items flagged addToBar ask for a place in the action bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Turns a menu click into the matching _click event, with the item title as the sender. It
     * returns true so Android treats the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Tri-state caches: null before the first key event, then the result of one lookup for a
     * handler, so the lookup is not repeated on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        /**
         * A null result, meaning the handler gave no value, or a true result consumes the key. A
         * false result for Back finishes the activity, and a false result for any other key lets
         * Android handle it.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it instead of the launch intent.
        this.setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the remembered instance so a later onCreate does not try to finish a destroyed
        // activity.
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
    }

    /**
     * Raises activity_resume after the current message, but only if the same instance is still in
     * front at that moment.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static boolean isAnyActivityVisible() {
        // True whenever some instance of this activity is between resume and pause.
        return mostCurrent != null;
    }

    public Common __c = null;
    /**
     * The static fields from here to _connectfailures are process globals, set in _process_globals
     * and kept across activity recreation. The instance fields from _menulist on belong to one
     * activity and are recreated in _globals.
     */
    public static preferenceactivity.PreferenceManager _prefmanager = null;
    public static preferenceactivity.PreferenceScreenWrapper _prefscreen = null;
    public static Phone _phone = null;
    public static String _edition = "";
    public static String _logfolder = "";
    /**
     * Retry limits, set to 2, 3 and 3 in _process_globals. Each is compared with ==, so the
     * matching counter must be reset on success to restart the count.
     */
    public static int _maxattempts = 0;
    public static int _maxmodeattempts = 0;
    public static int _maxtimeouts = 0;
    public static Phone.PhoneWakeState _wakestate = null;
    public static Serial.BluetoothAdmin _bluetoothadmin = null;
    public static Timer _timer_requestobd = null;
    public static Timer _timer_timeout = null;
    public static AsyncStreams _astreams = null;
    public static Serial _serial = null;
    /**
     * True from a successful serial connection until a disconnect, a stream error or a failed
     * connect clears it.
     */
    public static boolean _connected = false;
    /**
     * Gates the request timer. Sending a command clears it, and it is set again when the adapter
     * prompt arrives or the timeout timer fires.
     */
    public static boolean _responseready = false;
    /**
     * False while the setup sequence runs and true once _startobdsession has completed it. The
     * timeout handler uses it to choose between reconnecting and giving up.
     */
    public static boolean _obdready = false;
    /**
     * Text received since the last command was sent. It grows chunk by chunk and is emptied before
     * each write and after each handled reply.
     */
    public static String _receiveddata = "";
    /**
     * Current step of the setup sequence: steps 0 to 12 send adapter commands, and steps 15 to 19
     * query the ECU.
     */
    public static int _checkstep = 0;
    /**
     * Position in the current PID list, or in the supported-PID block being queried.
     */
    public static int _listindex = 0;
    /**
     * Header of the ECU chosen at setup step 15. Later replies are kept only from headers that
     * start with this text.
     */
    public static String _selectedecu = "";
    public static String _deviceaddress = "";
    public static int _attemptcount = 0;
    public static int _timeoutcount = 0;
    /**
     * Mode 1 PIDs the ECU reported as supported, filled when a session starts. The pid list view
     * and the detail screen index into it.
     */
    public static List _pidlist = null;
    /**
     * Names the request the timer sends next. _previousmode holds the mode seen on the previous
     * tick, so that a change can reset the retry state.
     */
    public static String _currentmode = "";
    public static String _phase = "";
    public static String _previousmode = "";
    /**
     * True while an automatic reconnect is in progress. It makes the connected event resume the
     * session instead of repeating the full setup.
     */
    public static boolean _reconnecting = false;
    public static boolean _debuglogging = false;
    /**
     * Counts consecutive failed connects. A successful connect resets it, and so does the third
     * failure.
     */
    public static int _connectfailures = 0;
    public ListViewWrapper _menulist = null;
    public List _responselist = null;
    public List _datapidlist = null;
    public LayoutValues _layoutvalues = null;
    public StringBuilderWrapper _debuglog = null;
    public AdViewWrapper _ad = null;
    public AdmobInterstitialsAds _interstitial = null;
    public statemanager _statemanager = null;
    public j1979definition _j1979definition = null;
    public j1979decoder _j1979decoder = null;

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Applies the saved orientation. Any value other than Portrait or Landscape, including the
        // default Both, makes switchObjectToInt return -1, and the orientation is left free.
        switch (BA.switchObjectToInt(_readorientation(), "Portrait", "Landscape")) {
            case 0:
                Phone.SetScreenOrientation(processBA, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 1:
                Phone.SetScreenOrientation(processBA, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                break;
        }
        // Layout values are read before _setupmenulist because _isportrait uses them to pick the
        // text size.
        mostCurrent._layoutvalues = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
        _addmenuitems();
        _setupmenulist();
        _loadapppreferences();
        // _connected is static and survives recreation, so a new instance over a live connection
        // shows the main menu again right away.
        if (_connected) {
            _showmainmenu();
        }
        Common.Log("Serial/Timers Initialized in Create");
        // The serial object and timers are re-initialized on every create, which binds their
        // events to this module. The request timer starts at 20 ms and the timeout at 3 s, and
        // both intervals are changed later.
        _serial.Initialize("Serial1");
        _timer_requestobd.Initialize(processBA, "Timer_RequestOBD", 20L);
        _timer_timeout.Initialize(processBA, "Timer_Timeout", 3000L);
        _bluetoothadmin.Initialize(processBA, "");
        // The PID list is static, so it is initialized only once and keeps its entries across
        // recreation.
        if (!_pidlist.IsInitialized()) {
            _pidlist.Initialize();
        }
        mostCurrent._datapidlist.Initialize();
        // Shows the disclaimer until the stored Agreement value equals "1.2". A missing entry
        // returns the empty default and so also shows it. Disagree exits the app, and agreeing
        // saves "1.2" so the dialog does not appear again.
        if (!statemanager._getsetting(mostCurrent.activityBA, "Agreement", File.getDirInternal(), "Preference.cfg", "")
                .equals(BA.NumberToString(1.2))) {
            // "Disagree" is the cancel button of the dialog
            if (Common.Msgbox2("Do not attempt to enter information or adjust your device while driving. Failure to pay full attention to the operation of your vehicle could result in death, serious injury, or property damage. You assume total responsibility and risk for using your device with this app.",
                    "Disclaimer Notice", "I Agree", "Disagree", "", (Bitmap) Common.Null,
                    mostCurrent.activityBA) == DialogResponse.CANCEL) {
                Common.ExitApplication();
                return "";
            }
            statemanager._setsetting(mostCurrent.activityBA, "Agreement", "1.2", File.getDirInternal(), "Preference.cfg");
        }
        // The preference screen object is static, so it is built only on the first create of the
        // process. The edition notice is shown only when the edition equals Lite.
        if (_firsttime) {
            _buildpreferencescreen();
            if (_edition.equals("Lite")) {
                Common.Msgbox("Supports Toyota 2002-2006 Enhance/Extended Pids (Around 130 Supported Pids) for Engine ECU ONLY.  CAN BUS SYSTEM (NEWER VEHICLES) IS NOT SUPPORTED!  Some of the Pids might not be accurate.  Use ISO 9141 PROTOCOL which is supported and tested on 2004 Camry and 2002 Camry Solara.  It might work with other Models.",
                        "", mostCurrent.activityBA);
            }
        }
        mostCurrent._responselist.Initialize();
        mostCurrent._debuglog.Initialize();
        mostCurrent._ad.Initialize(mostCurrent.activityBA, "", "");
        // The banner is placed 50 dip above the bottom edge, at the left, with a size of 320 by 50
        // dip.
        int _adtop = mostCurrent._activity.getHeight() - Common.DipToCurrent(50);
        mostCurrent._activity.AddView(mostCurrent._ad.getObject(), Common.DipToCurrent(0), _adtop,
                Common.DipToCurrent(320), Common.DipToCurrent(50));
        mostCurrent._ad.LoadAd();
        // The interstitial uses the event prefix mwadi, which routes its callbacks to the _mwadi_
        // methods below.
        mostCurrent._interstitial.Initialize(mostCurrent.activityBA, "mwadi", "");
        mostCurrent._interstitial.LoadAd(mostCurrent.activityBA);
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back asks whether to exit. If the user cancels, true is returned and the key is
        // consumed, so the app stays. Choosing Exit finishes the activity and returns false. Other
        // keys return false and get default handling.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            switch (BA.switchObjectToInt(Common.Msgbox2("Do you want to Exit?", "", "Exit", "Cancel", "",
                    (Bitmap) Common.Null, mostCurrent.activityBA), DialogResponse.CANCEL)) {
                case 0:
                    return true;
                default:
                    mostCurrent._activity.Finish();
                    break;
            }
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // On every pause the banner is paused, the wake lock is released and the settings are
        // saved. Only a user close also disconnects, writes the debug log if enabled, and ends the
        // process.
        mostCurrent._ad.Pause();
        Phone.PhoneWakeState.ReleaseKeepAlive();
        Common.Log("Saving App Preference");
        _saveapppreferences();
        if (_userclosed) {
            Common.Log("mnuDisconnect_Click");
            _mnudisconnect_click();
            Common.Log("Exit Application");
            if (_debuglogging) {
                if (File.getExternalWritable()) {
                    mostCurrent._debuglog.Append("Saving File");
                    if (!File.Exists(File.getDirRootExternal(), _logfolder)) {
                        File.MakeDir(File.getDirRootExternal(), _logfolder);
                    }
                    // The log file name joins _logfolder, the current time in milliseconds and a
                    // fixed suffix, so each close writes a new file. Nothing is written when
                    // external storage is not writable.
                    File.WriteString(File.getDirRootExternal(),
                            _logfolder + BA.NumberToString(DateTime.getNow()) + "CarGaugeDebugLog.txt",
                            BA.ObjectToString(mostCurrent._debuglog));
                }
            }
            Common.ExitApplication();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Shows the loaded interstitial when its Status equals 2. The screen is kept awake only
        // while connected. Preferences are re-applied on every resume, so changes made in the
        // preference activity take effect on return.
        mostCurrent._ad.Resume();
        if (mostCurrent._interstitial.Status == 2) {
            mostCurrent._interstitial.Show(mostCurrent.activityBA);
        }
        if (!_connected) {
            Common.ToastMessageShow("Use the Menu or Hold down Multitasking Button to Connect", true);
        } else {
            Common.ToastMessageShow("Elm/OBD Connection is Ok", false);
            Phone.PhoneWakeState.KeepAlive(processBA, true);
        }
        _applypreferences();
        return "";
    }

    public static String _ad_adscreendismissed() throws Exception {
        Common.Log("screen dismissed");
        return "";
    }

    public static String _ad_failedtoreceivead(String _errorcode) throws Exception {
        Common.Log("failed: " + _errorcode);
        return "";
    }

    public static String _ad_receivead() throws Exception {
        Common.Log("received");
        return "";
    }

    public static String _readorientation() throws Exception {
        // Reads the saved orientation from the same config file as the other settings and falls
        // back to Both.
        return statemanager._getsetting(mostCurrent.activityBA, "Orientation", File.getDirInternal(), "Preference.cfg", "Both");
    }

    public static String _loadapppreferences() throws Exception {
        // Copies the config file into the decoder's static fields, then into the preference
        // manager so the screen shows the same values. Unit is stored as text and truncated from a
        // double, so "1" gives 1 and becomes Metric, while any other number becomes Imperial. A
        // failure partway through shows the exception message, and fields after the failing one
        // keep their previous values.
        try {
            j1979decoder._unit = (int) Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA, "Unit",
                    File.getDirInternal(), "Preference.cfg", BA.NumberToString(1)));
            j1979decoder._protocol = statemanager._getsetting(mostCurrent.activityBA, "Protocol", File.getDirInternal(),
                    "Preference.cfg", BA.NumberToString(0));
            j1979decoder._atss = BA.ObjectToBoolean(statemanager._getsetting(mostCurrent.activityBA, "ATSS",
                    File.getDirInternal(), "Preference.cfg", BA.ObjectToString(true)));
            j1979decoder._speedtiming = statemanager._getsetting(mostCurrent.activityBA, "SpeedTiming", File.getDirInternal(),
                    "Preference.cfg", "");
            j1979decoder._atst = statemanager._getsetting(mostCurrent.activityBA, "ATST", File.getDirInternal(),
                    "Preference.cfg", "");
            j1979decoder._ecuprompt = BA.ObjectToBoolean(statemanager._getsetting(mostCurrent.activityBA, "ECUPrompt",
                    File.getDirInternal(), "Preference.cfg", BA.ObjectToString(false)));
            j1979decoder._pairdevice = statemanager._getsetting(mostCurrent.activityBA, "PairDevice", File.getDirInternal(),
                    "Preference.cfg", "None");
            j1979decoder._jobd = BA.ObjectToBoolean(statemanager._getsetting(mostCurrent.activityBA, "JOBD",
                    File.getDirInternal(), "Preference.cfg", BA.ObjectToString(false)));
            if (j1979decoder._unit == 1) {
                _prefmanager.SetString("Units", "Metric");
            } else {
                _prefmanager.SetString("Units", "Imperial");
            }
            _prefmanager.SetBoolean("ATSS", j1979decoder._atss);
            _prefmanager.SetString("SpeedTiming", j1979decoder._speedtiming);
            _prefmanager.SetString("ATST", j1979decoder._atst);
            _prefmanager.SetBoolean("ECUPrompt", j1979decoder._ecuprompt);
            _prefmanager.SetString("PairDevice", j1979decoder._pairdevice);
            _prefmanager.SetBoolean("JOBD", j1979decoder._jobd);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Log("AppPreferenceLoad Error");
            Common.Msgbox(Common.LastException(mostCurrent.activityBA).getMessage(), "Loading App Preference Error",
                    mostCurrent.activityBA);
        }
        return "";
    }

    public static String _saveapppreferences() throws Exception {
        // Writes the decoder fields back to the config file. Orientation is saved from the decoder
        // field that _applypreferences fills from the preference screen. A failure is only logged,
        // so a pause never shows a dialog here.
        try {
            statemanager._setsetting(mostCurrent.activityBA, "Unit", BA.NumberToString(j1979decoder._unit),
                    File.getDirInternal(), "Preference.cfg");
            statemanager._setsetting(mostCurrent.activityBA, "Protocol", j1979decoder._protocol, File.getDirInternal(),
                    "Preference.cfg");
            statemanager._setsetting(mostCurrent.activityBA, "ATSS", BA.ObjectToString(j1979decoder._atss),
                    File.getDirInternal(), "Preference.cfg");
            statemanager._setsetting(mostCurrent.activityBA, "SpeedTiming", j1979decoder._speedtiming, File.getDirInternal(),
                    "Preference.cfg");
            statemanager._setsetting(mostCurrent.activityBA, "ATST", j1979decoder._atst, File.getDirInternal(),
                    "Preference.cfg");
            statemanager._setsetting(mostCurrent.activityBA, "Orientation", j1979decoder._orientation, File.getDirInternal(),
                    "Preference.cfg");
            statemanager._setsetting(mostCurrent.activityBA, "ECUPrompt", BA.ObjectToString(j1979decoder._ecuprompt),
                    File.getDirInternal(), "Preference.cfg");
            statemanager._setsetting(mostCurrent.activityBA, "PairDevice", j1979decoder._pairdevice, File.getDirInternal(),
                    "Preference.cfg");
            statemanager._setsetting(mostCurrent.activityBA, "JOBD", BA.ObjectToString(j1979decoder._jobd),
                    File.getDirInternal(), "Preference.cfg");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Log("AppPreferenceSave Error");
        }
        return "";
    }

    public static String _applypreferences() throws Exception {
        // 1 - Metric, 2 - Imperial
        if (_prefmanager.GetString("Units").equals("Metric")) {
            j1979decoder._unit = 1;
        } else {
            j1979decoder._unit = 2;
        }
        j1979decoder._atss = _prefmanager.GetBoolean("ATSS");
        j1979decoder._speedtiming = _prefmanager.GetString("SpeedTiming");
        j1979decoder._atst = _prefmanager.GetString("ATST");
        j1979decoder._orientation = _prefmanager.GetString("Orientation");
        j1979decoder._ecuprompt = _prefmanager.GetBoolean("ECUPrompt");
        j1979decoder._pairdevice = _prefmanager.GetString("PairDevice");
        j1979decoder._jobd = _prefmanager.GetBoolean("JOBD");
        _debuglogging = _prefmanager.GetBoolean("DebugLog");
        return "";
    }

    public static String _astreams_error() throws Exception {
        // Disconnects first so both timers stop before the error dialog blocks, then logs and
        // shows the message of the last exception.
        _mnudisconnect_click();
        Common.Log("Astream_Error: " + Common.LastException(mostCurrent.activityBA).getMessage());
        if (_debuglogging) {
            mostCurrent._debuglog.Append("Astream_Error: " + Common.LastException(mostCurrent.activityBA).getMessage()
                    + BA.ObjectToString(Common.Chr(10)));
        }
        Common.Msgbox("This Error Occurred by the following" + BA.ObjectToString(Common.Chr(10))
                + "* Disconnecting Adaptor while Communication is in Progress" + BA.ObjectToString(Common.Chr(10))
                + "* Bluetooth Adaptor Not Responding while Communication is in Progress"
                + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(10)) + "Error Message: "
                + Common.LastException(mostCurrent.activityBA).getMessage(), "App Restart May be Required",
                mostCurrent.activityBA);
        return "";
    }

    public static String _astreams_newdata(byte[] _buffer) throws Exception {
        // Before the link is marked connected, bytes are only appended. Afterwards, each carriage
        // return is turned into a line feed so replies can be split on line feeds. A buffer ending
        // with the prompt ">" is a complete reply and stops the timeout. A ">" anywhere else means
        // the data is out of step, so the buffer is discarded and the request timer may send
        // again.
        if (!_connected) {
            _receiveddata = _receiveddata + Common.BytesToString(_buffer, 0, _buffer.length, "UTF8");
        } else {
            _receiveddata = _receiveddata + Common.BytesToString(_buffer, 0, _buffer.length, "UTF8");
            // The replace runs over the whole buffer on each chunk. That is harmless because the
            // earlier chunks have no carriage returns left.
            _receiveddata = _receiveddata.replace(BA.ObjectToString(Common.Chr(13)), BA.ObjectToString(Common.Chr(10)));
            Common.Log("Astreams......: " + _receiveddata);
            if (_debuglogging) {
                mostCurrent._debuglog.Append("Astreams......: " + _receiveddata + BA.ObjectToString(Common.Chr(10)));
            }
            // ">" is the adapter prompt that ends a response
            if (_receiveddata.endsWith(">")) {
                Common.Log("AStream_NewData: " + _receiveddata);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("AStream_NewData: " + _receiveddata + BA.ObjectToString(Common.Chr(10)));
                }
                _responseready = true;
                _timer_timeout.setEnabled(false);
            } else if (_receiveddata.contains(">")) {
                Common.Log("AStream_NewData: Bad Data " + _receiveddata);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("AStream_NewData: Bad Data " + _receiveddata
                            + BA.ObjectToString(Common.Chr(10)));
                }
                _responseready = true;
                _timer_timeout.setEnabled(false);
                _receiveddata = "";
            }
        }
        return "";
    }

    public static String _astreams_terminated() throws Exception {
        _mnudisconnect_click();
        Common.Log("Astream_Terminated:");
        if (_debuglogging) {
            mostCurrent._debuglog.Append("Astream_Terminated:" + BA.ObjectToString(Common.Chr(10)));
        }
        Common.Msgbox("Connection was Terminated by the Device", "Error", mostCurrent.activityBA);
        return "";
    }

    public static boolean _checkelmresponse(int _ecode, String _expected, String _senddata, String _contents) throws Exception {
        // Handles one setup step. A reply containing the expected text and the prompt advances the
        // step and resets both counters. Otherwise the command is resent, or, once _attemptcount
        // equals _maxattempts, the device is reported as not responding and the link is dropped.
        // Every path returns false.
        if (_contents.contains(_expected) && _contents.contains(">")) {
            Common.Log("CheckElm: Datareceived " + _contents);
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckElm: Datareceived " + _contents + BA.ObjectToString(Common.Chr(10)));
            }
            _receiveddata = "";
            // Steps are skipped after success. Step 8 is skipped when ATSS is off, steps 9 to 14
            // are skipped when JOBD is off, and step 12 always jumps to 15. For example, success
            // at step 7 with both options off gives 8, then 9, then 15.
            _checkstep = _ecode + 1;
            if (_checkstep == 8 && !j1979decoder._atss) {
                _checkstep = 9;
            }
            if (_checkstep == 9 && !j1979decoder._jobd) {
                _checkstep = 15;
            }
            if (_checkstep == 12) {
                _checkstep = 15;
            }
            _attemptcount = 0;
            _timeoutcount = 0;
        } else if (_attemptcount == _maxattempts) {
            Common.Log("CheckElm: " + _receiveddata);
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckElm: " + _receiveddata + BA.ObjectToString(Common.Chr(10)));
            }
            Common.Msgbox("BlueTooth Device Not Responding", "BlueTooth Device Error", mostCurrent.activityBA);
            _mnudisconnect_click();
        } else {
            _attemptcount++;
            Common.Log("CheckElm: Attempt " + BA.NumberToString(_attemptcount));
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckElm: Attempt " + BA.NumberToString(_attemptcount)
                        + BA.ObjectToString(Common.Chr(10)));
            }
            _sendcommand(_senddata);
            Common.Log("CheckElm: SendOBD2Data " + _senddata);
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckElm: SendOBD2Data " + _senddata + BA.ObjectToString(Common.Chr(10)));
            }
        }
        return false;
    }

    public static String _parsemultiresponse(int _ecode, String _contents, String _replystring) throws Exception {
        // Splits a complete reply into lines and pairs each ECU header with its reply data. It
        // then picks or joins replies according to the request code. It returns the chosen reply
        // text, "-1" when nothing usable is found, and "" after an exception, which also
        // disconnects.
        try {
            int _i = 0;
            // Fixed capacity of 25 lines. The split loop below also stops after 25 lines, so the
            // counter never goes past the last slot.
            String[] _ecuarray = new String[25];
            Arrays.fill(_ecuarray, "");
            String[] _replyarray = new String[25];
            Arrays.fill(_replyarray, "");
            String _result;
            if (_contents.contains("ERROR")) {
                Common.Log("CheckMultiResponse CONTAINS ERROR: " + _contents);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("CheckMultiResponse CONTAINS ERROR: " + _contents
                            + BA.ObjectToString(Common.Chr(10)));
                }
                _result = BA.NumberToString(-1);
            } else if (_contents.indexOf(_replystring) == -1) {
                Common.Log("CheckMultiResponse: INDEXOF" + _contents);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("CheckMultiResponse: INDEXOF" + _contents + BA.ObjectToString(Common.Chr(10)));
                }
                _result = BA.NumberToString(-1);
            } else {
                // Only a reply that ends with the prompt is parsed. A partial reply falls through
                // to the log below and returns "-1".
                if (_contents.substring(_contents.length() - 1, _contents.length()).equals(">")) {
                    int _stringcounter = 0;
                    // split the response into lines: ECU header and reply data
                    for (int _x = 0; _x <= 24; _x++) {
                        int _dataindex = _contents.indexOf(BA.ObjectToString(Common.Chr(10)));
                        if (_dataindex == -1) {
                            break;
                        }
                        String _substr = _contents.substring(0, _dataindex);
                        int _replypos = _substr.indexOf(_replystring);
                        if (_replypos != -1) {
                            int _headerlength;
                            // The position of the reply text in a line gives the header length.
                            // Positions 3, 5, 7 and 9 give a 3-character header, 6 gives a non-CAN
                            // header, and 8, 10, 12 and 14 give 8 characters. Any other position
                            // rejects the whole reply.
                            switch (_replypos) {
                                case 3:
                                case 5:
                                case 7:
                                case 9:
                                    _headerlength = 3;
                                    break;
                                case 6:
                                    _headerlength = 6;
                                    break;
                                case 8:
                                case 10:
                                case 12:
                                case 14:
                                    _headerlength = 8;
                                    break;
                                default:
                                    return BA.NumberToString(-1);
                            }
                            // For example, "7E8064100BE1FA813" with reply "4100" at index 5 gives
                            // ECU "7E8", sets CAN, and stores reply "4100BE1FA813". For
                            // "486B104100..." the index is 6, so the ECU is the text at indexes 4
                            // to 5, "10", and CAN is cleared.
                            if (_headerlength == 6) {
                                j1979decoder._iscanprotocol = false;
                                _ecuarray[_stringcounter] = _substr.substring(4, _headerlength);
                            } else {
                                j1979decoder._iscanprotocol = true;
                                _ecuarray[_stringcounter] = _substr.substring(0, _headerlength);
                            }
                            _replyarray[_stringcounter] = _substr.substring(_replypos);
                            _stringcounter++;
                        }
                        _contents = _contents.substring(_dataindex + 1);
                    }
                    switch (_ecode) {
                        case 19:
                        case 16:
                        case 17:
                        case 18:
                            {
                                // Setup queries 16 to 19 return the first reply whose header
                                // starts with the selected ECU. A header shorter than _selectedecu
                                // makes substring throw, which sends control to the catch below.
                                for (_i = 0; _i <= _stringcounter - 1; _i++) {
                                    String _str = _ecuarray[_i];
                                    if (_selectedecu.equals(_str.substring(0, _selectedecu.length()))) {
                                        return _replyarray[_i];
                                    }
                                }
                                break;
                            }
                        case 15:
                            // Step 15 lists every responding ECU header. The request timer is
                            // paused while the modal list is open so no tick sends or parses
                            // underneath it. Cancel, or a single responder when ECUPrompt is set,
                            // selects the first ECU.
                            if (_stringcounter >= 1) {
                                List _eculist = new List();
                                _eculist.Initialize();
                                for (_i = 0; _i <= _stringcounter - 1; _i++) {
                                    _eculist.Add(_ecuarray[_i]);
                                }
                                int _choice;
                                if (j1979decoder._ecuprompt) {
                                    if (!j1979decoder._ecuprompt || _ecuarray[1].length() <= 0) {
                                        _choice = DialogResponse.CANCEL;
                                    } else {
                                        _timer_requestobd.setEnabled(false);
                                        _choice = Common.InputList(_eculist, "Available ECU (Address)", 0,
                                                mostCurrent.activityBA);
                                        _timer_requestobd.setEnabled(true);
                                    }
                                } else {
                                    _timer_requestobd.setEnabled(false);
                                    _choice = Common.InputList(_eculist, "Available ECU (Address)", 0, mostCurrent.activityBA);
                                    _timer_requestobd.setEnabled(true);
                                }
                                if (_choice == DialogResponse.CANCEL) {
                                    _selectedecu = _ecuarray[0];
                                    return _replyarray[0];
                                }
                                _selectedecu = _ecuarray[_choice];
                                return _replyarray[_choice];
                            }
                            if (_stringcounter == 1) {
                                return _replyarray[0];
                            }
                            break;
                        // Codes 98 and 99, the idle poll and the clear-faults request, take the
                        // first reply whatever ECU sent it.
                        case 98:
                        case 99:
                            return _replyarray[0];
                        case 100:
                            {
                                _result = "";
                                mostCurrent._responselist.Clear();
                                for (_i = 0; _i <= _stringcounter - 1; _i++) {
                                    _result = _result + _replyarray[_i] + BA.ObjectToString(Common.Chr(10));
                                    mostCurrent._responselist.Add(_replyarray[_i]);
                                }
                                if (!_result.equals("")) {
                                    return _result;
                                }
                                break;
                            }
                        case 102:
                        case 107:
                        case 110:
                            {
                                // Codes 102, 107 and 110 are supported-PID queries. The selected
                                // ECU's reply also updates the decoder's supported-PID table.
                                for (_i = 0; _i <= _stringcounter - 1; _i++) {
                                    String _str = _ecuarray[_i];
                                    if (_selectedecu.equals(_str.substring(0, _selectedecu.length()))) {
                                        j1979decoder._getsupportedpids(mostCurrent.activityBA, _replyarray[_i]);
                                        return _replyarray[_i];
                                    }
                                }
                                break;
                            }
                        case 103:
                        case 104:
                        case 105:
                        case 106:
                        case 109:
                            {
                                _result = "";
                                mostCurrent._responselist.Clear();
                                for (int _k = 0; _k <= _stringcounter - 1; _k++) {
                                    String _str = _ecuarray[_k];
                                    if (_selectedecu.equals(_str.substring(0, _selectedecu.length()))) {
                                        _result = _result + _replyarray[_k] + BA.ObjectToString(Common.Chr(10));
                                        mostCurrent._responselist.Add(_replyarray[_k]);
                                    }
                                }
                                // CAN: join the data of all frames behind a single reply header
                                if (j1979decoder._iscanprotocol) {
                                    String _joined = "";
                                    for (_i = 0; _i <= mostCurrent._responselist.getSize() - 1; _i++) {
                                        String _line = BA.ObjectToString(mostCurrent._responselist.Get(_i));
                                        _joined = _joined + _line.substring(_line.indexOf(_replystring) + _replystring.length());
                                    }
                                    _result = _replystring + _joined;
                                }
                                if (!_result.equals("")) {
                                    return _result;
                                }
                                break;
                            }
                        case 108:
                        case 111:
                            {
                                _result = "";
                                mostCurrent._responselist.Clear();
                                for (_i = 0; _i <= _stringcounter - 1; _i++) {
                                    String _str = _ecuarray[_i];
                                    if (_selectedecu.equals(_str.substring(0, _selectedecu.length()))) {
                                        _result = _result + _replyarray[_i] + BA.ObjectToString(Common.Chr(10));
                                        mostCurrent._responselist.Add(_replyarray[_i]);
                                    }
                                }
                                if (!_result.equals("")) {
                                    return _result;
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    return BA.NumberToString(-1);
                }
                Common.Log("CheckMultiResponse: SUBSTRING INVALID >" + _contents);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("CheckMultiResponse: SUBSTRING INVALID >" + _contents
                            + BA.ObjectToString(Common.Chr(10)));
                }
                _result = BA.NumberToString(-1);
            }
            return _result;
        } catch (Exception e) {
            // Any parse exception ends the session: the message is shown, the link is dropped, and
            // "" rather than "-1" is returned.
            processBA.setLastException(e);
            Common.Msgbox("Error Parsing Data", "CheckMultiResponse", mostCurrent.activityBA);
            _mnudisconnect_click();
            return "";
        }
    }

    public static boolean _checkobdresponse(int _ecode, String _expected, String _senddata, String _contents) throws Exception {
        // Handles setup steps 15 to 19. A matching reply that parses to "-1" moves on without
        // recording anything. Step 19 then starts the session anyway, and step 15 stays put so the
        // next tick resends it. A usable reply updates the supported-PID table and advances, and
        // step 19 starts the session.
        if (_contents.contains(_expected) && _contents.contains(">")) {
            Common.Log("CheckOBD: Datarecieved " + _contents);
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckOBD: Datarecieved " + _contents + BA.ObjectToString(Common.Chr(10)));
            }
            String _str = _parsemultiresponse(_ecode, _contents, _expected);
            if (_str.equals(BA.NumberToString(-1))) {
                _receiveddata = "";
                if (_ecode == 19) {
                    _startobdsession(false);
                } else if (_ecode != 15) {
                    _checkstep = _ecode + 1;
                }
            } else {
                _attemptcount = 0;
                _timeoutcount = 0;
                _receiveddata = "";
                switch (_ecode) {
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        j1979decoder._getsupportedpids(mostCurrent.activityBA, _str);
                        _checkstep = _ecode + 1;
                        break;
                    case 19:
                        j1979decoder._getsupportedpids(mostCurrent.activityBA, _str);
                        _startobdsession(false);
                        break;
                    default:
                        break;
                }
            }
        } else if (_attemptcount == _maxattempts) {
            switch (_ecode) {
                case 16:
                case 17:
                case 18:
                    _receiveddata = "";
                    _attemptcount = 0;
                    _checkstep = _ecode + 1;
                    break;
                case 19:
                    _startobdsession(false);
                    break;
                default:
                    Common.Log("CheckOBD: TOO MANY ATTEMPTS: " + _receiveddata);
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("CheckOBD: TOO MANY ATTEMPTS: " + _receiveddata
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                    Common.Msgbox("Negative or No Response from ECU", "Try Different Protocol",
                            mostCurrent.activityBA);
                    _mnudisconnect_click();
                    break;
            }
        } else {
            // A complete reply that did not match is discarded before the resend, so the next
            // check looks only at the answer to the new command.
            if (_contents.contains(">")) {
                Common.Log("CheckOBD: Datareceived CheckMODE = False " + _contents);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("CheckOBD: Datareceived CheckMODE = False " + _contents
                            + BA.ObjectToString(Common.Chr(10)));
                }
                _receiveddata = "";
            }
            _attemptcount++;
            Common.Log("CheckOBD: Attempt " + BA.NumberToString(_attemptcount));
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckOBD: Attempt " + BA.NumberToString(_attemptcount)
                        + BA.ObjectToString(Common.Chr(10)));
            }
            _sendcommand(_senddata);
            Common.Log("CheckOBD: SendOBD2Data " + _senddata);
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckOBD: SendOBD2Data " + _senddata + BA.ObjectToString(Common.Chr(10)));
            }
        }
        return false;
    }

    public static String _checkobdmode1response(int _ecode, String _expected, String _senddata, String _contents, String _pid) throws Exception {
        // Handles one polling request after setup. A matching reply is parsed and shown, and then
        // the mode state machine decides what to request next. A request that keeps failing in
        // Mode1 triggers a reconnect, while in other modes it returns to Mode1.
        if (_contents.contains(_expected) && _contents.contains(">")) {
            Common.Log("CheckOBDMode1: Datarecieved " + _contents);
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckOBDMode1: Datarecieved " + _contents + BA.ObjectToString(Common.Chr(10)));
            }
            String _str = _parsemultiresponse(_ecode, _contents, _expected);
            _processobddata(_ecode, _listindex, _str, _expected, _pid);
            // The counters are reset only for a usable reply. A parsed "-1" still advances the
            // mode below but keeps using up the retry budget.
            if (!_str.equals(BA.NumberToString(-1))) {
                _attemptcount = 0;
                _timeoutcount = 0;
            }
            _receiveddata = "";
            // Mode2, Mode6 and Mode9 step through _datapidlist and return to Mode1 after the last
            // entry. Mode2Code moves on to the freeze-frame support scan. Support modes go to
            // their data mode once their list is loaded.
            switch (BA.switchObjectToInt(_currentmode, "Mode2", "Mode2Code", "ModeSupport2", "ModeSupport6", "Mode6",
                    "ModeSupport9", "Mode9")) {
                case 0:
                    if (_listindex >= mostCurrent._datapidlist.getSize() - 1) {
                        _listindex = 0;
                        _currentmode = "Mode1";
                        break;
                    }
                    _listindex++;
                    break;
                case 1:
                    _listindex = 0;
                    _currentmode = "ModeSupport2";
                    break;
                case 2:
                    {
                        _listindex++;
                        // The PID in the sent request plus 32 indexes the flag for the next
                        // support block. For example, "022000" has PID "20", and 0x20 + 32 = 64.
                        // When that flag is set the scan continues, otherwise the data list is
                        // loaded. For block E0 the sum is 256, which is excluded before indexing.
                        int _pidid = Bit.ParseInt(_senddata.substring(2, 4), 16) + 32;
                        if (_pidid != 256 && j1979decoder._supportedpids[2][_pidid]) {
                            break;
                        }
                        _loaddatapidlist(2, true);
                        _listindex = 0;
                        _currentmode = "Mode2";
                        break;
                    }
                case 3:
                    {
                        _listindex++;
                        int _pidid = Bit.ParseInt(_senddata.substring(2, 4), 16) + 32;
                        if (_pidid != 256 && j1979decoder._supportedpids[6][_pidid]) {
                            break;
                        }
                        _loaddatapidlist(6, false);
                        _listindex = 0;
                        _currentmode = "Mode6";
                        break;
                    }
                case 4:
                    if (_listindex >= mostCurrent._datapidlist.getSize() - 1) {
                        _listindex = 0;
                        _currentmode = "Mode1";
                        break;
                    }
                    _listindex++;
                    break;
                // Mode 9 needs no block scan: one support query is enough to load the list.
                case 5:
                    _loaddatapidlist(9, false);
                    _listindex = 0;
                    _currentmode = "Mode9";
                    break;
                case 6:
                    if (_listindex >= mostCurrent._datapidlist.getSize() - 1) {
                        _listindex = 0;
                        _currentmode = "Mode1";
                        break;
                    }
                    _listindex++;
                    break;
                default:
                    break;
            }
        } else if (_attemptcount == _maxmodeattempts) {
            // With the limit at 3, a request gets three sends and then fails. In Mode1 a failure
            // means the link is lost, so a reconnect starts. Elsewhere the screen returns to
            // Mode1, keeping the list position when the list view was open.
            switch (BA.switchObjectToInt(_currentmode, "Mode1")) {
                case 0:
                    Common.Log("CHeckOBDMode1: Invalid or No Response Mode:  " + _currentmode + " " + _receiveddata);
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("CHeckOBDMode1: Invalid or No Response Mode:  " + _currentmode
                                + " " + _receiveddata + BA.ObjectToString(Common.Chr(10)));
                    }
                    _checkmode1responseerror();
                    break;
                default:
                    Common.Log("CHeckOBDMode1: Invalid or No Response Mode Else:  " + _receiveddata);
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("CHeckOBDMode1: Invalid or No Response Mode Else:  " + _receiveddata
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                    if (!_currentmode.equals("Mode1ListView")) {
                        _listindex = 0;
                    }
                    _currentmode = "Mode1";
                    Common.ToastMessageShow("Invalid/No Data", false);
                    break;
            }
        } else {
            _attemptcount++;
            Common.Log("CheckOBDMode1: Attempt " + BA.NumberToString(_attemptcount));
            if (_debuglogging) {
                mostCurrent._debuglog.Append("CheckOBDMode1: Attempt " + BA.NumberToString(_attemptcount)
                        + BA.ObjectToString(Common.Chr(10)));
            }
            // A complete reply that did not match is only discarded. The command is resent on a
            // later tick, once the buffer is empty.
            if (_contents.contains(">")) {
                Common.Log("CheckOBDMode1 INVALID/BAD DATA: Datarecieved " + _contents);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("CheckOBDMode1 INVALID/BAD DATA: Datarecieved " + _contents
                            + BA.ObjectToString(Common.Chr(10)));
                }
                _receiveddata = "";
            } else {
                _sendcommand(_senddata);
                Common.Log("CheckOBDMode1: SendOBDData " + _senddata);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("CheckOBDMode1: SendOBDData " + _senddata
                            + BA.ObjectToString(Common.Chr(10)));
                }
            }
        }
        return "";
    }

    public static String _buildpreferencescreen() throws Exception {
        // Builds the settings screen once per process. Each entry's key is the same one that
        // _loadapppreferences and _applypreferences read and write.
        preferenceactivity.PreferenceCategoryWrapper _devicecategory = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _unitscategory = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _orientationcategory = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _ecucategory = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _debuglogcategory = new preferenceactivity.PreferenceCategoryWrapper();
        preferenceactivity.PreferenceCategoryWrapper _jobdcategory = new preferenceactivity.PreferenceCategoryWrapper();
        _prefscreen.Initialize("Preference", "");
        _unitscategory.Initialize("Units");
        _unitscategory.AddList("Units", "Units", "Metric or Imperial System", "",
                Common.ArrayToList(new String[]{"Metric", "Imperial"}));
        // The paired-device choices start with "None", followed by the names of the paired devices
        // in map order.
        Map _pairedmap = _serial.GetPairedDevices();
        List _devicenames = new List();
        _devicenames.Initialize();
        _devicenames.Add("None");
        for (int _i = 0; _i <= _pairedmap.getSize() - 1; _i++) {
            _devicenames.Add(_pairedmap.GetKeyAt(_i));
        }
        _ecucategory.Initialize("ECU/Device Options");
        _ecucategory.AddCheckBox("ECUPrompt", "No Prompt Single ECU", "Check to Avoid Prompt from Single ECU Response",
                false);
        _ecucategory.AddList("PairDevice", "Paired Device",
                "Avoid Prompt by Selecting the Correct OBD II Bluetooth Paired Device", "None", _devicenames);
        _debuglogcategory.Initialize("Debug Log");
        _debuglogcategory.AddCheckBox("DebugLog", "Enable Debug Log",
                "Send Log Data to the Developer for Debugging.  External Drive(SD Card) is Required.  Debug Log File is Saved as "
                + _logfolder + "", false);
        _orientationcategory.Initialize("Screen Orientation");
        _orientationcategory.AddList("Orientation", "Screen Orientation",
                "Choose Portrait, Landscape, or Both Orientations." + BA.ObjectToString(Common.Chr(10))
                + "App Restart Required", "Both", Common.ArrayToList(new String[]{"Portrait", "Landscape", "Both"}));
        List _listhex = new List();
        _listhex.Initialize();
        // Builds all 256 ATST values as two-digit uppercase hex. For example, 10 gives "a", which
        // is padded to "0a" and then upper-cased to "0A".
        for (int _i = 0; _i <= 255; _i++) {
            String _hex = Bit.ToHexString(_i);
            if (_hex.length() == 1) {
                _hex = "0" + _hex;
            }
            _listhex.Add(_hex.toUpperCase());
        }
        _devicecategory.Initialize("Device Options (Advanced User)");
        _devicecategory.AddCheckBox("ATSS", "ATSS", "Use Standard Search Order (J1978)", true);
        _devicecategory.AddList("SpeedTiming", "Adaptive Timing Control", "Automatic Timeout Speed Control", "",
                Common.ArrayToList(new String[]{"", "", ""}));
        _devicecategory.AddList("ATST", "ATST Value", "Select a Value for ATST.  Used with AT0.", "", _listhex);
        _jobdcategory.Initialize("BETA - JOBD Option");
        _jobdcategory.AddCheckBox("JOBD", "Japan OBD",
                "Select this for JOBD Compliant Vehicles." + BA.ObjectToString(Common.Chr(10))
                + "Notice:  Select the Correct Adaptor Protocol when using this option.", false);
        _prefscreen.AddPreferenceCategory(_unitscategory);
        _prefscreen.AddPreferenceCategory(_orientationcategory);
        _prefscreen.AddPreferenceCategory(_ecucategory);
        _prefscreen.AddPreferenceCategory(_jobdcategory);
        _prefscreen.AddPreferenceCategory(_devicecategory);
        return "";
    }

    public static String _startobdsession(boolean _reconnect) throws Exception {
        // Marks setup as finished and opens the main menu in Mode1. A fresh session reloads the
        // Mode 1 PID list from the decoder, while a reconnect keeps the list it already had. The
        // timeout drops to 2 s for polling.
        Common.Log("");
        _attemptcount = 0;
        _timeoutcount = 0;
        _receiveddata = "";
        if (!_reconnect) {
            _pidlist.Clear();
            _pidlist.AddAll(j1979decoder._getpidlist(mostCurrent.activityBA, 1, true));
        }
        _phase = "";
        _timer_timeout.setInterval(2000L);
        _obdready = true;
        _showmainmenu();
        if (!_reconnect) {
            Common.ToastMessageShow("", false);
        }
        return "";
    }

    public static String _loaddatapidlist(int _mode, boolean _fulllist) throws Exception {
        // Replaces the contents of _datapidlist with the decoder's PID list for the given mode.
        // The full-list flag is passed through unchanged.
        mostCurrent._datapidlist.Clear();
        mostCurrent._datapidlist.AddAll(j1979decoder._getpidlist(mostCurrent.activityBA, _mode, _fulllist));
        return "";
    }

    public static void initializeProcessGlobals() {
        // Runs the static initialization of this module and the other three once per process, in a
        // fixed order. A checked exception is rethrown unchecked because the method has no throws
        // clause.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                statemanager._process_globals();
                j1979definition._process_globals();
                j1979decoder._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _globals() throws Exception {
        // Creates this instance's view and list objects and resets the per-session flags. It runs
        // for every new activity instance, before activity_create.
        mostCurrent._menulist = new ListViewWrapper();
        mostCurrent._responselist = new List();
        mostCurrent._datapidlist = new List();
        _reconnecting = false;
        mostCurrent._layoutvalues = new LayoutValues();
        mostCurrent._debuglog = new StringBuilderWrapper();
        _debuglogging = false;
        _connectfailures = 0;
        mostCurrent._ad = new AdViewWrapper();
        mostCurrent._interstitial = new AdmobInterstitialsAds();
        return "";
    }

    public static boolean _isportrait() throws Exception {
        // Compares width with height, so a square screen counts as portrait.
        return mostCurrent._layoutvalues.Width <= mostCurrent._layoutvalues.Height;
    }

    public static String _showdatamenu() throws Exception {
        // Each menu-building method resets the list position and falls back to Mode1 polling. The
        // second argument of AddSingleLine2 is the value that _lstview_itemclick switches on.
        _listindex = 0;
        _currentmode = "Mode1";
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.setVisible(true);
        mostCurrent._menulist.BringToFront();
        mostCurrent._menulist.AddSingleLine2("Back", "Back");
        mostCurrent._menulist.AddSingleLine2("Pid List", "Mode1PidList");
        return "";
    }

    public static String _navigatepidlist(boolean _showlist, String _direction) throws Exception {
        // A 5 ms interval makes the selected PID get requested almost at once. The pick list
        // selects an index directly, Forward stops at the last entry and Back stops at 0. For
        // example, with 10 entries, Forward at index 9 leaves both the index and the mode
        // unchanged.
        _timer_requestobd.setInterval(5L);
        if (_pidlist.getSize() > 0) {
            if (_showlist) {
                int _choice = Common.InputList(_pidlist, "Select Supported Pid", _listindex, mostCurrent.activityBA);
                if (_choice != DialogResponse.CANCEL) {
                    _listindex = _choice;
                    _currentmode = "Mode1ListView";
                }
            } else if (_direction.equals("Forward")) {
                if (_listindex < _pidlist.getSize() - 1) {
                    _listindex++;
                    _currentmode = "Mode1ListView";
                }
            } else if (_listindex != 0) {
                _listindex--;
                _currentmode = "Mode1ListView";
            }
        } else {
            // No supported PIDs were read, so the screen returns to Mode1 and reports the empty
            // list.
            _listindex = 0;
            _currentmode = "Mode1";
            Common.Msgbox("No Supported List", "Toyota Enhance/Extended Pids", mostCurrent.activityBA);
        }
        return "";
    }

    public static String _showdiagnosticmenu() throws Exception {
        _listindex = 0;
        _currentmode = "Mode1";
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.setVisible(true);
        mostCurrent._menulist.BringToFront();
        mostCurrent._menulist.AddSingleLine2("Back", "Back");
        mostCurrent._menulist.AddSingleLine2("Current Fault(s)", "CFault");
        mostCurrent._menulist.AddSingleLine2("Pending Fault(s)", "PFault");
        mostCurrent._menulist.AddSingleLine2("Clear Fault(s)", "Clear");
        return "";
    }

    public static String _showmainmenu() throws Exception {
        _listindex = 0;
        _currentmode = "Mode1";
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.setVisible(true);
        mostCurrent._menulist.BringToFront();
        mostCurrent._menulist.AddSingleLine2("Data Parameters", "Mode1Data");
        mostCurrent._menulist.AddSingleLine2("Output Test", "OutputTest");
        mostCurrent._menulist.AddSingleLine2("Diagnostic", "Diagnostic");
        return "";
    }

    public static String _showvehicleinfomenu() throws Exception {
        _listindex = 0;
        _currentmode = "Mode1";
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.setVisible(true);
        mostCurrent._menulist.BringToFront();
        mostCurrent._menulist.AddSingleLine2("Back", "Back");
        mostCurrent._menulist.AddSingleLine2("O2 Sensor Location", "O2Location");
        // The VIN item is offered only outside the Lite edition and only on a non-CAN link.
        if (!_edition.equals("Lite")) {
            if (!j1979decoder._iscanprotocol) {
                mostCurrent._menulist.AddSingleLine2("VIN and Calibration ID", "Mode9");
            }
        }
        return "";
    }

    public static String _setupmenulist() throws Exception {
        mostCurrent._menulist.Initialize(mostCurrent.activityBA, "");
        // The list is added at 200 by 200 dip and then stretched to the full activity, so the
        // centering below works out to 0, 0. Single-line text uses size 25 in portrait and 30 in
        // landscape.
        mostCurrent._activity.AddView(mostCurrent._menulist.getObject(), 0, 0, Common.DipToCurrent(200),
                Common.DipToCurrent(200));
        mostCurrent._menulist.setVisible(false);
        mostCurrent._menulist.setWidth(mostCurrent._activity.getWidth());
        mostCurrent._menulist.setHeight(mostCurrent._activity.getHeight());
        mostCurrent._menulist.setLeft((int) ((mostCurrent._activity.getWidth()
                - mostCurrent._menulist.getWidth()) / 2.0));
        mostCurrent._menulist.setTop((int) ((mostCurrent._activity.getHeight()
                - mostCurrent._menulist.getHeight()) / 2.0));
        int _textsize = _isportrait() ? 25 : 30;
        mostCurrent._menulist.getSingleLineLayout().Label.setTextSize(_textsize);
        mostCurrent._menulist.getTwoLinesLayout().setItemHeight(Common.DipToCurrent(100));
        mostCurrent._menulist.getTwoLinesLayout().Label.setTextSize(22.0F);
        mostCurrent._menulist.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent(70));
        mostCurrent._menulist.getTwoLinesLayout().SecondLabel.setTextSize(22.0F);
        _currentmode = "Mode1";
        return "";
    }

    public static String _addmenuitems() throws Exception {
        // Builds the four option-menu items from system drawables. Their event names pass through
        // the options menu listener as, for example, mnuconnect_click. A failure to load a
        // drawable stops any remaining items and shows a message.
        Phone _phoneinstance = new Phone();
        BitmapDrawable _drawable = new BitmapDrawable();
        try {
            _drawable.setObject((android.graphics.drawable.BitmapDrawable) _phoneinstance.GetResourceDrawable(android.R.drawable.button_onoff_indicator_on));
            mostCurrent._activity.AddMenuItem2("Connect", "mnuConnect", _drawable.getBitmap());
            _drawable.setObject((android.graphics.drawable.BitmapDrawable) _phoneinstance.GetResourceDrawable(android.R.drawable.button_onoff_indicator_off));
            mostCurrent._activity.AddMenuItem2("Disconnect", "mnuDisconnect", _drawable.getBitmap());
            _drawable.setObject((android.graphics.drawable.BitmapDrawable) _phoneinstance.GetResourceDrawable(android.R.drawable.ic_menu_preferences));
            mostCurrent._activity.AddMenuItem2("Adapter Protocol", "mnuAdapterSettings", _drawable.getBitmap());
            _drawable.setObject((android.graphics.drawable.BitmapDrawable) _phoneinstance.GetResourceDrawable(android.R.drawable.ic_menu_preferences));
            mostCurrent._activity.AddMenuItem2("Preference", "mnuPreference", _drawable.getBitmap());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox("Error Loading Menu Buttons", "", mostCurrent.activityBA);
            Common.Log("Error Icons");
        }
        return "";
    }

    public static String _lstview_itemclick(int _position, Object _value) throws Exception {
        // Maps a tapped item's value to an action. Back goes to the main menu, Back2 to the
        // diagnostic menu and Back3 to vehicle info. Mode items start polling through
        // _showmodemenu, and Clear asks for confirmation first.
        switch (BA.switchObjectToInt(_value, "Back", "Back2", "Back3", "Mode1Data", "Diagnostic", "Readiness", "Mode6",
                "VehicleInfo", "CFault", "PFault", "FFault", "Clear", "O2Location", "Mode9", "Mode1PidList",
                "PidListBack", "PidListForward", "OutputTest")) {
            case 0:
                _showmainmenu();
                break;
            case 1:
                _showdiagnosticmenu();
                break;
            case 2:
                _showvehicleinfomenu();
                break;
            case 3:
                _showdatamenu();
                break;
            case 4:
                _showdiagnosticmenu();
                break;
            case 5:
                _showmodemenu("ModeReadiness");
                break;
            case 6:
                _showmodemenu("ModeSupport6");
                break;
            case 7:
                _showvehicleinfomenu();
                break;
            case 8:
                _showmodemenu("Mode3");
                break;
            case 9:
                _showmodemenu("Mode7");
                break;
            case 10:
                _showmodemenu("Mode2Code");
                break;
            case 11:
                _confirmclearfaults();
                break;
            case 12:
                _showmodemenu("ModeO2Location");
                break;
            case 13:
                _showmodemenu("ModeSupport9");
                break;
            case 14:
                _navigatepidlist(true, "");
                break;
            case 15:
                _navigatepidlist(false, "Back");
                break;
            case 16:
                _navigatepidlist(false, "Forward");
                break;
            case 17:
                Common.Msgbox("Not Implemented at this time", "", mostCurrent.activityBA);
                break;
            default:
                break;
        }
        return "";
    }

    public static String _mnuadaptersettings_click() throws Exception {
        // The position of a protocol in this list is its protocol number. It is stored as decimal
        // text, the current one is preselected, and setup step 1 sends it as hex, so choice 10
        // becomes "a".
        List _protocols = new List();
        _protocols.Initialize();
        _protocols.Add("Automatic");
        _protocols.Add("");
        _protocols.Add("");
        _protocols.Add("9141-2 (5 Baud)");
        _protocols.Add("14230-4 (5 Baud)");
        _protocols.Add("14230-4 (Fast Init)");
        _protocols.Add("CAN (11/500)");
        _protocols.Add("CAN (29/500)");
        _protocols.Add("CAN (11/250)");
        _protocols.Add("CAN (29/250)");
        _protocols.Add("J1939 CAN (29/250)");
        int _choice = Common.InputList(_protocols, "Select a Protocol", (int) Double.parseDouble(j1979decoder._protocol),
                mostCurrent.activityBA);
        if (_choice != DialogResponse.CANCEL) {
            j1979decoder._protocol = BA.NumberToString(_choice);
        }
        return "";
    }

    public static String _mnuconnect_click() throws Exception {
        // A new connect first tears down any existing link. The saved paired device is used if it
        // is still paired, otherwise the user picks one. The supported-PID flags for modes 1, 2
        // and 9 are cleared, and the device address is kept for automatic reconnects. The outcome
        // arrives later through _serial1_connected.
        if (_serial.IsEnabled()) {
            _mnudisconnect_click();
            _reconnecting = false;
            Map _pairedmap = _serial.GetPairedDevices();
            List _devices = new List();
            _devices.Initialize();
            for (int _i = 0; _i <= _pairedmap.getSize() - 1; _i++) {
                _devices.Add(_pairedmap.GetKeyAt(_i));
            }
            int _choice;
            if (j1979decoder._pairdevice.equals("None")) {
                _choice = Common.InputList(_devices, "Choose device", -1, mostCurrent.activityBA);
            } else {
                _choice = _devices.IndexOf(j1979decoder._pairdevice);
                if (_choice == -1) {
                    // the saved device is no longer paired
                    _choice = Common.InputList(_devices, "Choose device", -1, mostCurrent.activityBA);
                }
            }
            if (_choice != DialogResponse.CANCEL) {
                for (int _i = 0; _i <= 255; _i++) {
                    j1979decoder._supportedpids[1][_i] = false;
                    j1979decoder._supportedpids[2][_i] = false;
                    j1979decoder._supportedpids[9][_i] = false;
                }
                Common.ToastMessageShow("Connecting Please Wait...", false);
                Common.Log("Serial1.Connect3 With " + BA.ObjectToString(_pairedmap.Get(_devices.Get(_choice))));
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("Serial1.Connect3 With " + BA.ObjectToString(_pairedmap.Get(_devices.Get(_choice)))
                            + BA.ObjectToString(Common.Chr(10)));
                }
                _deviceaddress = BA.ObjectToString(_pairedmap.Get(_devices.Get(_choice)));
                _serial.Connect3(processBA, BA.ObjectToString(_pairedmap.Get(_devices.Get(_choice))), 1);
                return "";
            }
            return "";
        }
        Common.Msgbox("Please Enable Bluetooth", "", mostCurrent.activityBA);
        return "";
    }

    public static String _mnudisconnect_click() throws Exception {
        // Stops the session before closing anything: the wake lock is released, the PID list is
        // cleared, the menu is hidden, the flags are cleared and both timers are stopped. Closing
        // is tried up to three times and ends at the first pass without an exception. When the
        // streams were never initialized, the loop does nothing to the link.
        Phone.PhoneWakeState.ReleaseKeepAlive();
        _pidlist.Clear();
        mostCurrent._menulist.setVisible(false);
        _obdready = false;
        _connected = false;
        _timer_requestobd.setEnabled(false);
        _timer_timeout.setEnabled(false);
        for (int _i = 1; _i <= 3; _i++) {
            if (_astreams.IsInitialized()) {
                try {
                    Common.Log("Attempt " + BA.NumberToString(_i));
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("Attempt " + BA.NumberToString(_i)
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                    Common.Log("Astream.Close");
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("Astream.Close" + BA.NumberToString(_i)
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                    _astreams.Close();
                    Common.Log("Serial1.Disconnect");
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("Serial1.Disconnect" + BA.NumberToString(_i)
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                    _serial.Disconnect();
                    return "";
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("mnuDiconnect_click: "
                                + Common.LastException(mostCurrent.activityBA).getMessage()
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                }
            }
        }
        return "";
    }

    public static String _mnupreference_click() throws Exception {
        // Opens the preference screen as a separate activity. Its values are picked up in
        // _applypreferences on the next resume.
        Common.StartActivity(mostCurrent.activityBA, _prefscreen.CreateIntent());
        return "";
    }

    public static String _mnuunits_click() throws Exception {
        List _units = new List();
        _units.Initialize();
        _units.Add("Metric");
        _units.Add("Imperial");
        // Unit values 1 and 2 map to list positions 0 and 1, so Imperial is unit 2 at index 1.
        int _choice = Common.InputList(_units, "Select a Unit", j1979decoder._unit - 1, mostCurrent.activityBA);
        if (_choice != DialogResponse.CANCEL) {
            j1979decoder._unit = _choice + 1;
        }
        return "";
    }

    public static String _mwadi_adclosed() throws Exception {
        // Loads the next interstitial as soon as one closes, so a later resume can show it.
        mostCurrent._interstitial.LoadAd(mostCurrent.activityBA);
        return "";
    }

    public static String _mwadi_adfailedtoload(String _errorcode) throws Exception {
        Common.Log("Failed to load ad: " + _errorcode);
        return "";
    }

    public static String _mwadi_adloaded() throws Exception {
        Common.Log("ad loaded");
        return "";
    }

    public static String _process_globals() throws Exception {
        // Process defaults. The three retry limits set here are 2 send attempts per setup step, 3
        // per polling request, and 3 timeouts before the link is treated as lost.
        _prefmanager = new preferenceactivity.PreferenceManager();
        _prefscreen = new preferenceactivity.PreferenceScreenWrapper();
        _phone = new Phone();
        _edition = BA.__b(new byte[]{}, 659929);
        _logfolder = BA.__b(new byte[]{}, 233819);
        _maxattempts = 2;
        _maxmodeattempts = 3;
        _maxtimeouts = 3;
        _wakestate = new Phone.PhoneWakeState();
        _bluetoothadmin = new Serial.BluetoothAdmin();
        _timer_requestobd = new Timer();
        _timer_timeout = new Timer();
        _astreams = new AsyncStreams();
        _serial = new Serial();
        _connected = false;
        _responseready = false;
        _obdready = false;
        _receiveddata = "";
        _checkstep = 0;
        _listindex = 0;
        _selectedecu = "";
        _deviceaddress = "";
        _attemptcount = 0;
        _timeoutcount = 0;
        _pidlist = new List();
        _currentmode = "";
        _phase = "";
        _previousmode = "";
        return "";
    }

    public static String _processobddata(int _ecode, int _index, String _str, String _replystring, String _pid) throws Exception {
        // Shows a parsed reply according to its request code: faults, one PID value, readiness, O2
        // sensor locations, test results, PID detail or vehicle info. Other codes only log. When
        // the reply text is absent, any mode other than Mode1 shows a toast and falls back to
        // Mode1.
        List _decodedlist = new List();
        _decodedlist.Initialize();
        int _pos = _str.indexOf(_replystring);
        if (_pos != -1) {
            switch (_ecode) {
                case 100:
                    _decodedlist.AddAll(j1979decoder._decodefaultcodes(mostCurrent.activityBA, mostCurrent._responselist, _replystring));
                    _showfaultlist(_decodedlist);
                    break;
                case 103:
                    _addpidline(_index, j1979decoder._decodej1979mode(mostCurrent.activityBA, _str.substring(_pos),
                            BA.NumberToString(j1979decoder._unit), _pid, true));
                    break;
                case 105:
                    _decodedlist.AddAll(j1979decoder._decodereadiness(mostCurrent.activityBA, _str.substring(_pos)));
                    _showreadiness(_decodedlist);
                    break;
                case 106:
                    _decodedlist.AddAll(j1979decoder._decodeo2sensorlocations(mostCurrent.activityBA, _str.substring(_pos)));
                    _showo2locations(_decodedlist);
                    break;
                case 108:
                    _showtestresults(mostCurrent._responselist);
                    break;
                case 109:
                    _showpiddetail(_index, j1979decoder._decodej1979mode(mostCurrent.activityBA, _str.substring(_pos),
                            BA.NumberToString(j1979decoder._unit), _pid, true));
                    break;
                case 111:
                    _showvehicleinfo(mostCurrent._responselist, _index);
                    break;
                default:
                    break;
            }
        } else {
            switch (BA.switchObjectToInt(_currentmode, "Mode1")) {
                case 0:
                    break;
                default:
                    Common.ToastMessageShow("Invalid/No Data", false);
                    if (!_currentmode.equals("Mode1ListView")) {
                        _listindex = 0;
                    }
                    _currentmode = "Mode1";
                    break;
            }
        }
        Common.Log("PRocessOBDData: DataReceived " + _str);
        Common.Log("==========================================");
        if (_debuglogging) {
            mostCurrent._debuglog.Append("PRocessOBDData: DataReceived " + _str + BA.ObjectToString(Common.Chr(10)));
        }
        if (_debuglogging) {
            mostCurrent._debuglog.Append("=========================================="
                    + BA.ObjectToString(Common.Chr(10)));
        }
        return "";
    }

    public static String _checkmode1responseerror() throws Exception {
        // Treats the link as lost. It stops polling, then makes up to three tries to close the
        // streams and socket, and starts a reconnect after the first clean close. If every try
        // fails, or the streams were never initialized, an error is shown.
        _obdready = false;
        _connected = false;
        _timer_requestobd.setEnabled(false);
        _timer_timeout.setEnabled(false);
        for (int _i = 1; _i <= 3; _i++) {
            if (_astreams.IsInitialized()) {
                try {
                    Common.Log("Reconnect Attempt " + BA.NumberToString(_i));
                    Common.Log("Reconnect Astream.Close");
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("Reconnect Attempt " + BA.NumberToString(_i)
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("Reconnect Astream.Close" + BA.ObjectToString(Common.Chr(10)));
                    }
                    _astreams.Close();
                    Common.Log("Reconnect Serial1.Disconnect");
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("Reconnect Serial1.Disconnect"
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                    _serial.Disconnect();
                    _reconnectserial();
                    return "";
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
                    if (_debuglogging) {
                        mostCurrent._debuglog.Append("Reconnect: "
                                + Common.LastException(mostCurrent.activityBA).getMessage()
                                + BA.ObjectToString(Common.Chr(10)));
                    }
                }
            }
        }
        Common.Msgbox("Error Reconnecting", "Error", mostCurrent.activityBA);
        Common.Log("Error Reconnecting: Reconnect Event");
        if (_debuglogging) {
            mostCurrent._debuglog.Append("Reconnect: Error Reconnecting: Reconnect Event"
                    + BA.ObjectToString(Common.Chr(10)));
        }
        return "";
    }

    public static String _reconnectserial() throws Exception {
        // Setting _reconnecting before connecting makes the connected event resume the session
        // with the current PID list instead of clearing it. The address is the one saved by the
        // last manual connect.
        _reconnecting = true;
        if (!_serial.IsEnabled()) {
            Common.Msgbox("Please Enable Bluetooth", "", mostCurrent.activityBA);
        } else {
            Common.ToastMessageShow("Reconnecting Please Wait...", false);
            _serial.Connect3(processBA, _deviceaddress, 1);
            Common.Log("Reconnect2 Event");
            if (_debuglogging) {
                mostCurrent._debuglog.Append("Reconnect2 Event" + BA.ObjectToString(Common.Chr(10)));
            }
        }
        return "";
    }

    public static String _showmodemenu(String _mode) throws Exception {
        // Sets the mode the request timer polls next, with a 5 ms interval so it starts at once.
        // Each mode's Back entry returns to the menu that offered it.
        _timer_requestobd.setInterval(5L);
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.setVisible(true);
        mostCurrent._menulist.BringToFront();
        switch (BA.switchObjectToInt(_mode, "ModeReadiness", "ModeSupport6", "ModeO2Location", "ModeSupport9")) {
            case 0:
                mostCurrent._menulist.AddSingleLine2("Back", "Back");
                break;
            case 1:
                mostCurrent._menulist.AddSingleLine2("Back", "Back");
                break;
            case 2:
                mostCurrent._menulist.AddSingleLine2("Back", "Back3");
                break;
            case 3:
                mostCurrent._menulist.AddSingleLine2("Back", "Back3");
                break;
            default:
                mostCurrent._menulist.AddSingleLine2("Back", "Back2");
                break;
        }
        _listindex = 0;
        _currentmode = _mode;
        return "";
    }

    public static String _confirmclearfaults() throws Exception {
        String _result;
        // Cancel returns "true". Yes switches polling to Mode4 and falls through into the default
        // case, which returns "".
        switch (BA.switchObjectToInt(Common.Msgbox2("Do you want to Clear Fault(s)?", "", "Yes", "Cancel", "",
                (Bitmap) Common.Null, mostCurrent.activityBA), DialogResponse.CANCEL, DialogResponse.POSITIVE)) {
            case 0:
                _result = BA.ObjectToString(true);
                break;
            case 1:
                _currentmode = "Mode4";
                _timer_requestobd.setInterval(5L);
            default:
                _result = "";
                break;
        }
        return _result;
    }

    public static String _sendcommand(String _str) throws Exception {
        // The buffer and the ready flag are cleared before writing, so only the answer to this
        // command is collected. Each command ends with a carriage return. The timeout timer starts
        // even when no stream exists, so a missing link is handled through the timeout counts.
        _receiveddata = "";
        _responseready = false;
        // commands are terminated with a carriage return
        byte[] _bcmd = (_str + BA.ObjectToString(Common.Chr(13))).getBytes("UTF8");
        if (_astreams.IsInitialized()) {
            _astreams.Write(_bcmd);
        }
        _timer_timeout.setEnabled(true);
        return "";
    }

    public static String _serial1_connected(boolean _success) throws Exception {
        // On success the socket streams are wrapped with the event prefix AStreams and all
        // counters reset to setup step 0. A reconnect resumes the session at once, and polling
        // starts at 5 ms. On failure the link state is torn down. Every third consecutive failure
        // shows pairing advice and resets the count, and other failures show the exception
        // message.
        try {
            if (_success) {
                Common.ToastMessageShow("Bluetooth Connection Ok", false);
                _astreams.Initialize(processBA, _serial.getInputStream(), _serial.getOutputStream(), "AStreams");
                _connected = true;
                _responseready = true;
                _receiveddata = "";
                _checkstep = 0;
                _listindex = 0;
                _attemptcount = 0;
                _timeoutcount = 0;
                _connectfailures = 0;
                if (_reconnecting) {
                    _startobdsession(true);
                } else {
                    _phase = "";
                    _currentmode = "Mode1";
                }
                _timer_requestobd.setEnabled(true);
                _timer_requestobd.setInterval(5L);
                _reconnecting = false;
                Phone.PhoneWakeState.KeepAlive(processBA, true);
                Common.Log("Serial1_Connected: Success = TRUE");
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("Serial1_Connected: Success = TRUE"
                            + BA.ObjectToString(Common.Chr(10)));
                }
            } else {
                _connected = false;
                Common.Log("Serial1_Connected: Success = FALSE");
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("Serial1_Connected: Success = FALSE"
                            + BA.ObjectToString(Common.Chr(10)));
                }
                _mnudisconnect_click();
                _connectfailures++;
                if (_connectfailures >= 3) {
                    Common.Msgbox("Too many unsuccessful attempts.  Try Unpairing/Pairing the Bluetooth Device",
                            "Bluetooth Connection Fail", mostCurrent.activityBA);
                    _connectfailures = 0;
                } else {
                    Common.Msgbox(Common.LastException(mostCurrent.activityBA).getMessage(),
                            "Bluetooth Connection Fail", mostCurrent.activityBA);
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.Msgbox(Common.LastException(mostCurrent.activityBA).getMessage(), "Error Serial1 Catch",
                    mostCurrent.activityBA);
        }
        return "";
    }

    public static String _showfaultlist(List _faultlist) throws Exception {
        // Fault results reset polling to Mode1, except in Mode2Code, where the freeze-frame scan
        // continues afterwards.
        if (!_currentmode.equals("Mode2Code")) {
            _listindex = 0;
            _currentmode = "Mode1";
        }
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.AddSingleLine2("Back", "Back2");
        int _prevval = 0;
        for (int _i = 0; _i <= _faultlist.getSize() - 1; _i++) {
            // A non-empty code is always listed. A blank entry is listed only at index 0. In the
            // Lite edition, every entry after the first is masked.
            if ((!_faultlist.Get(_i).equals("") || _prevval != 1) && (!_faultlist.Get(_i).equals("") || _i <= 0)) {
                if (_edition.equals("Lite") && _i > 0) {
                    mostCurrent._menulist.AddTwoLines2("XXXXX - Lite Version", "Limited to 1 DTC", "Faults");
                } else {
                    String _description = j1979decoder._getdtcdescription(mostCurrent.activityBA, BA.ObjectToString(_faultlist.Get(_i)));
                    String _category = BA.ObjectToString(_faultlist.Get(_i));
                    switch (BA.switchObjectToInt(_category.substring(0, 1), "", "", "", "")) {
                        case 0:
                            _category = "Powertrain";
                            break;
                        case 1:
                            _category = "Chassis";
                            break;
                        case 2:
                            _category = "Body";
                            break;
                        case 3:
                            _category = "Network";
                            break;
                        default:
                            break;
                    }
                    mostCurrent._menulist.AddTwoLines2(BA.ObjectToString(_faultlist.Get(_i)) + " - " + _category, _description, "Faults");
                }
            }
            _prevval = _faultlist.Get(_i).equals("") ? 1 : _prevval;
        }
        return "";
    }

    public static String _addpidline(int _i, String _freezedata) throws Exception {
        // Shows one freeze-frame PID value with its unit. The unit is hidden when the decoder
        // returns "-1" or the value is NO DATA. The label drops the first three characters of the
        // list entry, and the Lite edition masks entries after index 2.
        String _pidcode = j1979definition._getpidcode(mostCurrent.activityBA, BA.ObjectToString(mostCurrent._datapidlist.Get(_i)), true);
        String _units = j1979decoder._getunit(mostCurrent.activityBA, _pidcode, BA.NumberToString(j1979decoder._unit), true);
        String _piddetail = BA.ObjectToString(mostCurrent._datapidlist.Get(_i));
        if (_units.equals(BA.NumberToString(-1)) || _freezedata.equals("NO DATA")) {
            _units = "";
        }
        if (_edition.equals("Lite") && _i > 2) {
            mostCurrent._menulist.AddTwoLines(BA.ObjectToString(mostCurrent._datapidlist.Get(_i)),
                    "Lite Version - Not Viewable");
        } else {
            mostCurrent._menulist.AddTwoLines(_piddetail.substring(3), _freezedata + " " + _units);
        }
        return "";
    }

    public static String _showpiddetail(int _i, String _value) throws Exception {
        // Rebuilds the navigation rows around a single value, taking the label from _pidlist at
        // the same index that _navigatepidlist moves.
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.AddSingleLine2("Back", "Back");
        mostCurrent._menulist.AddSingleLine2("Pid List", "Mode1PidList");
        mostCurrent._menulist.AddSingleLine2("Previous", "PidListBack");
        mostCurrent._menulist.AddSingleLine2("Next", "PidListForward");
        String _pidcode = j1979definition._getpidcode(mostCurrent.activityBA, BA.ObjectToString(_pidlist.Get(_i)), true);
        String _units = j1979decoder._getunit(mostCurrent.activityBA, _pidcode, BA.NumberToString(j1979decoder._unit), true);
        String _piddetail = BA.ObjectToString(_pidlist.Get(_i));
        String _shownunits = _units.equals(BA.NumberToString(-1)) || _value.equals("NO DATA") ? "" : _units;
        mostCurrent._menulist.AddTwoLines(_piddetail, _value + " " + _shownunits);
        return "";
    }

    public static String _showtestresults(List _results) throws Exception {
        // Each test line is decoded five times, once per field index 1 to 5. In the Lite edition,
        // results are masked once the menu already has more than three rows.
        for (int _i = 0; _i <= _results.getSize() - 1; _i++) {
            String _result = j1979decoder._decodetestresult(mostCurrent.activityBA, BA.ObjectToString(_results.Get(_i)), 1);
            String _limit = j1979decoder._decodetestresult(mostCurrent.activityBA, BA.ObjectToString(_results.Get(_i)), 2);
            String _verdict = j1979decoder._decodetestresult(mostCurrent.activityBA, BA.ObjectToString(_results.Get(_i)), 3);
            String _testname = j1979decoder._decodetestresult(mostCurrent.activityBA, BA.ObjectToString(_results.Get(_i)), 4);
            String _limittype = j1979decoder._decodetestresult(mostCurrent.activityBA, BA.ObjectToString(_results.Get(_i)), 5);
            if (_edition.equals("Lite") && mostCurrent._menulist.getSize() > 3) {
                mostCurrent._menulist.AddTwoLines(_testname,
                        "" + _limittype + ": Result XXXX" + BA.ObjectToString(Common.Chr(10)) + "Lite Version");
            } else {
                mostCurrent._menulist.AddTwoLines(_testname, "Limit " + _limit + " " + _limittype + ": Result " + _result + _verdict);
            }
        }
        return "";
    }

    public static String _showvehicleinfo(List _data, int _index) throws Exception {
        // The title comes from the first reply only. The value concatenates field 1 of every
        // reply, so multi-frame info is shown on one line.
        String _line = "";
        String _title = "";
        if (_data.getSize() > 0) {
            _title = j1979decoder._decodevehicleinfo(mostCurrent.activityBA, BA.ObjectToString(_data.Get(0)), 0);
        }
        for (int _i = 0; _i <= _data.getSize() - 1; _i++) {
            _line = _line + j1979decoder._decodevehicleinfo(mostCurrent.activityBA, BA.ObjectToString(_data.Get(_i)), 1);
        }
        mostCurrent._menulist.AddTwoLines(_title, _line.trim());
        return "";
    }

    public static String _showo2locations(List _data) throws Exception {
        _currentmode = "Mode1";
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.AddSingleLine2("Back", "Back3");
        for (int _i = 0; _i <= _data.getSize() - 1; _i++) {
            mostCurrent._menulist.AddSingleLine(BA.ObjectToString(_data.Get(_i)));
        }
        return "";
    }

    public static String _showreadiness(List _data) throws Exception {
        // Splits each "key:value" line at its first colon, so "MIL:Off" becomes key "MIL" and
        // value "Off". Lines without a colon are skipped, and the Lite edition hides the key after
        // index 4.
        mostCurrent._menulist.Clear();
        mostCurrent._menulist.AddSingleLine2("Back", "Back");
        for (int _i = 0; _i <= _data.getSize() - 1; _i++) {
            String _line = BA.ObjectToString(_data.Get(_i));
            int _keyindex = _line.indexOf(":");
            if (_keyindex != -1) {
                String _key = _line.substring(0, _keyindex);
                _keyindex++;
                String _value = _line.substring(_keyindex);
                if (_edition.equals("Lite") && _i > 4) {
                    mostCurrent._menulist.AddTwoLines("Lite Version", _value);
                } else {
                    mostCurrent._menulist.AddTwoLines(_key, _value);
                }
            }
        }
        return "";
    }

    public static String _timer_requestobd_tick() throws Exception {
        // Does nothing unless the streams exist, the link is up and the last command has been
        // answered or has timed out. This gating means at most one command is ever waiting for a
        // reply.
        if (_astreams.IsInitialized() && _connected && _responseready) {
            switch (BA.switchObjectToInt(_phase, "", "")) {
                case 0:
                    {
                        // adapter and ECU setup sequence
                        switch (_checkstep) {
                            case 0:
                                _timer_timeout.setInterval(3000L);
                                break;
                            case 1:
                                _timer_timeout.setInterval(600L);
                                break;
                            case 15:
                                if (j1979decoder._protocol.equals(BA.NumberToString(0))) {
                                    _timer_timeout.setInterval(10000L);
                                    break;
                                }
                                _timer_timeout.setInterval(5000L);
                                break;
                            default:
                                break;
                        }
                        if (_checkstep == 0) {
                            Common.ToastMessageShow("Checking Bluetooth Device and Vehicle ECU", false);
                        }
                        // The saved protocol is decimal text, converted to hex for the command.
                        // For example, "6" gives "6" and "10" gives "a".
                        String _hex = Bit.ToHexString((int) Double.parseDouble(j1979decoder._protocol));
                        // Steps 0 to 12 go through _checkelmresponse and steps 15 to 19 through
                        // _checkobdresponse. Each call either accepts the reply now in the buffer
                        // or sends the step's command again.
                        switch (_checkstep) {
                            case 0:
                                _checkelmresponse(_checkstep, ">", "", _receiveddata);
                                break;
                            case 1:
                                _checkelmresponse(_checkstep, "", "ATSP" + _hex, _receiveddata);
                                break;
                            case 2:
                                _checkelmresponse(_checkstep, "", "", _receiveddata);
                                break;
                            case 3:
                                _checkelmresponse(_checkstep, "", "", _receiveddata);
                                break;
                            case 4:
                                _checkelmresponse(_checkstep, "", "", _receiveddata);
                                break;
                            case 5:
                                _checkelmresponse(_checkstep, "", "" + j1979decoder._speedtiming, _receiveddata);
                                break;
                            case 6:
                                _checkelmresponse(_checkstep, "", "ATST" + j1979decoder._atst, _receiveddata);
                                break;
                            case 7:
                                _checkelmresponse(_checkstep, ">", "ATAL", _receiveddata);
                                break;
                            case 8:
                                _checkelmresponse(_checkstep, ">", "ATSS", _receiveddata);
                                break;
                            case 9:
                                _checkelmresponse(_checkstep, "", "ATIB96", _receiveddata);
                                break;
                            case 10:
                                _checkelmresponse(_checkstep, "", "ATIIA13", _receiveddata);
                                break;
                            case 11:
                                _checkelmresponse(_checkstep, "", "", _receiveddata);
                                break;
                            case 12:
                                _checkelmresponse(_checkstep, "", "ATSW00", _receiveddata);
                                break;
                            case 15:
                                _checkobdresponse(_checkstep, "", "", _receiveddata);
                                break;
                            case 16:
                                _checkobdresponse(_checkstep, "", "", _receiveddata);
                                break;
                            case 17:
                                _checkobdresponse(_checkstep, "", "", _receiveddata);
                                break;
                            case 18:
                                _checkobdresponse(_checkstep, "7000", "3000", _receiveddata);
                                break;
                            case 19:
                                _checkobdresponse(_checkstep, "4100", "0100", _receiveddata);
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                case 1:
                    {
                        String _pid = "";
                        String _pidsuffix = "";
                        // A mode change resets the retry counters and drops any leftover reply, so
                        // the new request starts clean.
                        if (!_currentmode.equals(_previousmode)) {
                            _attemptcount = 0;
                            _timeoutcount = 0;
                            _receiveddata = "";
                        }
                        _previousmode = _currentmode;
                        // Mode1 only repeats an idle query every 2.5 s to confirm the link. Every
                        // other mode polls at 5 ms, which means as soon as the previous reply is
                        // done.
                        if (_currentmode.equals("Mode1")) {
                            _timer_requestobd.setInterval(2500L);
                        } else {
                            _timer_requestobd.setInterval(5L);
                        }
                        if (_receiveddata.equals("")) {
                            Common.Log("====Timer_RequestOBD: " + _currentmode + "===============");
                            if (_debuglogging) {
                                mostCurrent._debuglog.Append("====Timer_RequestOBD: " + _currentmode + "==============="
                                        + BA.ObjectToString(Common.Chr(10)));
                            }
                        }
                        switch (BA.switchObjectToInt(_currentmode, "Mode1", "Mode1ListView", "ModeReadiness",
                                "ModeO2Location", "ModeSupport2", "Mode2Code", "Mode2", "Mode3", "Mode4",
                                "ModeSupport6", "Mode6", "Mode7", "ModeSupport9", "Mode9")) {
                            case 0:
                                // In OBD-II a reply's mode is the request's mode plus 0x40, so
                                // request "0100" is expected to come back as "4100". Every request
                                // below is paired with its reply prefix in the same way.
                                _checkobdmode1response(98, "4100", "0100", _receiveddata, "");
                                break;
                            case 1:
                                {
                                    // A PID code of 2 to 4 characters is split into the
                                    // two-character PID and a suffix passed to the decoder. For
                                    // example, "0CA" gives PID "0C" and suffix "A".
                                    if (_pidlist.getSize() > 0) {
                                        String _pidcode = j1979definition._getpidcode(mostCurrent.activityBA,
                                                BA.ObjectToString(_pidlist.Get(_listindex)), true);
                                        if (_pidcode.length() >= 2 && _pidcode.length() <= 4) {
                                            _pid = _pidcode.substring(0, 2);
                                            if (_pidcode.length() >= 3) {
                                                _pidsuffix = _pidcode.substring(2);
                                            }
                                        }
                                    } else {
                                        _listindex = 0;
                                        _currentmode = "Mode1";
                                    }
                                    _checkobdmode1response(109, "41" + _pid, "01" + _pid, _receiveddata, _pidsuffix);
                                    break;
                                }
                            case 2:
                                // The table index is the PID number, so 1 is PID 01 and 65 is
                                // 0x41. Readiness uses PID 01 when the ECU supports it, otherwise
                                // PID 41.
                                if (j1979decoder._supportedpids[1][1]) {
                                    _checkobdmode1response(105, "4101", "0101", _receiveddata, "");
                                    break;
                                }
                                if (j1979decoder._supportedpids[1][65]) {
                                    _checkobdmode1response(105, "4141", "0141", _receiveddata, "");
                                }
                                break;
                            case 3:
                                // Index 19 is PID 0x13, the first choice for O2 sensor locations.
                                if (j1979decoder._supportedpids[1][19]) {
                                    _checkobdmode1response(106, "4113", "0113", _receiveddata, "");
                                    break;
                                }
                                if (j1979decoder._supportedpids[1][29]) {
                                    _checkobdmode1response(106, "", "", _receiveddata, "");
                                }
                                break;
                            case 4:
                                // The list index selects the freeze-frame support block, 0x20 PIDs
                                // apart: index 0 gives 00, index 1 gives 20, up to index 4 with
                                // 80. The request asks for that block in frame 00.
                                switch (_listindex) {
                                    case 0:
                                        _pid = "00";
                                        break;
                                    case 1:
                                        _pid = "20";
                                        break;
                                    case 2:
                                        _pid = "40";
                                        break;
                                    case 3:
                                        _pid = "60";
                                        break;
                                    case 4:
                                        _pid = "80";
                                        break;
                                    case 5:
                                        _pid = "";
                                        break;
                                    case 6:
                                        _pid = "";
                                        break;
                                    case 7:
                                        _pid = "";
                                        break;
                                    default:
                                        break;
                                }
                                _checkobdmode1response(102, "42" + _pid + "00", "02" + _pid + "00", _receiveddata, "");
                                break;
                            case 5:
                                _checkobdmode1response(100, "", "", _receiveddata, "");
                                break;
                            case 6:
                                {
                                    if (mostCurrent._datapidlist.getSize() > 0) {
                                        String _pidcode = j1979definition._getpidcode(mostCurrent.activityBA,
                                                BA.ObjectToString(mostCurrent._datapidlist.Get(_listindex)), true);
                                        // Mode 2 PID codes may be 2 or 3 characters, and the third
                                        // character becomes the suffix.
                                        if (_pidcode.length() >= 2 && _pidcode.length() <= 3) {
                                            _pid = _pidcode.substring(0, 2);
                                            if (_pidcode.length() == 3) {
                                                _pidsuffix = _pidcode.substring(2);
                                            }
                                        }
                                    } else {
                                        _listindex = 0;
                                        _currentmode = "Mode1";
                                    }
                                    _checkobdmode1response(103, "42" + _pid + "00", "02" + _pid + "00", _receiveddata, _pidsuffix);
                                    break;
                                }
                            case 7:
                                _checkobdmode1response(100, "43", "03", _receiveddata, "");
                                break;
                            case 8:
                                // Mode1 is set before the clear request goes out, so "04" is sent
                                // once. On the next tick the mode change resets the counters and
                                // discards the reply, and the idle poll resumes.
                                _currentmode = "Mode1";
                                _checkobdmode1response(99, "44", "04", _receiveddata, "");
                                break;
                            case 9:
                                switch (_listindex) {
                                    case 0:
                                        _pid = "00";
                                        break;
                                    case 1:
                                        _pid = "20";
                                        break;
                                    case 2:
                                        _pid = "40";
                                        break;
                                    case 3:
                                        _pid = "60";
                                        break;
                                    case 4:
                                        _pid = "80";
                                        break;
                                    case 5:
                                        _pid = "";
                                        break;
                                    case 6:
                                        _pid = "";
                                        break;
                                    case 7:
                                        _pid = "";
                                        break;
                                    default:
                                        break;
                                }
                                // Mode 6 support blocks follow the same index-to-block mapping as
                                // mode 2. Mode 6 data then requests each test ID taken from
                                // _datapidlist.
                                _checkobdmode1response(107, "46" + _pid, "06" + _pid, _receiveddata, "");
                                break;
                            case 10:
                                if (mostCurrent._datapidlist.getSize() > 0) {
                                    _pid = BA.ObjectToString(mostCurrent._datapidlist.Get(_listindex));
                                } else {
                                    _listindex = 0;
                                    _currentmode = "Mode1";
                                }
                                _checkobdmode1response(108, "46" + _pid, "06" + _pid, _receiveddata, "");
                                break;
                            case 11:
                                _checkobdmode1response(100, "47", "07", _receiveddata, "");
                                break;
                            case 12:
                                // Mode 9 starts with its support query. Mode 9 data then asks for
                                // each info type in _datapidlist.
                                _checkobdmode1response(110, "4900", "0900", _receiveddata, "");
                                break;
                            case 13:
                                if (mostCurrent._datapidlist.getSize() > 0) {
                                    _pid = BA.ObjectToString(mostCurrent._datapidlist.Get(_listindex));
                                } else {
                                    _listindex = 0;
                                    _currentmode = "Mode1";
                                }
                                _checkobdmode1response(111, "49" + _pid, "09" + _pid, _receiveddata, "");
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                default:
                    break;
            }
        }
        return "";
    }

    public static String _timer_timeout_tick() throws Exception {
        // Fires when no prompt arrived within the interval. After three timeouts a live session
        // reconnects, while during setup the device is reported and the link dropped. Because the
        // count is checked before it is incremented, the fourth firing acts.
        if (_obdready) {
            if (_timeoutcount == _maxtimeouts) {
                Common.Log("Timer_Timeout blnOBDREADY = TRUE: " + _receiveddata);
                if (_debuglogging) {
                    mostCurrent._debuglog.Append("Timer_Timeout blnOBDREADY = TRUE: " + _receiveddata
                            + BA.ObjectToString(Common.Chr(10)));
                }
                _checkmode1responseerror();
                return "";
            }
        } else if (_timeoutcount == _maxtimeouts) {
            Common.Log("Timer_Timeout ELM: " + _receiveddata);
            if (_debuglogging) {
                mostCurrent._debuglog.Append("Timer_Timeout ELM: " + _receiveddata + BA.ObjectToString(Common.Chr(10)));
            }
            Common.Msgbox("BlueTooth Device Not Responding", "CheckElm/CheckOBD Error", mostCurrent.activityBA);
            _mnudisconnect_click();
            return "";
        }
        _timeoutcount++;
        Common.Log("Timer_Timeout: AttemptTimeout " + BA.NumberToString(_timeoutcount));
        if (_debuglogging) {
            mostCurrent._debuglog.Append("Timer_Timeout: AttemptTimeout " + BA.NumberToString(_timeoutcount)
                    + BA.ObjectToString(Common.Chr(10)));
        }
        // Stops itself and marks the link ready, so the next request tick reaches a check method,
        // which counts an attempt and resends.
        _timer_timeout.setEnabled(false);
        _responseready = true;
        Common.Log("ToastMessage: Timer_Timeout");
        if (_debuglogging) {
            mostCurrent._debuglog.Append("ToastMessage: Timer_Timeout" + BA.ObjectToString(Common.Chr(10)));
        }
        Common.ToastMessageShow("Timeout: Waiting or No Response", false);
        return "";
    }
}

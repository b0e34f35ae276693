// Stand-in for the B4A runtime's Common keywords: dialogs, toasts, logging, formatting.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
    public static float Density = 1f;
    public static final Object Null = null;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    private static ProgressDialog progress;

    public static void Log(String text) {
        Log.i("B4A", text);
    }

    public static void Msgbox(String message, String title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    // Buttons: positive (POSITIVE), negative (CANCEL), neutral (NEGATIVE); "" leaves one out.
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        int[] result = {DialogResponse.CANCEL};
        Context ctx = ba.findActivity();
        AlertDialog.Builder b = new AlertDialog.Builder(ctx).setMessage(message).setTitle(title);
        if (positive.length() > 0)
            b.setPositiveButton(positive, (d, which) -> result[0] = which);
        if (cancel.length() > 0)
            b.setNegativeButton(cancel, (d, which) -> result[0] = which);
        if (negative.length() > 0)
            b.setNeutralButton(negative, (d, which) -> result[0] = which);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ctx.getResources(), icon));
        Msgbox.showModal(b.create());
        return result[0];
    }

    // Returns the index of the item chosen, or DialogResponse.CANCEL.
    public static int InputList(List items, String title, int checkedItem, BA ba) {
        int[] result = {DialogResponse.CANCEL};
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = String.valueOf(items.Get(i));
        Msgbox.showModal(new AlertDialog.Builder(ba.findActivity()).setTitle(title)
                .setSingleChoiceItems(texts, checkedItem, (d, which) -> {
                    result[0] = which;
                    d.dismiss();
                }).create());
        return result[0];
    }

    public static void ToastMessageShow(String text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, String text) {
        ProgressDialogHide();
        progress = new ProgressDialog(ba.findActivity());
        progress.setMessage(text);
        // B4A's ProgressDialogShow lets the Back key close the dialog; this stub makes it
        // non-cancelable, so only ProgressDialogHide or a later ProgressDialogShow removes it.
        progress.setCancelable(false);
        progress.show();
    }

    public static void ProgressDialogHide() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    public static void DoEvents() {
        Msgbox.runDueMessages();
    }

    public static void ExitApplication() {
        Process.killProcess(Process.myPid());
    }

    public static void StartActivity(BA ba, Object activity) {
        // B4A also accepts the activity's name as a string; here anything that is not an Intent is
        // cast to Class, so a string throws ClassCastException.
        ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        // Only width and height are filled; B4A's layout values also carry the scale, which this
        // stub's type does not have.
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        return lv;
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        for (Object o : array)
            list.Add(o);
        return list;
    }

    // No grouping; rounded half up to exactly `fractions` decimals; integer part padded with zeros.
    public static String NumberFormat(double number, int minimumIntegers, int fractions) {
        // In B4A the third argument is a maximum, with trailing zeros dropped and thousands
        // grouped, but this stub always prints exactly that many decimals: NumberFormat(2.5, 2, 2)
        // scales to "2.50" and pads its one integer digit to two, giving "02.50", where B4A gives
        // "02.5".
        String s = BigDecimal.valueOf(number).setScale(fractions, RoundingMode.HALF_UP).toPlainString();
        String sign = s.startsWith("-") ? "-" : "";
        s = s.substring(sign.length());
        int integers = fractions > 0 ? s.indexOf('.') : s.length();
        StringBuilder sb = new StringBuilder(sign);
        for (int i = integers; i < minimumIntegers; i++)
            sb.append('0');
        return sb.append(s).toString();
    }
}

// Stand-in for the B4A runtime's ActivityWrapper: the activity's layout and menu.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
    }

    public int getWidth() {
        return ba.vg.getWidth();
    }

    public int getHeight() {
        return ba.vg.getHeight();
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ba.vg.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    // The item raises eventName_click (see the activity's menu click listener).
    public void AddMenuItem2(String title, String eventName, Bitmap bitmap) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
                new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, false));
    }

    public void Finish() {
        ba.activity.finish();
    }

    // No shell here.
    public void reinitializeForShell(BA ba, String name) {
    }
}

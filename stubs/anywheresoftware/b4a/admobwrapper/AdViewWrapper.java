// Stand-in for the AdMob banner wrapper: a plain grey "Ad" box; no ad service.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    private BA ba;
    private String eventName;
    private TextView view;

    public void Initialize(BA ba, String eventName, String unitId) {
        this.ba = ba;
        this.eventName = eventName;
        view = new TextView(ba.context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.GRAY);
        view.setTextColor(Color.WHITE);
    }

    public TextView getObject() {
        return view;
    }

    public void LoadAd() {
        BA.handler.post(() -> ba.raiseEvent(this, eventName + "_failedtoreceivead", "No ad service (stand-in)"));
    }

    // Nothing runs in the box, so there is nothing to pause or resume.
    public void Pause() {
    }

    public void Resume() {
    }
}

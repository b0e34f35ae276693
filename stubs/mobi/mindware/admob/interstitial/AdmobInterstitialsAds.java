// Stand-in for the AdMob interstitial library: never loads an ad; no ad service.
package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
    public int Status = 0; // 0: not loaded
    private String eventName;

    public void Initialize(BA ba, String eventName, String unitId) {
        this.eventName = eventName;
    }

    public void LoadAd(BA ba) {
        BA.handler.post(() -> ba.raiseEvent(this, eventName + "_adfailedtoload", "No ad service (stand-in)"));
    }

    // Status never reaches loaded, so there is no ad to show.
    public void Show(BA ba) {
    }
}

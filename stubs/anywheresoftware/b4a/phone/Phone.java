// Stand-in for the B4A Phone library: resources, screen orientation, wake lock.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public Drawable GetResourceDrawable(int id) {
        return BA.applicationContext.getResources().getDrawable(id, null);
    }

    // Android's values: 0 landscape, 1 portrait, -1 unspecified.
    public static void SetScreenOrientation(BA ba, int orientation) {
        ba.findActivity().setRequestedOrientation(orientation);
    }

    public static class PhoneWakeState {
        private static PowerManager.WakeLock lock;

        @SuppressWarnings("deprecation")
        public static void KeepAlive(BA ba, boolean bright) {
            ReleaseKeepAlive();
            PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
            lock = pm.newWakeLock((bright ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
                    | PowerManager.ON_AFTER_RELEASE, "B4A:KeepAlive");
            lock.acquire();
        }

        public static void ReleaseKeepAlive() {
            if (lock != null && lock.isHeld())
                lock.release();
            lock = null;
        }
    }
}

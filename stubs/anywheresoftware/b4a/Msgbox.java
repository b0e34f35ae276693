// Stand-in for the B4A runtime's Msgbox: runs a dialog modally on the main thread.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    // The open modal dialog (null when none); while set, BA.raiseEvent delivers no event.
    public static volatile Dialog modal;
    private static Method next, recycle;
    private static Field messages;

    // Shows the dialog and runs the main queue's messages until it is dismissed.
    public static void showModal(Dialog d) {
        Dialog previous = modal;
        d.show();
        modal = d;
        try {
            while (d.isShowing() && runMessage()) {
            }
        } finally {
            modal = previous;
        }
    }

    public static void dismiss(boolean addToWaitingList) {
        if (modal != null) {
            isDismissing = true;
            modal.dismiss();
        }
    }

    // Runs the main queue's messages that are already due, without blocking.
    public static void runDueMessages() {
        try {
            while (true) {
                MessageQueue q = Looper.myQueue();
                Message head;
                synchronized (q) {
                    head = (Message) messages.get(q);
                }
                if (head == null || head.getTarget() == null || head.getWhen() > SystemClock.uptimeMillis() || !runMessage())
                    return;
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // Takes the next message of this thread's queue (waiting for one) and dispatches it.
    private static boolean runMessage() {
        try {
            Message m = (Message) next.invoke(Looper.myQueue());
            if (m == null)
                return false;
            m.getTarget().dispatchMessage(m);
            recycle.invoke(m);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static {
        try {
            next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            recycle = Message.class.getDeclaredMethod("recycleUnchecked");
            recycle.setAccessible(true);
            messages = MessageQueue.class.getDeclaredField("mMessages");
            messages.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

// Stand-in for B4A's AsyncStreams: reads and writes a stream pair on own threads, events on the main thread.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncStreams {
    private volatile Object session;
    private InputStream in;
    private OutputStream out;
    private ExecutorService writer;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
        Object s = new Object();
        this.ba = ba;
        this.in = in;
        this.out = out;
        this.eventName = eventName;
        writer = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        session = s;
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    raise(s, null, "_newdata", (Object) Arrays.copyOf(buffer, n));
                }
                raise(s, null, "_terminated");
            } catch (IOException e) {
                raise(s, e, "_error");
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    // Raises the event on the main thread unless this session was closed meanwhile.
    private void raise(Object s, Exception e, String event, Object... params) {
        BA.handler.post(() -> {
            if (session != s) {
                return;
            }
            if (e != null) {
                ba.setLastException(e);
            }
            ba.raiseEvent(this, eventName + event, params);
        });
    }

    public void Write(byte[] data) {
        Object s = session;
        writer.execute(() -> {
            try {
                out.write(data);
                out.flush();
            } catch (IOException e) {
                raise(s, e, "_error");
            }
        });
    }

    public void Close() throws IOException {
        session = null;
        writer.shutdownNow();
        in.close();
        out.close();
    }

    public boolean IsInitialized() {
        return session != null;
    }
}

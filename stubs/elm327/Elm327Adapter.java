// Stand-in for an ELM327 OBD-II adapter with a car behind it: answers each command with a reply and the ">" prompt.
package elm327;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Elm327Adapter {
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final InputStream in;
    private final OutputStream out;
    private Thread thread;

    // in: what the app sends; out: what the app receives.
    public Elm327Adapter(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public void start() {
        thread = new Thread(this::run, "elm327");
        thread.setDaemon(true);
        thread.start();
    }

    // Switches the adapter off: it stops answering and closes its end of the stream.
    public void stop() throws IOException {
        thread.interrupt();
        out.close();
    }

    private void run() {
        StringBuilder command = new StringBuilder();
        try {
            int c;
            while ((c = in.read()) != -1) {
                if (c != '\r') {
                    command.append((char) c);
                    continue;
                }
                String cmd = command.toString();
                command.setLength(0);
                commands.add(cmd);
                out.write(((cmd.startsWith("AT") ? "OK" : "NO DATA") + "\r\r>").getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
        } catch (IOException e) {
            // stream closed or interrupted: the adapter is off
        }
    }
}

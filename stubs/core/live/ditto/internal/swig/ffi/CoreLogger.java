/*
 * Part of the stand-in for the native core (see ShadowDittoffiJNI): the logger. Lines at or above
 * the minimum level go to standard output, to the log file when one is set, and to the custom
 * callback when one is registered.
 */
package live.ditto.internal.swig.ffi;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.time.Instant;

final class CoreLogger {
    static final int ERROR = 1, WARNING = 2, INFO = 3, DEBUG = 4, VERBOSE = 5;
    private static final String[] NAMES = {"", "ERROR", "WARNING", "INFO", "DEBUG", "VERBOSE"};
    private static final String[] EMOJIS = {"", "\uD83D\uDED1", "\u26A0\uFE0F", "\u2139\uFE0F", "\uD83D\uDC1E", "\uD83D\uDD0E"};

    static boolean enabled = true;
    static int minimumLevel = INFO;
    static boolean emojiHeadings = true;
    private static Writer file;
    private static LoggerCb callback;
    private static final ThreadLocal<String> lastError = new ThreadLocal<>();

    private CoreLogger() {}

    static synchronized void log(int level, String message) {
        if (!enabled || level > minimumLevel) return;
        String heading = emojiHeadings ? EMOJIS[level] + " " + NAMES[level] : NAMES[level];
        String line = Instant.now() + " " + heading + " " + message;
        System.out.println(line);
        if (file != null) {
            try {
                file.write(line + "\n");
                file.flush();
            } catch (IOException e) {
                System.out.println("The log file can't be written: " + e);
            }
        }
        if (callback != null) dittoffiJNI.SwigDirector_LoggerCb_ffiCustomLog(callback, level, message);
    }

    static synchronized byte setLogFile(String path) {
        try {
            if (file != null) file.close();
            file = null;
            if (path != null) file = new FileWriter(path, true);
            return 0;
        } catch (IOException e) {
            setError(e.getMessage());
            return -1;
        }
    }

    static synchronized void setCallback(LoggerCb loggerCb) {
        callback = loggerCb;
    }

    static void setError(String message) {
        lastError.set(message);
    }

    /** The last error on this thread, which reading clears. */
    static String takeError() {
        String message = lastError.get();
        lastError.remove();
        return message;
    }
}

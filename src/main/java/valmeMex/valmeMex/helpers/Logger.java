/*
 * Sends each debug line to logcat under one tag and appends it, ending in a newline, to log.txt in
 * the app's private files directory. start must set that path before the first log call. Appends
 * are synchronized so that lines written from several threads are not mixed together in the file.
 */
package valmeMex.valmeMex.helpers;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes debug lines to logcat and to the app's log file.
 */
public class Logger {

    private static final String TAG = "valmeMex";
    private static String logFilePath;

    private Logger() {}

    public static void start(Context context) {
        logFilePath = getPathToLogFile(context);
    }

    public static String getPathToLogFile(Context context) {
        return new File(context.getFilesDir(), "log.txt").getPath();
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
        appendToLogFile(message);
    }

    public static void logDebugException(String message, Exception e) {
        Log.d(TAG, message, e);
        // The file gets only the exception's toString, as in "x:
        // java.lang.IllegalArgumentException: ...", while logcat also gets the stack trace.
        appendToLogFile(message + ": " + e);
    }

    /**
     * The file is reopened in append mode for each line, so nothing stays open between calls. A
     * failed write is reported only to logcat and is not thrown to the caller.
     */
    private static synchronized void appendToLogFile(String line) {
        try (FileWriter writer = new FileWriter(logFilePath, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            Log.e(TAG, "failed to write the log file", e);
        }
    }
}

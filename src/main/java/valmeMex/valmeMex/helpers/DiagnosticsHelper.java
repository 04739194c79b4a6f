/*
 * Builds labelled one-line strings for the device model, OS release, app version and notification
 * token, and joins them into a newline-separated report. The report is then sent through a chooser
 * for a plain-text send intent, with the log file attached. The log file is attached as a URI
 * returned by the private file content provider.
 */
package valmeMex.valmeMex.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.jaredrummler.android.device.DeviceName;

import org.jetbrains.annotations.NotNull;

import valmeMex.valmeMex.BuildConfig;
import valmeMex.valmeMex.storage.FirebaseTokenContainer;
import valmeMex.valmeMex.storage.PrivateFileContentProvider;

public class DiagnosticsHelper {

    /**
     * Private constructor, since every member is static.
     */
    private DiagnosticsHelper() {}

    @NotNull
    public static String getDeviceModelString() {
        return "Device name: " + DeviceName.getDeviceName();
    }

    @NotNull
    public static String getAndroidVersionString() {
        return "Android version: " + Build.VERSION.RELEASE;
    }

    @NotNull
    public static String getDeviceNotificationTokenString(Context context) {
        String token = FirebaseTokenContainer.getInstance(context).getToken();

        // A missing token still produces a line, holding the placeholder, so the report always has
        // four lines.
        if (token == null) {
            token = "<none>";
        }

        return "Device notification token: " + token;
    }

    @NotNull
    public static String getAllDiagnosticInfoAsString(Context context) {

        String diagnostic_info = "";
        diagnostic_info += getDeviceModelString() + "\n";
        diagnostic_info += getAndroidVersionString() + "\n";
        diagnostic_info += getAppVersionString() + "\n";
        // The token line comes last and has no trailing newline.
        diagnostic_info += getDeviceNotificationTokenString(context);

        return diagnostic_info;
    }

    public static void sendEmailWithLogsAndDiagnosticInfo(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@appsheet.com"}); // Recipients
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "AppSheet Diagnostic Information");
        emailIntent.putExtra(Intent.EXTRA_TEXT, DiagnosticsHelper.getAllDiagnosticInfoAsString(context));
        // The log file path goes to the content provider, and the URI it returns becomes the
        // attachment stream.
        Uri logUri = PrivateFileContentProvider.allowFile(Logger.getPathToLogFile(context));
        emailIntent.putExtra(Intent.EXTRA_STREAM, logUri);

        // The chooser lets the user pick which app sends the report.
        context.startActivity(Intent.createChooser(emailIntent, "Pick an Email provider"));
    }

    @NotNull
    public static String getAppVersionString() {
        return "Appsheet version code: " + BuildConfig.VERSION_CODE + " version name: " + BuildConfig.VERSION_NAME;
    }
}

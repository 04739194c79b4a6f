/*
 * Runs the app's single screen. It points the log at its file, starts the topic subscriptions,
 * then shows the diagnostic text in a bare TextView whose tap passes that text and the logs to an
 * email.
 */
package valmeMex.valmeMex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import valmeMex.valmeMex.helpers.DiagnosticsHelper;
import valmeMex.valmeMex.helpers.Logger;
import valmeMex.valmeMex.notifications.FirebaseTopicSubscriber;

/**
 * The start: subscribes to the default topics and shows the diagnostic text; a tap emails it.
 */
public class MainActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs first because Logger appends to the path set here, and the calls below log through it.
    Logger.start(this);
    FirebaseTopicSubscriber.getInstance().subscribeToDefaultTopics(this);

    TextView diagnostics = new TextView(this);
    diagnostics.setText(DiagnosticsHelper.getAllDiagnosticInfoAsString(this));
    diagnostics.setOnClickListener(view -> DiagnosticsHelper.sendEmailWithLogsAndDiagnosticInfo(this));
    setContentView(diagnostics);
  }
}

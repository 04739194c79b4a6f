/*
 * Robolectric tests that start MainActivity and check what it produces end to end. They compare
 * the shown text with DiagnosticsHelper and check that a token was stored at startup. They check
 * the log lines for topic subscriptions, including a rejected topic. They check the email sent on
 * a tap, whose attached log is readable through PrivateFileContentProvider while a neighbouring
 * private file is not.
 */
package valmeMex.valmeMex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import valmeMex.valmeMex.helpers.*;
import valmeMex.valmeMex.notifications.*;
import valmeMex.valmeMex.storage.FirebaseTokenContainer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
  /**
   * The activity's only content is the TextView passed to setContentView, so it is the first child
   * of the content frame.
   */
  private final TextView diagnostics = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

  private String log() throws IOException {
    return new String(Files.readAllBytes(Paths.get(Logger.getPathToLogFile(activity))));
  }

  @Test
  public void showsDiagnosticsWithTheArrivedToken() {
    System.out.println(diagnostics.getText());
    assertEquals(DiagnosticsHelper.getAllDiagnosticInfoAsString(activity), diagnostics.getText().toString());
    // MainActivity never asks for the token itself, so a non-null value shows that a startup call
    // stored it.
    assertNotNull(FirebaseTokenContainer.getInstance(activity).getToken());
  }

  @Test
  public void subscribesEachGoodTopicAndLogsIt() throws IOException {
    FirebaseTopicSubscriber subscriber = FirebaseTopicSubscriber.getInstance();
    // "a b" contains a space, which the topic pattern rejects. The middle subscription therefore
    // fails and is logged, and "last" is still subscribed.
    subscriber.subscribeToTopics(activity, Arrays.asList("first", "a b", "last"));
    subscriber.unsubscribeFromTopics(activity, Arrays.asList("first"));
    String subscribed = "subscribed to firebase topic: ";
    String uiTopic = FirebaseTopicGenerator.convertAppGuidToTopic(BuildConfig.W_APPLICATION_GUID, NotificationType.UI);
    // The log must hold exactly these lines in this order: the startup subscriptions first, then
    // this test's calls. Every line ends in a newline, the last one included.
    assertEquals(String.join("\n", subscribed + "all", subscribed + "android", subscribed + "whitelabel-test",
        subscribed + uiTopic, subscribed + "first",
        "failed to subscribe to firebase topic: a b: java.lang.IllegalArgumentException: Invalid topic name: a b",
        subscribed + "last", "unsubscribed from firebase topic: first\n"), log());
  }

  @Test
  public void tapEmailsDiagnosticsWithOnlyTheLogReadable() throws IOException {
    diagnostics.performClick();
    // The email is read from EXTRA_INTENT of the started intent, so the test expects it wrapped
    // rather than started directly.
    Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, email.getAction());
    assertEquals(diagnostics.getText().toString(), email.getStringExtra(Intent.EXTRA_TEXT));
    Uri logUri = email.getParcelableExtra(Intent.EXTRA_STREAM);
    try (InputStream attachment = activity.getContentResolver().openInputStream(logUri)) {
      assertEquals(log(), new String(attachment.readAllBytes()));
    }
    File other = new File(activity.getFilesDir(), "other.txt");
    assertTrue(other.createNewFile());
    // This URI keeps the log URI's scheme and authority but uses a path never passed to allowFile,
    // so opening it must fail even though the file exists.
    Uri otherUri = logUri.buildUpon().path(other.getPath()).build();
    assertThrows(FileNotFoundException.class, () -> activity.getContentResolver().openInputStream(otherUri));
  }
}

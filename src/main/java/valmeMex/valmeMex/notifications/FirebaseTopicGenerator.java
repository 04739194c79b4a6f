package valmeMex.valmeMex.notifications;

import java.util.Locale;

/**
 * Names the Firebase topic of one app's notifications of one type.
 */
public class FirebaseTopicGenerator {

  private FirebaseTopicGenerator() {}

  public static String convertAppGuidToTopic(String appGuid, NotificationType type) {
    return (appGuid + "-" + type.name()).toLowerCase(Locale.ROOT);
  }
}

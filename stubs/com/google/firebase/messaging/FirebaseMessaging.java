package com.google.firebase.messaging;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Cloud Messaging, which needs Google Play services and Google's servers:
 * it makes the device's token itself and checks topic names as the service does, sending nothing.
 */
public class FirebaseMessaging {

  private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public String getToken() {
    return UUID.randomUUID().toString();
  }

  public void subscribeToTopic(String topic) {
    checkTopicName(topic);
  }

  public void unsubscribeFromTopic(String topic) {
    checkTopicName(topic);
  }

  private static void checkTopicName(String topic) {
    if (!TOPIC_NAME.matcher(topic).matches()) {
      throw new IllegalArgumentException("Invalid topic name: " + topic);
    }
  }
}

/*
 * Keeps one lazily created instance that owns two topic lists. One holds the fixed default topics.
 * The other holds app-specific topics, including one derived from the application GUID for UI
 * notifications. Subscribe and unsubscribe calls wait until the token container supplies a token,
 * then handle each topic on its own. Each success or caught exception is logged per topic, so one
 * failure does not stop the rest.
 */
package valmeMex.valmeMex.notifications;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import valmeMex.valmeMex.BuildConfig;
import valmeMex.valmeMex.helpers.Logger;
import valmeMex.valmeMex.storage.FirebaseTokenContainer;

public class FirebaseTopicSubscriber {

  /**
   * A fixed-size list from Arrays.asList, so adding to it would throw.
   */
  private List<String> defaultTopics;
  private static FirebaseTopicSubscriber instance;
  /**
   * A growable list that starts with a test topic and the GUID-derived topic.
   */
  private List<String> specificTopics;

  private FirebaseTopicSubscriber() {
    defaultTopics = Arrays.asList("all", "android");
    specificTopics = new ArrayList<>();
    specificTopics.add("whitelabel-test");
    specificTopics.add(FirebaseTopicGenerator.convertAppGuidToTopic(BuildConfig.W_APPLICATION_GUID, NotificationType.UI));
  }

  /**
   * Synchronized so that concurrent first calls still create only one instance.
   */
  public static synchronized FirebaseTopicSubscriber getInstance() {
    if (instance == null) {
      instance = new FirebaseTopicSubscriber();
    }

    return instance;
  }

  public void subscribeToDefaultTopics(Context context) {
    subscribeToTopics(context, defaultTopics);
    subscribeToTopics(context, specificTopics);
  }

  public void subscribeToTopics(Context context, final Collection<String> topics) {
    // Returns before waitForToken is called, so an empty collection registers no listener.
    if (topics.size() == 0) {
      return; //nothing needs to happen
    }

    // The listener keeps a reference to the collection and reads it only when the token arrives,
    // so any changes made before then are seen.
    FirebaseTokenContainer.getInstance(context).waitForToken(new FirebaseTokenContainer.OnReceiveTokenListener() {
      @Override
      public void withToken(String token) {
        for (String topic : topics) {
          try {
            // No token is passed here; the token only decides when this loop runs.
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
            Logger.logDebug("subscribed to firebase topic: " + topic);
          } catch (Exception e) {
            Logger.logDebugException("failed to subscribe to firebase topic: " + topic, e);
          }
        }
      }
    });
  }

  public void unsubscribeFromTopics(Context context, final Collection<String> topics) {
    if (topics.size() == 0) {
      return; //nothing needs to happen
    }

    FirebaseTokenContainer.getInstance(context).waitForToken(new FirebaseTokenContainer.OnReceiveTokenListener() {
      @Override
      public void withToken(String token) {
        for (String topic : topics) {
          try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
            Logger.logDebug("unsubscribed from firebase topic: " + topic);
          } catch (Exception e) {
            Logger.logDebugException("failed to unsubscribe from firebase topic: " + topic, e);
          }
        }
      }
    });
  }
}

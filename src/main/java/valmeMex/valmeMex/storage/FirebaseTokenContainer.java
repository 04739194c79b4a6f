/*
 * Caches the device's messaging token in a private SharedPreferences file and asks
 * FirebaseMessaging only when no token is stored. getInstance builds one shared container on the
 * application context. waitForToken hands the token, cached or fresh, to the listener on the
 * calling thread.
 */
package valmeMex.valmeMex.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * One per app: keeps the device's notification token in the app's SharedPreferences.
 */
public class FirebaseTokenContainer {

  private static final String TOKEN_KEY = "firebase_token";
  private static FirebaseTokenContainer instance;
  private final SharedPreferences preferences;

  public interface OnReceiveTokenListener {
    void withToken(String token);
  }

  private FirebaseTokenContainer(Context context) {
    preferences = context.getSharedPreferences(TOKEN_KEY, Context.MODE_PRIVATE);
  }

  public static synchronized FirebaseTokenContainer getInstance(Context context) {
    if (instance == null) {
      // Holding the application context, not the caller's, keeps the static instance from
      // retaining an activity.
      instance = new FirebaseTokenContainer(context.getApplicationContext());
    }

    return instance;
  }

  public String getToken() {
    return preferences.getString(TOKEN_KEY, null);
  }

  public void waitForToken(OnReceiveTokenListener listener) {
    String token = getToken();
    if (token == null) {
      token = FirebaseMessaging.getInstance().getToken();
      // apply writes to disk asynchronously, but getToken reads the in-memory preferences, so
      // later calls see the token at once.
      preferences.edit().putString(TOKEN_KEY, token).apply();
    }

    listener.withToken(token);
  }
}

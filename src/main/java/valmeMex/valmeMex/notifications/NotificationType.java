package valmeMex.valmeMex.notifications;

/**
 * The kinds of notification an app sends; each has its own topic.
 */
public enum NotificationType {
  UI
}

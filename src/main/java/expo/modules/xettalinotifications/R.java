package expo.modules.xettalinotifications;

/**
 * Resource identifiers exposed by this module at runtime.
 */
public final class R {
  private R() {
    // Utility class — not instantiable.
  }

  public static final class color {
    public static int torvidor_notification_color = 0x7f06045e;

    private color() {}
  }

  public static final class drawable {
    public static int torvidor_notification = 0x7f0801d4;

    private drawable() {}
  }

  public static final class string {
    public static int torvidor_notification_channel_description = 0x7f1201da;
    public static int torvidor_notification_channel_name = 0x7f1201db;

    private string() {}
  }
}

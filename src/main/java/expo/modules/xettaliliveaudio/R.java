package expo.modules.xettaliliveaudio;

/**
 * Empty {@code R} class; this module defines no resources.
 */
public final class R {
  private R() {
    // Utility class — not instantiable.
  }
}

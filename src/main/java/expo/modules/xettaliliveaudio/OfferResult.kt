/*
 * Outcome of offering PCM to the playback queue: accepted, stale turn, or no room.
 */
package expo.modules.xettaliliveaudio

enum class OfferResult {
  ACCEPTED,
  STALE,
  OVERFLOW
}

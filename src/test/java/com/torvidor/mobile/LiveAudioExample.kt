/*
 * Runs one live session from files named by system properties. The mic file goes to the harness
 * microphone, and the onLivePcm frames that cover it are written out. The reply file is then sent
 * as turn 1 in 9600-byte chunks, each retried until accepted. Once the turn's completion arrives,
 * the bytes that reached the speaker track are written out.
 */
package com.torvidor.mobile

import java.io.File
import java.util.Base64
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start, not a test: launches the app, plays the device and the JavaScript side of a live
 * voice session, and writes what the microphone sent and what the speaker played. Run it with
 * mvn -q test -Dtest=LiveAudioExample -Dmic=IN.pcm -Dplay=REPLY.pcm -Dcaptured=OUT.pcm -Dplayed=HEARD.pcm
 */
@RunWith(RobolectricTestRunner::class)
class LiveAudioExample {
  @Test
  fun run() {
    val mic = File(System.getProperty("mic")).readBytes()
    val play = File(System.getProperty("play")).readBytes()
    val live = LiveAudioHarness()
    live.mic = mic

    live.call("startLiveCapture")
    // Rounds up to whole 2560-byte frames: a 6000-byte file gives (6000 + 2559) / 2560 = 3 frames,
    // and the last one ends in the harness's silence.
    val frames = (mic.size + 2559) / 2560
    live.await("onLivePcm covering the mic file") { live.pcm.size >= frames }
    val captured = live.pcm.take(frames).fold(ByteArray(0)) { all, frame -> all + frame }
    File(System.getProperty("captured")).writeBytes(captured)

    for (start in play.indices step 9600) {
      val chunk = Base64.getEncoder().encodeToString(play.copyOfRange(start, minOf(start + 9600, play.size)))
      live.await("room for the chunk at byte $start") {
        // Overflow comes as an error event, not an exception, so a higher count after the call
        // means the chunk was refused and await tries it again.
        val overflows = live.errors.count { it == "playback_overflow" }
        live.call("enqueueLivePlayback", chunk, 1.0)
        live.errors.count { it == "playback_overflow" } == overflows
      }
    }
    live.call("finishLivePlayback", 1.0)
    live.await("onLivePlaybackComplete of turn 1") { 1L in live.completed }
    val played = live.played()
    File(System.getProperty("played")).writeBytes(played)

    live.call("stopLiveAudio")
    live.activity.pause().stop().destroy()

    println("onLivePcm: ${live.pcm.size} events")
    println("onLiveAudioError: ${live.errors.size} events, codes ${live.errors.distinct()}")
    println("onLivePlaybackComplete: ${live.completed.size} events, turns ${live.completed}")
    println("captured: ${captured.size} bytes written")
    println("played: ${played.size} bytes written")
  }
}

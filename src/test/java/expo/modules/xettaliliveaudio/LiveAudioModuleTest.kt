/*
 * Exercises the live audio module through a fresh LiveAudioHarness per test: capture frames and
 * routing, playback order, completion and interruption of turns, backgrounding and destroy, and
 * the codes it rejects or reports with. Frames and played bytes arrive on other threads, so tests
 * await them before asserting.
 */
package expo.modules.xettaliliveaudio

import android.Manifest
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.torvidor.mobile.LiveAudioHarness
import expo.modules.kotlin.exception.CodedException
import java.util.Base64
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder

@RunWith(RobolectricTestRunner::class)
class LiveAudioModuleTest {
  private lateinit var live: LiveAudioHarness

  @Before
  fun launch() {
    live = LiveAudioHarness()
  }

  // A session left running would read the next test's microphone.
  @After
  fun stop() {
    live.call("stopLiveAudio")
  }

  private fun pcm(size: Int, seed: Int) = Random(seed).nextBytes(size)

  private fun enqueue(data: ByteArray, turn: Double) =
    live.call("enqueueLivePlayback", Base64.getEncoder().encodeToString(data), turn)

  /**
   * The host runs the function on the test thread, so a rejection surfaces here as a thrown
   * CodedException.
   */
  private fun rejection() =
    assertThrows(CodedException::class.java) { live.call("startLiveCapture") }.code

  @Test
  fun startLiveCaptureSendsTheMicrophoneIn80msFramesOverTheSpeaker() {
    // Three whole frames of 2560 bytes, 80 ms each at 16 kHz mono 16-bit, so the first three
    // onLivePcm frames must equal mic exactly; later frames carry the harness's silence.
    val mic = pcm(3 * 2560, 1)
    live.mic = mic
    live.call("startLiveCapture")
    assertEquals(AudioManager.MODE_IN_COMMUNICATION, live.audioManager.mode)
    assertEquals(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, live.audioManager.communicationDevice?.type)
    live.await("three onLivePcm frames") { live.pcm.size >= 3 }
    assertTrue(live.pcm.all { it.size == 2560 })
    assertArrayEquals(mic, live.pcm.take(3).reduce(ByteArray::plus))
  }

  @Test
  fun stopLiveAudioPutsTheRoutingBack() {
    val earpiece = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build()
    // The earpiece chosen before the start must come back as the same object after stop.
    live.audioManager.setCommunicationDevice(earpiece)
    live.call("startLiveCapture")
    live.call("stopLiveAudio")
    assertEquals(AudioManager.MODE_NORMAL, live.audioManager.mode)
    assertSame(earpiece, live.audioManager.communicationDevice)
  }

  @Test
  fun enqueuedChunksOfATurnReachTheTrackWholeAndInOrder() {
    live.call("startLiveCapture")
    val first = pcm(4800, 1)
    val second = pcm(4800, 2)
    enqueue(first, 1.0)
    enqueue(second, 1.0)
    // The whole track is compared, so nothing may be written before or between the two chunks.
    live.await("both chunks on the track") { live.played().size >= 9600 }
    assertArrayEquals(first + second, live.played())
  }

  @Test
  fun finishLivePlaybackCompletesTheTurnOncePlayed() {
    live.call("startLiveCapture")
    enqueue(pcm(960, 1), 1.0)
    // The turn sent as 1.0 comes back in the completion as the Long 1, after exactly the 960
    // enqueued bytes.
    live.call("finishLivePlayback", 1.0)
    live.await("onLivePlaybackComplete") { live.completed.isNotEmpty() }
    assertEquals(listOf<Any?>(1L), live.completed)
    assertEquals(960, live.played().size)
  }

  @Test
  fun interruptDropsTheTurnAndItsLaterChunks() {
    live.call("startLiveCapture")
    val first = pcm(5760, 1)
    val next = pcm(5760, 3)
    enqueue(first, 1.0)
    live.call("interruptLivePlayback", 1.0)
    // Turn 1 was interrupted, so this chunk is stale and must never play.
    enqueue(pcm(5760, 2), 1.0)
    enqueue(next, 2.0)
    live.await("turn 2 on the track") {
      val played = live.played()
      played.size >= 5760 && played.copyOfRange(played.size - 5760, played.size).contentEquals(next)
    }
    // Before turn 2, the track got at most the part of turn 1 written before the interrupt.
    val before = live.played().let { it.copyOf(it.size - 5760) }
    // copyOf pads with zeros beyond 5760, so this also fails if more than the first chunk came
    // before turn 2.
    assertArrayEquals(first.copyOf(before.size), before)
  }

  @Test
  fun backgroundStopsTheSessionAndNoStartUntilResumed() {
    live.call("startLiveCapture")
    live.activity.pause()
    assertEquals(listOf("backgrounded"), live.errors)
    assertEquals(AudioManager.MODE_NORMAL, live.audioManager.mode)
    assertEquals("live_unavailable", rejection())
    live.activity.resume()
    live.call("startLiveCapture")
    assertEquals(AudioManager.MODE_IN_COMMUNICATION, live.audioManager.mode)
    // The module's destroy ends the session, and the destroyed module sends nothing.
    live.application.reactHost.destroy()
    assertEquals(AudioManager.MODE_NORMAL, live.audioManager.mode)
    enqueue(pcm(2, 1), 1.0)
    // This live_unavailable comes from the refused start above. The enqueue after destroy adds
    // nothing, though without a session a live module reports live_unavailable.
    assertEquals(listOf("backgrounded", "live_unavailable"), live.errors)
  }

  @Test
  fun startRejectsWithoutPermissionOrSpeaker() {
    shadowOf(live.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
    assertEquals("permission_denied", rejection())
    shadowOf(live.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
    shadowOf(live.audioManager).setAvailableCommunicationDevices(emptyList())
    assertEquals("live_unavailable", rejection())
    // Each rejection is also sent as an error event.
    assertEquals(listOf("permission_denied", "live_unavailable"), live.errors)
  }

  @Test
  fun enqueueReportsInvalidAudio() {
    // An asterisk is outside the alphabet, and AAAA decodes to 3 bytes, which is not whole
    // samples. The valid AAA= is then sent with negative, fractional and NaN turns. With no
    // session running, all five calls give invalid_audio, not live_unavailable.
    live.call("enqueueLivePlayback", "AA*A", 1.0)
    live.call("enqueueLivePlayback", "AAAA", 1.0)
    for (turn in listOf(-1.0, 1.5, Double.NaN)) live.call("enqueueLivePlayback", "AAA=", turn)
    assertEquals(List(5) { "invalid_audio" }, live.errors)
  }
}

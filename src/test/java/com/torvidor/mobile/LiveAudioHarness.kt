/*
 * Builds MainActivity, which starts the app's ReactHost and its modules, then fakes the device
 * around them: RECORD_AUDIO granted, one built-in speaker to route to, a microphone that reads
 * mic, and a tap on every AudioTrack write. Module events fill pcm, errors and completed from
 * other threads, and tests poll those lists with await.
 */
package com.torvidor.mobile

import android.Manifest
import android.media.AudioDeviceInfo
import android.media.AudioManager
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Launches the app under Robolectric, plays the device (microphone, speaker track, communication
 * devices, permission) and the JavaScript side of the module, through the app's own ReactHost.
 */
class LiveAudioHarness {
  /**
   * setup runs create and resume, so the host has built its modules before init adds listeners to
   * them.
   */
  val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
  val application = RuntimeEnvironment.getApplication() as MainApplication
  val audioManager = application.getSystemService(AudioManager::class.java)!!
  /** What the microphone hears first: raw 16 kHz mono 16-bit PCM, set before the capture starts. */
  var mic = ByteArray(0)
  val pcm = CopyOnWriteArrayList<ByteArray>()
  val errors = CopyOnWriteArrayList<String>()
  val completed = CopyOnWriteArrayList<Any?>()
  private val played = ByteArrayOutputStream()

  init {
    // Without this grant, startLiveCapture rejects with permission_denied.
    shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
    val speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()
    // With no available communication device, startLiveCapture rejects with live_unavailable.
    shadowOf(audioManager).setAvailableCommunicationDevices(listOf(speaker))
    ShadowAudioRecord.setSource(MicSource())
    // Gets the bytes written to any AudioTrack on the writing thread, hence the lock that played()
    // shares.
    ShadowAudioTrack.addAudioDataListener { _, bytes, _ -> synchronized(played) { played.write(bytes) } }
    val host = application.reactHost
    host.addListener(MODULE, "onLivePcm") { pcm.add(Base64.getDecoder().decode(it["data"] as String)) }
    host.addListener(MODULE, "onLiveAudioError") { errors.add(it["code"] as String) }
    host.addListener(MODULE, "onLivePlaybackComplete") { completed.add(it["turnId"]) }
  }

  fun call(function: String, vararg args: Any?) = application.reactHost.call(MODULE, function, *args)

  fun played(): ByteArray = synchronized(played) { played.toByteArray() }

  /** Waits at most [seconds] for [condition]; past it, fails saying that [what] did not arrive. */
  fun await(what: String, seconds: Long = 10, condition: () -> Boolean) {
    // The condition is evaluated every 5 ms until it holds, so a condition with side effects, such
    // as the retried enqueue in LiveAudioExample, runs repeatedly.
    val deadline = System.nanoTime() + seconds * 1_000_000_000
    while (!condition()) {
      if (System.nanoTime() > deadline) throw AssertionError("$what did not arrive within $seconds s")
      Thread.sleep(5)
    }
  }

  /** The microphone: the given PCM, then silence at the pace of a 16 kHz mono 16-bit microphone. */
  private inner class MicSource : ShadowAudioRecord.AudioRecordSource {
    private var position = 0

    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
      if (position < mic.size) {
        val count = minOf(sizeInBytes, mic.size - position)
        mic.copyInto(audioData, offsetInBytes, position, position + count)
        position += count
        return count
      }
      // 16,000 two-byte samples a second is 32 bytes a millisecond, so a 2560-byte read waits 80
      // ms, while the mic bytes above come back at once.
      Thread.sleep(sizeInBytes / 32L)
      audioData.fill(0, offsetInBytes, offsetInBytes + sizeInBytes)
      return sizeInBytes
    }
  }

  companion object {
    const val MODULE = "TorvidorLiveAudio"
  }
}

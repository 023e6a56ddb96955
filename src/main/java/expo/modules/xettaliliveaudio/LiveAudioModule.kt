/*
 * Runs a two-way live voice session: it records 16 kHz mono 16-bit PCM and sends it to JavaScript
 * as Base64 events, and it plays 24 kHz PCM that JavaScript queues by numbered turn. startCapture
 * switches the phone to communication mode on the speaker and builds the recorder, effects, track
 * and two worker threads inside one AudioSession. The capture thread reads fixed frames, and the
 * playback thread moves queued bytes into the track while PcmPlaybackTiming decides when to start,
 * pause and report finished turns. Module-level changes are serialized by operationLock, and
 * per-session state by the session's own lock. Both stopSession and failSession clear the session
 * and restore audio routing.
 */
package expo.modules.xettaliliveaudio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AudioEffect
import android.media.audiofx.NoiseSuppressor
import android.os.Build
import android.os.Process
import android.util.Base64
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class LiveAudioModule : Module() {
  /**
   * Volatile because the capture thread and emitError read it without holding operationLock.
   */
  @Volatile private var destroyed = false
  /**
   * Read and written only under operationLock, so it needs no volatile.
   */
  private var foreground = true
  private val operationLock = Any()
  /**
   * Assigned only under operationLock, but read by the audio threads and JavaScript calls without
   * it. Every user checks session === owner under owner.lock before acting.
   */
  @Volatile private var session: AudioSession? = null

  override fun definition() = ModuleDefinition {
    Name("TorvidorLiveAudio")
    Events("onLivePcm", "onLiveAudioError", "onLivePlaybackComplete")

    AsyncFunction("startLiveCapture") { ->
      startCapture()
    }
    AsyncFunction("stopLiveAudio") { ->
      synchronized(operationLock) { stopSession() }
    }
    Function("enqueueLivePlayback") { data: String, turn: Double ->
      enqueue(data, turn)
    }
    Function("interruptLivePlayback") { turn: Double ->
      interrupt(turn)
    }
    Function("finishLivePlayback") { turn: Double ->
      finishPlayback(turn)
    }

    OnActivityEntersForeground {
      synchronized(operationLock) { foreground = true }
    }
    OnActivityEntersBackground {
      // An error is emitted only when a session existed, so going to the background while idle
      // stays silent.
      synchronized(operationLock) {
        foreground = false
        val wasActive = session != null
        stopSession()
        if (wasActive) emitError("backgrounded")
      }
    }
    OnActivityDestroys {
      synchronized(operationLock) {
        foreground = false
        stopSession()
      }
    }
    OnDestroy {
      synchronized(operationLock) {
        // Setting destroyed first means emitError stays quiet during the teardown that follows.
        destroyed = true
        foreground = false
        stopSession()
      }
    }
  }

  private fun startCapture() {
    synchronized(operationLock) {
    if (destroyed || !foreground) reject("live_unavailable")
    // A call while a session is running is a no-op, so repeated starts do not rebuild the
    // pipeline.
    if (session?.running == true) return
    val context = appContext.reactContext ?: reject("live_unavailable")
    if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
      PackageManager.PERMISSION_GRANTED
    ) {
      reject("permission_denied")
    }
    // Clears any stopped or failed leftover session before a new one is built.
    stopSession()
    val manager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
      ?: reject("live_unavailable")
    // AudioSession records the current mode, speakerphone state and device when it is constructed,
    // so it must be created before any routing change below.
    session = AudioSession(manager)
    val liveSession = session!!

    try {
      // Set before the first routing change, so stopSession restores routing even if setting the
      // mode throws.
      liveSession.routingChanged = true
      manager.mode = AudioManager.MODE_IN_COMMUNICATION
      if (Build.VERSION.SDK_INT >= 31) {
        // On API 31 and higher the start fails unless a built-in speaker is offered as a
        // communication device.
        val speaker = manager.availableCommunicationDevices.firstOrNull { device ->
          device.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
        } ?: error("No communication speaker")
        check(manager.setCommunicationDevice(speaker))
      } else {
        @Suppress("DEPRECATION")
        manager.isSpeakerphoneOn = true
      }

      val minCapture = AudioRecord.getMinBufferSize(
        16_000,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT
      )
      check(minCapture > 0)
      val format = AudioFormat.Builder()
        .setSampleRate(16_000)
        .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
        .build()
      // The recorder buffer is the larger of the platform minimum and four capture frames: 2560 ×
      // 4 = 10240 bytes, or 320 ms at 16 kHz.
      val record = AudioRecord.Builder()
        .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
        .setAudioFormat(format)
        .setBufferSizeInBytes(max(minCapture, liveSession.captureBuffer.size * 4))
        .build()
      liveSession.record = record
      check(record.state == AudioRecord.STATE_INITIALIZED)

      // An effect the device reports as unavailable is skipped. If it is reported available but
      // cannot be created or enabled, the whole start fails.
      if (AcousticEchoCanceler.isAvailable()) {
        liveSession.echoCanceler =
          AcousticEchoCanceler.create(record.audioSessionId) ?: error("Echo cancellation unavailable")
        check(liveSession.echoCanceler!!.setEnabled(true) == AudioEffect.SUCCESS)
      }
      if (NoiseSuppressor.isAvailable()) {
        liveSession.noiseSuppressor =
          NoiseSuppressor.create(record.audioSessionId) ?: error("Noise suppression unavailable")
        check(liveSession.noiseSuppressor!!.setEnabled(true) == AudioEffect.SUCCESS)
      }

      val minPlayback = AudioTrack.getMinBufferSize(
        24_000,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT
      )
      // PcmEncoding.MAX_BYTES, 96_000 bytes, is 2 s at 24 kHz 16-bit mono. A larger platform
      // minimum is treated as unusable.
      check(minPlayback > 0 && minPlayback <= PcmEncoding.MAX_BYTES)
      val playbackFormat = AudioFormat.Builder()
        .setSampleRate(24_000)
        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
        .build()
      // Room for the 5760-byte start threshold plus two staging buffers: 5760 + 960 × 2 = 7680
      // bytes, or 160 ms at 24 kHz, unless the platform minimum is larger.
      val playbackBufferBytes = max(
        minPlayback,
        PlaybackStartThresholdBytes + liveSession.playbackBuffer.size * 2
      )
      val track = AudioTrack.Builder()
        .setAudioAttributes(
          AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        )
        .setAudioFormat(playbackFormat)
        .setTransferMode(AudioTrack.MODE_STREAM)
        .setBufferSizeInBytes(playbackBufferBytes)
        .build()
      liveSession.track = track
      check(track.state == AudioTrack.STATE_INITIALIZED)

      record.startRecording()
      check(record.recordingState == AudioRecord.RECORDSTATE_RECORDING)
      // running is set only after recording has started, so both loops begin with a live device.
      liveSession.running = true
      // Each thread gets its session and device objects directly. A later session therefore never
      // shares a thread with an earlier one.
      liveSession.captureThread =
        Thread({ captureLoop(liveSession, record) }, "TorvidorLiveCapture")
      liveSession.playbackThread =
        Thread({ playbackLoop(liveSession, track) }, "TorvidorLivePlayback")
      liveSession.captureThread!!.start()
      liveSession.playbackThread!!.start()
    } catch (_: SecurityException) {
      stopSession()
      reject("permission_denied")
    } catch (_: Exception) {
      stopSession()
      reject("live_unavailable")
    }
    }
  }

  /**
   * Sends one event per full 2560-byte frame, which is 1280 samples or 80 ms. A short read is
   * topped up until the frame is full.
   */
  private fun captureLoop(owner: AudioSession, record: AudioRecord) {
    try {
      Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
      while (owner.running) {
        var filled = 0
        while (owner.running && filled < owner.captureBuffer.size) {
          val read = record.read(
            owner.captureBuffer,
            filled,
            owner.captureBuffer.size - filled,
            AudioRecord.READ_BLOCKING
          )
          // stopSession clears running before it stops the recorder. A read that returns during
          // shutdown therefore exits quietly instead of counting as a failure.
          if (!owner.running) return
          // Odd byte counts are rejected because each sample is two bytes.
          if (read <= 0 || read % 2 != 0) error("Capture read failed")
          filled += read
        }
        if (!owner.running) return
        // Taking the session lock means no PCM event can be sent after stopSession has cleared the
        // session under the same lock.
        synchronized(owner.lock) {
          if (owner.running && session === owner && !destroyed) {
            sendEvent(
              "onLivePcm",
              mapOf(
                "data" to Base64.encodeToString(
                  owner.captureBuffer,
                  Base64.NO_WRAP
                )
              )
            )
          }
        }
      }
    } catch (_: Exception) {
      // Exceptions caused by a stop already in progress are ignored, because running is false by
      // then.
      if (owner.running) failSession(owner, "capture_error")
    } finally {
      owner.captureBuffer.fill(0)
    }
  }

  /**
   * Polls every 4 ms while idle. Under the session lock, each pass reports finished turns, stages
   * up to 960 bytes from the queue and writes them to the track without blocking.
   */
  private fun playbackLoop(
    owner: AudioSession,
    track: AudioTrack
  ) {
    try {
      Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
      while (owner.running) {
        var shouldSleep = true
        synchronized(owner.lock) {
          if (!owner.running) return@synchronized
          val hardwareBytes = owner.hardwareBytes()
          // If the track has drained while primed, it is paused and the timing is told it ran dry.
          if (hardwareBytes == 0 && owner.timing.primed) {
            track.pause()
            owner.timing.starved()
          }
          // Every completed turn waiting in timing is reported in one pass, not just the first.
          var completedTurn = owner.timing.pollCompleted()
          while (completedTurn >= 0) {
            sendEvent("onLivePlaybackComplete", mapOf("turnId" to completedTurn))
            completedTurn = owner.timing.pollCompleted()
          }
          val turnId = owner.queue.headTurn
          // A new head turn is written only once the track is empty or already holds that same
          // turn. Audio from two turns is never mixed in the hardware buffer.
          if (turnId >= 0 &&
            (hardwareBytes == 0 || owner.timing.hardwareTurn == turnId) &&
            owner.timing.ready(
              owner.queue.sizeBytes,
              owner.timing.isComplete(turnId),
              android.os.SystemClock.elapsedRealtime()
            )
          ) {
            if (!owner.timing.primed) owner.timing.beginPriming()
            // The staging buffer is refilled only when empty. After a partial write, the rest
            // stays at playbackOffset for the next pass.
            if (owner.playbackAvailable == 0) {
              owner.playbackOffset = 0
              owner.playbackAvailable = owner.queue.peek(owner.playbackBuffer)
            }
            val written = track.write(
              owner.playbackBuffer,
              owner.playbackOffset,
              owner.playbackAvailable,
              AudioTrack.WRITE_NON_BLOCKING
            )
            if (
              written < 0 ||
              written > owner.playbackAvailable ||
              written % 2 != 0
            ) {
              error("Playback write failed")
            }
            if (written > 0) {
              // Only bytes the track accepted are consumed, so the queue and the staging buffer
              // advance together.
              owner.queue.consume(written)
              owner.playbackOffset += written
              owner.playbackAvailable -= written
              owner.timing.wrote(turnId, written)
              shouldSleep = false
            }
            val bufferedBytes = hardwareBytes + written
            // Playback starts when 5760 bytes are buffered, when the head moves to another turn,
            // or when the track accepted nothing. For example, 4800 buffered plus 960 written
            // gives 5760, so play() is called.
            if (!owner.timing.primed && (
                bufferedBytes >= PlaybackStartThresholdBytes ||
                  owner.queue.headTurn != turnId ||
                  written == 0
                )
            ) {
              track.play()
              owner.timing.started()
            }
          }
        }
        // The loop sleeps only when nothing was written, so it keeps writing while the track
        // accepts data.
        if (shouldSleep) Thread.sleep(4L)
      }
    } catch (_: Exception) {
      if (owner.running) failSession(owner, "playback_error")
    } finally {
      owner.playbackBuffer.fill(0)
    }
  }

  /**
   * Runs on the calling thread. Input is validated before the session lookup, so malformed data
   * reports invalid_audio even when no session exists.
   */
  private fun enqueue(data: String, turn: Double) {
    val turnId: Long
    val pcm: ByteArray
    try {
      turnId = PcmEncoding.turnId(turn)
      pcm = PcmEncoding.decode(data)
    } catch (_: IllegalArgumentException) {
      emitError("invalid_audio")
      return
    }
    val owner = session ?: run {
      emitError("live_unavailable")
      return
    }
    try {
      synchronized(owner.lock) {
        if (!owner.running || session !== owner) {
          emitError("live_unavailable")
        } else if (
          owner.queue.offer(
            pcm,
            turnId,
            owner.hardwareBytes()
          ) == OfferResult.OVERFLOW
        ) {
          emitError("playback_overflow")
        }
      }
    } catch (_: Exception) {
      failSession(owner, "playback_error")
    }
  }

  private fun finishPlayback(turn: Double) {
    val turnId: Long
    try {
      turnId = PcmEncoding.turnId(turn)
    } catch (_: IllegalArgumentException) {
      emitError("invalid_audio")
      return
    }
    val owner = session ?: return
    try {
      synchronized(owner.lock) {
        if (owner.running && session === owner) {
          // Marks the turn as complete with the queue's byte count through that turn.
          owner.timing.complete(turnId, owner.queue.bytesThrough(turnId))
        }
      }
    } catch (_: Exception) {
      failSession(owner, "playback_error")
    }
  }

  private fun interrupt(turn: Double) {
    val turnId: Long
    try {
      turnId = PcmEncoding.turnId(turn)
    } catch (_: IllegalArgumentException) {
      emitError("invalid_audio")
      return
    }
    val owner = session ?: return
    try {
      synchronized(owner.lock) {
        if (!owner.running || session !== owner) return
        owner.queue.interrupt(turnId)
        // Bytes already staged for the track are dropped along with the queue contents.
        owner.playbackAvailable = 0
        owner.playbackOffset = 0
        // The track is paused and flushed only when timing.interrupt reports that this turn is in
        // the hardware. The head position after the flush is then handed back to timing with the
        // queue.
        if (owner.timing.interrupt(turnId)) {
          owner.track?.pause()
          owner.track?.flush()
          owner.timing.flushed(owner.track?.playbackHeadPosition?.toLong() ?: 0L, owner.queue)
        }
      }
    } catch (_: Exception) {
      failSession(owner, "playback_error")
    }
  }

  /**
   * Only the first failure of the current running session is reported. Clearing running makes both
   * loops exit.
   */
  private fun failSession(owner: AudioSession, code: String) {
    synchronized(owner.lock) {
      if (!owner.running || session !== owner || !owner.failed.compareAndSet(false, true)) {
        return
      }
      owner.running = false
      emitError(code)
    }
    // Teardown runs on a new thread because the caller may be a capture or playback thread that
    // stopSession joins. The owner lock is released first, so operationLock is never taken while
    // holding it. The session === owner check leaves alone any newer session started in the
    // meantime.
    Thread({
      synchronized(operationLock) {
        if (session === owner) stopSession()
      }
    }, "TorvidorLiveCleanup").start()
  }

  /**
   * Callers hold operationLock. Each release step is isolated so one failure does not skip the
   * rest, and all such failures produce a single audio_cleanup_error.
   */
  private fun stopSession() {
    val active = session ?: return
    var cleanupFailure = false
    fun cleanup(action: () -> Unit) {
      try { action() } catch (_: Exception) { cleanupFailure = true }
    }
    synchronized(active.lock) {
      // Clearing running and session under the session lock makes every loop and JavaScript call
      // see the stop at once.
      active.running = false
      session = null
      // The recorder is stopped before its effects and itself are released, and the track is
      // paused and flushed only in states that allow it.
      cleanup { active.record?.takeIf { it.recordingState == AudioRecord.RECORDSTATE_RECORDING }?.stop() }
      cleanup { active.echoCanceler?.release() }
      cleanup { active.noiseSuppressor?.release() }
      cleanup { active.record?.release() }
      cleanup {
        active.track?.takeIf { it.playState == AudioTrack.PLAYSTATE_PLAYING }?.pause()
      }
      cleanup { active.track?.takeIf { it.state == AudioTrack.STATE_INITIALIZED }?.flush() }
      cleanup { active.track?.release() }
      active.queue.reset()
    }
    // Routing is restored only if startCapture got as far as changing it. Below API 31,
    // previousDevice is null and no device call is made.
    if (active.routingChanged) {
      cleanup {
        active.manager.isSpeakerphoneOn = active.previousSpeakerphone
      }
      cleanup { active.manager.mode = active.previousMode }
      if (Build.VERSION.SDK_INT >= 31) {
        cleanup {
          val previous = active.previousDevice
          if (previous != null) check(active.manager.setCommunicationDevice(previous))
          else active.manager.clearCommunicationDevice()
        }
      }
    }
    // The joins happen outside the session lock, which both loops take. Each join is capped at 250
    // ms.
    cleanup { active.captureThread?.join(250) }
    cleanup { active.playbackThread?.join(250) }
    if (cleanupFailure) emitError("audio_cleanup_error")
  }

  private fun emitError(code: String) {
    if (!destroyed) sendEvent("onLiveAudioError", mapOf("code" to code))
  }

  /**
   * Returns Nothing, so it can follow an elvis operator. It emits the code as an event before
   * throwing it to the JavaScript promise.
   */
  private fun reject(code: String): Nothing {
    emitError(code)
    throw CodedException(code, "Live audio unavailable: $code", null)
  }

  /**
   * Holds one session's devices, buffers, queue state and the routing values captured at
   * construction.
   */
  private class AudioSession(val manager: AudioManager) {
    val lock = Any()
    val queue = PcmPlaybackQueue()
    val timing = PcmPlaybackTiming()
    val captureBuffer = ByteArray(CaptureFrameBytes)
    val playbackBuffer = ByteArray(PlaybackTransferBytes)
    /**
     * Valid staged bytes start at playbackOffset in playbackBuffer, and playbackAvailable counts
     * them. Zero means the buffer must be refilled from the queue.
     */
    var playbackAvailable = 0
    var playbackOffset = 0
    val failed = AtomicBoolean(false)
    val previousMode = manager.mode
    @Suppress("DEPRECATION")
    val previousSpeakerphone = manager.isSpeakerphoneOn
    val previousDevice = if (Build.VERSION.SDK_INT >= 31) {
      manager.communicationDevice
    } else {
      null
    }

    var routingChanged = false
    var record: AudioRecord? = null
    var track: AudioTrack? = null
    var echoCanceler: AcousticEchoCanceler? = null
    var noiseSuppressor: NoiseSuppressor? = null
    @Volatile var running = false
    var captureThread: Thread? = null
    var playbackThread: Thread? = null

    /**
     * Asks timing how many bytes are still in the track, using its playback head position, or 0
     * when no track exists.
     */
    fun hardwareBytes(): Int = timing.hardwareBytes(track?.playbackHeadPosition?.toLong() ?: 0L)
  }

  /**
   * 2560 capture bytes are 80 ms at 16 kHz. The 120 ms threshold is 5760 bytes, and 960 transfer
   * bytes are 20 ms at 24 kHz.
   */
  companion object {
    private const val CaptureFrameBytes = 2560
    // 120 ms of 24 kHz mono 16-bit audio
    private const val PlaybackStartThresholdBytes = 120 * 24_000 * 2 / 1000
    private const val PlaybackTransferBytes = 960
  }
}

/*
 * Tracks how much written PCM the audio hardware has played, using a 32-bit playback head position
 * with two bytes per frame. It decides when enough audio is queued to start playback. It records
 * the frame where each completed turn ends, so pollCompleted can return turns oldest first once
 * played. flushed re-bases the counts on the queue.
 */
package expo.modules.xettaliliveaudio

class PcmPlaybackTiming {
  companion object {
    const val PREROLL_BYTES = 5_760
    const val MAX_PREROLL_WAIT_MS = 180L
  }

  private var playedFrames = 0L
  private var lastHead = 0L
  private var submittedFrames = 0L
  private var firstQueuedAt = -1L
  private val completedTurns = LongArray(20)
  private val completionFrames = LongArray(20)
  private var completions = 0
  var hardwareTurn = -1L
    private set
  var primed = false
    private set
  private var priming = false

  fun hardwareBytes(head: Long): Int {
    val unsignedHead = head and 0xFFFFFFFFL
    // Masking handles the head wrapping around: last 0xFFFFFFF0 and head 0x10 add 0x20 frames.
    playedFrames += (unsignedHead - lastHead) and 0xFFFFFFFFL
    lastHead = unsignedHead
    // Returns the bytes written but not yet played, clamped to 0..MAX_BYTES.
    return ((submittedFrames - playedFrames).coerceAtLeast(0) * 2).coerceAtMost(PcmEncoding.MAX_BYTES.toLong()).toInt()
  }

  fun ready(queueBytes: Int, urgent: Boolean, nowMs: Long): Boolean {
    if (queueBytes == 0) return false
    if (primed || priming) return true
    if (firstQueuedAt < 0) firstQueuedAt = nowMs
    val waiting = nowMs - firstQueuedAt < MAX_PREROLL_WAIT_MS
    // Start when the pre-roll is full, when the caller marks the data urgent, or when
    // MAX_PREROLL_WAIT_MS has passed since the first queued data; for example, first data at 1000
    // ms and now 1180 ms starts.
    return queueBytes >= PREROLL_BYTES || urgent || !waiting
  }

  fun beginPriming() { priming = true }
  fun started() { primed = true; priming = false; firstQueuedAt = -1 }
  fun starved() { primed = false; priming = false; firstQueuedAt = -1 }

  fun wrote(turnId: Long, bytes: Int) {
    require(bytes > 0 && bytes % 2 == 0)
    submittedFrames += bytes / 2
    hardwareTurn = turnId
  }

  fun isComplete(turnId: Long) = completedTurns.take(completions).any { it == turnId }

  fun complete(turnId: Long, queuedBytes: Int) {
    if (isComplete(turnId)) return
    check(completions < completedTurns.size) { "Too many pending playback completions" }
    completedTurns[completions] = turnId
    // A turn ends after everything already submitted plus whatever is still queued in software.
    completionFrames[completions] = submittedFrames + queuedBytes / 2
    completions += 1
  }

  fun pollCompleted(): Long {
    if (completions == 0 || playedFrames < completionFrames[0]) return -1
    val turnId = completedTurns[0]
    completions -= 1
    completedTurns.copyInto(completedTurns, 0, 1, 1 + completions)
    completionFrames.copyInto(completionFrames, 0, 1, 1 + completions)
    return turnId
  }

  fun interrupt(turnId: Long): Boolean {
    var retained = 0
    for (index in 0 until completions) {
      if (completedTurns[index] <= turnId) continue
      completedTurns[retained] = completedTurns[index]
      completionFrames[retained] = completionFrames[index]
      retained += 1
    }
    completions = retained
    // True when the last turn written to hardware is being interrupted; -1 means nothing has been
    // written.
    return hardwareTurn in 0..turnId
  }

  fun flushed(head: Long, queue: PcmPlaybackQueue) {
    submittedFrames = 0
    playedFrames = 0
    lastHead = head and 0xFFFFFFFFL
    hardwareTurn = -1
    starved()
    // Completion points are recomputed from the audio still queued, because the counters restarted
    // at zero.
    for (index in 0 until completions) completionFrames[index] = queue.bytesThrough(completedTurns[index]) / 2L
  }
}

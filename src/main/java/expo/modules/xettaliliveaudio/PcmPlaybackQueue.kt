/*
 * Holds pending 16-bit PCM in a fixed ring buffer and tags every sample with its turn id. Callers
 * offer chunks, peek at the head, then consume what they wrote out. Peek returns only the leading
 * run of one turn, so a single write never mixes turns. Interrupting drops that turn and all
 * earlier turns, and later offers for them come back STALE.
 */
package expo.modules.xettaliliveaudio

class PcmPlaybackQueue(private val capacityBytes: Int = PcmEncoding.MAX_BYTES) {
  private val samples = capacityBytes / 2
  private val pcm = ByteArray(capacityBytes)
  private val turns = LongArray(samples)
  private var head = 0
  private var count = 0
  /**
   * Number of consecutive samples from head that share the head sample's turn.
   */
  private var headRun = 0
  private var interruptedThrough = -1L

  init {
    require(capacityBytes > 0 && capacityBytes % 2 == 0)
  }

  val sizeBytes get() = count * 2

  val headTurn: Long get() = if (count == 0) -1L else turns[head]

  fun bytesThrough(turnId: Long): Int {
    var bytes = 0
    for (offset in 0 until count) {
      if (turns[(head + offset) % samples] <= turnId) bytes += 2
    }
    return bytes
  }

  fun offer(data: ByteArray, turnId: Long, hardwareBytes: Int): OfferResult {
    require(data.isNotEmpty() && data.size % 2 == 0 && turnId >= 0)
    require(hardwareBytes >= 0)
    if (turnId <= interruptedThrough) return OfferResult.STALE
    // Room also counts bytes still in the hardware buffer, so queued and in-flight audio together
    // stay within capacity.
    if (data.size > capacityBytes - sizeBytes - hardwareBytes) return OfferResult.OVERFLOW
    // The head run grows only when everything queued already belongs to this turn; otherwise the
    // new samples sit behind a different turn.
    if (count == 0 || (headRun == count && headTurn == turnId)) headRun += data.size / 2
    val tail = (head + count) % samples
    // Splits at the buffer end: with 48,000 samples, tail 47,999 and a 3-sample chunk, one sample
    // goes at the end and two wrap to index 0.
    val firstSamples = minOf(data.size / 2, samples - tail)
    data.copyInto(pcm, destinationOffset = tail * 2, startIndex = 0, endIndex = firstSamples * 2)
    turns.fill(turnId, tail, tail + firstSamples)
    val wrappedSamples = data.size / 2 - firstSamples
    if (wrappedSamples > 0) {
      data.copyInto(pcm, startIndex = firstSamples * 2, endIndex = data.size)
      turns.fill(turnId, 0, wrappedSamples)
    }
    count += data.size / 2
    return OfferResult.ACCEPTED
  }

  fun peek(output: ByteArray): Int {
    val peekSamples = minOf(headRun, output.size / 2)
    val firstSamples = minOf(peekSamples, samples - head)
    pcm.copyInto(output, startIndex = head * 2, endIndex = (head + firstSamples) * 2)
    if (peekSamples > firstSamples) pcm.copyInto(output, destinationOffset = firstSamples * 2, endIndex = (peekSamples - firstSamples) * 2)
    return peekSamples * 2
  }

  fun consume(bytes: Int) {
    require(bytes >= 0 && bytes % 2 == 0 && bytes <= sizeBytes)
    head = (head + bytes / 2) % samples
    count -= bytes / 2
    headRun -= bytes / 2
    if (headRun <= 0) recountHeadRun()
  }

  fun interrupt(turnId: Long) {
    require(turnId >= 0)
    interruptedThrough = maxOf(interruptedThrough, turnId)
    var write = 0
    // Moves kept samples toward head in their original order; write never passes read, so no
    // unread sample is overwritten.
    for (read in 0 until count) {
      val index = (head + read) % samples
      val turn = turns[index]
      if (turn <= interruptedThrough) continue
      val destination = (head + write) % samples
      pcm[destination * 2] = pcm[index * 2]
      pcm[destination * 2 + 1] = pcm[index * 2 + 1]
      turns[destination] = turn
      write += 1
    }
    count = write
    recountHeadRun()
  }

  fun reset() {
    head = 0
    count = 0
    headRun = 0
    interruptedThrough = -1
    pcm.fill(0)
    turns.fill(0)
  }

  private fun recountHeadRun() {
    headRun = 0
    while (headRun < count && turns[(head + headRun) % samples] == headTurn) headRun += 1
  }
}

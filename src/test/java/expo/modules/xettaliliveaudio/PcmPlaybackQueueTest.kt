/*
 * Checks PcmPlaybackQueue: chunks leave in offer order, peek copies only from the head turn, and
 * consume drops what was copied. interrupt removes turns up to an id, and offer counts hardware
 * bytes against capacity.
 */
package expo.modules.xettaliliveaudio

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class PcmPlaybackQueueTest {
  private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

  private fun PcmPlaybackQueue.take(): ByteArray {
    val output = ByteArray(16)
    val count = peek(output)
    consume(count)
    return output.copyOf(count)
  }

  @Test
  fun wrapAroundKeepsBytesAndOrder() {
    val queue = PcmPlaybackQueue(8)
    queue.offer(bytes(1, 2, 3, 4, 5, 6), 1, 0)
    val output = ByteArray(4)
    // The 4-byte output takes bytes 1 to 4; six more bytes then fill the 8 of capacity exactly,
    // past the end of the buffer.
    queue.consume(queue.peek(output))
    queue.offer(bytes(7, 8, 9, 10, 11, 12), 1, 0)
    assertArrayEquals(bytes(5, 6, 7, 8, 9, 10, 11, 12), queue.take())
  }

  @Test
  fun peekNeverCrossesIntoTheNextTurn() {
    val queue = PcmPlaybackQueue(16)
    queue.offer(bytes(1, 2, 3, 4), 1, 0)
    queue.offer(bytes(5, 6), 2, 0)
    // Order is by arrival, so this turn-1 chunk follows turn 2, and peek stops where the turn
    // changes.
    queue.offer(bytes(7, 8), 1, 0)
    assertArrayEquals(bytes(1, 2, 3, 4), queue.take())
    assertEquals(2L, queue.headTurn)
    assertArrayEquals(bytes(5, 6), queue.take())
    assertArrayEquals(bytes(7, 8), queue.take())
  }

  @Test
  fun interruptRemovesTurnsUpToTheIdAndMakesTheirLaterOffersStale() {
    val queue = PcmPlaybackQueue(16)
    queue.offer(bytes(1, 1), 1, 0)
    queue.offer(bytes(3, 3), 3, 0)
    queue.offer(bytes(2, 2), 2, 0)
    queue.offer(bytes(4, 4), 4, 0)
    // Removes turns 1 and 2, even though turn 3 was offered between them.
    queue.interrupt(2)
    assertEquals(OfferResult.STALE, queue.offer(bytes(2, 2), 2, 0))
    assertEquals(OfferResult.STALE, queue.offer(bytes(1, 1), 1, 0))
    assertEquals(OfferResult.ACCEPTED, queue.offer(bytes(3, 5), 3, 0))
    assertArrayEquals(bytes(3, 3), queue.take())
    assertArrayEquals(bytes(4, 4), queue.take())
    assertArrayEquals(bytes(3, 5), queue.take())
  }

  @Test
  fun capacityCountsTheBytesStillInTheHardware() {
    val queue = PcmPlaybackQueue(8)
    assertEquals(OfferResult.ACCEPTED, queue.offer(bytes(1, 2, 3, 4), 1, 2))
    // 4 queued, 4 offered and 2 in the hardware make 10, over 8; with no hardware bytes, 8 fits
    // exactly.
    assertEquals(OfferResult.OVERFLOW, queue.offer(bytes(5, 6, 7, 8), 1, 2))
    assertEquals(OfferResult.ACCEPTED, queue.offer(bytes(5, 6, 7, 8), 1, 0))
  }

  @Test
  fun bytesThroughCountsTheQueuedBytesOfTurnsUpToTheId() {
    val queue = PcmPlaybackQueue(16)
    queue.offer(bytes(1, 1, 1, 1), 1, 0)
    queue.offer(bytes(3, 3), 3, 0)
    queue.offer(bytes(2, 2), 2, 0)
    assertEquals(6, queue.bytesThrough(2))
    assertEquals(0, queue.bytesThrough(0))
    queue.consume(2)
    // bytesThrough(2) skips turn 3's bytes even though they came first. After consuming 2, turn 1
    // keeps 2, so bytesThrough(3) is 2 + 2 + 2.
    assertEquals(6, queue.bytesThrough(3))
  }
}

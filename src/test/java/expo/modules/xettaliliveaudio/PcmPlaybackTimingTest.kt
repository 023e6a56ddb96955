/*
 * Checks PcmPlaybackTiming: when buffered bytes may start playing, and when turns complete against
 * a 32-bit hardware head. The numbers below show that the head counts two-byte steps.
 */
package expo.modules.xettaliliveaudio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PcmPlaybackTimingTest {
  private fun PcmPlaybackTiming.completedTurns() = generateSequence { pollCompleted().takeIf { it >= 0 } }.toList()

  @Test
  fun prerollIsReadyByBytesUrgencyOrAfter180ms() {
    val timing = PcmPlaybackTiming()
    assertFalse(timing.ready(0, true, 1_000))
    assertTrue(timing.ready(PcmPlaybackTiming.PREROLL_BYTES, false, 1_000))
    assertFalse(timing.ready(960, false, 1_000))
    assertTrue(timing.ready(960, true, 1_000))
    // The 180 ms run from the calls at 1,000, so 1,179 still waits and 1,180 starts with only 960
    // bytes.
    assertFalse(timing.ready(960, false, 1_179))
    assertTrue(timing.ready(960, false, 1_180))
  }

  @Test
  fun theHeadCounterWrapsAt32Bits() {
    val timing = PcmPlaybackTiming()
    // 0xFFFFFFF0 arrives as the negative Long -16; the head then moves to 16, which is 32 steps
    // across the wrap.
    timing.flushed(0xFFFFFFF0L.toInt().toLong(), PcmPlaybackQueue())
    timing.wrote(1, 128)
    assertEquals(64, timing.hardwareBytes(16))
  }

  @Test
  fun completionsComeInOrderOnceEachAndOnlyWhenPlayed() {
    val timing = PcmPlaybackTiming()
    timing.wrote(1, 200)
    // Turn 1 is due once 200 written plus 200 queued bytes have played, at head 200. Turn 2 waits
    // behind it, and the repeated complete(1) changes nothing.
    timing.complete(1, 200)
    timing.complete(2, 0)
    timing.complete(1, 0)
    timing.hardwareBytes(199)
    assertEquals(emptyList<Long>(), timing.completedTurns())
    timing.hardwareBytes(200)
    assertEquals(listOf(1L, 2L), timing.completedTurns())
  }

  @Test
  fun interruptDropsCompletionsAndSaysWhetherTheHardwareTurnWasCut() {
    val timing = PcmPlaybackTiming()
    timing.wrote(2, 100)
    timing.complete(1, 0)
    timing.complete(3, 0)
    assertFalse(timing.interrupt(1))
    assertTrue(timing.interrupt(2))
    timing.hardwareBytes(50)
    assertEquals(listOf(3L), timing.completedTurns())
  }

  @Test
  fun flushedRestartsTheCompletionTargetsFromTheQueue() {
    val timing = PcmPlaybackTiming()
    val queue = PcmPlaybackQueue()
    timing.wrote(1, 400)
    queue.offer(ByteArray(100), 2, 0)
    timing.complete(2, 100)
    // The flush drops the 400 written bytes and rebuilds turn 2's target from the 100 bytes still
    // queued, which is reached at head 50.
    timing.flushed(0, queue)
    timing.wrote(2, 100)
    timing.hardwareBytes(49)
    assertEquals(emptyList<Long>(), timing.completedTurns())
    timing.hardwareBytes(50)
    assertEquals(listOf(2L), timing.completedTurns())
  }
}

/*
 * Pins down PcmEncoding: decode accepts only standard, padded Base64 of whole 16-bit samples up to
 * MAX_BYTES, and turnId takes only whole numbers from 0 to 2^53 - 1.
 */
package expo.modules.xettaliliveaudio

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PcmEncodingTest {
  private fun assertRejected(data: String) {
    assertThrows(IllegalArgumentException::class.java) { PcmEncoding.decode(data) }
  }

  @Test
  fun paddingMustLeaveTheUnusedBitsZero() {
    // ABA= carries the bits 000000 000001 000000: bytes 0 and 16, with two zero bits left over; in
    // ABB= those two bits are 01.
    assertArrayEquals(byteArrayOf(0, 16), PcmEncoding.decode("ABA="))
    assertRejected("ABB=")
    assertArrayEquals(byteArrayOf(0, 0, 0, 1), PcmEncoding.decode("AAAAAQ=="))
    assertRejected("AAAAAR==")
  }

  @Test
  fun lengthIsBoundedAndWholeSamples() {
    // 128,000 characters make 96,000 bytes, the most allowed. AAA lacks padding, and AAAA and AA==
    // give 3 bytes and 1 byte, both odd counts.
    assertEquals(PcmEncoding.MAX_BYTES, PcmEncoding.decode("A".repeat(128_000)).size)
    assertRejected("A".repeat(128_004))
    assertRejected("")
    assertRejected("AAA")
    assertRejected("AAAA")
    assertRejected("AA==")
  }

  @Test
  fun onlyTheStandardAlphabetIsAccepted() {
    for (data in listOf("AA-A", "AA_A", "A=AA", "AA A")) assertRejected(data)
    assertArrayEquals(byteArrayOf(-5, -1, -65, -16, 0, 0), PcmEncoding.decode("+/+/8AAA"))
  }

  @Test
  fun turnIdsAreWholeNumbersUpTo2Pow53Minus1() {
    assertEquals(9_007_199_254_740_991L, PcmEncoding.turnId(9_007_199_254_740_991.0))
    assertEquals(0L, PcmEncoding.turnId(0.0))
    for (turn in listOf(9_007_199_254_740_992.0, -1.0, 0.5, Double.NaN, Double.POSITIVE_INFINITY)) {
      assertThrows(IllegalArgumentException::class.java) { PcmEncoding.turnId(turn) }
    }
  }
}

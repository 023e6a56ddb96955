/*
 * Checks turn ids that arrive as Double and Base64 PCM chunks before they are used for playback.
 */
package expo.modules.xettaliliveaudio

import java.util.Base64

object PcmEncoding {
  const val MAX_BYTES = 96_000
  private val decoder = Base64.getDecoder()

  fun turnId(value: Double): Long {
    require(value.isFinite() && value >= 0.0 && value <= 9_007_199_254_740_991.0 && value % 1.0 == 0.0)
    return value.toLong()
  }

  fun decode(data: String): ByteArray {
    // The length cap of MAX_BYTES / 3 * 4 characters is the most Base64 text that can decode to
    // MAX_BYTES.
    require(data.isNotEmpty() && data.length % 4 == 0 && data.length <= MAX_BYTES / 3 * 4)
    val padding = when {
      data.endsWith("==") -> 2
      data.endsWith("=") -> 1
      else -> 0
    }
    val byteCount = data.length / 4 * 3 - padding
    // The byte count must be even so the chunk holds whole 16-bit samples; for example, AAAA gives
    // 3 bytes and is rejected, while AAA= gives 2.
    require(byteCount > 0 && byteCount % 2 == 0 && byteCount <= MAX_BYTES)
    for (index in 0 until data.length - padding) {
      require(sextet(data[index]) >= 0)
    }
    // The bits left over in the last data character must be zero.
    if (padding == 2) require(sextet(data[data.length - padding - 1]) and 0x0F == 0)
    if (padding == 1) require(sextet(data[data.length - padding - 1]) and 0x03 == 0)
    return decoder.decode(data)
  }

  private fun sextet(c: Char) = when (c) {
    in 'A'..'Z' -> c - 'A'
    in 'a'..'z' -> c - 'a' + 26
    in '0'..'9' -> c - '0' + 52
    '+' -> 62
    '/' -> 63
    else -> -1
  }
}

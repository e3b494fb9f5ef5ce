/*
 * Draws random numbers from the calling thread's own ThreadLocalRandom.
 */
package random.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : eh.a_2() {
  override fun e(
    from: Long,
    until: Long,
  ): Long {
    // The range is half-open: from 3 until 5 yields 3 or 4.
    return ThreadLocalRandom.current().nextLong(from, until)
  }

  override fun f(): Random = ThreadLocalRandom.current()
}

/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, so threads share no
 * generator; the until bound is exclusive.
 */
package app.util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : IntArrayRandom() {

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun getRandom(): Random = ThreadLocalRandom.current()

}

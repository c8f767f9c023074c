/*
 * Kotlin Random whose delegate is this thread's own java.util.Random instance.
 */
package random

import java.util.Random

public class PlatformRandom : DelegatingRandom() {

    private val storage = RandomThreadLocal()

    override val delegate: Random
        get() {
            return storage.get()
        }
}

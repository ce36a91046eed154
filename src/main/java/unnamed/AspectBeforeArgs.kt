package unnamed

/** The aspect instance handed to the page's hand-woven advice (it keeps no state). */
class AspectBeforeArgs private constructor() {
    companion object {
        private val instance = AspectBeforeArgs()

        @JvmStatic
        fun create(): AspectBeforeArgs = instance
    }
}

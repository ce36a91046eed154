package unnamed

/** The aspect instance handed to the page's hand-woven advice (it keeps no state). */
class AspectTaskArgs private constructor() {
    companion object {
        private val instance = AspectTaskArgs()

        @JvmStatic
        fun create(): AspectTaskArgs = instance
    }
}

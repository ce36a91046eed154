package unnamed

/** The aspect instance handed to the page's hand-woven advice (it keeps no state). */
class AspectCreateArgs private constructor() {
    companion object {
        private val instance = AspectCreateArgs()

        @JvmStatic
        fun create(): AspectCreateArgs = instance
    }
}

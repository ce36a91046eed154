package unnamed

/** The body of a hand-woven around-advice, run with the join point's arguments. */
abstract class AdviceClosure(val args: Array<Any?>) {
    abstract fun invoke(args: Array<Any?>): Any?
}

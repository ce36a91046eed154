package unnamed

/** A click callback taking one value (a function type). */
typealias ClickCallback2<P1, R> = (P1) -> R

/** A value made on demand (a function type). */
typealias LazyInitializer<R> = () -> R

package unnamed

/**
 * The quiz pages' background music and sound effects. The app ships no audio asset, so nothing is heard; the
 * player state is kept as the pages drive it: [play] starts, [pause] pauses, [resume] continues only music that
 * was paused, [release] stops it for good until the next [play].
 */
object BgMusicManager {
    enum class State { IDLE, PLAYING, PAUSED }

    var state = State.IDLE
        private set

    @JvmStatic
    fun play() {
        state = State.PLAYING
    }

    @JvmStatic
    fun pause() {
        if (state == State.PLAYING) state = State.PAUSED
    }

    @JvmStatic
    fun resume() {
        if (state == State.PAUSED) state = State.PLAYING
    }

    @JvmStatic
    fun release() {
        state = State.IDLE
    }

    @JvmStatic fun playClickSound() = DebugLog.d("BgMusicManager", "click sound")
    @JvmStatic fun playRewardSound() = DebugLog.d("BgMusicManager", "reward sound")
}

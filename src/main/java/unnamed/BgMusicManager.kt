package unnamed

import android.media.MediaPlayer
import com.garrilix.answer.R
import me.hgj.jetpackmvvm.base.appContext

/**
 * The quiz pages' background music and sound effects, played through MediaPlayer from res/raw, while the stored
 * music setting (KEY_OPEN_ANSWER_MUSIC, on by default) is on: [play] starts the looping music or continues it,
 * [pause] pauses it, [resume] continues only music that was paused, [release] stops it for good until the next
 * [play]. The click and reward sounds play once.
 */
object BgMusicManager {
    enum class State { IDLE, PLAYING, PAUSED }

    var state = State.IDLE
        private set

    private var player: MediaPlayer? = null

    private fun musicOn() = SpUtils.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)

    @JvmStatic
    fun play() {
        if (!musicOn()) return pause()
        if (player == null) player = MediaPlayer.create(appContext, R.raw.answer_bg_music)?.apply { isLooping = true }
        player?.start()
        state = State.PLAYING
    }

    @JvmStatic
    fun pause() {
        if (state != State.PLAYING) return
        player?.pause()
        state = State.PAUSED
    }

    @JvmStatic
    fun resume() {
        if (state == State.PAUSED) play()
    }

    @JvmStatic
    fun release() {
        player?.release()
        player = null
        state = State.IDLE
    }

    private fun playOnce(sound: Int) {
        if (!musicOn()) return
        MediaPlayer.create(appContext, sound)?.apply { setOnCompletionListener { it.release() } }?.start()
    }

    @JvmStatic fun playClickSound() = playOnce(R.raw.answer_click)
    @JvmStatic fun playRewardSound() = playOnce(R.raw.answer_reward)
}

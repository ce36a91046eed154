/*
 * Looks up the home top bar's views once inside the include's root. FramentAnswerHomeBinding
 * constructs it over the view with id include_home_top_bar. It holds no variables and sets no
 * listeners.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.answer.R;

/** Binding of include_answer_home_top_bar: lives, next-life timer, withdrawal limit, music, rules and wallet. */
public class IncludeAnswerHomeTopBarBinding extends AnswerViewBinding {
    public final View ivChallenge;
    public final View ivRedPacketTop;
    public final TextView tvNextLiveTime;
    /**
     * This view is found under this include's root, so it is the top bar's own tv_lives, whatever
     * else in the page shares the id.
     */
    public final TextView tvLives;
    public final TextView tvWithdrawLimit;
    public final View llSjjsb;
    public final View ivSwitchBg;
    /**
     * Only the TextView and ImageView fields can take text or images without a cast; the fields
     * typed as plain View need one.
     */
    public final ImageView ivMusic;
    public final TextView stvRule;
    public final View toTxIv;

    public IncludeAnswerHomeTopBarBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivChallenge = find(R.id.iv_challenge);
        ivRedPacketTop = find(R.id.iv_red_packet_top);
        tvNextLiveTime = find(R.id.tv_next_live_time);
        tvLives = find(R.id.tv_lives);
        tvWithdrawLimit = find(R.id.tv_withdraw_limit);
        llSjjsb = find(R.id.ll_sjjsb);
        ivSwitchBg = find(R.id.iv_switch_bg);
        ivMusic = find(R.id.iv_music);
        stvRule = find(R.id.stv_rule);
        toTxIv = find(R.id.to_tx_iv);
    }
}

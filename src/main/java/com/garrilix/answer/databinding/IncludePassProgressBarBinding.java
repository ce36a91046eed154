/*
 * Looks up one progress bar and three text views once inside the include's root.
 * FramentAnswerHomeBinding builds it over the view with id include_pass_progress_bar, and it sets
 * no range, value or text itself.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrilix.answer.R;

/** Binding of include_pass_progress_bar: the challenge's progress, remaining time and levels passed. */
public class IncludePassProgressBarBinding extends AnswerViewBinding {
    public final ProgressBar progressBar;
    public final TextView tvRemainingTime;
    public final TextView tvCgNum;
    public final TextView tvPassedNum;

    public IncludePassProgressBarBinding(DataBindingComponent component, View root) {
        super(component, root);
        progressBar = find(R.id.progress_bar);
        tvRemainingTime = find(R.id.tv_remaining_time);
        tvCgNum = find(R.id.tv_cg_num);
        tvPassedNum = find(R.id.tv_passed_num);
    }
}

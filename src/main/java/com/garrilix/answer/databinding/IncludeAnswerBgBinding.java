package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of the included layout include_answer_bg (the page background). */
public class IncludeAnswerBgBinding extends AnswerViewBinding {
    public IncludeAnswerBgBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}

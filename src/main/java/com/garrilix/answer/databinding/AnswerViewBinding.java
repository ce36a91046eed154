package com.garrilix.answer.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the quiz's hand-written bindings: the views are looked up by id and the variables applied directly in
 * their setters, so there is nothing pending to execute.
 */
public abstract class AnswerViewBinding extends ViewDataBinding {

    protected AnswerViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        return (T) getRoot().findViewById(id);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

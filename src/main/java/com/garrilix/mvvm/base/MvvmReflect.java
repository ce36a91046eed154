package com.garrilix.mvvm.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What the base pages build from their generic arguments: the view-model class (VM) and the binding
 * (DB), inflated from the layout the page names or, when it names none, by the binding class's
 * static inflate.
 */
final class MvvmReflect {
    private MvvmReflect() {
    }

    /** The first type argument, up the class chain of {@code page}, that is a subclass of {@code bound}. */
    @SuppressWarnings("unchecked")
    static <T> Class<T> typeArgument(Class<?> page, Class<?> bound) {
        for (Class<?> c = page; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && bound.isAssignableFrom((Class<?>) arg)) {
                        return (Class<T>) arg;
                    }
                }
            }
        }
        throw new IllegalStateException(page.getName() + " names no " + bound.getSimpleName() + " type argument");
    }

    /** Inflates {@code layoutId} when it is set (non-zero), else calls DB's static inflate(LayoutInflater, ViewGroup, boolean). */
    @SuppressWarnings("unchecked")
    static <DB extends ViewDataBinding> DB inflate(Class<?> page, int layoutId, LayoutInflater inflater, ViewGroup container) {
        if (layoutId != 0) {
            return DataBindingUtil.inflate(inflater, layoutId, container, false);
        }
        Class<DB> bindingClass = typeArgument(page, ViewDataBinding.class);
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (DB) inflate.invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
        }
    }
}

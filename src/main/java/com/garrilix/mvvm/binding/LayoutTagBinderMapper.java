package com.garrilix.mvvm.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * A module's data-binding mapper, written by hand in place of the generated one: a bound layout's
 * root carries the tag "layout/NAME_0", and its binding is the module's class
 * {@code <module>.databinding.<Name>BindingImpl} (or {@code <Name>Binding} when that class is
 * concrete itself), built with (DataBindingComponent, View) like a generated binding. Layouts
 * whose binding the module lacks are left to the other mappers.
 */
public abstract class LayoutTagBinderMapper extends DataBinderMapper {
    private final String modulePackage;
    /** Binding constructor per layout name; null when the module has no binding for it. */
    private final Map<String, Constructor<?>> constructors = new HashMap<>();

    protected LayoutTagBinderMapper(String modulePackage) {
        this.modulePackage = modulePackage;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || getLayoutId((String) tag) != layoutId) {
            return null;
        }
        Constructor<?> constructor = bindingConstructor(layoutName((String) tag));
        try {
            return (ViewDataBinding) constructor.newInstance(component, view);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** The R.layout id of a "layout/NAME_0" tag when this module binds that layout, else 0. */
    @Override
    public int getLayoutId(String tag) {
        String name = layoutName(tag);
        if (name == null || bindingConstructor(name) == null) {
            return 0;
        }
        try {
            return Class.forName(modulePackage + ".R$layout", true, getClass().getClassLoader())
                    .getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /** "layout/tool_fragment_camera_0" (or "layout-land/..._0") gives "tool_fragment_camera". */
    private static String layoutName(String tag) {
        int slash = tag.indexOf('/');
        int end = tag.lastIndexOf("_0");
        return tag.startsWith("layout") && slash > 0 && end > slash ? tag.substring(slash + 1, end) : null;
    }

    private synchronized Constructor<?> bindingConstructor(String layoutName) {
        if (constructors.containsKey(layoutName)) {
            return constructors.get(layoutName);
        }
        StringBuilder className = new StringBuilder(modulePackage).append(".databinding.");
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        Constructor<?> constructor = null;
        for (String suffix : new String[]{"BindingImpl", "Binding"}) {
            try {
                Class<?> c = Class.forName(className + suffix, false, getClass().getClassLoader());
                if (ViewDataBinding.class.isAssignableFrom(c) && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    constructor = c.getDeclaredConstructor(DataBindingComponent.class, View.class);
                    constructor.setAccessible(true);
                    break;
                }
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // not this module's binding, or not under this name
            }
        }
        constructors.put(layoutName, constructor);
        return constructor;
    }
}

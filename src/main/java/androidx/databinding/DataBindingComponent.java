package androidx.databinding;

/**
 * The component that bindings pass to their binding adapters. Written by hand in place of the
 * generated one: the app's binding adapters are all static, so it carries nothing.
 */
public interface DataBindingComponent {
}

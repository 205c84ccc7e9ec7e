package androidx.databinding;

/**
 * The app's binding component: the layouts use no binding adapters with instance methods, so it
 * has no getters.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The app's binding component. The app declares no instance binding adapters, so it has no
 * getters; the generated Impls take it only to pass it on.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The app defines no binding adapters that need a component, so this interface is empty.
 */
public interface DataBindingComponent {
}

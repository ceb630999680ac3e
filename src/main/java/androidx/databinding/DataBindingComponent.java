package androidx.databinding;

/**
 * The app's binding component, which data binding's compiler would write; no adapter needs one.
 */
public interface DataBindingComponent {
}

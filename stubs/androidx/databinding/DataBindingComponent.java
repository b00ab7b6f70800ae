package androidx.databinding;

/**
 * Stand-in for the interface the data-binding compiler generates for the app. The app has no
 * instance binding adapters, so it declares nothing; bindings take it (usually null) as a key.
 */
public interface DataBindingComponent {
}

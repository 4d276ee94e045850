package androidx.databinding;

/**
 * The component the data binding runtime hands to every binding class. The data binding compiler
 * normally generates it; this app declares no binding adapters that need instances, so it is empty.
 */
public interface DataBindingComponent {
}

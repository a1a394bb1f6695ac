package android.databinding;

/**
 * The data-binding compiler's component interface. It names a getter for each class whose binding
 * adapters are instance methods; this app's adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}

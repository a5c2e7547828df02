package android.databinding;

/**
 * The binding compiler would have generated this interface. The app binds no adapters, so it has
 * no methods.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The app's binding adapters are all static, so the component offers none.
 */
public interface DataBindingComponent {
}

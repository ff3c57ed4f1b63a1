package androidx.databinding;

/**
 * The data binding compiler's per-app component interface, as it is generated when the app
 * declares no binding adapters; BtButtonListBindingImpl takes it in its constructor.
 */
public interface DataBindingComponent {
}

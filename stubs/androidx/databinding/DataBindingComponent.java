// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): the component
// that binding adapters would hang on. The app's bindings use no adapters, so it holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}

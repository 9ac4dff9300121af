// Stand-in for the Android data-binding runtime (android.databinding.DataBindingComponent): the component that the
// data-binding compiler generates to hand instance binding adapters to bindings; this app declares none, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}

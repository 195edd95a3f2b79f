/*
 * Stand-in for the Android data binding runtime's android.databinding.DataBindingComponent (no
 * registry serves a runtime version that fits the app's binding classes).
 */
package android.databinding;

/**
 * Hands binding adapters to the binding classes. The app's layouts bind no adapters, so every
 * caller passes null or passes on what it was given.
 */
public interface DataBindingComponent {
}

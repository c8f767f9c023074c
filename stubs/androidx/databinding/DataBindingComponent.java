/*
 * Stand-in for the androidx.databinding runtime (not served on Maven Central): the component
 * interface that generated bindings pass around. This app declares no instance binding adapters,
 * so it has no members.
 */
package androidx.databinding;

/**
 * Holds instance binding adapters; none are declared here.
 */
public interface DataBindingComponent {
}

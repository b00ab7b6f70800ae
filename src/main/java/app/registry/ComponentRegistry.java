/*
 * Indexes component factories by the class they are bound to, building the lookup once from a set
 * of Binding pairs.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.components.ComponentFactory;

public class ComponentRegistry {
    /**
     * Immutable pairing of a class with the factory that supplies it; its accessors are
     * package-private.
     */
    public static class Binding {
        private final Class type;
        private final ComponentFactory implementation;

        public Binding(Class cls, ComponentFactory componentFactory) {
            this.type = cls;
            this.implementation = componentFactory;
        }

        final ComponentFactory getImplementation() {
            return this.implementation;
        }

        final Class getType() {
            return this.type;
        }
    }

    // Maps each bound type to its factory
    private final Map bindings = new HashMap();

    /**
     * Entries are put in iteration order, so when two bindings share a type the one iterated last
     * replaces the earlier factory.
     */
    public ComponentRegistry(Set<Binding> set) {
        for (Binding binding : set) {
            this.bindings.put(binding.getType(), binding.getImplementation());
        }
    }
}

/*
 * Immutable holder for one Range bounds value, made through ContainerBuilder; bounds stay null
 * when setBounds is never called.
 */
package model;

public final class Container {

    private static final Container EMPTY = Container.builder().build();
    private final Range bounds;

    Container(Range bounds) {
        this.bounds = bounds;
    }

    public static Container.ContainerBuilder builder() {
        return new ContainerBuilder();
    }

    public Range getBounds() {
        return bounds;
    }

    public final static class ContainerBuilder {

        private Range bounds;

        ContainerBuilder() {
            bounds = null;
        }

        public Container build() {
            return new Container(bounds);
        }

        /**
         * Returns the same builder so calls can be chained; the last value set before build is the
         * one used.
         */
        public Container.ContainerBuilder setBounds(Range bounds) {
            this.bounds = bounds;
            return this;
        }

    }


}

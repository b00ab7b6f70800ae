/*
 * Immutable named list of values made by LabelsBuilder, which starts with an empty name and an
 * empty list.
 */
package model;

public final class Labels {

    private static final Labels EMPTY = Labels.builder().build();
    private final java.lang.String name;
    private final java.util.List values;

    Labels(java.lang.String name, java.util.List values) {
        this.name = name;
        this.values = values;
    }

    public static Labels.LabelsBuilder builder() {
        return new LabelsBuilder();
    }

    public java.util.List getValues() {
        return values;
    }

    public java.lang.String getName() {
        return name;
    }

    public final static class LabelsBuilder {

        private java.lang.String name;
        private java.util.List values;

        LabelsBuilder() {
            name = "";
            values = new java.util.ArrayList();
        }

        public Labels build() {
            // unmodifiableList is a view, not a copy: later changes to the builder's list, or to a
            // list passed to setValues, show through the built Labels, and two builds from one
            // builder share one list.
            return new Labels(name, java.util.Collections.unmodifiableList(values));
        }

        /**
         * Replaces the default list; passing null makes build throw, because unmodifiableList
         * rejects null.
         */
        public Labels.LabelsBuilder setValues(java.util.List values) {
            this.values = values;
            return this;
        }

        public Labels.LabelsBuilder setName(java.lang.String name) {
            this.name = name;
            return this;
        }

    }


}

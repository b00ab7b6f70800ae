/*
 * Immutable message holding a Span, a list of Labels items, a Container and a text label,
 * assembled by MessageBuilder and turned into bytes by toBytes through HandleInfo.encode. The
 * builder defaults to a null span and container, an empty item list and an empty label.
 */
package model;

import encoding.HandleInfo;

public final class Message2 {

    private static final Message2 DEFAULT = builder().build();
    private final Span span;
    private final java.util.List items;
    private final Container container;
    private final java.lang.String label;


    Message2(Span span, java.util.List items, Container container, java.lang.String label) {
        this.span = span;
        this.items = items;
        this.container = container;
        this.label = label;
    }

    public static Message2.MessageBuilder builder() {
        return new MessageBuilder();
    }

    public java.lang.String getLabel() {
        return label;
    }

    public Container getContainer() {
        return container;
    }

    /**
     * Read-only view of the Labels items; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    public java.util.List getItems() {
        return items;
    }

    public Span getSpan() {
        return span;
    }


    /**
     * Encoding is handed entirely to HandleInfo; this class defines no byte format of its own.
     */
    public final byte[] toBytes() {
        return HandleInfo.encode(this);
    }


    public final static class MessageBuilder {

        private Span span;
        private java.util.List items;
        private Container container;
        private java.lang.String label;


        MessageBuilder() {
            span = null;
            items = new java.util.ArrayList();
            container = null;
            label = "";
        }

        /**
         * Items accumulate in the order they are added; no setter replaces the list.
         */
        public Message2.MessageBuilder addItem(Labels item) {
            items.add(item);
            return this;
        }

        public Message2 build() {
            // Wraps the builder's own list as a read-only view, so items added after build also
            // appear in messages already built from this builder.
            return new Message2(span, java.util.Collections.unmodifiableList(items), container, label);
        }

        public Message2.MessageBuilder setLabel(java.lang.String label) {
            this.label = label;
            return this;
        }

        public Message2.MessageBuilder setContainer(Container container) {
            this.container = container;
            return this;
        }

        public Message2.MessageBuilder setSpan(Span span) {
            this.span = span;
            return this;
        }

    }


}

/*
 * Immutable pair of long start and end values used as a Message2 span, made through SpanBuilder
 * with both ends defaulting to 0.
 */
package model;

public final class Span {

    private static final Span EMPTY = builder().build();
    private final long start;
    private final long end;

    Span(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static Span.SpanBuilder builder() {
        return new SpanBuilder();
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public final static class SpanBuilder {

        private long start;
        private long end;

        SpanBuilder() {
            start = 0L;
            end = 0L;
        }

        /**
         * No relation between the ends is enforced, and setter order does not matter:
         * setEnd(10).setStart(20) builds start 20 and end 10.
         */
        public Span build() {
            return new Span(start, end);
        }

        public Span.SpanBuilder setEnd(long end) {
            this.end = end;
            return this;
        }

        public Span.SpanBuilder setStart(long start) {
            this.start = start;
            return this;
        }

    }


}

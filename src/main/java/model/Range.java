/*
 * Immutable pair of long start and end values made by RangeBuilder and used as Container bounds;
 * both default to 0.
 */
package model;

public final class Range {

    private static final Range EMPTY = Range.builder().build();
    private final long start;
    private final long end;

    Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static Range.RangeBuilder builder() {
        return new RangeBuilder();
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public final static class RangeBuilder {

        private long start;
        private long end;

        RangeBuilder() {
            start = 0L;
            end = 0L;
        }

        /**
         * Values pass through exactly as set, so any pair of longs is accepted; for example,
         * setStart(5) alone gives start 5 and end 0.
         */
        public Range build() {
            return new Range(start, end);
        }

        public Range.RangeBuilder setStart(long start) {
            this.start = start;
            return this;
        }

        public Range.RangeBuilder setEnd(long end) {
            this.end = end;
            return this;

        }

    }


}

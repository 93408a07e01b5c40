/*
 * Immutable result record; positive, negative and both timestamps are boxed, so each can be null
 * when no value was set.
 */
package app.filter;

// One evaluation of an audience filter; kind 0 is an event filter, any other a property filter.
public final class FilterResult {
    /**
     * kind decides how the untyped filter field is to be read.
     */
    public final int kind;
    public final Object filter;
    public final Boolean positive;
    public final Boolean negative;
    public final Long timestamp;
    public final Long historyTimestamp;

    public FilterResult(int kind, Object filter, Boolean positive, Boolean negative, Long timestamp, Long historyTimestamp) {
        this.kind = kind;
        this.filter = filter;
        this.positive = positive;
        this.negative = negative;
        this.timestamp = timestamp;
        this.historyTimestamp = historyTimestamp;
    }
}

/*
 * Records per-filter results for one app id and turns them into a nested message. Each result
 * passed to applyResult sets bits in the two BitSets and updates two index-keyed tables: one holds
 * the latest reduced timestamp and the other holds a list of timestamps. buildMessage then reads
 * all four into builders, so it reflects every result applied before it. A state starts either
 * fresh and empty, or from saved results and a single earlier timestamp per index.
 */
package app.filter;

import com.google.android.gms.internal.measurement.s2_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class FilterState {

    /**
     * Its container supplies the flag configuration that applyResult consults.
     */
    public final AppContext  owner;
    /**
     * Passed with the flag key to each flag check in applyResult.
     */
    public final String      appId;
    /**
     * True only when the first constructor is used, and buildMessage passes it to w.
     */
    public final boolean     isNew;

    /**
     * Bits are indexed by the filter index taken from each result; BitSets given to the second
     * constructor are stored as is, so the caller's sets change along with this state.
     */
    public final BitSet      negativeResults;
    public final BitSet      positiveResults;

    /**
     * Holds, per index, the largest reduced timestamp seen so far; buildMessage skips this part
     * when it is null.
     */
    public final o.b_2 latestTimestamps;

    /**
     * Holds, per index, a list of reduced timestamps; both constructors start it as a new empty
     * table.
     */
    public final o.b_2 timestampHistory;

    /**
     * Only the second constructor assigns it, and buildMessage leaves it out when it is null.
     */
    public com.google.android.gms.internal.measurement.X_2 previousState;

    /** Creates a new fresh empty state. */
    public FilterState(AppContext owner, String appId)
    {
        this.owner              = owner;
        this.appId              = appId;

        this.isNew              = true;
        this.negativeResults    = new BitSet();
        this.positiveResults    = new BitSet();
        this.latestTimestamps   = new o.b_2(0, 0);
        this.timestampHistory   = new o.b_2(0, 0);
    }

    /** Creates a state from existing results and timestamps. */
    public FilterState(AppContext owner, String          appId,
                       com.google.android.gms.internal.measurement.X_2 previousState,
                       BitSet                        negativeResults,
                       BitSet                        positiveResults,
                       o.b_2          currentState,
                       o.b_2          previousEventTS)
    {
        this.owner              = owner;
        this.appId              = appId;
        this.negativeResults    = negativeResults;
        this.positiveResults    = positiveResults;
        this.latestTimestamps   = currentState;

        this.timestampHistory   = new o.b_2(0, 0);
        // Each earlier timestamp becomes a one-element list, so the history starts with at most
        // one value per index that later results extend or replace.
        for (Integer index : (Iterable<Integer>) previousEventTS.keySet())
        {
            List ts = new ArrayList<Long>();
            ts.add((Long) previousEventTS.getOrDefault(index, null));
            this.timestampHistory.put(index, ts);
        }

        this.isNew              = false;
        this.previousState      = previousState;
    }

    /**
     * Merges one filter result into the state and skips each part the result leaves null.
     */
    public final void applyResult(FilterResult result)
    {
        int index;
        // Kind 0 results carry an r_2 filter and every other kind carries a z_2, and the m() of
        // either one gives the index.
        switch (result.kind)
        {
            case 0:
                index = ((com.google.android.gms.internal.measurement.r_2) result.filter).m();
                break;
            default:
                index = ((com.google.android.gms.internal.measurement.z_2) result.filter).m();
                break;
        }
        if (result.positive != null)
            positiveResults.set(index, result.positive);
        if (result.negative != null)
            negativeResults.set(index, result.negative);
        if (result.timestamp != null)
        {
            // A missing entry counts as older than any new value, so the first timestamp for an
            // index is always stored.
            Long prevTS = (Long)latestTimestamps.getOrDefault(index, null);
            // The division truncates, so 5999 becomes 5; the stored value only moves forward, so a
            // later result that reduces to 4 leaves 5 in place.
            long currentTS = result.timestamp / 1000;
            if (prevTS == null || currentTS > prevTS)
                latestTimestamps.put(index, currentTS);
        }

        if (result.historyTimestamp != null)
        {
            List list = (List)timestampHistory.getOrDefault(index, null);
            if (list == null) timestampHistory.put(index, list = new ArrayList());

            // For any kind other than 0 the list is emptied before the add, so it ends up holding
            // just this result's value.
            boolean reset;
            switch (result.kind)
            {
                case 0:
                    reset = false;
                    break;
                default:
                    reset = true;
                    break;
            }
            if (reset)
                list.clear();

            s2_2.b();
            // With the flag on, a kind 0 filter whose r() is true also clears the list before the
            // add.
            if (((ServiceContainer) owner.container).flagConfig.isEnabled(appId, ConfigFlags.timestampHistoryFlag))
            {
                boolean rs;
                switch (result.kind)
                {
                    case 0:
                        rs = ((com.google.android.gms.internal.measurement.r_2) result.filter).r();
                        break;
                    default:
                        rs = false;
                        break;
                }
                if (rs)
                    list.clear();
            }

            s2_2.b();
            // With the flag on, a value already in the list is not added again: with [3] and a
            // history timestamp of 3500 the list stays [3], while with the flag off it becomes [3,
            // 3].
            if (((ServiceContainer) owner.container).flagConfig.isEnabled(appId, ConfigFlags.timestampHistoryFlag))
            {
                Long ts = result.historyTimestamp / 1000;
                if (!list.contains(ts))
                    list.add(ts);
            }
            else list.add(result.historyTimestamp / 1000);
        }
    }

    /**
     * Builds an H_2 from the given index, isNew and previousState if it is set, plus an X_2
     * holding both result lists, the latest timestamps and the timestamp history.
     */
    public final com.google.android.gms.internal.measurement.H_2 buildMessage(int index)
    {
        com.google.android.gms.internal.measurement.V0_2 builder = com.google.android.gms.internal.measurement.H_2.s();
        // Each change first copies the builder's message if it is still shared.
        if (builder.d) {
            builder.e();
            builder.d = false;
        }
        com.google.android.gms.internal.measurement.H_2.t((com.google.android.gms.internal.measurement.H_2) builder.c, index);
        if (builder.d) {
            builder.e();
            builder.d = false;
        }
        com.google.android.gms.internal.measurement.H_2.w((com.google.android.gms.internal.measurement.H_2) builder.c, isNew);
        if (previousState != null)
        {
            if (builder.d) {
                builder.e();
                builder.d = false;
            }
            com.google.android.gms.internal.measurement.H_2.v((com.google.android.gms.internal.measurement.H_2) builder.c, previousState);
        }

        com.google.android.gms.internal.measurement.V0_2 stateBuilder = com.google.android.gms.internal.measurement.X_2.v();

        List l;

        // Negative bits go to z and positive bits go to x, each converted first by
        // DataUtils.bitSetToList.
        l = DataUtils.bitSetToList(negativeResults);
        if (stateBuilder.d) {
            stateBuilder.e();
            stateBuilder.d = false;
        }
        com.google.android.gms.internal.measurement.X_2.z((com.google.android.gms.internal.measurement.X_2) stateBuilder.c, l);

        l = DataUtils.bitSetToList(positiveResults);
        if (stateBuilder.d) {
            stateBuilder.e();
            stateBuilder.d = false;
        }
        com.google.android.gms.internal.measurement.X_2.x((com.google.android.gms.internal.measurement.X_2) stateBuilder.c, l);

        // Entries whose value is null are left out, so only indexes with a stored timestamp
        // appear.
        if (latestTimestamps != null)
        {
            List timestamps = new ArrayList<com.google.android.gms.internal.measurement.K_2>(latestTimestamps.d);
            for (Integer key : (Iterable<Integer>) latestTimestamps.keySet())
            {
                Long value = (Long)latestTimestamps.getOrDefault(key, null);
                if (value != null)
                {
                    com.google.android.gms.internal.measurement.V0_2 tsBuilder = com.google.android.gms.internal.measurement.K_2.p();
                    if (tsBuilder.d) {
                        tsBuilder.e();
                        tsBuilder.d = false;
                    }
                    com.google.android.gms.internal.measurement.K_2.q((com.google.android.gms.internal.measurement.K_2) tsBuilder.c, key);
                    if (tsBuilder.d) {
                        tsBuilder.e();
                        tsBuilder.d = false;
                    }
                    com.google.android.gms.internal.measurement.K_2.r((com.google.android.gms.internal.measurement.K_2) tsBuilder.c, value);
                    timestamps.add((com.google.android.gms.internal.measurement.K_2) tsBuilder.a());
                }
            }
            if (stateBuilder.d) {
                stateBuilder.e();
                stateBuilder.d = false;
            }
            com.google.android.gms.internal.measurement.X_2.B((com.google.android.gms.internal.measurement.X_2) stateBuilder.c, timestamps);
        }

        if (timestampHistory == null)
            l = Collections.<com.google.android.gms.internal.measurement.Z_2>emptyList();
        else
        {
            l = new ArrayList<com.google.android.gms.internal.measurement.Z_2>(timestampHistory.d);
            // Every history key gets an entry; a key without a list carries only its key.
            for (Integer key : (Iterable<Integer>) timestampHistory.keySet())
            {
                com.google.android.gms.internal.measurement.V0_2 histBuilder = com.google.android.gms.internal.measurement.Z_2.q();
                if (histBuilder.d) {
                    histBuilder.e();
                    histBuilder.d = false;
                }
                com.google.android.gms.internal.measurement.Z_2.r((com.google.android.gms.internal.measurement.Z_2) histBuilder.c, key);
                List timestamps = (List)timestampHistory.getOrDefault(key, null);
                if (timestamps != null)
                {
                    // The sort happens in place on the stored list, so the history stays sorted
                    // after this call.
                    Collections.sort(timestamps);
                    if (histBuilder.d) {
                        histBuilder.e();
                        histBuilder.d = false;
                    }
                    com.google.android.gms.internal.measurement.Z_2.s((com.google.android.gms.internal.measurement.Z_2) histBuilder.c, timestamps);
                }
                l.add((com.google.android.gms.internal.measurement.Z_2) histBuilder.a());
            }
        }
        if (stateBuilder.d) {
            stateBuilder.e();
            stateBuilder.d = false;
        }
        com.google.android.gms.internal.measurement.X_2.D((com.google.android.gms.internal.measurement.X_2) stateBuilder.c, l);
        if (builder.d) {
            builder.e();
            builder.d = false;
        }
        // The X_2 is built only after all of its parts are set, and it is attached before the
        // outer build.
        com.google.android.gms.internal.measurement.H_2.u((com.google.android.gms.internal.measurement.H_2) builder.c,
                (com.google.android.gms.internal.measurement.X_2) stateBuilder.a());
        return (com.google.android.gms.internal.measurement.H_2)builder.a();
    }

}

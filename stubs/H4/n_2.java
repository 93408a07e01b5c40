// Stand-in for io.noties.markwon.SpannableBuilder (obfuscated H4.n_2): text plus the spans set on it.
package H4;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    public final StringBuilder b = new StringBuilder();
    public final List<Span> spans = new ArrayList<>();

    public n_2 a(char c) {
        b.append(c);
        return this;
    }

    /** Sets spans (one object or an array of them) over start..end when the range is not empty. */
    public static void d(n_2 builder, Object spans, int start, int end) {
        if (spans == null || start >= end || end > builder.b.length()) {
            return;
        }
        if (spans instanceof Object[]) {
            for (Object span : (Object[]) spans) {
                d(builder, span, start, end);
            }
        } else {
            builder.spans.add(new Span(spans, start, end));
        }
    }

    public static final class Span {
        public final Object what;
        public final int start;
        public final int end;

        Span(Object what, int start, int end) {
            this.what = what;
            this.start = start;
            this.end = end;
        }
    }
}

// Stand-in for io.noties.markwon.MarkwonConfiguration (obfuscated H4.d_2): only the members the project calls.
package H4;

import android.text.Html;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    /** Destination processor: destinations are used as written. */
    public final Object e = new Object();
    public final HtmlRenderer g = new HtmlRenderer();
    public final SpanFactories i = new SpanFactories();

    /** Renders raw html as its text. */
    public static class HtmlRenderer {
        public void Q(n_2 builder, String html) {
            builder.b.append(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString());
        }
    }

    /** The span factory of each node class. */
    public static class SpanFactories {
        public final Map<Class<?>, J4.a_2> factories = new HashMap<>();

        public J4.a_2 t(Class<?> nodeClass) {
            return factories.get(nodeClass);
        }
    }
}

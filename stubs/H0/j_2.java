// Stand-in for io.noties.markwon.RenderProps (obfuscated H0.j_2): property values for the span factories.
package H0;

import java.util.HashMap;

public class j_2 extends HashMap<Object, Object> {
}

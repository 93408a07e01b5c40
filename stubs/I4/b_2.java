// Stand-in for io.noties.markwon.core.CorePlugin's code block visitor (obfuscated I4.b_2).
package I4;

import app.download.DownloadDispatcher;

public final class b_2 {
    private b_2() {}

    public static void a(Object visitor, String code, z4.q_2 node) {
        DownloadDispatcher markwon = (DownloadDispatcher) visitor;
        H4.n_2 builder = (H4.n_2) markwon.pending;
        markwon.ensureNewLine();
        int start = markwon.length();
        // Appends code unhighlighted, unlike Markwon, which applies the configured syntax
        // highlighter.
        builder.a('\u00a0').a('\n').b.append(code);
        markwon.ensureNewLine();
        builder.a('\u00a0');
        markwon.appendSpan(node, start);
        if (node.e != null) {
            markwon.ensureNewLine();
            markwon.appendNewLine();
        }
    }
}

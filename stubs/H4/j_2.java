// Stand-in for io.noties.markwon.Prop (obfuscated H4.j_2): a named render property.
package H4;

public final class j_2 {
    public final String name;

    public j_2(String name) {
        this.name = name;
    }

    public void b(H0.j_2 props, Object value) {
        props.put(this, value);
    }
}

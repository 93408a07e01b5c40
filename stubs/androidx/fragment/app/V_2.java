// Stand-in for androidx.fragment.app.SpecialEffectsController.Operation (obfuscated V_2): only the members the project calls.
package androidx.fragment.app;

public class V_2 {
    /** The state the fragment's view ends in (app.fragment.ViewStates). */
    public final int a;
    public final q_2 c;

    public V_2(int finalState, q_2 fragment) {
        this.a = finalState;
        this.c = fragment;
    }
}

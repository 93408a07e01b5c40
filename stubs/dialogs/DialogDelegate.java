// Stand-in for a library lambda class implementing T1.d_2 (renamed dialogs.DialogDelegate): it only keeps its
// kind; nothing calls it.
package dialogs;

public final class DialogDelegate implements T1.d_2 {
    public final int kind;

    public DialogDelegate(int kind) {
        this.kind = kind;
    }
}

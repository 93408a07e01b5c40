// Stand-in for androidx.recyclerview.widget.DiffUtil.PostponedUpdate (renamed diff.PendingMove): a move whose other end
// is not dispatched yet.
package diff;

public final class PendingMove {
    final int posInOwnerList;
    public int currentPos;
    final boolean removal;

    public PendingMove(int posInOwnerList, int currentPos, boolean removal) {
        this.posInOwnerList = posInOwnerList;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}

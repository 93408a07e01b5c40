// Stand-in for androidx.recyclerview.widget.DiffUtil.Snake (renamed diff.DiffSnake): a run of matching items.
package diff;

public final class DiffSnake {
    public int startX;
    public int startY;
    public int size;
    public boolean removal;
    public boolean reverse;
}

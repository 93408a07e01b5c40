// Stand-in for androidx.recyclerview.widget.DiffUtil.Range (renamed diff.DiffRange): only the members the project uses.
package diff;

public final class DiffRange {
    public int oldStart;
    public int oldEnd;
    public int newStart;
    public int newEnd;
}

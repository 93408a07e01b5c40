// Stand-in for androidx.recyclerview.widget.DiffUtil's snake comparator (renamed diff.SnakeOrder): by startX, then startY.
package diff;

import java.util.Comparator;

public final class SnakeOrder implements Comparator<DiffSnake> {
    public static final SnakeOrder INSTANCE = new SnakeOrder();

    @Override
    public int compare(DiffSnake a, DiffSnake b) {
        int byX = Integer.compare(a.startX, b.startX);
        return byX != 0 ? byX : Integer.compare(a.startY, b.startY);
    }
}

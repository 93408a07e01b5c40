// Stand-in for androidx.recyclerview.widget.DiffUtil.DiffResult (renamed diff.DiffOutcome): marks, for every item of both
// lists, whether it was kept (1 same, 2 changed), moved (8 same, 4 changed; 16 on the end to postpone) or neither (0).
// The bits above the low five hold the position of the partner item.
package diff;

import app.filter.ItemDiffCallback;

import java.util.Arrays;
import java.util.List;

public final class DiffOutcome {
    public final ItemDiffCallback callback;
    public final int[] oldItemStatuses;
    public final int[] newItemStatuses;
    public final int oldListSize;
    public final int newListSize;
    /**
     * Always true here; the library's DiffResult takes it from calculateDiff's detectMoves
     * argument and skips the move search when false.
     */
    public final boolean detectMoves = true;

    public DiffOutcome(ItemDiffCallback callback, List<DiffSnake> snakes, int[] forward, int[] backward) {
        this.callback = callback;
        this.oldItemStatuses = forward;
        this.newItemStatuses = backward;
        Arrays.fill(forward, 0);
        Arrays.fill(backward, 0);
        this.oldListSize = callback.getOldListSize();
        this.newListSize = callback.getNewListSize();
        // The dispatch walks this same list, so a snake at (0, 0) lets it reach the gap before the first match.
        if (snakes.isEmpty() || snakes.get(0).startX != 0 || snakes.get(0).startY != 0) {
            snakes.add(0, new DiffSnake());
        }
        int posOld = oldListSize;
        int posNew = newListSize;
        for (int i = snakes.size() - 1; i >= 0; i--) {
            DiffSnake snake = snakes.get(i);
            for (; posOld > snake.startX + snake.size; posOld--) {
                if (oldItemStatuses[posOld - 1] == 0) {
                    findMove(snakes, i, posOld - 1, posNew, false);
                }
            }
            for (; posNew > snake.startY + snake.size; posNew--) {
                if (newItemStatuses[posNew - 1] == 0) {
                    findMove(snakes, i, posOld, posNew - 1, true);
                }
            }
            for (int j = 0; j < snake.size; j++) {
                int oldPos = snake.startX + j;
                int newPos = snake.startY + j;
                int flag = callback.areContentsTheSame(oldPos, newPos) ? 1 : 2;
                oldItemStatuses[oldPos] = newPos << 5 | flag;
                newItemStatuses[newPos] = oldPos << 5 | flag;
            }
            posOld = snake.startX;
            posNew = snake.startY;
        }
    }

    // Looks for the partner of an unmatched item in the gaps before it: for a new item (removal) among the old
    // positions below oldPos, for an old item among the new positions below newPos.
    private void findMove(List<DiffSnake> snakes, int snakeIndex, int oldPos, int newPos, boolean removal) {
        int from = removal ? oldPos : newPos;
        for (int i = snakeIndex; i >= 0; i--) {
            DiffSnake snake = snakes.get(i);
            int end = (removal ? snake.startX : snake.startY) + snake.size;
            for (int p = from - 1; p >= end; p--) {
                int o = removal ? p : oldPos;
                int n = removal ? newPos : p;
                if (callback.areItemsTheSame(o, n)) {
                    int flag = callback.areContentsTheSame(o, n) ? 8 : 4;
                    oldItemStatuses[o] = n << 5 | (removal ? flag : 16);
                    newItemStatuses[n] = o << 5 | (removal ? 16 : flag);
                    return;
                }
            }
            from = removal ? snake.startX : snake.startY;
        }
    }

    public static PendingMove getPostponedUpdate(int pos, List postponed, boolean removal) {
        for (int i = postponed.size() - 1; i >= 0; i--) {
            PendingMove move = (PendingMove) postponed.get(i);
            if (move.posInOwnerList == pos && move.removal == removal) {
                postponed.remove(i);
                for (int j = i; j < postponed.size(); j++) {
                    ((PendingMove) postponed.get(j)).currentPos += removal ? 1 : -1;
                }
                return move;
            }
        }
        return null;
    }
}

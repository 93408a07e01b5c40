/*
 * Brings the activity's DownloadAdapter in line with a new list of DownloadEntity items. A two-way
 * Myers search finds runs of matching items (snakes) between adapter.items and the new list,
 * splitting the remaining ranges on a stack until none holds a match. The new items are then
 * copied into adapter.items. The sorted snakes are walked from last to first, and the gaps and
 * changed items are reported through a BatchingUpdater, so each position sent stays valid while
 * the start of the list is still unchanged.
 */
package app.download;

import app.filter.ItemDiffCallback;

import kotlin.ResultKt;

import kotlin.Unit;
import callbacks.UpdateCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import diff.BatchingUpdater;
import diff.DiffOutcome;
import diff.DiffRange;
import diff.DiffSnake;
import diff.PendingMove;
import diff.SnakeOrder;
import kotlin.jvm.functions.Function2;

import diba.film.v1.download.DownloadActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListDiffDispatcher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadActivity activity;
   public final List<DownloadEntity> newList;

   public ListDiffDispatcher(DownloadActivity activity, List<DownloadEntity> list, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.newList = list;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ListDiffDispatcher(this.activity, this.newList, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      DownloadAdapter adapter = this.activity.adapter;
      // Reading adapter before it is set throws here, so the throw null is never reached.
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      }

      List<DownloadEntity> newList = this.newList;
      Intrinsics.checkNotNull(newList, "newList");
      // Every comparison in the search goes through areItemsTheSame, with the current range's
      // start added to both indices.
      ItemDiffCallback diffCallback = new ItemDiffCallback(adapter, newList);

      // Myers diff between the adapter's current items and the new list
      ArrayList items = adapter.items;
      int oldSize = items.size();
      int newSize = newList.size();
      ArrayList snakes = new ArrayList();
      ArrayList stack = new ArrayList();
      DiffRange fullRange = new DiffRange();
      fullRange.oldStart = 0;
      fullRange.oldEnd = oldSize;
      fullRange.newStart = 0;
      fullRange.newEnd = newSize;
      stack.add(fullRange);
      // The arrays are indexed by diagonal k = x - y plus offset, which leaves room for every k,
      // the delta shift of the backward pass and the fill windows; sizes 2 and 1 give offset 4 and
      // 8 slots.
      int offset = Math.abs(oldSize - newSize) + (oldSize + newSize);
      int arraySize = offset * 2;
      // forward[offset + k] is the furthest old index reached on diagonal k from a range's start;
      // backward holds the lowest old index reached from its end.
      int[] forward = new int[arraySize];
      int[] backward = new int[arraySize];
      ArrayList rangePool = new ArrayList();

      while (!stack.isEmpty()) {
         DiffRange range = (DiffRange) stack.remove(stack.size() - 1);
         int oldStart = range.oldStart;
         int oldEnd = range.oldEnd;
         int newStart = range.newStart;
         int newEnd = range.newEnd;
         int oldLength = oldEnd - oldStart;
         int newLength = newEnd - newStart;
         DiffSnake snake;
         middleSnake: {
            // With one side empty there is nothing to match and so no snake; those items are
            // reported later from the gaps between snakes.
            if (oldLength >= 1 && newLength >= 1) {
               int delta = oldLength - newLength;
               // Half the largest edit count, rounded up, because the two searches meet in the
               // middle.
               int maxDepth = (oldLength + newLength + 1) / 2;
               int fillStart = offset - maxDepth - 1;
               int fillEnd = offset + maxDepth + 1;
               // Only the window this range can touch is reset; backward is shifted by delta
               // because its pass is centred on diagonal delta.
               Arrays.fill(forward, fillStart, fillEnd, 0);
               Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldLength);
               // with an odd delta the two paths can only meet while extending forward
               boolean checkInForward;
               // Lengths 2 and 1 give delta 1, so overlap is tested in the forward pass; lengths 2
               // and 2 give delta 0, so it is tested in the backward pass.
               if (delta % 2 != 0) {
                  checkInForward = true;
               } else {
                  checkInForward = false;
               }

               for (int depth = 0; depth <= maxDepth; depth++) {
                  int minK = -depth;
                  for (int k = minK; k <= depth; k += 2) {
                     int x;
                     boolean removal;
                     // The lowest diagonal can only come from k + 1 (an insertion, x kept) and the
                     // highest only from k - 1 (a removal, x + 1); otherwise the neighbour that
                     // reached further wins, and ties go to the removal.
                     if (k != minK) {
                        if (k != depth) {
                           int index = offset + k;
                           if (forward[index - 1] < forward[index + 1]) {
                              x = forward[offset + k + 1];
                              removal = false;
                           } else {
                              x = forward[offset + k - 1] + 1;
                              removal = true;
                           }
                        } else {
                           x = forward[offset + k - 1] + 1;
                           removal = true;
                        }
                     } else {
                        x = forward[offset + k + 1];
                        removal = false;
                     }

                     int y = x - k;
                     for (; x < oldLength && y < newLength && diffCallback.areItemsTheSame(oldStart + x, newStart + y); x++, y++) {
                     }

                     int slot = offset + k;
                     forward[slot] = x;
                     // These diagonals were reached by the backward pass at depth - 1, and once
                     // the forward x meets or passes the backward x the paths overlap. For old [A,
                     // B] and new [B], at depth 1 the diagonal k = 1 steps from x 0 to 1 as a
                     // removal and slides over B to 2; backward[5] is 1, so the snake starts at
                     // (1, 0) with size 1.
                     if (checkInForward && k >= delta - depth + 1 && k <= delta + depth - 1) {
                        int backwardX = backward[slot];
                        if (x >= backwardX) {
                           snake = new DiffSnake();
                           snake.startX = backwardX;
                           snake.startY = backwardX - k;
                           snake.size = x - backwardX;
                           snake.removal = removal;
                           snake.reverse = false;
                           break middleSnake;
                        }
                     }
                  }

                  for (int k = minK; k <= depth; k += 2) {
                     int backK = k + delta;
                     int x;
                     boolean removal;
                     // Mirrors the forward choice: the top diagonal keeps x from backK - 1, the
                     // bottom one takes x - 1 from backK + 1 as a removal, and otherwise the
                     // smaller x wins.
                     if (backK != depth + delta) {
                        if (backK != minK + delta) {
                           int index = offset + backK;
                           if (backward[index - 1] < backward[index + 1]) {
                              x = backward[offset + backK - 1];
                              removal = false;
                           } else {
                              x = backward[offset + backK + 1] - 1;
                              removal = true;
                           }
                        } else {
                           x = backward[offset + backK + 1] - 1;
                           removal = true;
                        }
                     } else {
                        x = backward[offset + backK - 1];
                        removal = false;
                     }

                     int y = x - backK;
                     for (; x > 0 && y > 0 && diffCallback.areItemsTheSame(oldStart + x - 1, newStart + y - 1); x--, y--) {
                     }

                     int slot = offset + backK;
                     backward[slot] = x;
                     // With an even delta the overlap is tested here, against what the forward
                     // pass reached at this same depth.
                     if (!checkInForward && backK >= minK && backK <= depth) {
                        int forwardX = forward[slot];
                        if (forwardX >= x) {
                           snake = new DiffSnake();
                           snake.startX = x;
                           snake.startY = x - backK;
                           snake.size = forwardX - x;
                           snake.removal = removal;
                           snake.reverse = true;
                           break middleSnake;
                        }
                     }
                  }
               }

               // Reached only if no overlap turns up within maxDepth steps, as happens when
               // areItemsTheSame answers differently across calls.
               throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
            }

            snake = null;
         }

         // A zero-size snake is not stored, but it still splits the range.
         if (snake != null) {
            if (snake.size > 0) {
               snakes.add(snake);
            }

            snake.startX += range.oldStart;
            snake.startY += range.newStart;
            // the part before the snake is diffed later, the part after it next
            DiffRange before;
            if (rangePool.isEmpty()) {
               before = new DiffRange();
            } else {
               before = (DiffRange) rangePool.remove(rangePool.size() - 1);
            }

            before.oldStart = range.oldStart;
            before.newStart = range.newStart;
            // For a forward snake, the part before it also leaves out the one removal or insertion
            // step that led into it.
            if (snake.reverse) {
               before.oldEnd = snake.startX;
               before.newEnd = snake.startY;
            } else if (snake.removal) {
               before.oldEnd = snake.startX - 1;
               before.newEnd = snake.startY;
            } else {
               before.oldEnd = snake.startX;
               before.newEnd = snake.startY - 1;
            }

            stack.add(before);
            // For a backward snake, the part after it likewise skips the one step that leaves it;
            // the popped range object is reused to hold that part.
            if (snake.reverse) {
               if (snake.removal) {
                  int startX = snake.startX;
                  int size = snake.size;
                  range.oldStart = startX + size + 1;
                  range.newStart = snake.startY + size;
               } else {
                  int startX = snake.startX;
                  int size = snake.size;
                  range.oldStart = startX + size;
                  range.newStart = snake.startY + size + 1;
               }
            } else {
               int startX = snake.startX;
               int size = snake.size;
               range.oldStart = startX + size;
               range.newStart = snake.startY + size;
            }

            stack.add(range);
         } else {
            rangePool.add(range);
         }
      }

      Collections.sort(snakes, SnakeOrder.INSTANCE);
      // Built before adapter.items is cleared; the walk reads its list sizes, status arrays,
      // detectMoves and callback.
      DiffOutcome diffResult = new DiffOutcome(diffCallback, snakes, forward, backward);
      // The adapter holds the new list before it receives any notification.
      items.clear();
      items.addAll(newList);
      UpdateCallback updateCallback = new UpdateCallback(10, adapter);
      BatchingUpdater batching = new BatchingUpdater(updateCallback);
      ArrayList postponed = new ArrayList();
      // posOld and posNew mark where the tail already handled begins, so the first gaps run to the
      // ends of the lists.
      int snakeIndex = snakes.size() - 1;
      int posOld = diffResult.oldListSize;
      int posNew = diffResult.newListSize;

      // walk the snakes backwards and dispatch removals, insertions, moves and changes
      for (; snakeIndex >= 0; snakeIndex--) {
         DiffSnake diagonal = (DiffSnake) snakes.get(snakeIndex);
         int size = diagonal.size;
         int endX = diagonal.startX + size;
         int endY = diagonal.startY + size;
         int[] oldStatuses = diffResult.oldItemStatuses;
         boolean detectMoves = diffResult.detectMoves;
         ItemDiffCallback callback = diffResult.callback;
         // Old items after this snake, up to posOld, are removed; working from the end keeps
         // earlier positions unchanged.
         if (endX < posOld) {
            int count = posOld - endX;
            if (!detectMoves) {
               batching.onRemoved(endX, count);
            } else {
               count--;
               for (; count >= 0; count--) {
                  int pos = endX + count;
                  int status = oldStatuses[pos];
                  int flag = status & 0x1f;
                  // The low five bits are the flag. 0 is a plain removal, 16 a move whose other
                  // end comes later, and 4 and 8 finish a move recorded earlier, with 4 also
                  // reporting a change. status >> 5 selects the PendingMove.
                  if (flag != 0) {
                     if (flag != 4 && flag != 8) {
                        if (flag != 16) {
                           throw new IllegalStateException("unknown flag for pos " + pos + " " + Long.toBinaryString(flag));
                        }

                        postponed.add(new PendingMove(pos, pos, true));
                     } else {
                        PendingMove update = DiffOutcome.getPostponedUpdate(status >> 5, postponed, false);
                        batching.onMoved(pos, update.currentPos - 1);
                        if (flag == 4) {
                           int changedPos = update.currentPos - 1;
                           callback.getClass();
                           batching.onChanged(changedPos, 1);
                        }
                     }
                  } else {
                     // Each plain removal shifts every pending move down by one, so each still
                     // points at its item.
                     batching.onRemoved(pos, 1);
                     int pending = postponed.size();
                     int i = 0;
                     while (i < pending) {
                        Object move = postponed.get(i);
                        i++;
                        ((PendingMove) move).currentPos--;
                     }
                  }
               }
            }
         }

         if (endY < posNew) {
            int count = posNew - endY;
            if (!detectMoves) {
               // The insertion position is endX, the old-list position right after the snake,
               // because positions follow the list as it stands during the walk.
               batching.onInserted(endX, count);
            } else {
               count--;
               for (; count >= 0; count--) {
                  int pos = endY + count;
                  int status = diffResult.newItemStatuses[pos];
                  int flag = status & 0x1f;
                  if (flag != 0) {
                     if (flag != 4 && flag != 8) {
                        if (flag != 16) {
                           throw new IllegalStateException("unknown flag for pos " + pos + " " + Long.toBinaryString(flag));
                        }

                        // Records the insertion with endX as its current position, to be matched
                        // when the old item is reached.
                        postponed.add(new PendingMove(pos, endX, false));
                     } else {
                        batching.onMoved(DiffOutcome.getPostponedUpdate(status >> 5, postponed, true).currentPos, endX);
                        if (flag == 4) {
                           callback.getClass();
                           batching.onChanged(endX, 1);
                        }
                     }
                  } else {
                     batching.onInserted(endX, 1);
                     int pending = postponed.size();
                     int i = 0;
                     while (i < pending) {
                        Object move = postponed.get(i);
                        i++;
                        ((PendingMove) move).currentPos++;
                     }
                  }
               }
            }
         }

         // Items on the snake keep their place, and only those flagged 2 are reported as changed.
         for (int i = size - 1; i >= 0; i--) {
            int pos = diagonal.startX + i;
            if ((oldStatuses[pos] & 0x1f) == 2) {
               callback.getClass();
               batching.onChanged(pos, 1);
            }
         }

         posOld = diagonal.startX;
         posNew = diagonal.startY;
      }

      batching.dispatchLastEvent();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call builds a fresh instance through create and runs it once.
      return ((ListDiffDispatcher)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}

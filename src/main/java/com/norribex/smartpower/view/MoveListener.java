/*
 * Callback reporting an item moved from position start to end.
 */
package com.norribex.smartpower.view;

public interface MoveListener {
    void onItemMove(int start, int end);
}

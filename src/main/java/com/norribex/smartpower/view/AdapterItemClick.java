/*
 * Callback receiving a clicked position and the item of type T.
 */
package com.norribex.smartpower.view;

public interface AdapterItemClick<T> {

    void itemClick(int pos, T t);

}

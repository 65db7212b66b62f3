/*
 * Exposes a swipeable item's view and the width it slides.
 */
package com.norribex.smartpower.view;

import android.view.View;

public interface ItemSwiped {
    float getSwipedWidth();

    View getSwipedView();
}

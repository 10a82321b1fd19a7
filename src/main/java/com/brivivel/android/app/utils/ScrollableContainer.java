/*
 * Lets a page report the direction its content last scrolled in.
 */
package com.brivivel.android.app.utils;

public interface ScrollableContainer {

    enum Direction { UP, DOWN }

    Direction getScrollDirection();
}

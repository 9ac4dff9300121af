/*
 * Lists which edges a swipe may start from: start, end, both or neither.
 */
package com.garvifen.common.widget;

public enum SwipeEdge {
    START, END, BOTH, NONE
}

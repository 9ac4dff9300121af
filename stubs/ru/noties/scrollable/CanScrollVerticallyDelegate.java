// Stand-in for the Scrollable library (ru.noties.scrollable.CanScrollVerticallyDelegate), written from this app's
// calls: tells a scrolling container whether its content can still scroll in a direction (negative: up, positive: down).
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {

    boolean canScrollVertically(int direction);
}

// Stand-in for the Scrollable library (ru.noties.scrollable.OnScrollChangedListener), written from this app's calls:
// told the new and the old scroll position and the largest one each time a ScrollableLayout scrolls.
package ru.noties.scrollable;

public interface OnScrollChangedListener {

    void onScrollChanged(int y, int oldY, int maxY);
}

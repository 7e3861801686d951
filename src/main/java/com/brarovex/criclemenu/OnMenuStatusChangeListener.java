/*
 * Callback pair: one method is called when a menu opens, the other when it closes.
 */
package com.brarovex.criclemenu;

public interface OnMenuStatusChangeListener {
    void onMenuOpened();

    void onMenuClosed();
}

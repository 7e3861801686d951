/*
 * Callback interface that reports a selected menu entry by its position.
 */
package com.brarovex.criclemenu;

public interface OnMenuSelectedListener {
    void onMenuSelected(int position);
}

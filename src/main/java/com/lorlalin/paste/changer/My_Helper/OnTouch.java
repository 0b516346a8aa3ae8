/*
 * Callback that MultiTouchListener runs when each new touch begins.
 */
package com.lorlalin.paste.changer.My_Helper;

public interface OnTouch {
    void removeBorder();
}

/*
 * Callback for a tapped frame entry, given its drawable id and position.
 */
package com.lorlalin.paste.changer.My_Helper;

public interface FrameItemClickListener {
    void onFrameItemClick(int drawableId, int position);
}

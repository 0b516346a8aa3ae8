package com.lorlalin.paste.changer.My_Helper;

public interface FrameItemClickListener {
    void onframeItemClick(int pos, int position);
}

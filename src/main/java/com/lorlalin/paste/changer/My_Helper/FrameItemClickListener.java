package com.lorlalin.paste.changer.My_Helper;

public interface FrameItemClickListener {
    void onFrameItemClick(int pos, int position);
}

/*
 * Mutable holder for one drawable id, read by the frame list adapter.
 */
package com.lorlalin.paste.changer;

public class image_get_set {
    private int img_id;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }
}

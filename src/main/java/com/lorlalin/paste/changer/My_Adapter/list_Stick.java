/*
 * Feeds an array of drawable ids to a list widget, one ImageView per id, reusing a recycled view
 * when one is given. getItem returns the boxed id itself and getItemId the position.
 */
package com.lorlalin.paste.changer.My_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorlalin.paste.changer.R;

/**
 * The sticker row; each item's tag is its drawable id as decimal text.
 */
public class list_Stick extends BaseAdapter {

    private final Context context;
    private final int[] images;

    public list_Stick(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
        image.setImageResource(images[position]);
        // Set on every bind, reuse included, so a recycled view never keeps the previous item's
        // tag; id 42 would give the text "42", which readers parse back.
        image.setTag(String.valueOf(images[position]));
        return image;
    }
}

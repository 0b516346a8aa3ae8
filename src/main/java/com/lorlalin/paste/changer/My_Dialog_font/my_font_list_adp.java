/*
 * Supplies spinner rows that all show the same text, one row per typeface in the list, reusing a
 * recycled row when given. getItem returns the Typeface that the row at that position is drawn in.
 */
package com.lorlalin.paste.changer.My_Dialog_font;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlalin.paste.changer.R;

import java.util.ArrayList;

/**
 * The font spinner: row n shows the text in font n.
 */
public class my_font_list_adp extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<Typeface> fonts;
    private final String text;

    public my_font_list_adp(Activity activity, ArrayList<Typeface> fonts, String text) {
        this.activity = activity;
        this.fonts = fonts;
        this.text = text;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_font, parent, false));
        row.setText(text);
        // Text and typeface are set on every bind, so a recycled row shows the font of its new
        // position.
        row.setTypeface(fonts.get(position));
        return row;
    }
}

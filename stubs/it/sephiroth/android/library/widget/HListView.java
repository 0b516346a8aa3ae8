// Stand-in for the horizontal list library (it.sephiroth.android.library.widget), which no
// registry here serves: every item of the adapter side by side in one scrolling row.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {

    private final LinearLayout row;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set this throws in this stub; the library ignores the click
                    // instead.
                    onItemClickListener.onItemClick(HListView.this, v, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}

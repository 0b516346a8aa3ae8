/*
 * Adapts the base sticker's four-callback listener to a three-callback one whose edit and top
 * callbacks receive this sticker typed as cstm_tview. All drawing and touch handling are inherited
 * from stickk.
 */
package com.lorlalin.paste.changer.All_Stick;

import android.content.Context;

/**
 * A text sticker: the captured text bitmap handled as any sticker, reporting itself to its own
 * listener type.
 */
public class cstm_tview extends stickk {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(cstm_tview stickerTextView);

        void onTop(cstm_tview stickerTextView);
    }

    public cstm_tview(Context context) {
        super(context);
    }

    public void setOperationListener(final OperationListener listener) {
        // The wrapper passes cstm_tview.this rather than the stickk argument, so callers need no
        // cast; onTop1 has no counterpart here and does nothing.
        super.setOperationListener(new stickk.OperationListener() {
            @Override
            public void onDeleteClick() {
                listener.onDeleteClick();
            }

            @Override
            public void onEdit(stickk stickkView) {
                listener.onEdit(cstm_tview.this);
            }

            @Override
            public void onTop(stickk stickkView) {
                listener.onTop(cstm_tview.this);
            }

            @Override
            public void onTop1(stickk stickkView) {
            }
        });
    }
}

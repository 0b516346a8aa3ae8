/*
 * Binds frame entries, each an image_get_set holding a drawable id, to rows showing that drawable
 * and a caption. The caption is picked by comparing the id with the colour and gallery icons. A
 * tap hands both the id and the position to the FrameItemClickListener, which decides whether the
 * entry sets a frame, a colour or a gallery pick.
 */
package com.lorlalin.paste.changer.My_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.changer.My_Helper.FrameItemClickListener;
import com.lorlalin.paste.changer.R;
import com.lorlalin.paste.changer.image_get_set;

import java.util.ArrayList;

/**
 * The frame list; the colour and gallery entries show a word as well, since they are actions.
 */
public class fram_adp extends RecyclerView.Adapter<fram_adp.Holder> {

    private final ArrayList<image_get_set> list;
    private final FrameItemClickListener listener;
    private final Context context;

    public fram_adp(ArrayList<image_get_set> list, FrameItemClickListener listener, Context context) {
        this.list = list;
        this.listener = listener;
        this.context = context;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView word;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.frame_image);
            word = itemView.findViewById(R.id.frame_word);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Read once and captured by the click handler below, so a tap reports the id as it was at
        // bind time.
        final int id = list.get(position).getImg_id();
        holder.image.setImageResource(id);
        // Plain frames get an empty caption, which also clears a recycled row's old word.
        holder.word.setText(id == R.drawable.ic_color ? "Color" : id == R.drawable.ic_gallery ? "Gallery" : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are the final copies taken when the row was bound.
                listener.onFrameItemClick(id, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

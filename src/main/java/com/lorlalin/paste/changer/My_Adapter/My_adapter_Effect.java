/*
 * Binds each effect name to a row whose root view is itself a TextView, and reports a tapped row's
 * position to the listener. The row whose position equals the static My_Font_Dialog.myeffect gets
 * the accent colour and every other row gets 0. The mark is read at bind time, so a new selection
 * shows only once rows are bound again.
 */
package com.lorlalin.paste.changer.My_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.changer.My_Font_Dialog;
import com.lorlalin.paste.changer.R;

/**
 * The effect names; the row at My_Font_Dialog.myeffect is marked.
 */
public class My_adapter_Effect extends RecyclerView.Adapter<My_adapter_Effect.Holder> {

    public interface OnrvEffectItemClick {
        void onEffectItemClick(int position);
    }

    private final Context context;
    private final OnrvEffectItemClick listener;
    private final String[] names;

    public My_adapter_Effect(Context context, OnrvEffectItemClick listener, String[] names) {
        this.context = context;
        this.listener = listener;
        this.names = names;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The item layout's root is cast straight to TextView, so the holder keeps no child
        // references.
        TextView name = (TextView) holder.itemView;
        name.setText(names[position]);
        // Colour 0 is fully transparent, which also clears the mark from a recycled row that had
        // it.
        name.setBackgroundColor(position == My_Font_Dialog.myeffect ? ContextCompat.getColor(context, R.color.colorAccent) : 0);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what the listener receives.
                listener.onEffectItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}

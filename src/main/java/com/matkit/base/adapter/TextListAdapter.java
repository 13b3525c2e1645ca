/*
 * Subclasses supply the rows and the text for each row. This class builds a plain TextView per
 * row, binds the text and sends taps to onClick, which does nothing unless overridden.
 */
package com.matkit.base.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list whose rows are one line of text each. */
public abstract class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected abstract List<?> rows();

    protected abstract CharSequence text(Object row);

    protected void onClick(Object row) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Padding is in pixels; text size 18 is in scaled pixels.
        view.setPadding(32, 24, 32, 24);
        view.setTextSize(18);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows().get(position);
        ((TextView) holder.itemView).setText(text(row));
        // The listener is reset on every bind, so a recycled view reports the row it now shows.
        holder.itemView.setOnClickListener(view -> onClick(row));
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }
}

/*
 * Base RecyclerView adapter for lists with pinned headers: subclasses say which positions pin, and
 * by default pinned holders are created and bound through the adapter's normal create and bind
 * methods.
 */
package com.elvaren.basiclib.views.pinnedheader;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedPosition(int position);

    public RecyclerView.ViewHolder onCreatePinnedViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onBindPinnedViewHolder(@NonNull VH viewHolder, int position) {
        onBindViewHolder(viewHolder, position);
    }
}

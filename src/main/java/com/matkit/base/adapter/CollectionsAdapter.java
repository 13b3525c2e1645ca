/*
 * Rows are JSONObjects shown by title; show swaps in a new list and redraws every row.
 */
package com.matkit.base.adapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A list of collections by title. */
public abstract class CollectionsAdapter extends TextListAdapter {
    List<?> items = new ArrayList<>();

    void show(List<?> collections) {
        // Keeps the caller's list itself, not a copy.
        items = collections;
        notifyDataSetChanged();
    }

    @Override
    protected List<?> rows() {
        return items;
    }

    @Override
    protected CharSequence text(Object row) {
        return ((JSONObject) row).optString("title");
    }
}

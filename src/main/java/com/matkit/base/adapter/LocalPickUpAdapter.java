/*
 * Lists pickup locations and marks with a check the one whose id matches the selection held by
 * GraphQlFields. Tapping a row makes it the selection and redraws all rows, so the mark moves.
 */
package com.matkit.base.adapter;

import java.util.ArrayList;
import java.util.List;

import app.model.PickupLocation;
import app.push.GraphQlFields;

/** The pickup locations; the chosen one is marked, and a tap chooses another. */
public class LocalPickUpAdapter extends TextListAdapter {
    public List locations = new ArrayList();

    @Override
    protected List<?> rows() {
        return locations;
    }

    @Override
    protected CharSequence text(Object row) {
        PickupLocation location = (PickupLocation) row;
        return (location.getId().equals(GraphQlFields.getSelectedPickupId()) ? "\u2713 " : "") + location;
    }

    @Override
    protected void onClick(Object row) {
        GraphQlFields.setSelectedPickup((PickupLocation) row);
        notifyDataSetChanged();
    }
}

/*
 * Each call to setData replaces the shown collections with the given list.
 */
package com.matkit.base.adapter;

import java.util.List;

/** The shop's collections. */
public class AllCollectionsType2Adapter extends CollectionsAdapter {
    public void setData(List<?> collections, int page) {
        show(collections);
    }
}

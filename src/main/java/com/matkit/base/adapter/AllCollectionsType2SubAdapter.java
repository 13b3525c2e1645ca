/*
 * Each call to setData replaces the shown collections with the given list.
 */
package com.matkit.base.adapter;

import java.util.List;

/** The collections of a category. */
public class AllCollectionsType2SubAdapter extends CollectionsAdapter {
    public void setData(String categoryId, List<?> collections, int page) {
        show(collections);
    }
}

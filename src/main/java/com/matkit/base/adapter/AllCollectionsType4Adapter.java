package com.matkit.base.adapter;

import java.util.List;

/** The collections under a parent collection. */
public class AllCollectionsType4Adapter extends CollectionsAdapter {
    public void updateData(List<?> collections, String parentId, int page) {
        show(collections);
    }
}

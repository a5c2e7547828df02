/*
 * Stand-in for the sticky-header decoration the app imports under this name (not served by any
 * registry): it hands everything on to the served timehop decoration.
 */
package com.alnora.android.lib.adapter.expand;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class StickyRecyclerHeadersDecoration
        extends com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration {

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        super(adapter);
    }
}

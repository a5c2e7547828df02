/*
 * Lets an indexed list view fetch the Indexable item at a position.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view;

public interface IndexAdapter {
    Indexable getItem(int position);
}

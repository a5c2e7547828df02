/*
 * Lets a list item report the string index it is listed under.
 */
package com.garnenor.debiao.debiao.SubclassesPhoto.SearchPerson.view;

public interface Indexable {
    String getIndex();
}

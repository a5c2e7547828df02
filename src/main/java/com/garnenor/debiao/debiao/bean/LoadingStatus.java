/*
 * The four states an Lcee can hold, one per factory family.
 */
package com.garnenor.debiao.debiao.bean;

public enum LoadingStatus {
    Loading,
    Content,
    Empty,
    Error
}

/*
 * Immutable holder that pairs a LoadingStatus with optional data and, for failures, a Throwable,
 * error code and message. Static factories build each state. Every error overload passes its
 * arguments on to the four-argument form, with null for anything omitted. The no-argument empty
 * and loading forms pass null data.
 */
package com.garnenor.debiao.debiao.bean;

// Wraps data with a loading / content / empty / error state
public class Lcee<T> {
    public final LoadingStatus status;
    public final T data;
    public final Throwable error;
    public final String errorCode;
    public final String errorMsg;

    /**
     * No argument is checked, so any field, including status, may be null when this constructor is
     * called directly.
     */
    public Lcee(LoadingStatus status, T data, Throwable error, String errorCode, String errorMsg) {
        this.status = status;
        this.data = data;
        this.error = error;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static <T> Lcee<T> content(T data) {
        return new Lcee<>(LoadingStatus.Content, data, null, null, null);
    }

    /**
     * Only the error factories set error, errorCode and errorMsg; content, empty and loading leave
     * all three null.
     */
    public static <T> Lcee<T> error(T data, Throwable error, String errorCode, String errorMsg) {
        return new Lcee<>(LoadingStatus.Error, data, error, errorCode, errorMsg);
    }

    public static <T> Lcee<T> error(T data, Throwable error) {
        return error(data, error, null, null);
    }

    public static <T> Lcee<T> error(Throwable error, String errorCode, String errorMsg) {
        return error(null, error, errorCode, errorMsg);
    }

    /**
     * Supplies a message but no code; for example, error(ex, "timeout") yields data null,
     * errorCode null and errorMsg "timeout".
     */
    public static <T> Lcee<T> error(Throwable error, String errorMsg) {
        return error(null, error, null, errorMsg);
    }

    public static <T> Lcee<T> error(Throwable error) {
        return error(null, error);
    }

    public static <T> Lcee<T> empty(T data) {
        return new Lcee<>(LoadingStatus.Empty, data, null, null, null);
    }

    public static <T> Lcee<T> empty() {
        return empty(null);
    }

    public static <T> Lcee<T> loading(T data) {
        return new Lcee<>(LoadingStatus.Loading, data, null, null, null);
    }

    public static <T> Lcee<T> loading() {
        return loading(null);
    }
}

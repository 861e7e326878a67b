package com.evnenex.dol.util;

/**
 * Hands back a result fetched in the background.
 */
public interface StringCallback<T> {

    void onResult(T result);
}

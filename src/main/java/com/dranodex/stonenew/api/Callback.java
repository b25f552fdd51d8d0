/*
 * One-method listener that receives a result of type T.
 */
package com.dranodex.stonenew.api;

public interface Callback<T> {
    void onResponse(T data);
}

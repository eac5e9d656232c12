/*
 * Declares one no-argument callback, onLoadMore, for implementers to receive.
 */
package com.example.farsightdemo.Interface;

public interface OnLoadMoreListener {
    void onLoadMore();
}

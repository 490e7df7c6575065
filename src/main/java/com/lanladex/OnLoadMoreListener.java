/*
 * Single callback, onLoadMore, which is invoked when more items should load.
 */
package com.lanladex;

public interface OnLoadMoreListener {

    void onLoadMore();
}

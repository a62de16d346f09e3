package com.braletro.stbkread.adapter.method;

/**
 * Marker for the bookshelf page (RecordFragment); it declares no members.
 */
public interface ISecondAdapter {
}

package com.braletro.stbkread.callback;

/**
 * Callback handed to input popups (BaseInputPopu, BasePopuHandle); it declares no members.
 */
public interface PopuInputCallBack {
}

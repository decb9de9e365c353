package com.daltedex.smartinput5.ui.control;

/** Zooms the keyboard in one window mode (WindowLayoutConfig keeps one per mode). */
public interface KeyboardZoomProvider {
}

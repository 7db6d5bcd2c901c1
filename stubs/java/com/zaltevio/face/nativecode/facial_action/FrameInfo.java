/*
 * Stand-in for the native facial-action engine's FrameInfo (com.zaltevio.face.nativecode), the
 * per-session frame description that the native code reads, which can't be had here. The
 * stand-in engine reads nothing from it, so it holds nothing.
 */
package com.zaltevio.face.nativecode.facial_action;

public class FrameInfo {
}

package com.garnenor.debiao.debiao.CameraMain;

/**
 * Reply of checkTokenTime; the caller ignores it.
 */
public class Token {
}

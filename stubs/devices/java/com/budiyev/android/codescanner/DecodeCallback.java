package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/**
 * Stand-in for the camera scanner library (not its code, written from BarcodeActivity's calls):
 * what a decoded code is handed to.
 */
public interface DecodeCallback {

    void onDecoded(Result result);
}

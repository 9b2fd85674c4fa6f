package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Stand-in for the camera scanner library (not its code, written from BarcodeActivity's calls).
 * There is no camera: preview and release do nothing, and the camera's part, handing a decoded
 * code to the callback, is done by whoever plays the device through decode(text).
 */
public class CodeScanner {

    DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
    }

    public void releaseResources() {
    }

    /** The camera's part: text read from a code (as an EAN-13) goes to the decode callback. */
    public void decode(String text) {
        decodeCallback.onDecoded(new Result(text, null, null, BarcodeFormat.EAN_13));
    }
}

/*
 * Opens a camera barcode scanner and, on the first decoded code, returns its text to the caller
 * under the "result" extra with RESULT_OK, then finishes. The preview starts in onResume and the
 * camera is released in onPause, and tapping the scanner view starts the preview again.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

public class BarcodeActivity extends Activity {
    private CodeScanner mCodeScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);
        CodeScannerView scannerView = (CodeScannerView) findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // Reuses the intent that started this screen as the result, so any extras it
                // already carried go back along with "result".
                Intent preIntent = getIntent();
                preIntent.putExtra("result", result.getText());
                setResult(RESULT_OK, preIntent);
                finish();
            }
        });
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user restart scanning by tapping once the preview has stopped.
                mCodeScanner.startPreview();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }
}

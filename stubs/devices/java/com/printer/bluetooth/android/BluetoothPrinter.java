package com.printer.bluetooth.android;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the Bluetooth printer's SDK: not the vendor's code, written from the app's calls
 * (printer/PrintUtils.java). There is no printer: the text it is given to print goes to standard
 * output, so a run shows the ticket; the settings calls change nothing.
 */
public class BluetoothPrinter {

    /** The paired printer; the stand-in doesn't connect to it. */
    public BluetoothPrinter(BluetoothDevice device) {
    }

    /** Resets the printer before each part of a ticket. */
    public void init() {
    }

    /** A printer setting (PrintUtils: setPrinter(13, 0)). */
    public void setPrinter(int comando, int valor) {
    }

    /** The character width and height multiples (PrintUtils: 0, 0, normal size). */
    public void setCharacterMultiple(int ancho, int alto) {
    }

    /** Prints text as given; lines end where the text has "\n". */
    public void printText(String texto) {
        System.out.print(texto);
        System.out.flush();
    }
}

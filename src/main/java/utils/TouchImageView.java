package utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that shows its picture fitted and zooms it: pinch, double tap, and drag while zoomed.
 */
public class TouchImageView extends android.widget.ImageView {

    Matrix matriz = new Matrix();
    float zoom = 1f;
    float maxZoom = 3f;
    ScaleGestureDetector escalador;
    GestureDetector gestos;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        escalador = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                escalar(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestos = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed: back to the fitted picture; fitted: twice as large at the tap.
                if (zoom > 1f) {
                    ajustar();
                } else {
                    escalar(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanciaX, float distanciaY) {
                matriz.postTranslate(-distanciaX, -distanciaY);
                limitar();
                return true;
            }
        });
    }

    /** The largest zoom, as a multiple of the fitted picture. */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        ajustar();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ajustar();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        escalador.onTouchEvent(event);
        gestos.onTouchEvent(event);
        return true;
    }

    /** Fits the whole picture in the view, centered, at zoom 1. */
    void ajustar() {
        Drawable imagen = getDrawable();
        if (imagen == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        matriz.setRectToRect(new RectF(0, 0, imagen.getIntrinsicWidth(), imagen.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matriz);
    }

    /** Zooms by factor around (x, y), kept between the fitted picture and maxZoom. */
    void escalar(float factor, float x, float y) {
        float nuevo = Math.max(1f, Math.min(zoom * factor, maxZoom));
        factor = nuevo / zoom;
        zoom = nuevo;
        matriz.postScale(factor, factor, x, y);
        limitar();
    }

    /** Keeps the picture centered where it is smaller than the view, and its edges out of the view where larger. */
    void limitar() {
        Drawable imagen = getDrawable();
        if (imagen == null) {
            return;
        }
        RectF borde = new RectF(0, 0, imagen.getIntrinsicWidth(), imagen.getIntrinsicHeight());
        matriz.mapRect(borde);
        matriz.postTranslate(desplazamiento(borde.left, borde.right, getWidth()),
                desplazamiento(borde.top, borde.bottom, getHeight()));
        setImageMatrix(matriz);
    }

    private float desplazamiento(float inicio, float fin, float vista) {
        if (fin - inicio <= vista) {
            return (vista - (fin - inicio)) / 2 - inicio;
        }
        if (inicio > 0) {
            return -inicio;
        }
        return fin < vista ? vista - fin : 0;
    }
}

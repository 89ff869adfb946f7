// Stand-in for GPUImage's pixel buffer: draws the renderer's image through its filter's
// ColorMatrix on a Canvas instead of reading back an OpenGL ES surface. See GPUImageRenderer.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public class PixelBuffer {
    private final int width, height;
    private GPUImageRenderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GPUImageRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(renderer.filter.colorMatrix));
        // Ignores rotation and flips, which GPUImage applies when rendering.
        new Canvas(bitmap).drawBitmap(renderer.image, null, new Rect(0, 0, width, height), paint);
        return bitmap;
    }

    public void destroy() {
        renderer = null;
    }
}

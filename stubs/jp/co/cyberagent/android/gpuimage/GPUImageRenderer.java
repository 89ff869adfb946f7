// Stand-in for GPUImage's renderer. The real one draws through EGL and OpenGL ES, which the
// Robolectric host lacks; this one only keeps the image, filter, rotation and flips that
// PixelBuffer draws from.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class GPUImageRenderer {
    GPUImageFilter filter;
    Bitmap image;
    private Rotation rotation;
    private boolean flipHorizontal, flipVertical;

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public boolean isFlippedHorizontally() {
        return flipHorizontal;
    }

    public boolean isFlippedVertically() {
        return flipVertical;
    }

    /**
     * Ignores recycle. GPUImage recycles the bitmap after uploading it when recycle is true.
     */
    public void setImageBitmap(Bitmap image, boolean recycle) {
        this.image = image;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }
}

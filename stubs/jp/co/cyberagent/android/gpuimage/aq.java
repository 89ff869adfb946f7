// Stand-in for GPUImage's renderer (shrunk name aq). The real one draws through EGL and OpenGL ES,
// which the Robolectric host lacks; this one only keeps the image, filter, rotation and flips
// that bf draws from.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class aq {
    v filter;
    Bitmap image;
    private bg rotation;
    private boolean flipHorizontal, flipVertical;

    public aq(v filter) {
        this.filter = filter;
    }

    public void a(bg rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public boolean a() {
        return flipHorizontal;
    }

    public boolean b() {
        return flipVertical;
    }

    public void a(Bitmap image, boolean recycle) {
        this.image = image;
    }

    public void a(v filter) {
        this.filter = filter;
    }
}

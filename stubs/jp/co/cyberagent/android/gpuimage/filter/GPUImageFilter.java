// Stand-in for GPUImage's filter: it carries its colour change as a ColorMatrix instead of a
// shader; GPUImageFilter itself leaves the colours unchanged. See GPUImageRenderer.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageFilter {
    public final ColorMatrix colorMatrix = new ColorMatrix();
}

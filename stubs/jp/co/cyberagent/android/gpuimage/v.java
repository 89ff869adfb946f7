// Stand-in for GPUImage's filter (shrunk name v): it carries its colour change as a ColorMatrix
// instead of a shader; v itself leaves the colours unchanged. See aq.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class v {
    final ColorMatrix colorMatrix = new ColorMatrix();
}

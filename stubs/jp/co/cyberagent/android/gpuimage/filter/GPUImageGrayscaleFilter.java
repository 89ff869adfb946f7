// Stand-in for GPUImage's grayscale filter, as a ColorMatrix. See GPUImageFilter.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
    public GPUImageGrayscaleFilter() {
        colorMatrix.setSaturation(0);
    }
}

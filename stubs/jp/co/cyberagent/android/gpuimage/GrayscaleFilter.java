// Stand-in for GPUImage's grayscale filter, as a ColorMatrix. See v and aq.
package jp.co.cyberagent.android.gpuimage;

public class GrayscaleFilter extends v {
    public GrayscaleFilter() {
        colorMatrix.setSaturation(0);
    }
}

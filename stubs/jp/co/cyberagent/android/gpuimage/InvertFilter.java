// Stand-in for GPUImage's colour invert filter, as a ColorMatrix. See v and aq.
package jp.co.cyberagent.android.gpuimage;

public class InvertFilter extends v {
    public InvertFilter() {
        colorMatrix.set(new float[] {
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }
}

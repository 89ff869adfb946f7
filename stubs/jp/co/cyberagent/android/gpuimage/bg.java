// Stand-in for GPUImage's rotation (shrunk name bg): the renderer cannot run here, see aq.
package jp.co.cyberagent.android.gpuimage;

public enum bg {
    NORMAL
}

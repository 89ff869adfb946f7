// Stand-in for GPUImage's rotation: the renderer cannot run here, see GPUImageRenderer.
package jp.co.cyberagent.android.gpuimage.util;

public enum Rotation {
    /**
     * Only NORMAL here. GPUImage also has ROTATION_90, ROTATION_180 and ROTATION_270.
     */
    NORMAL
}

/*
 * Maps a gallery position to a new GPUImage filter: 1 grayscale, 2 sepia tone, 3 colour invert,
 * and 0 or any other value the plain pass-through filter. Each call builds a fresh filter object.
 */
package com.dalvaria.indian.wedding.dresses.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * Makes the filter at a position of FilterAdapter's list; 0 is the plain filter, "Normal".
 */
public class FilterFactory {

    public static GPUImageFilter createFilter(Context context, int position) {
        switch (position) {
            case 1:
                return new GPUImageGrayscaleFilter();
            case 2:
                return new GPUImageSepiaToneFilter();
            case 3:
                return new GPUImageColorInvertFilter();
            // Out-of-range positions, negative ones included, land here instead of failing.
            default:
                return new GPUImageFilter();
        }
    }
}

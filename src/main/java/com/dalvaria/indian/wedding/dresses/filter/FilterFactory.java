package com.dalvaria.indian.wedding.dresses.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.InvertFilter;
import jp.co.cyberagent.android.gpuimage.SepiaFilter;
import jp.co.cyberagent.android.gpuimage.v;

/**
 * Makes the filter at a position of FilterAdapter's list; 0 is the plain filter, "Normal".
 */
public class FilterFactory {

    public static v createFilter(Context context, int position) {
        switch (position) {
            case 1:
                return new GrayscaleFilter();
            case 2:
                return new SepiaFilter();
            case 3:
                return new InvertFilter();
            default:
                return new v();
        }
    }
}

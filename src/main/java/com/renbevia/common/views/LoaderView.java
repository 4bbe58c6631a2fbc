/*
 * A plain ProgressBar with only the constructor that layout inflation calls.
 */
package com.renbevia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoaderView extends ProgressBar {

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

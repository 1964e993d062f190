// Stand-in for littlejie's WaveProgress (not served): only shown by a layout, none of its members is called.
package com.littlejie.circleprogress.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveProgress extends View {

    /**
     * Draws nothing, unlike the library's WaveProgress, which paints a wave that rises to its
     * value.
     */
    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

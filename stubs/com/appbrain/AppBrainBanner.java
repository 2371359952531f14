// Stand-in for the AppBrain SDK, which no registry here serves: the fallback banner. It fetches
// nothing; the layout shows it as a coloured strip with a word.
package com.appbrain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppBrainBanner extends TextView {
    public AppBrainBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

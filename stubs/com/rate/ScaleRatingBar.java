// Stand-in for the rating bar library of package com.rate: the scaling variant, here the same
// star bar as BaseRatingBar.
package com.rate;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

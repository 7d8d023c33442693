// Stand-in for the rating bar library of package com.rate (a SimpleRatingBar variant), which no
// registry here serves: a star rating bar, built on the framework RatingBar.
package com.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {
    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
    }
}

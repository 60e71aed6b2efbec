// Stand-in for the Baidu ad SDK's banner view (not available here): a plain grey placeholder bar, no network.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    /**
     * The adPlaceId is ignored here, while the SDK's view uses it to pick the ad slot to request.
     */
    public AdView(Context context, String adPlaceId) {
        super(context);
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setPadding(0, 8, 0, 8);
    }
}

// Stand-in for the ad service's banner view (no registry serves it): it takes its place in the
// layouts and takes the calls, and nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void b() {
    }

    public void c() {
    }
}

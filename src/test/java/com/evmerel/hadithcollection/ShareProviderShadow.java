package com.evmerel.hadithcollection;

import android.content.Intent;
import android.widget.ShareActionProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's package manager can't watch packages, which ShareActionProvider's share history
 * asks for; the share itself is the chooser that the screens start, and the tests read that.
 */
@Implements(ShareActionProvider.class)
public class ShareProviderShadow {

    @Implementation
    protected void setShareIntent(Intent shareIntent) {
    }

    @Implementation
    protected void setOnShareTargetSelectedListener(ShareActionProvider.OnShareTargetSelectedListener listener) {
    }
}

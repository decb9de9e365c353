/*
 * Subclasses the SDK ad activity; non-browser popup CTA intents go here.
 */
package com.eldedor.android.mediation.impl.facebook;

import com.facebook.ads.AudienceNetworkActivity;

public class FacebookPopupActivity extends AudienceNetworkActivity {
}

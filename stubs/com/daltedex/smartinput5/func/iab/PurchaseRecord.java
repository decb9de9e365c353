// Stand-in for the in-app billing service (Google Play billing) behind the app's billing helper,
// which is not rebuilt: billing is never available, nothing is paid, no purchase can be made.
package com.daltedex.smartinput5.func.iab;

/** A purchase the billing service reports (there are none). */
public class PurchaseRecord {
}

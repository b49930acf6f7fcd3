/*
 * Handles the end of a purchase flow for MainScreenActivity, and only while its licenceChecker is
 * still set. A failure shows the billing result as an error message. A completed "ads_free"
 * purchase thanks the user and hides ads. Purchases of other items are ignored.
 */
package com.renvato.liga1;

import com.renvato.liga1.imagecache.billing.BillingResult;
import com.renvato.liga1.imagecache.billing.Purchase;
import com.renvato.liga1.imagecache.billing.PurchaseCallback;

class PurchaseListener implements PurchaseCallback {
    final MainScreenActivity activity;

    PurchaseListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchaseInfo) {
        if (activity.licenceChecker != null) {
            if (result.isFailure()) {
                activity.showEmptyMessage("Error purchasing: " + result);
            } else if (purchaseInfo.getSku().equals("ads_free")) {
                activity.showMessage("Thank you for upgrading to premium!");
                activity.hideAds();
            }
        }
    }
}

/*
 * Billing-setup callback for MainScreenActivity. On failure it clears licenceChecker, which the
 * inventory and purchase callbacks check before acting. On success it asks the existing checker to
 * query owned items, with the activity's inventoryCallback receiving the result.
 */
package com.renvato.liga1;

import com.renvato.liga1.imagecache.billing.BillingResult;
import com.renvato.liga1.imagecache.billing.BillingSetupCallback;

class BillingSetupListener implements BillingSetupCallback {
    final MainScreenActivity activity;

    BillingSetupListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            activity.licenceChecker = null;
        } else {
            if (activity.licenceChecker != null) {
                try {
                    activity.licenceChecker.queryInventoryAsync(activity.inventoryCallback);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

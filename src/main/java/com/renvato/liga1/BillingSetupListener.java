package com.renvato.liga1;

import com.renvato.liga1.imagecache.billing.BillingResult;
import com.renvato.liga1.imagecache.billing.BillingSetupCallback;

/**
 * On failure drops the helper, and the later listeners treat a null helper as "billing off".
 */
class BillingSetupListener implements BillingSetupCallback {
    final MainScreenActivity activity;

    BillingSetupListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            activity.billingHelper = null;
        } else {
            if (activity.billingHelper != null) {
                try {
                    activity.billingHelper.queryInventoryAsync(activity.inventoryLoadListener);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

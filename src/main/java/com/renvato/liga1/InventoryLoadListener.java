/*
 * Receives the owned-items query that follows billing setup, and hides the activity's ads when the
 * "ads_free" item is owned. Nothing happens if licenceChecker has been cleared or the query
 * failed.
 */
package com.renvato.liga1;

import com.renvato.liga1.imagecache.billing.BillingResult;
import com.renvato.liga1.imagecache.billing.Inventory;
import com.renvato.liga1.imagecache.billing.InventoryCallback;

class InventoryLoadListener implements InventoryCallback {
    final MainScreenActivity activity;

    InventoryLoadListener(MainScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        if (activity.licenceChecker != null) {
            if (!result.isFailure()) {
                // A null purchase record means the item is not owned.
                boolean isAdsFree = inventory.getPurchase("ads_free") != null;
                if (isAdsFree) {
                    activity.hideAds();
                }
            }
        }
    }
}

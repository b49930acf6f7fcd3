// A plain stand-in for the Play Store billing service. It answers as a store where nothing
// has been paid: no purchase is owned, and a purchase attempt fails as not available here.
// Owned purchases are kept per package in memory; only a test's own call records one.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;

    private static final Map<String, Set<String>> ownedSkus = new HashMap<>();

    private BillingService() {
    }

    /** The SKUs the given package owns, in the order they were recorded. */
    public static synchronized List<String> getOwnedSkus(String packageName) {
        Set<String> owned = ownedSkus.get(packageName);
        return owned == null ? new ArrayList<String>() : new ArrayList<>(owned);
    }

    /**
     * Asks to buy a SKU for the given package. No purchase can be made here: an owned SKU
     * answers RESULT_ITEM_ALREADY_OWNED, any other RESULT_BILLING_UNAVAILABLE.
     */
    public static synchronized int buy(String packageName, String sku) {
        if (getOwnedSkus(packageName).contains(sku)) {
            return RESULT_ITEM_ALREADY_OWNED;
        }
        return RESULT_BILLING_UNAVAILABLE;
    }

    /** For a test's own use only: records that the package owns the SKU. */
    public static synchronized void recordPurchaseForTest(String packageName, String sku) {
        Set<String> owned = ownedSkus.get(packageName);
        if (owned == null) {
            owned = new LinkedHashSet<>();
            ownedSkus.put(packageName, owned);
        }
        owned.add(sku);
    }
}

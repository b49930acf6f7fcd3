package com.renvato.liga1.imagecache.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store says the app owns, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    /**
     * One entry per SKU: a later purchase of the same SKU replaces the earlier one.
     */
    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** The owned purchase of this SKU, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}

package com.renvato.liga1.imagecache.billing;

/**
 * One owned item, known by its SKU.
 */
public class Purchase {
    /**
     * Only the SKU is kept; there is no equals, so identity compares objects.
     */
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}

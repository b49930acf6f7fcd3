/*
 * Pairs a store response code with a message. Success means the code equals
 * BillingService.RESULT_OK, and toString adds the code and a short label, for example "Could not
 * buy x (response N: item already owned)".
 */
package com.renvato.liga1.imagecache.billing;

import com.android.vending.billing.BillingService;

/**
 * The store's response code for one billing step, with a message saying what was done.
 */
public class BillingResult {
    private final int response;
    private final String message;

    BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingService.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response " + response + ": " + describe(response) + ")";
    }

    private static String describe(int response) {
        switch (response) {
            case BillingService.RESULT_OK:
                return "OK";
            case BillingService.RESULT_BILLING_UNAVAILABLE:
                return "billing not available";
            case BillingService.RESULT_ITEM_ALREADY_OWNED:
                return "item already owned";
            // Codes not listed above get the label "unknown" and still count as failures in
            // isSuccess.
            default:
                return "unknown";
        }
    }
}

/*
 * Immutable pair of a billing result and a product details list, with value-based equals, hashCode
 * and toString. Two results compare equal when both their billing results and their lists are
 * equal.
 */
package app.ui;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 *  The billing result of a product details query together with the returned product details.
 */
public final class ProductDetailsResult {

    public final BillingResult billingResult;

    public final ArrayList productDetailsList;

    public ProductDetailsResult(BillingResult billingResult,
                                ArrayList productDetailsList) {
        this.billingResult = billingResult;
        this.productDetailsList = productDetailsList;
    }

    @Override
    public final String toString() {
        return "ProductDetailsResult(billingResult=" + billingResult
                + ", productDetailsList=" + productDetailsList + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the billing result's hash plus the list's hash; e.g. hashes 2 and 5
        // give 67. Both fields are dereferenced, so a null field throws.
        int result = billingResult.hashCode() * 31;
        return productDetailsList.hashCode() + result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ProductDetailsResult))
            return false;

        ProductDetailsResult other = (ProductDetailsResult) obj;

        // Intrinsics.areEqual treats two null billing results as equal, but the list is compared
        // through this object's own list, so a null list here throws NullPointerException.
        return (Intrinsics.areEqual(this.billingResult, other.billingResult)
                && this.productDetailsList.equals(other.productDetailsList));
    }
}

package app.ui;

/** The invite sheet's choice by pro licence: 1 for a lifetime licence, 2 for a running subscription. */
public final class SubscriptionStateMappings {
    /**
     * Indexed by ordinal; other licence types stay 0 and match neither choice.
     */
    public static final int[] switchMap = new int[ProLicenseType.values().length];

    static {
        switchMap[ProLicenseType.LIFETIME.ordinal()] = 1;
        switchMap[ProLicenseType.YEARLY.ordinal()] = 2;
    }

    private SubscriptionStateMappings() {
    }
}

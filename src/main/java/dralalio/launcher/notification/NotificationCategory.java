/*
 * Turns a notification's category string into a constant through a linear scan in declaration
 * order.
 */
package dralalio.launcher.notification;

/** A notification's category, by the platform's category names; OTHER for none or an unknown one. */
public enum NotificationCategory {
    CALL("call"), MESSAGE("msg"), EMAIL("email"), EVENT("event"), PROMO("promo"), ALARM("alarm"),
    PROGRESS("progress"), SOCIAL("social"), ERROR("err"), TRANSPORT("transport"), SYSTEM("sys"),
    SERVICE("service"), REMINDER("reminder"), RECOMMENDATION("recommendation"), STATUS("status"), OTHER(null);

    public final String category;

    NotificationCategory(String category) {
        this.category = category;
    }

    /**
     * Matching is exact and case-sensitive, so "Msg" gives OTHER, as do null and the empty string;
     * OTHER's own null string is skipped, so it is reached only as the fallback.
     */
    public static NotificationCategory of(String category) {
        for (NotificationCategory value : values()) {
            if (value.category != null && value.category.equals(category)) {
                return value;
            }
        }
        return OTHER;
    }
}

/*
 * Callback that receives an event's time, its extra Bundle, its event type and its source id.
 */
package app.ui;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(long eventTime, Bundle extras, String eventType, String sourceId);
}

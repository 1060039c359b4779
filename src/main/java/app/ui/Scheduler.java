/*
 * Declares one operation that schedules a request and returns a ScheduledFuture for it.
 */
package app.ui;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    ScheduledFuture schedule(ScheduleRequest at);
}

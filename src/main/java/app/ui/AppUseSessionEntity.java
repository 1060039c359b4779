/*
 * Immutable value record of one usage interval: an app id, a start time and a duration in
 * milliseconds, and the time-zone offset that applied. Equality compares all four fields by value,
 * and hashCode mixes the same four, so equal sessions hash alike and can serve as keys in hash
 * maps or sets.
 */
package app.ui;

public final class AppUseSessionEntity {
   public final long appId;
   public final long startTimeMillis;
   public final long durationMillis;
   public final int timeZoneOffsetMillis;

   /**
    * The time-zone offset is the first parameter even though it is declared last among the fields,
    * so positional callers must pass it before the app id.
    */
   public AppUseSessionEntity(int timeZoneOffsetMillis, long appId, long startTimeMillis, long durationMillis) {
      this.appId = appId;
      this.startTimeMillis = startTimeMillis;
      this.durationMillis = durationMillis;
      this.timeZoneOffsetMillis = timeZoneOffsetMillis;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if(other instanceof AppUseSessionEntity) {
         AppUseSessionEntity that = (AppUseSessionEntity) other;
         if(appId == that.appId &&
            startTimeMillis == that.startTimeMillis &&
            durationMillis == that.durationMillis &&
            timeZoneOffsetMillis == that.timeZoneOffsetMillis) {
            return true;
         }
         return false;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Each long is folded to an int by XORing its high 32 bits into its low 32 bits, as
      // Long.hashCode does; appId 5 folds to 5 ^ 0 = 5.
      int result = (int) (appId ^ (appId >>> 32));
      result = 31 * result + (int)(startTimeMillis ^ (startTimeMillis >>> 32));
      result = 31 * result + (int)(durationMillis ^ (durationMillis >>> 32));
      result = 31 * result + (timeZoneOffsetMillis);
      // This extra multiplication adds no field and only scales the accumulated value.
      result = 31 * result;
      return result;
   }

   @Override
   public final String toString() {
      // The flags entry has no backing field and always prints 0.
      return "AppUseSessionEntity(" +
               "appId=" + appId +
               ", startTimeMillis=" + startTimeMillis +
               ", durationMillis=" + durationMillis +
               ", timeZoneOffsetMillis=" + timeZoneOffsetMillis +
               ", flags=" + 0 +
               ")";
   }
}

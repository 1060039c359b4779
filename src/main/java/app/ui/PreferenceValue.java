/*
 * Wraps one SharedPreferences entry as an ObservableValue, choosing the typed getter and editor
 * put method from valueType. getValue falls back to defaultValue when the key is absent, and
 * setValue writes through apply. addListener registers a PreferenceChangeListener with the
 * preferences and also keeps it in listeners; SharedPreferences holds registered listeners only
 * weakly, so the list is what keeps them from being garbage-collected.
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.LinkedList;

public final class PreferenceValue extends ObservableValue {
   public final SharedPreferences preferences;
   // 0 boolean, 1 int, 2 long, 3 string; any other value stores the accepted terms version
   public final int valueType;
   public final String key;
   public final Object defaultValue;
   public LinkedList listeners;

   public PreferenceValue(SharedPreferences preferences, String key, Object defaultValue, int valueType) {
      this.valueType = valueType;
      this.preferences = preferences;
      this.key = key;
      this.defaultValue = defaultValue;
   }

   public final void addListener(ValueListener listener) {
      PreferenceChangeListener changeListener = new PreferenceChangeListener(this, listener);
      this.preferences.registerOnSharedPreferenceChangeListener(changeListener);
      // The list is created lazily on the first listener, so it stays null until addListener is
      // called.
      if(this.listeners == null) {
         this.listeners = new LinkedList();
      }
      LinkedList listenerList = this.listeners;
      listenerList.add(changeListener);
   }

   @Override
   public final Object getValue() {
      // defaultValue must match valueType: a Boolean for 0, any Number for 1 and 2 (narrowed by
      // intValue or longValue), a String or null for 3. A mismatch throws ClassCastException, and
      // a null default for types 0 to 2 throws NullPointerException on unboxing or narrowing.
      switch (valueType) {
         case 0:
            return this.preferences.getBoolean(this.key, (boolean) defaultValue);
         case 1:
            return this.preferences.getInt(this.key, ((Number) defaultValue).intValue());
         case 2:
            return this.preferences.getLong(this.key, ((Number) defaultValue).longValue());
         case 3:
            return this.preferences.getString(this.key, (String) defaultValue);
         default:
            // Presence is tested on key, but the int is read from the fixed terms-version key with
            // default 0; when key is absent the result is null, not defaultValue.
            return (this.preferences.contains(this.key)) ? (this.preferences.getInt("dralalio.launcher.key.TERMS_ACCEPTED_VERSION", 0)) : null;
      }
   }

   /**
    * Stores the value in the preferences under the key.
    */
   public final void setValue(Object value) {
      switch (valueType) {
         case 0:
            Boolean boolValue = (Boolean) value;
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getValue right after sees the new value; a null value here throws
            // NullPointerException on unboxing.
            SharedPreferences.Editor editorBoolean = this.preferences.edit();
            editorBoolean.putBoolean(this.key, boolValue);
            editorBoolean.apply();
            break;
         case 1:
            int intValue = ((Number) value).intValue();
            SharedPreferences.Editor editorInt = this.preferences.edit();
            editorInt.putInt(this.key, intValue);
            editorInt.apply();
            break;
         case 2:
            long longValue = ((Number) value).longValue();
            SharedPreferences.Editor editorLong = this.preferences.edit();
            editorLong.putLong(this.key, longValue);
            editorLong.apply();
            break;
         case 3:
            String stringValue = (String) value;
            SharedPreferences.Editor editorString = this.preferences.edit();
            editorString.putString(this.key, stringValue);
            editorString.apply();
            break;
         default:
            // Writes to the fixed terms-version key rather than key, the same key getValue reads
            // in its default branch.
            SharedPreferences.Editor editorVarious = this.preferences.edit();
            editorVarious.putInt("dralalio.launcher.key.TERMS_ACCEPTED_VERSION", ((Number) value).intValue());
            editorVarious.apply();
            break;
      }
   }


}

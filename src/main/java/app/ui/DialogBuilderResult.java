/*
 * Immutable bundle of everything needed to show one dialog: title and message text, button labels
 * and their callbacks, an optional small-image loader, an optional custom content layout with its
 * init callback, and flags for closing, expanding, link handling and backstack clearing. Each
 * instance is filled once through the twenty-argument constructor and only read afterwards.
 * equals, hashCode and toString each cover all twenty fields in the constructor's parameter order,
 * so two results behave as value objects when compared or used as keys.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The result of dialog builder.
 */
public final class DialogBuilderResult {
   /**
    * Fields are declared in a different order from the constructor parameters; the constructor,
    * equals, hashCode and toString all follow the parameter order starting with fullTitle, so a
    * new field must be added to all four in that same position.
    */
   public final boolean allowLinksInMessage;
   /**
    * A layout resource id compared and hashed as a plain int; its value enters the hash unchanged.
    */
   public final int contentViewLayoutRes;
   public final boolean fullyExpandOnOpen;
   public final boolean isMessageSelectable;
   public final CharSequence message;
   public final boolean positiveButtonClearsDialogGroupFromBackstack;
   /**
    * The two button callbacks are typed ButtonCallback, while onContentViewInitialized and
    * onDialogClosed are raw Function2, so a value for one kind cannot be assigned to the other
    * without a cast.
    */
   public final ButtonCallback onNegativeButtonPressed;
   public final ButtonCallback onPositiveButtonPressed;
   public final CharSequence positiveButtonSecondaryText;
   public final boolean positiveButtonClearsPreviousDialog;
   public final Function2 onContentViewInitialized;
   public final Function2 onDialogClosed;
   public final CharSequence positiveButtonText;
   public final CharSequence negativeButtonText;
   /**
    * Typed SmallImageLoader even though the matching constructor parameter is a Function2, which
    * ties this field to the cast in the constructor.
    */
   public final SmallImageLoader loadSmallImage;
   public final CharSequence fullTitle;
   public final boolean tintSmallImage;
   public final boolean closeOnNegativeButtonPress;
   public final boolean closeOnPositiveButtonPress;
   public final boolean showProBadge;

   /**
    * Stores each argument exactly as given with no null checks, so null texts, callbacks or loader
    * are accepted; equals then treats two nulls as equal and hashCode counts a null as 0.
    */
   public DialogBuilderResult(CharSequence fullTitle, CharSequence message, ButtonCallback onPositiveButtonPressed, ButtonCallback onNegativeButtonPressed, Function2 onDialogClosed, CharSequence positiveButtonText, CharSequence positiveButtonSecondaryText, boolean positiveButtonClearsPreviousDialog, boolean positiveButtonClearsDialogGroupFromBackstack, CharSequence negativeButtonText, Function2 loadSmallImage, boolean tintSmallImage, boolean allowLinksInMessage, boolean isMessageSelectable, int contentViewLayoutRes, Function2 onContentViewInitialized, boolean showProBadge, boolean fullyExpandOnOpen, boolean closeOnPositiveButtonPress, boolean closeOnNegativeButtonPress) {
      this.fullTitle = fullTitle;
      this.message = message;
      this.onPositiveButtonPressed = onPositiveButtonPressed;
      this.onNegativeButtonPressed = onNegativeButtonPressed;
      this.onDialogClosed = onDialogClosed;
      this.positiveButtonText = positiveButtonText;
      this.positiveButtonSecondaryText = positiveButtonSecondaryText;
      this.positiveButtonClearsPreviousDialog = positiveButtonClearsPreviousDialog;
      this.positiveButtonClearsDialogGroupFromBackstack = positiveButtonClearsDialogGroupFromBackstack;
      this.negativeButtonText = negativeButtonText;
      // The argument is declared as Function2 but stored as SmallImageLoader, so passing a
      // Function2 that is not a SmallImageLoader throws ClassCastException here.
      this.loadSmallImage = (SmallImageLoader) loadSmallImage;
      this.tintSmallImage = tintSmallImage;
      this.allowLinksInMessage = allowLinksInMessage;
      this.isMessageSelectable = isMessageSelectable;
      this.contentViewLayoutRes = contentViewLayoutRes;
      this.onContentViewInitialized = onContentViewInitialized;
      this.showProBadge = showProBadge;
      this.fullyExpandOnOpen = fullyExpandOnOpen;
      this.closeOnPositiveButtonPress = closeOnPositiveButtonPress;
      this.closeOnNegativeButtonPress = closeOnNegativeButtonPress;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if(other instanceof DialogBuilderResult) {
         DialogBuilderResult that = (DialogBuilderResult) other;
         // Callbacks and the image loader are compared with Intrinsics.areEqual, so two results
         // built with different lambda instances are unequal even when every text and flag
         // matches.
         if(Intrinsics.areEqual(fullTitle, that.fullTitle) &&
            Intrinsics.areEqual(message, that.message) &&
            Intrinsics.areEqual(onPositiveButtonPressed, that.onPositiveButtonPressed) &&
            Intrinsics.areEqual(onNegativeButtonPressed, that.onNegativeButtonPressed) &&
            Intrinsics.areEqual(onDialogClosed, that.onDialogClosed) &&
            Intrinsics.areEqual(this.positiveButtonText, that.positiveButtonText) &&
            Intrinsics.areEqual(this.positiveButtonSecondaryText, that.positiveButtonSecondaryText) &&
            positiveButtonClearsPreviousDialog == that.positiveButtonClearsPreviousDialog &&
            positiveButtonClearsDialogGroupFromBackstack == that.positiveButtonClearsDialogGroupFromBackstack &&
            Intrinsics.areEqual(negativeButtonText, that.negativeButtonText) &&
            Intrinsics.areEqual(loadSmallImage, that.loadSmallImage) &&
            tintSmallImage == that.tintSmallImage &&
            allowLinksInMessage == that.allowLinksInMessage &&
            isMessageSelectable == that.isMessageSelectable &&
            contentViewLayoutRes == that.contentViewLayoutRes &&
            Intrinsics.areEqual(onContentViewInitialized, that.onContentViewInitialized) &&
            showProBadge == that.showProBadge &&
            fullyExpandOnOpen == that.fullyExpandOnOpen &&
            closeOnPositiveButtonPress == that.closeOnPositiveButtonPress &&
            closeOnNegativeButtonPress == that.closeOnNegativeButtonPress) {
            return true;
         }
         return false;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Follows the equals field order: each step multiplies the running total by 31 and adds the
      // next field's contribution, with a null reference counting as 0. For example, with
      // fullTitle and message both null the total is 0 after the first step and 31 * 0 + 0 = 0
      // after the second. Since equals compares the callbacks too, the hash also depends on their
      // instances, and two results built from different lambda objects will usually hash apart.
      int result = (fullTitle == null) ? 0 : fullTitle.hashCode();
      result = 31 * result + ((message == null) ? 0 : message.hashCode());
      result = 31 * result + ((onPositiveButtonPressed == null) ? 0 : onPositiveButtonPressed.hashCode());
      result = 31 * result + ((onNegativeButtonPressed == null) ? 0 : onNegativeButtonPressed.hashCode());
      result = 31 * result + ((onDialogClosed == null) ? 0 : onDialogClosed.hashCode());
      result = 31 * result + ((positiveButtonText == null) ? 0 : positiveButtonText.hashCode());
      result = 31 * result + ((positiveButtonSecondaryText == null) ? 0 : positiveButtonSecondaryText.hashCode());
      // A boolean contributes 1231 when true and 1237 when false, the same values Boolean.hashCode
      // uses; a false flag therefore still changes the hash, so flipping any flag yields a
      // different contribution.
      result = 31 * result + ((positiveButtonClearsPreviousDialog) ? 1231 : 1237);
      result = 31 * result + ((positiveButtonClearsDialogGroupFromBackstack) ? 1231 : 1237);
      result = 31 * result + ((negativeButtonText == null) ? 0 : negativeButtonText.hashCode());
      result = 31 * result + ((loadSmallImage == null) ? 0 : loadSmallImage.hashCode());
      result = 31 * result + ((tintSmallImage) ? 1231 : 1237);
      result = 31 * result + ((allowLinksInMessage) ? 1231 : 1237);
      result = 31 * result + ((isMessageSelectable) ? 1231 : 1237);
      // Added unchanged, so two results differing only by layout id differ in hash by that id's
      // difference times the power of 31 carried by the remaining steps.
      result = 31 * result + (contentViewLayoutRes);
      result = 31 * result + ((onContentViewInitialized == null) ? 0 : onContentViewInitialized.hashCode());
      result = 31 * result + ((showProBadge) ? 1231 : 1237);
      result = 31 * result + ((fullyExpandOnOpen) ? 1231 : 1237);
      result = 31 * result + ((closeOnPositiveButtonPress) ? 1231 : 1237);
      result = 31 * result + ((closeOnNegativeButtonPress) ? 1231 : 1237);
      return result;
   }

   @Override
   public final String toString() {
      // The printed prefix is BuilderResult rather than the class name, so text searches in logs
      // must use that prefix; callbacks and the loader print through their own toString.
      return "BuilderResult(" +
               "fullTitle=" + fullTitle +
               ", message=" + message +
               ", onPositiveButtonPressed=" + onPositiveButtonPressed +
               ", onNegativeButtonPressed=" + onNegativeButtonPressed +
               ", onDialogClosed=" + onDialogClosed +
               ", positiveButtonText=" + positiveButtonText +
               ", positiveButtonSecondaryText=" + positiveButtonSecondaryText +
               ", positiveButtonClearsPreviousDialog=" + positiveButtonClearsPreviousDialog +
               ", positiveButtonClearsDialogGroupFromBackstack=" + positiveButtonClearsDialogGroupFromBackstack +
               ", negativeButtonText=" + negativeButtonText +
               ", loadSmallImage=" + loadSmallImage +
               ", tintSmallImage=" + tintSmallImage +
               ", allowLinksInMessage=" + allowLinksInMessage +
               ", isMessageSelectable=" + isMessageSelectable +
               ", contentViewLayoutRes=" + contentViewLayoutRes +
               ", onContentViewInitialized=" + onContentViewInitialized +
               ", showProBadge=" + showProBadge +
               ", fullyExpandOnOpen=" + fullyExpandOnOpen +
               ", closeOnPositiveButtonPress=" + closeOnPositiveButtonPress +
               ", closeOnNegativeButtonPress=" + closeOnNegativeButtonPress +
               ")";
   }

}

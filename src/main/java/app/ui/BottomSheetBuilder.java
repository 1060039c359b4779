/*
 * Collects the contents of a bottom sheet into one ordered list. Each divider, action and button
 * records the list size at the moment it is added as its position. The builder also holds the
 * title, the content description, a custom layout with its listener, and a dirty flag that the
 * toggle helpers set. The toggle helpers pair a labelled description or primary button with a
 * secondary button. Each EnableToggleAction they create gets a different last argument (0, 1 or
 * 2), which tells apart the three places it is used. replaceItemsFor can later swap placeholder
 * entries for their resolved form.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.ContextThemeWrapper;

import dralalio.launcher.R;
import dralalio.launcher.ui.ButtonDefaultBackground;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetBuilder {
    public final boolean cancelable = true;
    public ButtonCallback cancelCallback;
    public boolean hasDismissCallback;
    public final ToggleMode.Modes toggleModes = new ToggleMode.Modes();
    public final HapticPlayer haptics;
    public final ContextThemeWrapper context;
    public int layoutResId;
    public SheetListener listener;
    public final ArrayList items = new ArrayList();
    public boolean dirty;
    public boolean hasTitle = true;
    public int nextId = 0;
    public boolean hasIcon = true;
    public boolean enableFlag;
    public boolean visibleFlag;
    public String tag;
    public CharSequence title;
    public CharSequence contentDescription;
    public final SwitchState host;

    public BottomSheetBuilder(SwitchState switchState, ContextThemeWrapper contextThemeWrapper, HapticPlayer haptics) {
        this.host = switchState;
        this.context = contextThemeWrapper;
        this.haptics = haptics;
    }

    /**
     * Ids count up from zero and are never reused, so the first three calls hand out 0, 1 and 2.
     */
    public final ItemHandle newItem(int i) {
        int id = this.nextId;
        this.nextId++;
        return new ItemHandle(i, id, null);
    }

    public final void addDivider() {
        ArrayList arrayList = this.items;
        arrayList.add(new DividerItem(arrayList.size()));
    }

    public final void addAction(int i, Function2 binaryOperation) {
        ArrayList arrayList = this.items;
        arrayList.add(new ActionItem(i, binaryOperation, arrayList.size()));
    }

    public final void addPrimaryButton(CharSequence title, CharSequence name, ButtonCallback buttonCallback) {
        ButtonDefaultBackground.Companion.getClass();
        // Title and name are merged into the single label that the primary button shows, and the
        // button uses the primary layout with a POSITIVE response.
        CharSequence desc = ButtonLabels.combine(title, name);
        ArrayList actions = this.items;
        actions.add(new ButtonItem(desc, actions.size(), R.layout.dialog_sheet_button_primary, ResponseFlag.POSITIVE, buttonCallback));
    }

    public final void addEnableToggle(boolean isEnabled, Function2 uiStateSetter, final ButtonCallback callback) {
        EnableToggleAction toggle = new EnableToggleAction(isEnabled, callback, uiStateSetter, null, 0);
        // The wording follows the current state. When the feature is enabled, this row reads "keep
        // enabled" and the secondary button reads "disable"; when it is disabled, they read
        // "enable" and "keep disabled".
        int resId = isEnabled ? R.string.button_keep_enabled : R.string.button_enable;
        ContextThemeWrapper context = this.context;
        DialogHelpers.addDescription$default(this, context.getText(resId), toggle, 2);
        ButtonCallback enableToggle = new EnableToggleAction(isEnabled, callback, uiStateSetter, null, 1);
        addSecondaryButton(context.getText(isEnabled ? R.string.button_disable : R.string.button_keep_disabled), enableToggle);
    }

    public final void addConditionalToggle(AssistantSettings host, FeatureInfo pendValue, boolean enabled, UiStateSetter uiStateSetter, ButtonCallback callback) {
        this.dirty = true;
        // When the host's status is active, the full enable/disable pair is shown. Otherwise a
        // primary button for the feature replaces the enable row, and only the disable or
        // keep-disabled button remains.
        if (((AppSettingsHolder) host).getStatus().active) {
            addEnableToggle(enabled, uiStateSetter, callback);
            return;
        }
        addDisableSection(pendValue);
        ButtonCallback clickSetter = new EnableToggleAction(enabled, callback, uiStateSetter, null, 2);
        int resId = enabled ? R.string.button_disable : R.string.button_keep_disabled;
        addSecondaryButton(this.context.getText(resId), clickSetter);
    }

    public final void setTitle(CharSequence title, String contentDescription) {
        // The title can be set only once; a second call throws even if it passes the same text. A
        // null content description falls back to the title itself.
        if (this.title != null) {
            throw new IllegalArgumentException("Title already set");
        }
        this.title = title;
        this.contentDescription = contentDescription == null ? title : contentDescription;
    }

    public final void addSecondaryButton(CharSequence desc, ButtonCallback buttonCallback) {
        ArrayList actions = this.items;
        actions.add(new ButtonItem(desc, actions.size(), R.layout.dialog_sheet_button_secondary, ResponseFlag.NEGATIVE, buttonCallback));
    }

    /**
     * Replaces, in place, each unlocked PredicateHolder whose key equals obj, using a null-safe
     * comparison, with the entry its resolve() returns. ArrayList.set does not change the list's
     * structure, so writing through the index while the iterator is open does not raise
     * ConcurrentModificationException.
     */
    public final void replaceItemsFor(Object obj) {
        Iterator it = this.items.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            // The index guard makes the walk throw instead of wrapping to a negative index if more
            // than Integer.MAX_VALUE entries are visited.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            SheetEntry item = (SheetEntry) it.next();
            if (item instanceof PredicateHolder) {
                PredicateHolder predicateHolder = (PredicateHolder) item;
                if (Intrinsics.areEqual(predicateHolder.key, obj) && !predicateHolder.locked) {
                    this.items.set(i, predicateHolder.resolve());
                }
            }
            i = i2;
        }
    }

    public final void addLearnMoreLine(CharSequence text, String url) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        spannableStringBuilder.append(' ');
        ContextThemeWrapper context = this.context;
        Drawable drawable = context.getDrawable(R.drawable.ic_unthemed_launch);
        InlineIconSpan topCenterImageSpan = new InlineIconSpan(drawable, 1.2f, true);
        // length marks where the "?" placeholder goes, and the icon span later covers it. The link
        // text starts two characters later, after the placeholder and the separator character. For
        // text "Hi", the builder holds "Hi " (length 3), the icon spans [3,4), and the link spans
        // [5, 5 + link length).
        int length = spannableStringBuilder.length();
        CharSequence linkText = context.getText(R.string.button_learn_more);
        spannableStringBuilder.append("?").append((char) 8239).append(linkText);
        int length2 = linkText.length() + (length + 1 + 1);
        UrlLambda request = new UrlLambda(6, context, url);
        // Text typed at a span's start joins the span.
        spannableStringBuilder.setSpan(new ActionClickSpan(request), length + 1 + 1, length2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(topCenterImageSpan, length, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        DialogHelpers.addCenteredMessage$default(this, spannableStringBuilder, false, 10);
    }

    /**
     * A later call overwrites the layout and listener set by an earlier one.
     */
    public final void addSheet(int layoutResId, SheetListener binder) {
        this.layoutResId = layoutResId;
        this.listener = binder;
    }

    public final void addDisableSection(FeatureInfo feature) {
        this.dirty = true;
        // The feature's describe result supplies both the title and the subtitle for the primary
        // button, and FeatureEnableAction receives the same label.
        FeatureLabel decodedArgument = ((FeatureInfoImpl) feature).describe(4, false);
        ButtonCallback cm = new FeatureEnableAction(decodedArgument, null, 1);
        addPrimaryButton(decodedArgument.title, decodedArgument.subtitle, cm);
    }
}

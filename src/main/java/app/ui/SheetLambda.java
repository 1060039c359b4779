/*
 * Opens the invite terms address, taken from the string resources through the sheet's context,
 * each time it is invoked.
 */
package app.ui;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The invite sheet's terms link: opens the invite terms. */
public final class SheetLambda implements Function1<Object, Object> {
    public final int kind;
    public final BottomSheetBuilder sheet;

    public SheetLambda(int kind, BottomSheetBuilder sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public Object invoke(Object view) {
        UrlOpener.open(sheet.context, sheet.context.getString(R.string.invite_terms_url));
        // Unit is returned so Kotlin callers get a Function1 result.
        return Unit.INSTANCE;
    }
}

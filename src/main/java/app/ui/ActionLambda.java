package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.themes.ThemesActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A dialog button's action: 6 shares an invite, 7 opens the app's store page to update, 9 opens the Themes screen. */
public final class ActionLambda implements ButtonCallback {
    public final Object target;
    public final View view;
    public final int kind;

    public ActionLambda(Object target, Continuation completion, int kind) {
        this(target, null, completion, kind);
    }

    public ActionLambda(Object target, View view, Continuation completion, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object clicked, Object continuation) {
        switch (kind) {
            case 6: {
                Context context = ((InviteManager) target).context;
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_share_text, storePage(context)));
                IntentLauncher.launch(Intent.createChooser(share, context.getText(R.string.button_invite)), context, view);
                break;
            }
            case 7: {
                Context context = ((UpdatePrompt) target).context;
                IntentLauncher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(context))), context, view);
                break;
            }
            default: {
                Context context = ((ThemeHolder) target).context;
                IntentLauncher.launch(new Intent(context, ThemesActivity.class), context, view);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    private static String storePage(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}

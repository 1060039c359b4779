/*
 * Bundles many small one-step UI actions into one three-argument suspend block, and an integer
 * kind picks the action. The actions dispatch click events, copy text to the clipboard, bind
 * views, launch follow-up coroutines, open notification settings, apply a theme and check a
 * text-input dialog. A template instance holds the captured value and, for some kinds, a subject.
 * Each call to invoke builds a fresh instance with the same kind, fills in its subject from the
 * call's arguments where the kind needs it, and runs invokeSuspend at once. The third argument of
 * invoke is always the continuation, and every branch returns Unit.INSTANCE without suspending.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.themes.ThemesActivity;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class ActionContinuation extends SuspendLambda implements ButtonCallback {
    // Selects which of the bundled actions this block runs.
    public final int kind;
    /**
     * Fixed at construction and passed unchanged to every copy that invoke makes; each kind casts
     * it to its own type, for example a CharSequence for kind 2 or a Function3 callback for kind
     * 12.
     */
    public final Object captured;
    /**
     * Per-call target. Kinds 2, 5, 6, 10 and 12 take it from invoke's first argument, and kinds 4,
     * 7 and 8 from its second; kinds 0, 1, 3, 9, 11 and the default get it through the second
     * constructor instead.
     */
    public Object subject;

    /**
     * Leaves subject null for invoke to assign afterwards; super(3, ...) declares the three
     * parameters that invoke receives.
     */
    public ActionContinuation(Object captured, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Used when the subject is fixed together with the captured value, so invoke only copies both
     * into the new instance.
     */
    public ActionContinuation(Object subject, Object captured, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.subject = subject;
        this.captured = captured;
    }

    /**
     * Each branch rethrows a failed result first so no side effect runs after the resumed step
     * failed; every branch finishes in one step and returns Unit.INSTANCE.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is the result of the resumed step; invoke always passes Unit.INSTANCE, which
        // throwOnFailure lets through without throwing.
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // A null subject skips the dispatch without any error, and the branch still
                // returns Unit.
                HandlerHolder clickHandler = (HandlerHolder) this.subject;
                if (clickHandler != null) {
                    clickHandler.dispatch((ClickEvent) this.captured);
                }
                return Unit.INSTANCE;
            // Same steps as kind 0; the two kinds differ only in the number stored in kind.
            case 1:
                ResultKt.throwOnFailure(obj);
                HandlerHolder clickHandler2 = (HandlerHolder) this.subject;
                if (clickHandler2 != null) {
                    clickHandler2.dispatch((ClickEvent) this.captured);
                }
                return Unit.INSTANCE;
            case 2:
                ActionHost dialogScope = (ChannelScope) this.subject;
                ResultKt.throwOnFailure(obj);
                Context context = dialogScope.context;
                // The Android "clipboard" system service is the ClipboardManager that receives the
                // new primary clip.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                CharSequence text = (CharSequence) this.captured;
                // The copied text serves as both the clip's label and its content, and the toast
                // is shown only after the clip is set.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text));
                Toast.makeText(context, R.string.dialog_debug_copied_text_confirmation, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                // The subject is cast to ListOwner and then to ListHost, whose labelProvider binds
                // the captured item holder.
                ListHost listHost = (ListHost) (ListOwner) this.subject;
                ItemIconHolder itemIconHolder = (ItemIconHolder) this.captured;
                listHost.labelProvider.bindItem(itemIconHolder);
                return Unit.INSTANCE;
            case 4:
                // Binds the view from invoke's second argument through the view handler of the
                // captured holder, once the failure check passes.
                View view = (View) this.subject;
                ResultKt.throwOnFailure(obj);
                ((ScopeHolder) this.captured).viewHandler.bindView(view);
                return Unit.INSTANCE;
            case 5:
                ContextScope contextScope = (ContextScope) this.subject;
                ResultKt.throwOnFailure(obj);
                // Clears the pending value before launching the file-pick coroutine. launch
                // schedules the block on scopeHolder.scope and returns at once, so this branch
                // does not wait for it to finish.
                contextScope.state.pending = null;
                ScopeHolder scopeHolder = (ScopeHolder) this.captured;
                BuildersKt.launch(scopeHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PickFileCoroutine(scopeHolder,
                        null));
                return Unit.INSTANCE;
            case 6:
                ContextScope contextScope2 = (ContextScope) this.subject;
                ResultKt.throwOnFailure(obj);
                // Starts ListPreferenceBlock on the captured object's scope and hands it the
                // per-call scope taken from invoke's first argument.
                InviteManager listPreference = (InviteManager) this.captured;
                BuildersKt.launch(listPreference.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListPreferenceBlock(listPreference,
                        contextScope2, null));
                return Unit.INSTANCE;
            case 7:
                // Like kind 4, except the captured value is the ViewHandler itself rather than a
                // holder of one.
                View view2 = (View) this.subject;
                ResultKt.throwOnFailure(obj);
                ((ViewHandler) this.captured).bindView(view2);
                return Unit.INSTANCE;
            case 8:
                View view3 = (View) this.subject;
                ResultKt.throwOnFailure(obj);
                ReadinessScope scope = (ReadinessScope) this.captured;
                ChannelInfo channelInfo = scope.channel;
                // Opens the system notification settings with a notification_badging channel extra
                // and launches it through the channel's component key and the given view. Only
                // after that launch is the positive-button event logged.
                Intent intent = new Intent(
                        "android.settings.NOTIFICATION_SETTINGS");
                NotificationSettings.putChannelExtra(intent, "notification_badging");
                IntentLauncher.launch(intent, channelInfo.componentKey, view3);
                EventLogger.logEvent(scope.analytics, "notif_badging_dialog_positive");
                return Unit.INSTANCE;
            case 9:
                ResultKt.throwOnFailure(obj);
                ThemeHolder themeStore = (ThemeHolder) this.subject;
                // The theme holder's flag is set first, then the themes helper is applied with the
                // holder's context and the captured view.
                themeStore.setFlags(true, 262144L);
                ThemesCompanion companion = ThemesActivity.Companion;
                Context prefsHolder = themeStore.context;
                companion.getClass();
                ThemesCompanion.apply(prefsHolder, (View) this.captured);
                return Unit.INSTANCE;
            case 10:
                ChannelScope channelScope = (ChannelScope) this.subject;
                ResultKt.throwOnFailure(obj);
                ProfileItem profileItem = (ProfileItem) this.captured;
                // Unlike kinds 5 and 6, the launch uses profileItem.dispatcher rather than a scope
                // field and passes the per-call scope to ClipboardBlock.
                BuildersKt.launch(profileItem.dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ClipboardBlock(profileItem, channelScope, null));
                return Unit.INSTANCE;
            case 11:
                ResultKt.throwOnFailure(obj);
                final Context context2 = (Context) this.captured;
                final HandlerHost handlerHost = (HandlerHost) this.subject;
                // Wraps the host and context in a runnable, then dispatches it through the same
                // host cast to HandlerHolder.
                final PostRunnable dispatchRunnable = new PostRunnable(24, handlerHost,
                        context2);
                ((HandlerHolder) handlerHost).dispatch(dispatchRunnable);
                return Unit.INSTANCE;
            case 12:
                ChannelScope channelScope2 = (ChannelScope) this.subject;
                ResultKt.throwOnFailure(obj);
                View view4 = channelScope2.rootView;
                // The dialog's root view must exist; when it is null the action ends with
                // IllegalArgumentException before any view lookup.
                if (view4 == null) {
                    throw new IllegalArgumentException(
                            "Required value was null.");
                }
                // The EditText is looked up inside the TextInputLayout rather than from the root
                // view.
                View findViewById = view4.findViewById(R.id.edit_text_input_layout);
                TextInputLayout textInputLayout = (TextInputLayout) findViewById;
                View findViewById2 = textInputLayout.findViewById(R.id.edit_text);
                // The captured callback receives the scope, the layout and the edit text. A true
                // result dismisses the dialog, and false leaves it open.
                if (((Boolean) ((Function3) this.captured).invoke(
                        channelScope2, textInputLayout, (EditText) findViewById2))
                        .booleanValue()) {
                    channelScope2.dismiss();
                }
                return Unit.INSTANCE;
            default:
                // Reached by kind 13, which invoke gives to the default copy, and by any kind
                // value not matched above; the captured item is updated with false.
                ResultKt.throwOnFailure(obj);
                ((WeakRefHolder) this.subject).manager.update((ManagedItem)
                        this.captured, false);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every call builds a new instance, so the template's subject is never overwritten and
        // separate calls share no per-call state.
        switch (this.kind) {
            case 0:
                Continuation continuation0 = (Continuation) obj3;
                ActionContinuation actionContinuation0 = new ActionContinuation((HandlerHolder) this.subject,
                        (ClickEvent) this.captured, continuation0, 0);
                // Runs the copy at once; since every branch finishes in one step, its Unit result
                // is returned directly to the caller.
                return actionContinuation0.invokeSuspend(Unit.INSTANCE);
            case 1:
                Continuation continuation1 = (Continuation) obj3;
                ActionContinuation actionContinuation1 = new ActionContinuation((HandlerHolder) this.subject,
                        (ClickEvent) this.captured, continuation1, 1);
                return actionContinuation1.invokeSuspend(Unit.INSTANCE);
            case 2:
                Continuation continuation = (Continuation) obj3;
                CharSequence text = (CharSequence) this.captured;
                ActionContinuation actionContinuation = new ActionContinuation(text, continuation, 2);
                // The subject comes from the first argument, and the second argument goes unused
                // for this kind.
                actionContinuation.subject = (ChannelScope) obj;
                return actionContinuation.invokeSuspend(Unit.INSTANCE);
            case 3:
                Continuation continuation12 = (Continuation) obj3;
                ActionContinuation actionContinuation9 = new ActionContinuation((ListOwner) this.subject,
                        (ItemIconHolder) this.captured, continuation12, 3);
                return actionContinuation9.invokeSuspend(Unit.INSTANCE);
            case 4:
                Continuation continuation2 = (Continuation) obj3;
                // Kinds 4, 7 and 8 read the view from the second argument and ignore the first.
                View view = (View) obj2;
                ActionContinuation actionContinuation2 = new ActionContinuation((ScopeHolder) this.captured, continuation2, 4);
                actionContinuation2.subject = view;
                return actionContinuation2.invokeSuspend(Unit.INSTANCE);
            case 5:
                Continuation continuation3 = (Continuation) obj3;
                ScopeHolder scopeHolder = (ScopeHolder) this.captured;
                ActionContinuation actionContinuation3 = new ActionContinuation(scopeHolder, continuation3, 5);
                actionContinuation3.subject = (ContextScope) obj;
                return actionContinuation3.invokeSuspend(Unit.INSTANCE);
            case 6:
                Continuation continuation4 = (Continuation) obj3;
                InviteManager listPreference = (InviteManager) this.captured;
                ActionContinuation actionContinuation4 = new ActionContinuation(listPreference, continuation4, 6);
                actionContinuation4.subject = (ContextScope) obj;
                return actionContinuation4.invokeSuspend(Unit.INSTANCE);
            case 7:
                Continuation continuation5 = (Continuation) obj3;
                ViewHandler viewHandler = (ViewHandler) this.captured;
                ActionContinuation actionContinuation5 = new ActionContinuation(viewHandler, continuation5, 7);
                actionContinuation5.subject = (View) obj2;
                return actionContinuation5.invokeSuspend(Unit.INSTANCE);
            case 8:
                View view2 = (View) obj2;
                Continuation continuation6 = (Continuation) obj3;
                ActionContinuation actionContinuation6 = new ActionContinuation(
                        (ReadinessScope) this.captured, continuation6, 8);
                actionContinuation6.subject = view2;
                return actionContinuation6.invokeSuspend(Unit.INSTANCE);
            case 9:
                Continuation continuation7 = (Continuation) obj3;
                ActionContinuation actionContinuation10 = new ActionContinuation((ThemeHolder) this.subject,
                        (View) this.captured, continuation7, 9);
                return actionContinuation10.invokeSuspend(Unit.INSTANCE);
            case 10:
                Continuation continuation8 = (Continuation) obj3;
                ProfileItem profileItem = (ProfileItem) this.captured;
                ActionContinuation actionContinuation7 = new ActionContinuation(profileItem, continuation8, 10);
                actionContinuation7.subject = (ChannelScope) obj;
                return actionContinuation7.invokeSuspend(Unit.INSTANCE);
            case 11:
                Continuation continuation9 = (Continuation) obj3;
                ActionContinuation actionContinuation11 = new ActionContinuation((HandlerHost) this.subject,
                        (Context) this.captured, continuation9, 11);
                return actionContinuation11.invokeSuspend(Unit.INSTANCE);
            case 12:
                Continuation continuation10 = (Continuation) obj3;
                Function3 callback = (Function3) this.captured;
                ActionContinuation actionContinuation8 = new ActionContinuation(callback, continuation10, 12);
                actionContinuation8.subject = (ChannelScope) obj;
                return actionContinuation8.invokeSuspend(Unit.INSTANCE);
            default:
                Continuation continuation11 = (Continuation) obj3;
                ActionContinuation actionContinuation12 = new ActionContinuation((WeakRefHolder) this.subject,
                        (ManagedItem) this.captured, continuation11, 13);
                return actionContinuation12.invokeSuspend(Unit.INSTANCE);
        }
    }
}

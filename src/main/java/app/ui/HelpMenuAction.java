/*
 * Runs one of seven help-dialog actions, chosen by index, when a button is clicked. invoke is
 * called with a scope, the clicked view and a continuation. It builds a fresh action with the same
 * index and help context, stores the scope in dialogHolder, runs invokeSuspend at once and returns
 * Unit. invokeSuspend logs an analytics event through the help context. For indexes 0 to 5 it then
 * opens a web page with a VIEW intent from the scope's context; any other index logs a mail event
 * and starts a mail instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dralalio.launcher.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HelpMenuAction
    extends SuspendLambda
    implements ButtonCallback {

    @Override
    public final Object invokeSuspend(Object receiver) {
        HelpDialogContext dialog;
        switch(this.index) {
            case 0: {
                // invoke always passes Unit here, so this check does not throw for calls made
                // through invoke.
                ResultKt.throwOnFailure(receiver);
                dialog = this.helpContext;
                // Event names differ per case even where pages match: cases 4 and 5 open the same
                // page.
                AnalyticsEvents.track(dialog.analytics, 
                        "help_dialog_request_feature_show_all");
                // dialogHolder must be set before this runs, since its context starts the
                // activity.
                IntentLauncher.launch(new Intent("android.intent.action.VIEW", 
                        Uri.parse("https://feedback.homescreen.example/?b=FEATURE_BOARD_ID")), this.dialogHolder.context, null);
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(receiver);
                dialog = this.helpContext;
                AnalyticsEvents.track(dialog.analytics, 
                        "help_dialog_request_feature_open_issue");
                IntentLauncher.launch(new Intent("android.intent.action.VIEW", 
                        Uri.parse("https://help.homescreen.example/article/44-feature-requests")), this.dialogHolder.context, null);
                return Unit.INSTANCE;
            }
            case 2: {
                ResultKt.throwOnFailure(receiver);
                dialog = this.helpContext;
                AnalyticsEvents.track(dialog.analytics, 
                        "help_dialog_how_to_more");
                IntentLauncher.launch(new Intent("android.intent.action.VIEW", 
                        Uri.parse("https://help.homescreen.example/category/22-how-tos")), this.dialogHolder.context, null);
                return Unit.INSTANCE;
            }
            case 3: {
                ResultKt.throwOnFailure(receiver);
                dialog = this.helpContext;
                AnalyticsEvents.track(dialog.analytics, 
                        "help_dialog_pro_more");
                IntentLauncher.launch(new Intent("android.intent.action.VIEW", 
                        Uri.parse("https://help.homescreen.example/category/87-pro")), this.dialogHolder.context, null);
                return Unit.INSTANCE;
            }
            case 4: {
                ResultKt.throwOnFailure(receiver);
                dialog = this.helpContext;
                AnalyticsEvents.track(dialog.analytics, 
                        "help_dialog_report_show_all");
                IntentLauncher.launch(new Intent("android.intent.action.VIEW", 
                        Uri.parse("https://feedback.homescreen.example/?b=BUG_BOARD_ID")), this.dialogHolder.context, null);
                return Unit.INSTANCE;
            }
            case 5: {
                ResultKt.throwOnFailure(receiver);
                dialog = this.helpContext;
                AnalyticsEvents.track(dialog.analytics, 
                        "help_dialog_report_bug_open_issue");
                IntentLauncher.launch(new Intent("android.intent.action.VIEW", 
                        Uri.parse("https://feedback.homescreen.example/?b=BUG_BOARD_ID")), this.dialogHolder.context, null);
                return Unit.INSTANCE;
            }
            // Covers every index outside 0 to 5; invoke always hands such indexes on as 6.
            default: {
                ResultKt.throwOnFailure(receiver);
                dialog = this.helpContext;
                AnalyticsEvents.track(dialog.analytics, 
                        "pref_contact_via_mail");
                // The help context supplies both the analytics sink and the mail sender.
                MailSender simpleMail = dialog.mailSender;
                Context context = this.dialogHolder.context;
                // The subject is the mail_subject string resource formatted with a fixed version
                // text.
                String subject = context.getString(R.string.mail_subject, new Object[]{"1.14.3"});
                // Sends with an empty body and a null last argument.
                simpleMail.sendMail(context, subject, "", null);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Left unset by the constructor; only invoke fills it, on the copy it creates.
     */
    public ContextScope dialogHolder;
    /**
     * Picks the branch in both invoke and invokeSuspend.
     */
    public final int index;
    public final HelpDialogContext helpContext;

    /**
     * The base constructor runs first, as Java requires; then the fields are set.
     */
    public HelpMenuAction(HelpDialogContext helpContext, Continuation completion, int index) {
        // Arity 3 matches the three arguments invoke takes.
        super(3, completion);
        this.index = index;
        this.helpContext = helpContext;
    }

    @Override
    public final Object invoke(Object scope, Object view, Object continuation) {
        ContextScope dialogScope = (ContextScope)scope;
        View clicked = (View)view;
        Continuation c = (Continuation)continuation;
        // Each call builds a new action bound to the caller's continuation, so the receiving
        // instance keeps no per-click state.
        switch(this.index) {
            case 0: {
                HelpMenuAction action = new HelpMenuAction(this.helpContext, c, 0);
                action.dialogHolder = dialogScope;
                // The result of invokeSuspend is discarded and Unit is returned.
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                HelpMenuAction action = new HelpMenuAction(this.helpContext, c, 1);
                action.dialogHolder = dialogScope;
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                HelpMenuAction action = new HelpMenuAction(this.helpContext, c, 2);
                action.dialogHolder = dialogScope;
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                HelpMenuAction action = new HelpMenuAction(this.helpContext, c, 3);
                action.dialogHolder = dialogScope;
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                HelpMenuAction action = new HelpMenuAction(this.helpContext, c, 4);
                action.dialogHolder = dialogScope;
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                HelpMenuAction action = new HelpMenuAction(this.helpContext, c, 5);
                action.dialogHolder = dialogScope;
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                // Index 6 sends invokeSuspend to its mail branch.
                HelpMenuAction action = new HelpMenuAction(this.helpContext, c, 6);
                action.dialogHolder = dialogScope;
                action.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}

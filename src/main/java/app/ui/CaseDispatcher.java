/*
 * Runs one of 29 numbered behaviours, or a default one, picked by the case id given at
 * construction, each through the single invoke entry point. Every case casts the invoke argument
 * and the two stored arguments to the types that case expects. Some cases fill a dialog or bottom
 * sheet, some handle a view click, some run a database step on a given SQLiteDatabase connection,
 * and the default maps a category flag to a name. Cases 7 and 12 build new CaseDispatcher
 * instances (ids 26 and 13) and pass them to DatabaseAccess.performBlocking, so the class also
 * serves as its own database block. Most cases return Unit, but 22 returns a FontScale or null and
 * 27 returns the insert adapter's result.
 */
package app.ui;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import common.FontScale;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Nothing here checks that caseId matches the argument types. A mismatch shows up as a
 * ClassCastException only when invoke runs, because each case casts obj, primaryArg and
 * secondaryArg to its own types.
 */
public final class CaseDispatcher implements QuestionLoader {
    /**
     * Picks the switch branch in invoke. Any value outside 0–28 goes to the default branch, which
     * treats the invoke argument as a Long category flag.
     */
    public final int caseId;
    /**
     * Its type depends on caseId. It is cast anew in each case, and case 19 reads it as a view
     * model while case 25 reads it as a data access object.
     */
    public final Object primaryArg;
    public final Object secondaryArg;

    public CaseDispatcher(int i, Object primaryArg, Object secondaryArg) {
        this.caseId = i;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = null;
        Unit unit = Unit.INSTANCE;
        switch (this.caseId) {
            case 0: {
                DialogBuilder dialog = (DialogBuilder) obj;
                Context context = dialog.context;
                // Case 0: a dialog that previews an icon pack applied to the drawable held in
                // secondaryArg.
                dialog.setTitle(context.getText(R.string.icon_pack_apply));
                IconPack iconPack = (IconPack) this.primaryArg;
                Drawable drawable = (Drawable) this.secondaryArg;
                dialog.setContent(R.layout.dialog_content_shortcut_preview, new PreviewBinder(6, iconPack, drawable));
                // The positive button gets the okay text and no continuation. setButtonAction is
                // then called with null.
                DialogHelpers.configure$default(dialog, context.getText(R.string.button_okay), null, false, false, null, 62);
                dialog.setButtonAction(null);
                return unit;
            }
            case 1: {
                BottomSheetBuilder sheet = (BottomSheetBuilder) obj;
                Context context = sheet.context;
                // Case 1: a bottom sheet that describes the icon assistant's three features as
                // tiles 0–2 and ends with an on/off toggle.
                sheet.setTitle(context.getText(R.string.icon_assistant), null);
                DialogHelpers.addCenteredMessage$default(sheet, context.getText(R.string.icon_assistant_feature_list_title), false, 14);
                sheet.dirty = true;
                AssistantIconInjector injector = (AssistantIconInjector) this.primaryArg;
                boolean isAutocorrectEnabled = ((AssistantIconController) injector.autocorrectPreference).isAutocorrectEnabled();
                // When autocorrect is off, the first tile's title joins the feature title and the
                // "disabled" state text through the concatenation_dot pattern. Otherwise the plain
                // title is used.
                DialogHelpers.addTileWithDefaults$default(sheet, 0, isAutocorrectEnabled ? context.getText(R.string.icon_assistant_feature_autocorrect_title) : StringFormatter.formatString$default(sheet.context, R.string.concatenation_dot, R.string.icon_assistant_feature_autocorrect_title, R.string.state_disabled, null, null, 24), context.getText(R.string.icon_assistant_feature_auto_apply_summary), sheet.newItem(R.drawable.ic_ip_act_magic), null, false, 880);
                DialogHelpers.addTileWithDefaults$default(sheet, 1, context.getText(R.string.icon_assistant_feature_auto_restore_title), context.getText(R.string.icon_assistant_feature_auto_restore_summary), sheet.newItem(R.drawable.ic_ip_act_recently_installed), null, false, 880);
                DialogHelpers.addTileWithDefaults$default(sheet, 2, context.getText(R.string.icon_assistant_feature_suggestions_title), context.getText(R.string.icon_assistant_feature_suggestions_summary), sheet.newItem(R.drawable.ic_ip_act_flash), null, false, 880);
                // The toggle starts from the controller's current assistant state. AssistantLambda
                // and an AssistantTask built from the options in secondaryArg are passed to
                // addConditionalToggle together with the injector's settings and feature.
                boolean enabled = ((AssistantIconController) injector.autocorrectPreference).getIconAssistantEnabled();
                AssistantLambda onToggle = new AssistantLambda(injector, null);
                AssistantOptions options = (AssistantOptions) this.secondaryArg;
                AssistantTask task = new AssistantTask(injector, options, null, 1);
                sheet.addConditionalToggle(injector.settings, injector.feature, enabled, onToggle, task);
                return unit;
            }
            case 2: {
                DialogBuilder dialog = (DialogBuilder) obj;
                // Case 2: a progress dialog for changing the icon pack. Only
                // IA_AUTOCORRECT_AND_RESTORE gets the "optimizing" title. Any other mode gets
                // "changing", including null, since == does not dereference.
                int titleRes = (BatchMode) this.primaryArg == BatchMode.IA_AUTOCORRECT_AND_RESTORE ? R.string.optimizing_icon_pack : R.string.changing_icon_pack;
                dialog.setTitle(dialog.context.getText(titleRes));
                AssistantIconInjector injector = (AssistantIconInjector) this.secondaryArg;
                // The package name is read now, before the pending action is set, so
                // PackLoadLambda receives a fixed string and does not read the pack again later.
                String packageName = ((IconPackManagerImpl) injector.packSource).getIconPack().getPackageName();
                dialog.setPendingAction(true, true, new PackLoadLambda(packageName, injector, null));
                // The tag "ICON_PACK" and the sticky option are set on the builder after the
                // pending action and the PackAction.
                dialog.tag = "ICON_PACK";
                dialog.addAction(new PackAction(3, 0, null));
                dialog.options.sticky = true;
                return unit;
            }
            case 3: {
                BottomSheetBuilder sheet = (BottomSheetBuilder) obj;
                // Case 3: the invite sheet. It has tiles for sharing, the invitee reward and the
                // inviter reward, a terms notice with a clickable span, a help link with an icon,
                // an invite button and a cancel button.
                sheet.hasTitle = true;
                Context context = sheet.context;
                sheet.setTitle(context.getText(R.string.invite_a_friend), null);
                DialogHelpers.addTileWithDefaults$default(sheet, 0, context.getText(R.string.invite_dialog_share_launcher_title), context.getText(R.string.invite_dialog_share_launcher_description), sheet.newItem(R.drawable.ic_ip_act_share), null, false, 880);
                InviteManager inviteManager = (InviteManager) this.primaryArg;
                Integer value = inviteManager.preferences.getValue("invite_reward_trial_days");
                // A missing preference falls back to 50 days. That count is formatted by
                // DurationFormatter and put into the reward placeholder text, which the invitee
                // tile then uses.
                int intValue = value != null ? value.intValue() : 50;
                Context managerContext = inviteManager.context;
                String rewardText = managerContext.getString(R.string.invite_reward_placeholder, DurationFormatter.formatDays(managerContext, intValue));
                DialogHelpers.addTileWithDefaults$default(sheet, 1, context.getText(R.string.invite_dialog_invitee_reward_title), context.getString(R.string.invite_dialog_invitee_reward_description, rewardText), sheet.newItem(R.drawable.ic_ip_act_ic_fluent_gift), null, false, 880);
                ProLicenseType subscriptionState = (ProLicenseType) this.secondaryArg;
                int mapped;
                // A null license state maps to -1 here, so ordinal() is never called on null.
                if (subscriptionState == null) {
                    mapped = -1;
                } else {
                    mapped = SubscriptionStateMappings.switchMap[subscriptionState.ordinal()];
                }
                String inviterReward;
                // Mapped value 1 selects the lifetime text, which has no argument. Value 2 selects
                // the active-subscription text with the trial days read again (default 50). Any
                // other value, including -1, selects the no-pro text with the reward text.
                if (mapped != 1) {
                    if (mapped != 2) {
                        inviterReward = context.getString(R.string.invite_dialog_inviter_reward_description_no_pro, rewardText);
                    } else {
                        Integer trialDays = inviteManager.preferences.getValue("invite_reward_trial_days");
                        inviterReward = context.getString(R.string.invite_dialog_inviter_reward_description_active_subscription, DurationFormatter.formatDays(managerContext, trialDays != null ? trialDays.intValue() : 50));
                    }
                } else {
                    inviterReward = context.getString(R.string.invite_dialog_inviter_reward_description_lifetime_subscription);
                }
                DialogHelpers.addTileWithDefaults$default(sheet, 2, context.getText(R.string.invite_dialog_inviter_reward_title), inviterReward, sheet.newItem(R.drawable.ic_ip_act_clean_up), null, false, 880);
                String termsText = context.getString(R.string.invite_terms);
                SheetLambda termsAction = new SheetLambda(29, sheet);
                ActionClickSpan termsSpan = new ActionClickSpan(termsAction);
                String noticeText = context.getString(R.string.invite_dialog_tos_notice, termsText);
                // Finds where the terms text sits inside the formatted notice so that the click
                // span covers only that range. For example, terms text of length 5 found at index
                // 20 gives a span from 20 to 25.
                int termsStart = StringsKt.indexOf(noticeText, termsText, 0, false);
                SpannableStringBuilder termsNotice = new SpannableStringBuilder(noticeText);
                // SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start of the link joins it, text
                // inserted at its end does not.
                termsNotice.setSpan(termsSpan, termsStart, termsText.length() + termsStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The terms notice goes into a centered message with the same flag arguments as
                // the help line below.
                DialogHelpers.addCenteredMessage$default(sheet, termsNotice, true, 8);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(context.getString(R.string.pro_faq_more_questions_question));
                spannableStringBuilder.append(" ");
                Drawable drawable = context.getDrawable(R.drawable.ic_unthemed_launch);
                InlineIconSpan imageSpan = new InlineIconSpan(drawable, 1.2f, true);
                // length marks where "?" will go. That single character is the slot the icon span
                // covers (length to length+1), so the icon is drawn in its place.
                int length = spannableStringBuilder.length();
                CharSequence text = context.getText(R.string.button_learn_more);
                // narrow no-break space between the icon and the link text
                spannableStringBuilder.append("?").append('\u202f').append(text);
                // Skips the "?" and the narrow space. If the question plus its trailing space is
                // 31 chars, "?" sits at 31, the space at 32, and the link runs from 33 to 33 plus
                // the link text's length.
                int linkStart = length + 2;
                UrlLambda openHelp = new UrlLambda(6, context, "https://help.app.example/article/168-invite-friends-earn-rewards");
                spannableStringBuilder.setSpan(new ActionClickSpan(openHelp), linkStart, text.length() + linkStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The icon span is set after the link span. They do not overlap, because the icon
                // covers only the "?" slot.
                spannableStringBuilder.setSpan(imageSpan, length, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                DialogHelpers.addCenteredMessage$default(sheet, spannableStringBuilder, true, 8);
                // The invite button runs an ActionContinuation on the invite manager. The cancel
                // button is added last, below it.
                DialogHelpers.addDescription$default(sheet, context.getText(R.string.button_invite), new ActionContinuation(inviteManager, null, 6), 2);
                DialogHelpers.addCancelButton$default(sheet);
                return unit;
            }
            case 4: {
                DialogBuilder dialog = (DialogBuilder) obj;
                Context context = dialog.context;
                // Case 4: the outdated-version dialog. Its message joins the description and the
                // note with the concatenation_space pattern.
                dialog.setTitle(context.getText(R.string.update_prompt_outdated_title));
                DialogHelpers.setMessage$default(dialog, StringFormatter.formatString$default(dialog.context, R.string.concatenation_space, R.string.update_prompt_outdated_description, R.string.update_prompt_outdated_note, null, null, 24), 6);
                CharSequence text = context.getText(R.string.update_prompt_positive);
                UpdatePrompt updatePrompt = (UpdatePrompt) this.secondaryArg;
                // The positive button continues into the update prompt in secondaryArg.
                // setButtonAction is then called with null, and the SkipOption from primaryArg is
                // added through addDisableOption.
                DialogHelpers.configure$default(dialog, text, null, false, false, new ActionContinuation(updatePrompt, null, 7), 30);
                dialog.setButtonAction(null);
                dialog.addDisableOption((SkipOption) this.primaryArg);
                return unit;
            }
            case 5: {
                // Case 5: a database block. It inserts the SuspendTarget through the holder's
                // insert adapter on the connection it is given.
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                ((ListHolder) this.primaryArg).insertAdapter.insert(connection, (SuspendTarget) this.secondaryArg);
                return unit;
            }
            case 6: {
                // Case 6: the rename dialog. The pending action is set before the title and the
                // input are added.
                DialogBuilder dialog = (DialogBuilder) obj;
                RenameController controller = (RenameController) this.primaryArg;
                dialog.setPendingAction(true, true, new RenameLoadLambda(controller, null));
                Object[] formatArgs = {((CorrectionItem) controller.item).getLabel()};
                // The title is formatted with the item's current label, which is also prefilled in
                // the input below.
                dialog.setTitle(dialog.context.getString(R.string.app_options_rename, formatArgs));
                CorrectionItem item = (CorrectionItem) controller.item;
                // plain text input, or text without suggestions
                int inputType = item.shouldBadge() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                String label = item.getLabel();
                String newName = (String) this.secondaryArg;
                // The proposed name from secondaryArg is passed to the three rename lambdas and
                // into the input call itself.
                DialogHelpers.addTextInput$default(dialog, label, null, newName, 0, inputType, null, new RenameLambda(6, newName), new RenameTask(1, controller, newName), new RenameAction(3, newName), 218);
                return unit;
            }
            case 7: {
                // Case 7: resyncs the stored app list. It first reads stored ids and reports each
                // to the callback. It then rebuilds entries from every installed launcher activity
                // and bulk-inserts them.
                LoadCallback callback = (LoadCallback) obj;
                LauncherModel syncer = (LauncherModel) this.primaryArg;
                ItemFactory factory = new ItemFactory(syncer.getRepository());
                LauncherDao writer = syncer.getAppDao();
                Unit cleared;
                try {
                    // getClass() on the DAO throws NullPointerException if it is null, before any
                    // database call.
                    writer.getClass();
                    QueryBlock query = new QueryBlock(6);
                    // Runs QueryBlock on the DAO's database and reads the result as a list of
                    // numeric ids. Each id goes to the callback as an ItemResult with the second
                    // argument 2.
                    List ids = (List) DatabaseAccess.performBlocking(writer.getDatabase(), true, false, query);
                    if (!ids.isEmpty()) {
                        Iterator iterator = ids.iterator();
                        while (iterator.hasNext()) {
                            int id = ((Number) iterator.next()).intValue();
                            callback.dispatch(new ItemResult(id, 2));
                        }
                    }
                    cleared = unit;
                } catch (SQLException e) {
                    ErrorReporter.report(e);
                    cleared = null;
                }
                if (cleared != null) {
                    // Gathers activities for every user profile returned by the repository, so
                    // apps from all profiles end up in one list.
                    List profiles = syncer.getRepository().profiles();
                    ArrayList apps = new ArrayList<>();
                    int size = profiles.size();
                    int i = 0;
                    while (i < size) {
                        Object profile = profiles.get(i);
                        i++;
                        UserHandle handle = (UserHandle) profile;
                        LauncherAppSource appSource = syncer.getLauncherApps();
                        CollectionsKt.addAll(apps, appSource.getLauncherApps().getActivityList(null, handle));
                    }
                    // Presizes the list to the number of apps, because exactly one entry is made
                    // per activity.
                    int capacity = CollectionsKt.collectionSizeOrDefault(apps, 10);
                    ArrayList entries = new ArrayList<>(capacity);
                    int appCount = apps.size();
                    int j = 0;
                    while (j < appCount) {
                        Object app = apps.get(j);
                        j++;
                        entries.add(ItemFactory.create$default(factory, (LauncherActivityInfo) app, 12));
                    }
                    try {
                        writer.getClass();
                        // Builds a case 26 dispatcher, which calls the DAO's bulk insert adapter
                        // with these entries. It runs through performBlocking with the true flag
                        // in the third position instead of the second, unlike the read above.
                        CaseDispatcher insertEntries = new CaseDispatcher(26, writer, entries);
                        DatabaseAccess.performBlocking(writer.getDatabase(), false, true, insertEntries);
                        result = unit;
                    } catch (SQLException e) {
                        // The insert failure is reported but not rethrown, so result stays null.
                        ErrorReporter.report(e);
                    }
                    // The flag is set to true only when both database steps succeeded. A
                    // failure leaves it untouched rather than setting it to false.
                    if (result != null) {
                        ((Ref.BooleanRef) this.secondaryArg).element = true;
                    }
                }
                return unit;
            }
            case 8: {
                BottomSheetBuilder sheet = (BottomSheetBuilder) obj;
                Context context = sheet.context;
                // Case 8: the morning mode sheet. It has an experimental note, two tiles, and a
                // toggle whose starting state is read from the controller's preference.
                sheet.setTitle(context.getText(R.string.morning_mode), null);
                DialogHelpers.addCenteredMessage$default(sheet, context.getText(R.string.notification_summary_experimental_note), false, 14);
                DialogHelpers.addTileWithDefaults$default(sheet, 0, context.getText(R.string.morning_mode_heads_up_title), context.getText(R.string.morning_mode_heads_up_text), sheet.newItem(R.drawable.ic_ip_act_bell), null, false, 880);
                DialogHelpers.addTileWithDefaults$default(sheet, 1, context.getText(R.string.morning_mode_plans_title), context.getText(R.string.morning_mode_plans_text), sheet.newItem(R.drawable.ic_ip_act_home), null, false, 880);
                boolean isEnabled = ((MorningModeController) this.primaryArg).preference.isEnabled();
                MorningModeHolder morningMode = (MorningModeHolder) this.secondaryArg;
                sheet.addEnableToggle(isEnabled, null, new PreferenceToggleAction(morningMode, null, 4));
                return unit;
            }
            case 9: {
                // Case 9: passes null to the status view's setMessage.
                Throwable error = (Throwable) obj;
                ((ErrorHandler) this.secondaryArg).getClass();
                ((StatusView) this.primaryArg).setMessage(null);
                return unit;
            }
            case 10: {
                View view = (View) obj;
                // Case 10: a click handler that opens the string in secondaryArg using the dialog
                // builder's context.
                UrlOpener.open(((DialogBuilder) this.primaryArg).context, (String) this.secondaryArg);
                return unit;
            }
            case 11: {
                DialogBuilder dialog = (DialogBuilder) obj;
                // Case 11: asks the user to enable notifications. The message comes from
                // applyTextAndGet for the stored notification type.
                NotificationState notificationState = (NotificationState) this.primaryArg;
                Context source = dialog.getContext();
                DialogHelpers.setMessage$default(dialog, DatabaseHelpers.applyTextAndGet(source, notificationState.notificationType, dialog, R.string.please_enable_notifications), 6);
                CharSequence text = source.getText(R.string.button_change_settings);
                NotificationChannelHolder channelHolder = (NotificationChannelHolder) this.secondaryArg;
                // The settings button continues into NotificationLambda with the notification
                // state and channel holder. setButtonAction is then called with null.
                DialogHelpers.configure$default(dialog, text, null, false, false, new NotificationLambda(notificationState, channelHolder, null), 30);
                dialog.setButtonAction(null);
                return unit;
            }
            case 12: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                // Case 12: stores a notification with its channel. It looks up an existing channel
                // id, writes the channel, then inserts the notification record.
                NotificationWithChannel notification = (NotificationWithChannel) this.secondaryArg;
                ChannelRecord channel = notification.channel;
                NotificationLookup lookup = (NotificationLookup) this.primaryArg;
                String channelKey = channel.channelId;
                String name = channel.name;
                long timestamp = channel.timestamp;
                // The lookup key is built from the channel's timestamp, name and channel id, and
                // runs as a blocking read on the lookup's database.
                LookupKey lookupKey = new LookupKey(timestamp, name, channelKey);
                NotificationDatabase database = lookup.database;
                Long existingId = (Long) DatabaseAccess.performBlocking(database, true, false, lookupKey);
                NotificationRecord channelResult = notification.notification;
                // With an existing id, the channel takes that id and is written with
                // ChannelWriteLambda variant 1. Without one, variant 0 runs and its numeric result
                // becomes the record's channel id.
                if (existingId != null) {
                    channel.id = existingId;
                    DatabaseAccess.performBlocking(database, false, true, new ChannelWriteLambda(lookup, channel, 1));
                    channelResult.channelId = existingId;
                } else {
                    channelResult.channelId = ((Number) DatabaseAccess.performBlocking(database, false, true, new ChannelWriteLambda(lookup, channel, 0))).longValue();
                }
                // The record is inserted only after its channelId is set, through a case 13
                // dispatcher on the same database.
                DatabaseAccess.performBlocking(database, false, true, new CaseDispatcher(13, lookup, channelResult));
                return unit;
            }
            case 13: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                NotificationLookup lookup = (NotificationLookup) this.primaryArg;
                NotificationRecord channelResult = (NotificationRecord) this.secondaryArg;
                // Case 13: inserts the notification record through the lookup's entry adapter.
                lookup.entryAdapter.insert(connection, channelResult);
                return unit;
            }
            case 14: {
                DialogBuilder textTarget = (DialogBuilder) obj;
                Context source = textTarget.getContext();
                textTarget.setTitle(source.getText(R.string.theme_pro_tip_title));
                // Case 14: the theme tip dialog. The message ends with a settings path in
                // parentheses, built from three preference title strings.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(source.getText(R.string.theme_pro_tip_dialog_message));
                spannableStringBuilder.append(" (");
                spannableStringBuilder.append(IntentExtras.formatString(source, R.string.pref_title, R.string.pref_category_look, R.string.pref_themes));
                spannableStringBuilder.append(")");
                DialogHelpers.setMessage$default(textTarget, spannableStringBuilder, 6);
                CharSequence text = source.getText(R.string.theme_pro_tip_dialog_button);
                ThemeHolder themeHolder = (ThemeHolder) this.primaryArg;
                View view = (View) this.secondaryArg;
                // The positive button's continuation gets both the theme holder and the view, and
                // the button action is a separate TipLambda.
                DialogHelpers.configure$default(textTarget, text, null, false, false, new ActionContinuation(themeHolder, view, null, 9), 30);
                textTarget.setButtonAction(new TipLambda(themeHolder, null, 7));
                return unit;
            }
            case 15: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                ((ListenerHolder) this.primaryArg).insertAdapter.insertAll(connection, (ArrayList) this.secondaryArg);
                return unit;
            }
            case 16: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                ((ListenerHolder) this.primaryArg).insertAdapter.insert(connection, (ListenerEntry) this.secondaryArg);
                return unit;
            }
            case 17: {
                View view = (View) obj;
                ViewCallback callback = (ViewCallback) this.primaryArg;
                // Case 17: a null callback makes the click do nothing. Otherwise the callback gets
                // the stored event and null.
                if (callback != null) {
                    callback.invoke((ViewEvent) this.secondaryArg, null);
                }
                return unit;
            }
            case 18: {
                View view = (View) obj;
                ((ItemSelector) this.primaryArg).dispatch((SelectableItem) this.secondaryArg);
                return unit;
            }
            case 19: {
                View view = (View) obj;
                GiftViewModel viewModel = (GiftViewModel) this.primaryArg;
                SessionSource session = (SessionSource) this.secondaryArg;
                // Case 19: starts a coroutine in the view model's scope with an empty context and
                // default start, so the click handler returns without waiting for it.
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JobLambda(viewModel, session, null));
                return unit;
            }
            case 20: {
                DialogBuilder dialog = (DialogBuilder) obj;
                // Case 20: a confirm dialog whose action is a GiftLambda over the gift controller
                // and session.
                dialog.setTitle(dialog.context.getText(R.string.invite_gift_dialog_confirm));
                GiftController giftController = (GiftController) this.primaryArg;
                SessionSource session = (SessionSource) this.secondaryArg;
                dialog.addAction(new GiftLambda(giftController, session, null));
                return unit;
            }
            case 21: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                ((GiftRecordStore) this.primaryArg).insertAdapter.insert(connection, (GiftRecord) this.secondaryArg);
                return unit;
            }
            case 22: {
                // Case 22: reads the font scale stored for one id and variant.
                String id = (String) this.primaryArg;
                String variant = (String) this.secondaryArg;
                // The id and variant are bound as the query's parameters. Only the first row is read.
                // When there is no row, the method returns null instead of unit.
                Cursor statement = ((SQLiteDatabase) obj).rawQuery("SELECT scale, alphabet_scale AS alphabetScale FROM RemoteFontMetadata WHERE id = ? AND variant = ?", new String[]{id, variant});
                try {
                    if (statement.moveToFirst()) {
                        // Column indexes follow the SELECT order: 0 is scale and 1 is the
                        // alphabetScale alias.
                        float scale = statement.getFloat(0);
                        float alphabetScale = statement.getFloat(1);
                        result = new FontScale(scale, alphabetScale);
                    }
                } finally {
                    // Closing in finally releases the cursor even when a read throws.
                    statement.close();
                }
                return result;
            }
            case 23: {
                DialogBuilder dialog = (DialogBuilder) obj;
                Context context = dialog.context;
                dialog.setTitle(context.getText(R.string.secret_command_dialog_title));
                // Case 23: shows a secret command before it runs. Its text is "/" plus the keyword
                // plus ".argument" for each argument, so keyword x with arguments a and b gives
                // "/x.a.b".
                StringBuilder sb = new StringBuilder();
                SecretCommand secretCommand = (SecretCommand) this.primaryArg;
                sb.append("/");
                sb.append(secretCommand.command.keyword);
                for (String argument : secretCommand.arguments) {
                    sb.append('.');
                    sb.append(argument);
                }
                String commandText = sb.toString();
                // The command text is shown in a highlighted-text layout, apart from the message
                // below.
                dialog.setContent(R.layout.dialog_content_highlighted_text, new HighlightAction(commandText, 1));
                SpannableStringBuilder message = new SpannableStringBuilder();
                CommandType commandType = secretCommand.command;
                String description = commandType.description;
                // The description is optional. When it is present, it is shown in italics and
                // followed by a blank line.
                if (description != null) {
                    StyleSpan italic = new StyleSpan(Typeface.ITALIC);
                    int start = message.length();
                    message.append(description);
                    message.setSpan(italic, start, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    message.append("\n\n");
                }
                // The check icon and the allowed note are added when the command's access is
                // INTERNAL_ONLY or the command type is SHORTCUT. They come after the optional
                // description and before the standard message.
                if (commandType.access == CommandAccess.INTERNAL_ONLY || commandType == CommandType.SHORTCUT) {
                    // The icon is loaded from the themed resources' context, not the dialog's
                    // context.
                    Drawable drawable = ((ThemedResources) this.secondaryArg).context.getDrawable(R.drawable.ic_ip_act_check_circle);
                    SpanUtils.appendImage(message, new InlineIconSpan(drawable, 1.8f, true));
                    message.append(context.getText(R.string.internal_secret_command_allowed));
                    message.append("\n\n");
                }
                message.append(context.getText(R.string.secret_command_dialog_message));
                DialogHelpers.setMessage$default(dialog, message, 6);
                // The positive button gets the run text with no continuation. A secondary
                // learn-more button is added after it.
                DialogHelpers.configure$default(dialog, context.getText(R.string.secret_command_dialog_button_run), null, false, false, null, 62);
                DialogHelpers.addSecondaryButton$default(dialog, context.getText(R.string.button_learn_more), null, 6);
                return unit;
            }
            case 24: {
                BottomSheetBuilder sheet = (BottomSheetBuilder) obj;
                // Case 24: a settings sheet with two checkbox tiles. BatteryLambda variant 0 is
                // for the battery tile and variant 1 for the autostart tile, both bound to the
                // same battery state and target context.
                sheet.setTitle(sheet.context.getText(R.string.button_change_settings), null);
                Context context = sheet.context;
                CharSequence text = context.getText(R.string.dialog_notifications_broken_button_battery);
                Context targetContext = (Context) this.secondaryArg;
                BatteryState batteryState = (BatteryState) this.primaryArg;
                DialogHelpers.addCheckboxTile$default(sheet, 0, text, null, null, new BatteryLambda(batteryState, targetContext, 0), null, false, false, null, null, 1004);
                DialogHelpers.addCheckboxTile$default(sheet, 1, context.getText(R.string.dialog_notifications_broken_button_autostart), null, null, new BatteryLambda(batteryState, targetContext, 1), null, false, false, null, null, 1004);
                return unit;
            }
            case 25: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                ((LauncherDao) this.primaryArg).updateAdapter.handle(connection, (AppEntry) this.secondaryArg);
                return unit;
            }
            case 26: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                ((LauncherDao) this.primaryArg).bulkInsertAdapter.insertAll(connection, (ArrayList) this.secondaryArg);
                return unit;
            }
            case 27: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                // Case 27: unlike its neighbours, it returns the insert adapter's result instead
                // of unit.
                return ((LauncherDao) this.primaryArg).insertAdapter.insertAndReturnId(connection, (AppEntry) this.secondaryArg);
            }
            case 28: {
                SQLiteDatabase connection = (SQLiteDatabase) obj;
                ((EntryStore) this.primaryArg).insertAdapter.insertAll(connection, (Collection) this.secondaryArg);
                return unit;
            }
            default: {
                // Default case: maps one category flag to a name and appends it to the list in
                // secondaryArg.
                Long categoryFlag = (Long) obj;
                // getClass() throws NullPointerException when the flag is null, before the map is
                // built.
                categoryFlag.getClass();
                ((CategoryUtils) this.primaryArg).getClass();
                // The map is rebuilt on every call. Keys are single bit values, and 2 and 4 have
                // no entry.
                LinkedHashMap categories = new LinkedHashMap<>();
                categories.put(1L, "game");
                categories.put(8L, "news");
                categories.put(16L, "music");
                categories.put(32L, "video player");
                categories.put(64L, "web browser");
                categories.put(128L, "photography");
                categories.put(256L, "photography");
                categories.put(512L, "image gallery");
                categories.put(1024L, "calling");
                categories.put(2048L, "contacts");
                categories.put(4096L, "text messaging");
                categories.put(8192L, "email");
                categories.put(16384L, "calendar");
                categories.put(32768L, "clock and sleep");
                categories.put(65536L, "launcher");
                categories.put(131072L, "icon pack");
                categories.put(262144L, "wallpaper");
                categories.put(524288L, "maps and navigation");
                categories.put(1048576L, "books");
                categories.put(2097152L, "app store");
                categories.put(4194304L, "settings");
                categories.put(8388608L, "keyboard");
                // The lookup needs an exact key. A flag of 1 adds "game", but a combined flag such
                // as 9 (1 plus 8) matches nothing and adds nothing.
                String category = (String) categories.get(categoryFlag);
                if (category != null) {
                    ((ArrayList) this.secondaryArg).add(category);
                }
                return unit;
            }
        }
    }
}

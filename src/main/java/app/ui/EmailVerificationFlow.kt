/*
 * Applies icon pack variants and single style options, saves icon pack choices, and drives the
 * verify, error and intent-launch steps of the email verification dialog. Each option setter reads
 * the holder's current config, replaces one field through copy, and passes the result with the
 * context to IconPackManager.apply. Verification failures flow from verifyAndRetry into
 * showEmailError, which either posts a message through the host or passes the error on to its
 * error handler.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.icon.anycon_voting.AppVoteRecord
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import dralalio.launcher.niagarald.EmailVerificationException
import dralalio.launcher.util.exception.ActivityLaunchFailedException
import dralalio.launcher.util.exception.ServerConnectionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun applyAnyconVariant(
    source: IconPackManager,
    loader: QuestionLoader,
    variant: AnyconsConfig.AnyconsVariant,
    context: Context,
): Any? {
    // The variant is first turned into a pack by the loader, so apply receives that loaded pack
    // and not the variant itself.
    val pack = loader(variant)
    return source.apply(context, pack)
}
internal suspend fun applyDotsShape(
    source: IconPackManager,
    holder: OptionHolder,
    shape: AnyconsConfig.Dots.Shape,
    context: Context,
): Any? {
    // Precondition: holder.config must be a DotsConfig, or the cast throws ClassCastException;
    // copy keeps every other field, so only the shape changes.
    return source.apply(context, (holder.config as DotsConfig).copy(shape = shape))
}
internal suspend fun applyDotsColorPalette(
    source: IconPackManager,
    holder: OptionHolder,
    palette: AnyconsConfig.Dots.ColorPalette,
    context: Context,
): Any? {
    return source.apply(context, (holder.config as DotsConfig).copy(colorPalette = palette))
}
internal suspend fun applyMaterialShade(
    source: IconPackManager,
    holder: OptionHolder,
    shade: AnyconsConfig.Material.Shade,
    context: Context,
): Any? {
    // Like the dots setters, this needs holder.config to be a MaterialConfig and changes only the
    // shade, leaving thickness and the other fields as they were.
    return source.apply(context, (holder.config as MaterialConfig).copy(shade = shade))
}
internal suspend fun applyMaterialThickness(
    source: IconPackManager,
    holder: OptionHolder,
    thickness: AnyconsConfig.Material.Thickness,
    context: Context,
): Any? {
    return source.apply(context, (holder.config as MaterialConfig).copy(thickness = thickness))
}
internal suspend fun applyOutlineChromaPalette(
    source: IconPackManager,
    holder: OptionHolder,
    palette: AnyconsConfig.OutlineChroma.ColorPalette,
    context: Context,
): Any? {
    // The cast requires an OutlineChromaConfig; the same rule holds for the outline chroma
    // thickness setter below.
    return source.apply(context, (holder.config as OutlineChromaConfig).copy(colorPalette = palette))
}
internal suspend fun applyOutlineChromaThickness(
    source: IconPackManager,
    holder: OptionHolder,
    thickness: AnyconsConfig.OutlineChroma.Thickness,
    context: Context,
): Any? {
    return source.apply(context, (holder.config as OutlineChromaConfig).copy(thickness = thickness))
}
internal suspend fun applyOutlineFillType(
    source: IconPackManager,
    holder: OptionHolder,
    fillType: AnyconsConfig.Outline.FillType,
    context: Context,
): Any? {
    // The cast requires an OutlineConfig, and only fillType is replaced, so the current thickness
    // is carried over.
    return source.apply(context, (holder.config as OutlineConfig).copy(fillType = fillType))
}
internal suspend fun applyOutlineThickness(
    source: IconPackManager,
    holder: OptionHolder,
    thickness: AnyconsConfig.Outline.Thickness,
    context: Context,
): Any? {
    return source.apply(context, (holder.config as OutlineConfig).copy(thickness = thickness))
}
internal suspend fun saveIconPack(
    cache: IconCache,
    resolver: IconResolver,
    record: AppVoteRecord,
    state: IconPackState
): Any? {
    // launch starts the save in a new scope on the IO dispatcher and returns its Job at once, so
    // this function returns before resolver.save finishes.
    return CoroutineScope(Dispatchers.IO).launch {
        resolver.save(state, record, cache)
    }
}
internal suspend fun showEmailError(
    host: DialogHost,
    error: EmailVerificationException
) {
    // Error codes are mapped to messages by their position in the code enum.
    val msg = error.code.let { code ->
        when (code.ordinal) {
            // For example, a code with ordinal 2 gives the expired-link text, while ordinal 4 or
            // higher gives null and falls through.
            0 -> R.string.account_error_different_device
            1 -> R.string.account_error_invalid_email_address
            2 -> R.string.account_error_link_invalid_expired
            3 -> R.string.account_error_email_already_taken
            else -> null
        }
    }?.let { host.context.getString(it) }
    // A null message means the code has no mapping, so the exception itself goes to the error
    // handler instead of a user message.
    if (msg != null) {
        host.messages.send(MessageEvent(msg, 11))
    } else {
        host.errorHandler.handle(null, error)
    }
}
internal suspend fun verifyAndRetry(
    host: DialogHost,
    scope: ChannelScope,
    email: String,
    code: String
) {
    try {
        host.verifier.verify(email, code)
        // Dismissal happens only after verify returns without throwing; on an
        // EmailVerificationException or an unreachable server the dialog stays open so the user
        // can retry.
        scope.dismiss()
    } catch (e: EmailVerificationException) {
        showEmailError(host, e)
    } catch (e: ServerConnectionException) {
        // A connection failure goes straight to the generic handler and skips the code-to-message
        // mapping used for verification errors.
        host.errorHandler.handle(null, e)
    }
}
internal suspend fun launchIntent(
    host: DialogHost,
    scope: ChannelScope,
    view: View,
    intent: Intent
) {
    // Nothing is launched when LaunchGuard refuses for this view; when a launch throws
    // ActivityLaunchFailedException, it is caught and the call ends with no message shown.
    LaunchGuard.isAllowed(host.checker, view).let { allowed ->
        if (allowed) {
            try {
                IntentLauncher.launch(intent, scope.context, view)
            } catch (ignored: ActivityLaunchFailedException) {
            }
        }
    }
}

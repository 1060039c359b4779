package app.ui

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

/** An icon of the pack in use that the assistant offers for an app: the pack's drawable [name]. */
data class AutocorrectCandidate(val name: String, val drawableId: Int)

/** What the assistant corrects icons with: the pack in use and the launcher's parts. */
class AssistantState(
    val config: IconPack,
    val options: SharedPreferences,
    val resolver: PackageManager,
    val context: Context,
    val usageTracker: IconPreloader,
)

/** The launcher's parts that the icon assistant works with. */
class LauncherEnvironment(val context: Context, val options: SharedPreferences, val tracker: IconPreloader) {
    val resolver: PackageManager get() = context.packageManager
}

object AssistantCorrections {
    /**
     * The pack's drawables named like the item's app: the words of its label, then the last part
     * of its package name (lower case, in that order); null when the item is no app.
     */
    fun refresh(state: AssistantState, item: ItemIconHolder): List<AutocorrectCandidate>? {
        val app = item as? CorrectionItem ?: return null
        // Missing package or resources give an empty list; only an item that is not an app gives
        // null.
        val packageName = state.config.packageName ?: return emptyList()
        val resources = state.config.loadResources() ?: return emptyList()
        // Label "My Mail 2" with package com.example.mail gives my, mail, 2, mail.
        val names = app.label.lowercase().split(Regex("[^a-z0-9]+")).filter { it.isNotEmpty() } +
            app.componentKey.componentName.packageName.substringAfterLast('.')
        // Distinct keeps the first occurrence, so names from the label come before the package's
        // name.
        return names.distinct().mapNotNull { name ->
            val id = resources.getIdentifier(name, "drawable", packageName)
            // getIdentifier returns 0 when the pack has no such drawable.
            if (id != 0) AutocorrectCandidate(name, id) else null
        }
    }
}

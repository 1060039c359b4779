package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import dralalio.launcher.savesystem.Database
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base class for an item shown in the launcher UI.
 */
abstract class CorrectionItem(
    val componentKey: ComponentKey,
    val itemKey: ItemKey,
    val label: String,
    val itemType: ItemType,
    val iconConfig: IconConfig,
    val rank: Int?,
    params: ItemParams,
) : ItemIconHolder {

    val context: Context = params.context
    val iconCache: IconCache = params.iconCache
    val database: Database = params.database
    val labelProvider: LabelProvider = params.labelProvider
    val iconFactory: IconFactory = params.iconFactory

    val userTypeResolver: UserTypeResolver = params.userTypeResolver
    val userHelper: UserHelper = params.userHelper

    /**
     * Shared across all instances; getAndIncrement gives each a distinct value even when created
     * on several threads.
     */
    val instanceId: Int = instanceCounter.getAndIncrement()

    val isPrimaryUser: Boolean
    val isPrivateSpace: Boolean

    init {
        // A null user handle leaves both flags false.
        val userType = componentKey.userHandle?.let { userTypeResolver.resolve(it) }
        isPrimaryUser = userType == UserType.PRIMARY
        isPrivateSpace = userType == UserType.PRIVATE_SPACE
    }

    val usageStatsProvider: Lazy<Any?> = lazy(::makeUsageStatsIntent)

    /** Opens the system's usage screen for this item's app. */
    private fun makeUsageStatsIntent(): Intent =
        Intent(Settings.ACTION_APP_USAGE_SETTINGS)
            .putExtra(Intent.EXTRA_PACKAGE_NAME, componentKey.componentName.packageName)

    var lastUpdateTime = 0L

    open val isShortcut: Boolean
        get() = false

    var cachedIcon: Drawable? = null
        private set

    fun getIcon(): Drawable? {
        if (isCacheBacked) {
            require(isCacheBacked)
            return iconCache.icons.get(itemKey)
        } else return cachedIcon
    }

    /**
     * Returns the known icon, or fetches it and stores the result (or a transparent
     * placeholder when nothing was fetched) for later calls.
     */
    suspend fun loadIcon(context: Context): Drawable {
        // A null from fetchIcon is replaced by a transparent drawable and stored, so a failed
        // fetch is not retried on later calls.
        return getIcon()
            ?: (fetchIcon(context, true) ?: ColorDrawable(Color.TRANSPARENT))
                .also { icon ->
                    if (isCacheBacked) {
                        require(isCacheBacked)
                        iconCache.icons.put(itemKey, icon)
                    } else cachedIcon = icon
                }
    }

    /**
     * Whether icons are kept in the shared icon cache instead of on this item.
     */
    open val isCacheBacked: Boolean
        get() = false

    abstract fun bindView(
        v: ItemHost,
        view: View,
        info: BindInfo? = null,
        proxyOptions: Bundle = LaunchOptionsHelper.fromView(context, view),
    )

    /** Whether this item can be persisted  */
    open val isPersistable: Boolean
        get() = this is AppItem

    /** Whether this item can be launched  */
    open val isLaunchable: Boolean
        get() = this is AppItem

    open val isUpdatable: Boolean
        get() = true

    open val isDeletable: Boolean
        get() = true

    open val isDraggable: Boolean
        get() = this is AppItem

    open val isExternal: Boolean
        get() = false

    /**
     * A private-space item that should not be badged is treated as locked.
     */
    val isLockedPrivateSpace: Boolean get() = isPrivateSpace && !shouldBadge()
    open fun shouldBadge(): Boolean {
        return true
    }

    open val isDisabled: Boolean
        get() = false

    fun validateKey() {
        check(itemKey.subId != 0) { "SubId of ${itemKey} is 0" }
        // subId must be nonzero and fit in 24 bits, and type in 8 bits; together they fill 32
        // bits, e.g. type 0xFF with subId 0xFFFFFF.
        check(itemKey.subId ushr 24 == 0) { "SubId of ${itemKey} exceeds bit range" }
        check(itemKey.type ushr 8 == 0) { "Type of ${itemKey} type exceeds bit range" }

        // Only persistable items may be validated; by default only AppItem instances pass.
        check(isPersistable) {
            "${toString()} is not persistable because isPersistable is false."
        }
    }

    open suspend fun loadBadge(provider: BadgeProvider): Badge? =
        provider.getBadge(this, false)

    open val allowsNullResult: Boolean
        get() = true

    /**
     * Loads the badge and checks that a missing one is allowed by [allowsNullResult].
     */
    suspend fun queryIcon(provider: BadgeProvider): Badge? {
        val result = loadBadge(provider)

        // Passes when a badge is returned, or when none is returned and null results are allowed;
        // otherwise throws IllegalStateException.
        check(
            (result != null) || allowsNullResult
        )

        return result
    }

    fun hasStableId() = stableId != null

    /** Stable id value for the item  */
    open val stableId: Long?
        get() = null

    open fun getDrawIcon(
        target: ActivityStarter,
        requestPinnedWidget: Rect,
        launchOptions: Bundle,
    ) {
        // Throws IllegalArgumentException for items that are not launchable.
        require(isLaunchable)
        target.startActivity(componentKey, null, requestPinnedWidget, launchOptions)
    }

    override fun toString(): String {
        // The label is masked so it never appears in logs.
        return "Ii(l=***, i=${itemKey})"
    }

    /**
     * Equality depends only on itemKey, so two instances with the same key are equal whatever
     * their label or icon.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CorrectionItem) return false
        val otherKey = other.itemKey
        return itemKey == otherKey
    }

    override fun hashCode(): Int {
        // Consistent with equals, since equal itemKeys give the same packed id.
        return itemKey.packedId()
    }

    /**
     * Items without a rank sort as rank 0.
     */
    val sortOrder: Int = rank ?: 0

    abstract suspend fun fetchIcon(context: Context, is_larging: Boolean): Drawable?

    val smallIcon: Drawable?
        get() =
            if (isCacheBacked) {
                require(isCacheBacked)
                iconCache.smallIcons[itemKey]
            } else cachedSmallIcon

    var cachedSmallIcon: Drawable? = null

    /** Small-icon counterpart of [loadIcon]  */
    suspend fun loadSmallIcon(context: Context): Drawable {
        // Small icons use a separate cache slot from the large icon, so each size is fetched and
        // stored independently.
        return smallIcon
            ?: (fetchIcon(context, false) ?: ColorDrawable(Color.TRANSPARENT))
                .also { icon ->
                    if (isCacheBacked) {
                        require(isCacheBacked)
                        iconCache.smallIcons[itemKey] = icon
                    } else cachedSmallIcon = icon
                }
    }

    companion object {
        /** Unique static incremental ID for [CorrectionItem]  */
        val instanceCounter = AtomicInteger()

        val iconRegistry = ConcurrentHashMap<Any, Any>()

        val priorityHigh = IndexedLambda(15)
        val priorityMedium = IndexedLambda(16)
        val priorityLow = IndexedLambda(17)

        /** The app list's order: by rank, then by label. */
        @JvmField
        val comparator: Comparator<CorrectionItem> =
            compareBy<CorrectionItem> { it.sortOrder }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.label }
    }
}

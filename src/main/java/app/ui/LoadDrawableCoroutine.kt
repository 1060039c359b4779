package app.ui

import android.graphics.drawable.Drawable

/**
 * Loads a badged drawable for an item and suspends the caller
 * until the drawable has been resolved, or returns `null` if none.
 * @param launcherModel the model whose iconCache will be used
 * @param userRepository repository providing the Context
 * @param item the item to load
 * @param user the user context containing factory/dispatcher info
 */
internal suspend fun loadDrawableCoroutine(
    launcherModel: LauncherModel,
    userRepository: UserRepository,
    item: CorrectionItem,
    user: IconUserScope
): Drawable? {
  val cache = launcherModel.iconCache
  val ctx = userRepository.appContext
  val iconRequest = IconRequest(user, item)
  // These casts throw ClassCastException if the user scope holds other types.
  val dispatcherHolder = user.instanceId as DispatcherHolder
  val dispatcherInfo = dispatcherHolder.scope

  // Badging runs only when the cache returns a drawable; a null from the cache makes this function
  // return null.
  val rawDrawable = cache.loadDrawable(ctx, item, iconRequest, dispatcherInfo, false)
  if (rawDrawable != null) {
    val factoryHolder = user.userTypeResolver as IconFactoryHolder
    val factoryImpl = factoryHolder.iconFactory as IconFactoryImpl
    val handle = item.componentKey.userHandle
    // The badge follows the user handle of the item's component key.
    return factoryImpl.createBadged(rawDrawable, handle, false)
  }

  return null
}

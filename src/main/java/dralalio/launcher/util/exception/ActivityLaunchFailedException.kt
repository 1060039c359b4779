package dralalio.launcher.util.exception

import android.content.ActivityNotFoundException

/** No activity could be started for an intent. */
class ActivityLaunchFailedException(message: String?) : ActivityNotFoundException(message)

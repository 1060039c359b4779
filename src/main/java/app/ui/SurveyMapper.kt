package app.ui

import android.content.Context

/** What the survey's answers are stored with: the version of the app that took them. */
class SurveyMapper(context: Context) {
    /**
     * Read once at construction; longVersionCode needs API 28 or later.
     */
    val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}

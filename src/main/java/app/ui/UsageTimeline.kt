package app.ui

suspend fun AppSource.buildUsageTimeline(apps: List<AppUsage>, startTime: Int) {
    // Duplicate appIds from the query keep only the last durationMillis, and the map is filled
    // before any loadClockTime call.
    val duration = LinkedHashMap<String, Long>()
    for (entry in querySystemServices()) {
        duration[entry.appId] = entry.durationMillis
    }
    val sessions = apps.map { app ->
        // Apps without a stored entry get one inserted, and its returned id is cached
        val d = duration.getOrPut(app.appId) {
            loadClockTime(DurationEntry(app.appId, 0L)).toLong()
        }
        AppUseSessionEntity(startTime, d, app.startTimeMillis, app.durationMillis.inWholeMilliseconds)
    }
    sendObjectInternal(sessions)
}

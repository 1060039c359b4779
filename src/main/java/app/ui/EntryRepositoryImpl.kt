package app.ui

/** The repository of entries, which runs its requests through [executor]. */
class EntryRepositoryImpl(val executor: RequestExecutor) : EntryRepository

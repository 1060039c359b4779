package dralalio.launcher.savesystem

/** The launcher's saved-items database. */
interface Database

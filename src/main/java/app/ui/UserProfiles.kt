package app.ui

import android.os.Process
import android.os.UserHandle
import android.os.UserManager

/** The device's user profiles, by the serial numbers that the launcher database keeps. */
class UserProfiles(val userManager: UserManager) : UserHelper, UserTypeResolver {
    fun profiles(): List<UserHandle> = userManager.userProfiles

    fun idOf(user: UserHandle): Long = userManager.getSerialNumberForUser(user)

    fun userOf(id: Long): UserHandle? = userManager.getUserForSerialNumber(id)

    /**
     * Keyed by serial number, the same id that the launcher database keeps.
     */
    fun userCache(): Map<Long, UserHandle> = profiles().associateBy(::idOf)

    /**
     * Any user other than the running one counts as PROFILE; PRIVATE_SPACE is never returned here.
     */
    override fun resolve(user: UserHandle): UserType =
        if (user == Process.myUserHandle()) UserType.PRIMARY else UserType.PROFILE
}

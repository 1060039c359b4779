package app.ui

import android.os.SystemClock
import android.view.View
import dralalio.launcher.niagarald.EmailVerificationException
import dralalio.launcher.util.exception.HttpException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Verifies the account's email with the code of the link that the program's server sent for this device. */
class EmailVerifier(private val client: ServerClient, private val androidId: String) {
    /** A refusal throws [EmailVerificationException] with the server's reason. */
    suspend fun verify(email: String, code: String) {
        // The device's Android ID goes with the email and code, which ties the verification to
        // this device.
        val body = buildJsonObject {
            put("email", email)
            put("code", code)
            put("androidId", androidId)
        }
        try {
            // No headers are sent; failures other than HttpException pass through unchanged.
            client.post("account/verify-email", body.toString(), emptyMap())
        } catch (e: HttpException) {
            // The error code must equal an enum name exactly, case included; a null or unknown
            // code becomes UNKNOWN.
            val reason = EmailVerificationException.Code.entries.find { it.name == e.errorCode }
            // The HttpException is kept as the cause.
            throw EmailVerificationException(reason ?: EmailVerificationException.Code.UNKNOWN, e)
        }
    }
}

/** A message that a dialog tells the user; [kind] says how. */
class MessageEvent(val text: String, val kind: Int)

/** Lets a launch through once per tap: another within [INTERVAL] ms of the last one is not allowed. */
class LaunchGuard {
    /**
     * Starts one interval back, so the first launch is always allowed: now minus -500 is at least
     * 500.
     */
    private var lastLaunch = -INTERVAL

    companion object {
        const val INTERVAL = 500L

        fun isAllowed(guard: LaunchGuard, view: View): Boolean {
            val now = SystemClock.uptimeMillis()
            // Example: launches at 1000 and 1400 ms give 400 < 500, so the second is refused; 1500
            // is allowed. A refused tap leaves lastLaunch unchanged.
            if (now - guard.lastLaunch < INTERVAL) return false
            guard.lastLaunch = now
            return true
        }
    }
}

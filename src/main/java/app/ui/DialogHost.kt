package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import kotlinx.coroutines.channels.Channel
import org.koin.java.KoinJavaComponent

/** A dialog whose body runs as a suspending block over its content view. */
class DialogHost(@JvmField val context: Context, layout: Int) {
    @JvmField val dialog = BodyDialog(context, layout)

    /** The messages that the dialog tells the user, in turn. */
    val messages = Channel<MessageEvent>(Channel.UNLIMITED)
    val errorHandler: ErrorHandler = ErrorSink(context)
    /**
     * Resolved from Koin on first use, not when the host is built.
     */
    val verifier: EmailVerifier by lazy { KoinJavaComponent.get(EmailVerifier::class.java) }
    val checker = LaunchGuard()

    fun dismiss() = dialog.dismiss()
}

class BodyDialog(context: Context, layout: Int) : AppCompatDialog(context) {
    /**
     * Inflated without a parent, then set as the dialog's whole content in init.
     */
    val content: View = LayoutInflater.from(context).inflate(layout, null)

    init {
        setContentView(content)
    }
}

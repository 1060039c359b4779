package dralalio.launcher.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** The launcher's home screen. */
class HomeActivity : AppCompatActivity() {

    lateinit var contentView: FrameLayout
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = FrameLayout(this)
        setContentView(contentView)
    }
}

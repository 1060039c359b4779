package app.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

/** The lifecycle owner (activity or fragment) that shows this view. */
fun View.findOwner(): LifecycleOwner? = ViewTreeLifecycleOwner.get(this)

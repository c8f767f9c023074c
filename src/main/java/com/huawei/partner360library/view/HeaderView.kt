/*
 * Builds a title bar by inflating a fixed layout into itself and filling the title and right-hand
 * text from XML attributes. Every back-arrow click goes through onBack. The setters only store a
 * value or change a child view, so they may be called in any order after construction. onBack
 * reads backClick and showBackDialog at click time, so the values set last win.
 */
package com.huawei.partner360library.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.huawei.partner360library.R

/**
 * Title bar of a screen: back arrow, title and an optional text button on the right (their first
 * words from the layout's `headerTitle` and `headerRightText`). The back arrow runs the listener
 * set with [setBackClick], else closes the screen, first asking with a [BackDialog] after
 * [setShowBackDialog] (true).
 */
class HeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The three views are looked up by id in the inflated layout. If any of the ids is missing,
     * findViewById yields null and assigning it to these non-null fields fails during
     * construction.
     */
    private val backView: ImageView
    private val titleView: TextView
    private val rightEditView: TextView
    /**
     * This flag is consulted only when no backClick is set.
     */
    private var showBackDialog = false
    /**
     * When this is set, it takes over the whole back action, and neither the dialog nor finish
     * runs.
     */
    private var backClick: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Passing attachToRoot true adds the layout's content under this view, which is why the
        // lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.lib_header_view, this, true)
        backView = findViewById(R.id.lib_header_back)
        titleView = findViewById(R.id.lib_header_title)
        rightEditView = findViewById(R.id.lib_header_right)
        // The typed array is recycled after both texts are read. An attribute left out of the XML
        // gives null, so that view starts with no text.
        context.obtainStyledAttributes(attrs, R.styleable.HeaderView).run {
            titleView.text = getString(R.styleable.HeaderView_headerTitle)
            rightEditView.text = getString(R.styleable.HeaderView_headerRightText)
            recycle()
        }
        backView.setOnClickListener { onBack() }
    }

    /**
     * Each click picks one outcome: the custom listener, a plain finish, or a confirm dialog. If
     * the view's context is not itself an Activity, the click does nothing past the listener
     * check.
     */
    private fun onBack() {
        backClick?.let {
            it()
            return
        }
        val activity = context as? Activity ?: return
        if (!showBackDialog) {
            activity.finish()
            return
        }
        // A new dialog is built on each click. Both of its buttons dismiss it, and only the agree
        // button also finishes the activity.
        val dialog = BackDialog(activity)
        dialog.setOnAgreeClickListener(object : BackDialog.OnAgreeClickListener {
            override fun onAgreeClick(targetView: View) {
                dialog.dismiss()
                activity.finish()
            }
        })
        dialog.setOnRefuseClickListener(object : BackDialog.OnRefuseClickListener {
            override fun onRefuseClick(targetView: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setShowBackDialog(show: Boolean) {
        showBackDialog = show
    }

    fun setBackClick(click: () -> Unit) {
        backClick = click
    }

    /**
     * Nothing here hides the right text again; its starting visibility comes from the layout.
     */
    fun showRightEditText() {
        rightEditView.visibility = View.VISIBLE
    }

    fun setRightEditText(text: String?) {
        rightEditView.text = text
    }

    /**
     * This replaces any earlier listener on the right text, and the clicked view is not passed on.
     */
    fun setRightEditTextClick(click: () -> Unit) {
        rightEditView.setOnClickListener { click() }
    }
}

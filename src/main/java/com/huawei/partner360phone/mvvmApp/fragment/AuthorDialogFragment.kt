/*
 * Shows a bottom sheet with two vertical lists, one of maintainers and one of authors, and hides a
 * section whose list is empty. Callers fill the two backing lists through showAuthorInfo or the
 * two setters. onViewCreated then hands those lists to the adapters and decides which sections are
 * visible. onStart sizes the sheet to its content, and any configuration change dismisses it. The
 * confirm button closes the sheet but ignores taps that come within 500 ms of the previous one.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvmbean.AuthorAndMaintainerInfo
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.AuthorInfoAdapter

class AuthorDialogFragment() : BottomSheetDialogFragment() {

    /**
     * Casts the context, so a context that is not a FragmentActivity throws ClassCastException;
     * the no-argument constructor is what FragmentManager uses when it recreates the fragment.
     */
    constructor(context: Context) : this() {
        hostActivity = context as FragmentActivity
    }

    /**
     * Set here or in onAttach; showAuthorInfo reads it, so calling that on an instance built
     * without a context before it is attached throws UninitializedPropertyAccessException.
     */
    private lateinit var hostActivity: FragmentActivity

    /**
     * Built on first use with the fragment's context, which is in onViewCreated, when the fragment
     * is attached and the context is non-null.
     */
    private val maintainerAdapter by lazy { AuthorInfoAdapter(context) }
    private val authorAdapter by lazy { AuthorInfoAdapter(context) }

    /**
     * Filled by the setters and read once per view creation in onViewCreated.
     */
    private val maintainerList = mutableListOf<AuthorAndMaintainerInfo>()
    private val authorList = mutableListOf<AuthorAndMaintainerInfo>()

    private lateinit var authorDialog: Dialog

    private lateinit var clMaintainer: ConstraintLayout
    private lateinit var rvMaintainer: RecyclerView
    private lateinit var clAuthor: ConstraintLayout
    private lateinit var rvAuthor: RecyclerView
    private lateinit var authorSure: TextView

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The sheet is closed rather than laid out again for the new configuration.
        dialog?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps an activity passed to the constructor; otherwise uses the one the fragment is
        // attached to.
        if (!::hostActivity.isInitialized) {
            hostActivity = requireActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, so it is called here.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        authorDialog = super.onCreateDialog(savedInstanceState)
        authorDialog.setCanceledOnTouchOutside(true)

        return authorDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_author_info_dialog, container, false)
        //设置Dialog的宽、高值
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }


    override fun onStart() {
        super.onStart()
        view?.let { view ->
            view.post {
                // The parent is the sheet container, and its CoordinatorLayout params carry the
                // BottomSheetBehavior; these casts throw if the layout is different.
                val parent = view.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                val bottomSheetBehavior = behavior as BottomSheetBehavior<View>
                bottomSheetBehavior.isHideable = false
                // A peek height equal to the whole content height opens the sheet fully, and
                // isHideable false stops a downward drag from hiding it.
                bottomSheetBehavior.peekHeight = view.measuredHeight
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        authorSure = view.findViewById(R.id.tv_sure_author)
        clMaintainer = view.findViewById(R.id.cl_maintainer_dialog)
        clAuthor = view.findViewById(R.id.cl_author_dialog)
        rvMaintainer = view.findViewById(R.id.rv_maintainer_dialog)
        rvAuthor = view.findViewById(R.id.rv_author_dialog)

        rvMaintainer.apply {
            layoutManager = MyLinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                this.setCanScrollHorizontally(false)
            }
            adapter = maintainerAdapter
            setHasFixedSize(true)
        }

        rvAuthor.apply {
            layoutManager = MyLinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                this.setCanScrollHorizontally(false)
            }
            adapter = authorAdapter
            setHasFixedSize(true)
        }

        // Visibility is decided once for each view creation, and nothing in this class sets these
        // sections visible again.
        if (maintainerList.isEmpty()) {
            if (clMaintainer.visibility != View.GONE) {
                clMaintainer.visibility = View.GONE
            }
        }

        if (authorList.isEmpty()) {
            if (clAuthor.visibility != View.GONE) {
                clAuthor.visibility = View.GONE
            }
        }

        maintainerAdapter.setData(maintainerList)
        authorAdapter.setData(authorList)

        authorSure.setOnClickListener {
            // 500ms内的重复点击不处理
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is shared and 0 means no earlier tap. For example, with taps at 1000,
            // 1300 and 1700 ms, the tap at 1300 is ignored (300 < 500). The tap at 1700 is also
            // ignored (400), because every tap, counted or not, moves the stamp.
            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (canClick) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Replaces the contents by copying the entries, so later changes to the caller's list do not
     * reach this one.
     */
    fun setAuthorData(data: List<AuthorAndMaintainerInfo>) {
        authorList.clear()
        authorList.addAll(data)
    }

    fun setMaintainerData(data: List<AuthorAndMaintainerInfo>) {
        maintainerList.clear()
        maintainerList.addAll(data)
    }

    /**
     * Shows the sheet with these authors and maintainers; an open sheet is left as it is.
     */
    fun showAuthorInfo(authors: List<AuthorAndMaintainerInfo>, maintainers: List<AuthorAndMaintainerInfo>) {
        setAuthorData(authors)
        setMaintainerData(maintainers)
        // When the fragment is already added, only the lists change, because onViewCreated does
        // not run again to rebind them.
        if (!isAdded) {
            show(hostActivity.supportFragmentManager, "AuthorDialogFragment")
        }
    }
}

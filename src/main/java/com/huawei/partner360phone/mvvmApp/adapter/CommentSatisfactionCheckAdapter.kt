/*
 * Draws satisfaction rows in which each list item is a Boolean flag. The row's position picks the
 * icon: 0 is very bad, 1 bad, 2 normal, 3 good and 4 very good. The flag shows the icon when true
 * and hides it when false. The generic bindView casts to the typed overload, which does all the
 * work.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCommentCheckSatisfactionBinding

class CommentSatisfactionCheckAdapter(context: Context?) : BindingRecyclerViewAdapter<ViewDataBinding, Any>() {
    private var mContext: Context? = context


    override fun layoutResId(): Int {
        return R.layout.new_item_comment_check_satisfaction
    }

    /**
     * Both casts throw ClassCastException if the binding is of another type or the item is not a
     * Boolean.
     */
    override fun bindView(binding: ViewDataBinding, position: Int, t: Any) {
        bindView(binding as NewItemCommentCheckSatisfactionBinding, position, t as Boolean)
    }

    fun bindView(binding: NewItemCommentCheckSatisfactionBinding, position: Int, t: Boolean) {
        // Example: the items [false, false, true, false, false] leave only row 2 visible, with the
        // normal icon. Positions above 4 match no branch and leave the recycled view exactly as it
        // was.
        when (position) {
            0 -> {
                if (t) {
                    // Visibility is written only when it differs from the wanted value.
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.VISIBLE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.VISIBLE
                    }
                    // If mContext is null, the safe call returns null and the background is
                    // cleared instead of set.
                    binding?.ivCommentCheckSatisfaction?.background = mContext?.getDrawable(R.drawable.ic_satisfaction_very_bad)
                } else {
                    // GONE also removes the icon's space. The background is left as it was and is
                    // replaced the next time the flag is true.
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.GONE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.GONE
                    }
                }
            }
            1 -> {
                if (t) {
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.VISIBLE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.VISIBLE
                    }
                    binding?.ivCommentCheckSatisfaction?.background = mContext?.getDrawable(R.drawable.ic_satisfaction_bad)
                } else {
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.GONE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.GONE
                    }
                }
            }
            2 -> {
                if (t) {
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.VISIBLE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.VISIBLE
                    }
                    binding?.ivCommentCheckSatisfaction?.background = mContext?.getDrawable(R.drawable.ic_satisfaction_normal)
                } else {
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.GONE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.GONE
                    }
                }

            }
            3 -> {
                if (t) {
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.VISIBLE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.VISIBLE
                    }
                    binding?.ivCommentCheckSatisfaction?.background = mContext?.getDrawable(R.drawable.ic_satisfaction_good)
                } else {
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.GONE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.GONE
                    }
                }

            }

            // Position 4 is the last one handled, so it is the only row that uses the very good
            // icon.
            4 -> {
                if (t) {
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.VISIBLE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.VISIBLE
                    }
                    binding?.ivCommentCheckSatisfaction?.background = mContext?.getDrawable(R.drawable.ic_satisfaction_very_good)
                } else {
                    if (binding?.ivCommentCheckSatisfaction?.visibility != View.GONE) {
                        binding?.ivCommentCheckSatisfaction?.visibility = View.GONE
                    }
                }
            }
        }
    }

}

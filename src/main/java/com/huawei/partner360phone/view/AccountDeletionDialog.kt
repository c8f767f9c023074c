/*
 * Shows a confirmation dialog for account deletion that only its two buttons can close. Cancel
 * just dismisses the dialog, while confirm dismisses it and calls ActivityManager.startAccount(1).
 * Both buttons go through checkClickInterval, which reads and writes the imported lastClickTime,
 * so this throttle shares its timing with any other code that uses that value.
 */
package com.huawei.partner360phone.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.util.ActivityManager

// 注销账号弹窗
class AccountDeletionDialog(context: Context) : Dialog(context) {

    private lateinit var cancelAccountDeletion: TextView
    private lateinit var sureAccountDeletion: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_account_deletion_layout)
        // With cancelling turned off, the back key cannot close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);//触摸dialog外部的地方是否可以取消dialog（ false dialog外部的不消取消）
        // The window's default background is replaced with a transparent one, so only the inflated
        // layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cancelAccountDeletion = findViewById(R.id.tv_cancel_account_deletion)
        sureAccountDeletion = findViewById(R.id.tv_sure_account_deletion)
        // 取消注销账号
        cancelAccountDeletion.setOnClickListener {
            if (checkClickInterval()) {
                dismiss()
            }
        }

        // 继续注销账号
        sureAccountDeletion.setOnClickListener {
            if (checkClickInterval()) {
                dismiss()
                // The dialog is dismissed first, and the account screen is started afterwards.
                ActivityManager.startAccount(1)
            }
        }
    }

    // 防止重复点击：距上次点击不足 500ms 时返回 false
    private fun checkClickInterval(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: with lastClickTime 0 the click is allowed. Taps at 1000, 1300 and 1700 give
        // allowed, then rejected (300 ms gap), then rejected (400 ms gap). The last one is
        // rejected because rejected taps also update lastClickTime.
        val allowed = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
        lastClickTime = currentTimeMillis
        return allowed
    }
}

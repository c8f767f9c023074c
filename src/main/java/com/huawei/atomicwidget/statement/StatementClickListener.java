package com.huawei.atomicwidget.statement;

/**
 * StatementClickListener
 *
 */
public interface StatementClickListener {
    /**
     * agreen button click
     * need to do some logic operation
     */
    void btnAgreenClick();

    /**
     * reject button
     * need to do some logic operation
     */
    void btnRejectClick();

    /**
     * The checkbox click
     *
     * @return whether statement agree
     */
    default boolean checkBoxClick() {
        // The default reports not agreed. Implementers override this to report otherwise.
        return false;
    }
}

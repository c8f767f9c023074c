package com.huawei.cbg.phoenix.callback;

import com.huawei.cbg.phoenix.filetransfer.FailedDetails;

import java.util.List;

/**
 * {@link ProgressCallback} of a transfer of many files, told the outcome of all of them at the end.
 *
 * @param <T> type of one file's result
 */
public interface ProgressResultsCallback<T> extends ProgressCallback<T> {
    void onResult(int successCount, String successDetail, List<FailedDetails> failedDetails, List<T> results);
}

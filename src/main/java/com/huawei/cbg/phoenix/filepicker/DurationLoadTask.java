/*
 * Reads a picked media file's duration off the main thread and hands it to a callback.
 * doInBackground stores any IOException in the shared error field and returns 0. onPostExecute
 * then checks error, not the returned value, to choose between onFailure and onResponse, which
 * gets the duration and its text form.
 */
package com.huawei.cbg.phoenix.filepicker;

import android.os.AsyncTask;

import com.huawei.cbg.phoenix.phoenixfilepicker.bean.PhxPickFile;
import com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.PhxMediaDurationCallback;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFilePickerUtils;

import java.io.File;
import java.io.IOException;

public final class DurationLoadTask extends AsyncTask<Void, Void, Integer> {

    public final PhxPickFile pickFile;

    public final PhxMediaDurationCallback callback;

    public IOException error;


    public DurationLoadTask(PhxPickFile pickFile,
                            PhxMediaDurationCallback callback) {
        this.pickFile = pickFile;
        this.callback = callback;
    }

    @Override
    public final Integer doInBackground(Void... voids) {
        // Cleared first so that onPostExecute sees only this run's outcome.
        error = null;
        try {
            int duration = PhxFilePickerUtils.getDuration(new File(pickFile.getFile()
                                                                           .getPath()));
            return Integer.valueOf(duration);
        } catch (IOException e) {
            error = e;
            // This 0 never reaches the callback, because onPostExecute checks error first.
            return Integer.valueOf(0);
        }
    }

    @Override
    public final void onPostExecute(Integer duration) {
        super.onPostExecute(duration);
        if (error != null) {
            callback.onFailure(error);
        } else {
            callback.onResponse(duration,
                                PhxFilePickerUtils.getDurationText(duration));
        }
    }
}

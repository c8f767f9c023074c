/*
 * Declares the playback backend contract, covering prepare, start, pause, seek, volume, speed,
 * surface and release, plus the DataSource the backend plays.
 */
package com.huawei.cit.widget.imagepicker.video;

import android.view.Surface;

public abstract class MediaInterface {
    /**
     * MediaInterface中的数据载体
     */
    protected DataSource jzDataSource;

    public abstract void prepare();

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void start();

    public abstract void seekTo(long time);

    public abstract void setSurface(Surface surface);


    public abstract void setSpeed(float speed);

    /**
     * Returns whatever setJzDataSource last stored, or null if it was never called.
     */
    public DataSource getJzDataSource() {
        return jzDataSource;
    }

    /**
     * Stores the reference that subclasses read through the protected field.
     */
    public void setJzDataSource(DataSource jzDataSource) {
        this.jzDataSource = jzDataSource;
    }

}

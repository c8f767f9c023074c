// Stand-in for the RMS decrypt library's result callback (app.rms, not served).
package app.rms;

/**
 * The outcome of a decrypt.
 */
public interface ResultCallback2 {
    void onSuccess(String message);

    void onFailure(String code);
}

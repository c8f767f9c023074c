// Stand-in for the RMS decrypt library's flow (app.rms, not served).
package app.rms;

import android.content.Intent;
import android.os.Handler;
import android.webkit.WebView;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decrypts a protected document from one stream into another.
 */
public interface ProtectionFlow {
    void protect(InputStream in, OutputStream out, WebView webView, Handler handler, ResultCallback2 callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

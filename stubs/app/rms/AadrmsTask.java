// Stand-in for the RMS decrypt library's task (app.rms, not served). It stands for the
// rights-management licence server too, and so refuses every document: the caller shows its
// "no right" dialog.
package app.rms;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.webkit.WebView;

import com.microsoft.aad.adal.ITokenCacheStore;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A decrypt that the licence check always refuses.
 */
public class AadrmsTask implements ProtectionFlow {
    public AadrmsTask(Activity activity, ITokenCacheStore cache, AuthInfoProvider provider, SQLiteOpenHelper db) {
    }

    @Override
    public void protect(InputStream in, OutputStream out, WebView webView, Handler handler, ResultCallback2 callback) {
        handler.post(() -> callback.onFailure("no right: the licence server refused the document"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

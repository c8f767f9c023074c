// Stand-in for certificate.LocalCertificateManager of the forked LittleProxy: the app's MITM
// certificate manager. The stand-in proxy tunnels HTTPS unopened, so it only holds the context.
package certificate;

import android.content.Context;

import org.littleshoot.proxy.MitmManager;

public class LocalCertificateManager implements MitmManager {
    private final Context context;

    public LocalCertificateManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

// Stand-in for the RMS decrypt library's credential source (app.rms, not served).
package app.rms;

import com.microsoft.rightsmanagement.communication.dns.Domain;
import com.microsoft.rightsmanagement.flows.UrlDetails;
import com.microsoft.rightsmanagement.utils.AuthInfo;

import java.util.List;

/**
 * Gives the decrypt flow the user, the service endpoints and the sign-in settings.
 */
public interface AuthInfoProvider {
    String getUserName();

    String getPassword();

    List<UrlDetails> getServiceUrl(String urlString);

    AuthInfo getAuthInfo(List<Domain> domains);
}

// Stand-in for the MS RMS SDK's service domain (not served).
package com.microsoft.rightsmanagement.communication.dns;

/**
 * A domain the rights-management service was found for.
 */
public class Domain {
}

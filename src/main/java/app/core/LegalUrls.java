package app.core;

/**
 * The provider's legal pages when the app settings name no user panel url, and the position in
 * the domain list that RetryCallback tries next.
 */
public class LegalUrls {
    public static final String PROVIDER_PRIVACY_POLICY = ApiConstants.SERVER + "legal/provider-privacy-policy";
    public static final String PROVIDER_TERMS_CONDITIONS = ApiConstants.SERVER + "legal/provider-terms-conditions";

    public static int domainIndex = 0;
}

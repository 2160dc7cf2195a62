package ralrevik.application.data.models.getaccountdetails;

/**
 * The account's e-mail and its verification, as the profile API returns it (kept as JSON under
 * PREF_EMAIL_VERIFICATION): the verified address, a changed address still waiting for its
 * verification (empty when none), and whether the address is verified.
 */
public class EmailVerification {
    private String emailAddress;
    private String pendingEmailAddress;
    private boolean emailVerificationStatus;

    public String getEmailAddress() { return emailAddress; }
    public String getPendingEmailAddress() { return pendingEmailAddress; }
    public boolean isEmailVerificationStatus() { return emailVerificationStatus; }
}

package ralrevik.application.data.models.country;

/**
 * A country's settings in the country configuration: whether users of it may register, send and
 * receive, its currency code and its default dialling code.
 */
public class CountryDetail {
    private boolean allowsRegistration;
    private boolean allowsSending;
    private boolean allowsReceiving;
    private String currency;
    private String defaultCountryCode;

    public boolean isAllowsRegistration() {
        return allowsRegistration;
    }

    public boolean isAllowsSending() {
        return allowsSending;
    }

    public boolean isAllowsReceiving() {
        return allowsReceiving;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDefaultCountryCode() {
        return defaultCountryCode;
    }
}

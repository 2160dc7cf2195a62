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
    private String countryCode;
    private String threeLetterCode;
    private String currencyUnicode;
    private boolean pointsRequired;
    private String name;

    /** The country's name. */
    public String getName() {
        return name;
    }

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

    /** The country's two-letter ISO code ("IN"). */
    public String getCountryCode() {
        return countryCode;
    }

    /** The country's two-letter ISO code (the same as getCountryCode). */
    public String getTwoLetterIsoCode() {
        return countryCode;
    }

    /** The country's three-letter ISO code ("IND"). */
    public String getThreeLetterCode() {
        return threeLetterCode;
    }

    /** The currency's symbol as an escaped code point ("\\u20B9"). */
    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    /** Whether the country's address proof is scored in points (KYC needs 100). */
    public boolean isPointsRequired() {
        return pointsRequired;
    }
}

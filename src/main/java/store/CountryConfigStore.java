package store;

import config.CurrencyDetails;
import ralrevik.application.data.models.country.CountryConfigResponse;
import ralrevik.application.data.models.country.CountryDetail;

/**
 * Read access to one country configuration (CountryManager builds it from the stored one): the
 * country's codes, its currency and the KYC points rule. Every value is empty or false without a
 * configuration.
 */
public class CountryConfigStore {

    private final CountryConfigResponse configuration;

    public CountryConfigStore(CountryConfigResponse configuration) {
        this.configuration = configuration;
    }

    /** The configuration itself (the server's response), or null when none is stored. */
    public CountryConfigResponse getData() {
        return configuration;
    }

    private CountryDetail detail() {
        return configuration == null ? null : configuration.getCountryDetail();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** The country's settings, or null without a configuration. */
    public CountryDetail getCountry() {
        return detail();
    }

    /** The same settings, under the account screen's name (its currency line). */
    public CountryDetail getCountryDetail() {
        return detail();
    }

    /** The same settings under the name the profile editor reads its currency from (getCurrency). */
    public CountryDetail getCurrencySettings() {
        return detail();
    }

    /** The two-letter ISO code of the country, "" without one. */
    public String getCountryCode() {
        return detail() == null ? "" : orEmpty(detail().getCountryCode());
    }

    /** The three-letter ISO code of the country, "" without one. */
    public String getThreeLetterCode() {
        return detail() == null ? "" : orEmpty(detail().getThreeLetterCode());
    }

    /** The country's dialling code, "" without one. */
    public String getDialCode() {
        return detail() == null ? "" : orEmpty(detail().getDefaultCountryCode());
    }

    /** The currency code of the country, "" without one. */
    public String getCurrency() {
        return detail() == null ? "" : orEmpty(detail().getCurrency());
    }

    /** The currency with its symbol code point, or null when the country has no currency. */
    public CurrencyDetails getCurrencyDetails() {
        String code = detail() == null ? null : detail().getCurrency();
        if (code == null || code.isEmpty()) return null;
        return new CurrencyDetails(code, orEmpty(detail().getCurrencyUnicode()));
    }

    /** Whether the country scores address proofs in KYC points (100 needed). */
    public boolean isPointsRequired() {
        return detail() != null && detail().isPointsRequired();
    }

    /** Same as isPointsRequired. */
    public boolean isPointsEnabled() {
        return isPointsRequired();
    }

    /**
     * Whether the country's own rules decide what the user may do (sending and receiving crypto):
     * so when a country configuration is stored; without one, only a verified account may.
     */
    public boolean isCountryCheckRequired() {
        return detail() != null;
    }

    /**
     * Whether the user is on the default settings (no country configuration stored), where the
     * country-specific parts of a screen (the send screen's TDS) are left out.
     */
    public boolean isDefault() {
        return detail() == null;
    }
}

package ralrevik.application.data.local.database.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One country of the sign-in country list (stored as JSON under "prefCountryDetails", the
 * nationality and residency lists likewise): its name, dialling code, three-letter ISO code and
 * whether new accounts may register from it. The picker hands the chosen one back as a
 * Serializable extra.
 */
public class Country implements Serializable {
    @SerializedName("CountryName")
    private String mCountryName;
    @SerializedName("CountryISDCode")
    private String mISDCode;
    @SerializedName("CountryCode3digit")
    private String mThreeLetterIsoCode;
    @SerializedName("AllowsRegistration")
    private boolean allowsRegistration;

    public Country() {
    }

    public Country(String countryName, String isdCode, String threeLetterIsoCode, boolean allowsRegistration) {
        this.mCountryName = countryName;
        this.mISDCode = isdCode;
        this.mThreeLetterIsoCode = threeLetterIsoCode;
        this.allowsRegistration = allowsRegistration;
    }

    public String getmCountryName() {
        return mCountryName;
    }

    /** The dialling code without "+", e.g. "91". */
    public String getmISDCode() {
        return mISDCode;
    }

    public String getmThreeLetterIsoCode() {
        return mThreeLetterIsoCode;
    }

    public boolean isAllowsRegistration() {
        return allowsRegistration;
    }
}

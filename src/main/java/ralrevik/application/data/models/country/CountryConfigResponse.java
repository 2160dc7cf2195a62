package ralrevik.application.data.models.country;

import java.util.ArrayList;
import java.util.List;

/**
 * The country configuration reply (the data of the country config call), also stored as JSON
 * under "prefCountryConfiguration": the country's settings and the KYC choice lists.
 */
public class CountryConfigResponse {
    private CountryDetail countryDetail;
    private List<OccupationOptions> occupationOptionsList;
    private List<FundsSources> fundsSourcesList;

    /** Never null: a reply without "countryDetail" reads as a country that allows nothing. */
    public CountryDetail getCountryDetail() {
        if (countryDetail == null) {
            countryDetail = new CountryDetail();
        }
        return countryDetail;
    }

    /** The occupations the KYC declaration offers; empty when the reply has none. */
    public List<OccupationOptions> getOccupationOptionsList() {
        if (occupationOptionsList == null) {
            occupationOptionsList = new ArrayList<>();
        }
        return occupationOptionsList;
    }

    /** The sources of funds the KYC declaration offers; empty when the reply has none. */
    public List<FundsSources> getFundsSourcesList() {
        if (fundsSourcesList == null) {
            fundsSourcesList = new ArrayList<>();
        }
        return fundsSourcesList;
    }
}

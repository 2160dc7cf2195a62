package ralrevik.application.data.local.database.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The country list as stored (JSON under "prefCountryDetails"). Java, as its callers read it both as
 * a property and by its getter (AutoFillEditText: getCountryDetails()).
 */
public class CountryListModel {
    private List<Country> countryDetails = new ArrayList<>();

    public List<Country> getCountryDetails() {
        return countryDetails;
    }

    public void setCountryDetails(List<Country> countryDetails) {
        this.countryDetails = countryDetails;
    }
}

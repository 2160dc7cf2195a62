package ralrevik.application.data.models.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * One coin (or fiat currency) of the wallet's coin list as the server describes it: its symbol and names,
 * icons, decimal places for amounts, sending rules (TDS/GST rates, fee slabs, decimal input), receive
 * address rules, its latest market rate, and the user's favourite mark. A coin prints as its symbol.
 */
public class Coin implements Serializable {

    /** The market data of a coin: its rate in the user's currency. */
    public static class TrendingCoin implements Serializable {
        private final Double rate;

        public TrendingCoin(Double rate) {
            this.rate = rate;
        }

        public Double getRate() {
            return rate;
        }
    }

    private final String currencySymbol;
    private final String fullName;
    private final String currencySymbolForDisplay;
    private final String iconSelectorNormal;
    private final String iconV3Blue;
    private final int totalDecimalPlaces;
    private final int displayDecimalPlaces;
    private final int homeScreenBalanceDecimalPlaces;
    private final double tdsPercent;
    private final double gstPercent;
    private final String tdsDescription;
    private final String tdsNote;
    private final boolean decimalInSendBarAllowedInCoinMode;
    private final boolean expressListing;
    private final boolean multipleReceiveAddressGenerationAllowed;
    private final String receiveAddressListScreenText;
    private final List<FeeSlab> initialFeesSlabs;
    private TrendingCoin trendingCoin;
    /** The name of the second field a send to this coin needs (a destination tag, a memo), when the server gives one. */
    private String tagSystemName;
    private boolean favourite;

    public Coin(String currencySymbol, String fullName, String currencySymbolForDisplay, String iconSelectorNormal,
                String iconV3Blue, int totalDecimalPlaces, int displayDecimalPlaces, int homeScreenBalanceDecimalPlaces,
                double tdsPercent, double gstPercent, String tdsDescription, String tdsNote,
                boolean decimalInSendBarAllowedInCoinMode, boolean expressListing,
                boolean multipleReceiveAddressGenerationAllowed, String receiveAddressListScreenText,
                List<FeeSlab> initialFeesSlabs) {
        this.currencySymbol = currencySymbol;
        this.fullName = fullName;
        this.currencySymbolForDisplay = currencySymbolForDisplay;
        this.iconSelectorNormal = iconSelectorNormal;
        this.iconV3Blue = iconV3Blue;
        this.totalDecimalPlaces = totalDecimalPlaces;
        this.displayDecimalPlaces = displayDecimalPlaces;
        this.homeScreenBalanceDecimalPlaces = homeScreenBalanceDecimalPlaces;
        this.tdsPercent = tdsPercent;
        this.gstPercent = gstPercent;
        this.tdsDescription = tdsDescription;
        this.tdsNote = tdsNote;
        this.decimalInSendBarAllowedInCoinMode = decimalInSendBarAllowedInCoinMode;
        this.expressListing = expressListing;
        this.multipleReceiveAddressGenerationAllowed = multipleReceiveAddressGenerationAllowed;
        this.receiveAddressListScreenText = receiveAddressListScreenText;
        this.initialFeesSlabs = initialFeesSlabs;
    }

    /** A plain currency known only by its symbol, its amounts shown with [decimalPlaces] places. */
    public Coin(String currencySymbol, int decimalPlaces) {
        this(currencySymbol, currencySymbol, currencySymbol, null, null, decimalPlaces, decimalPlaces, decimalPlaces,
                0.0, 0.0, null, null, true, false, false, null, null);
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTagSystemName() {
        return tagSystemName;
    }

    public void setTagSystemName(String tagSystemName) {
        this.tagSystemName = tagSystemName;
    }

    /** How the tag joins the address in a send ("?name="), empty when the coin needs no tag. */
    public String getTagSystemNameWithFormat() {
        return tagSystemName == null || tagSystemName.isEmpty() ? "" : "?" + tagSystemName + "=";
    }

    public String getCurrencySymbolForDisplay() {
        return currencySymbolForDisplay;
    }

    public String getIconSelectorNormal() {
        return iconSelectorNormal;
    }

    public String getIconV3Blue() {
        return iconV3Blue;
    }

    /** Decimal places of the smallest unit: an amount of 1 coin is 10^totalDecimalPlaces units. */
    public int getTotalDecimalPlaces() {
        return totalDecimalPlaces;
    }

    public int getDisplayDecimalPlaces() {
        return displayDecimalPlaces;
    }

    public int getHomeScreenBalanceDecimalPlaces() {
        return homeScreenBalanceDecimalPlaces;
    }

    public double getTdsPercent() {
        return tdsPercent;
    }

    public double getGstPercent() {
        return gstPercent;
    }

    public String getTdsDescription() {
        return tdsDescription;
    }

    public String getTdsNote() {
        return tdsNote;
    }

    public boolean isDecimalInSendBarAllowedInCoinMode() {
        return decimalInSendBarAllowedInCoinMode;
    }

    public boolean isExpressListing() {
        return expressListing;
    }

    public boolean isMultipleReceiveAddressGenerationAllowed() {
        return multipleReceiveAddressGenerationAllowed;
    }

    public String getReceiveAddressListScreenText() {
        return receiveAddressListScreenText;
    }

    /** The network fee slabs of sending this coin, or null when it has none. */
    public List<FeeSlab> getInitialFeesSlabs() {
        return initialFeesSlabs;
    }

    /** The coin's latest market data, or null until the price feed gave it. */
    public TrendingCoin getTrendingCoin() {
        return trendingCoin;
    }

    public void setTrendingCoin(TrendingCoin trendingCoin) {
        this.trendingCoin = trendingCoin;
    }

    public boolean isFavourite() {
        return favourite;
    }

    /** [isFavourite] under the name some screens use. */
    public boolean getFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public String toString() {
        return currencySymbol;
    }
}

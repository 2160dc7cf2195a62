package ralrevik.application.ui.main.ui.portfolio.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import ralrevik.application.data.managers.CoinManager;
import ralrevik.application.data.models.wallet.Coin;
import ralrevik.application.data.models.wallet.CoinList;
import java.math.BigDecimal;

/**
 * One coin of the user's portfolio, as the portfolio call returns it: the coin's symbol and icon,
 * the amount held, the average price it was bought at, its last traded price (in the user's
 * currency), its decimal places, and its live price data ({@link PriceData}, null while the coin
 * has no price). Passed to the coin sheets as the "coin" argument.
 */
public class PortfolioCoinItem implements Parcelable {

    /** The coin's live price: {@code rate} is null or zero when the coin has no price now. */
    public static class PriceData implements Serializable {
        private final BigDecimal rate;

        public PriceData(BigDecimal rate) {
            this.rate = rate;
        }

        public BigDecimal getRate() {
            return rate;
        }
    }

    private final String coinCurrencyName;
    private final String coinImageUrl;
    private final BigDecimal coinBalance;
    private final BigDecimal averagePrice;
    private final BigDecimal ltp;
    private final int totalDecimalPlaces;
    private final PriceData firebaseData;

    public PortfolioCoinItem(String coinCurrencyName, String coinImageUrl, BigDecimal coinBalance,
                             BigDecimal averagePrice, BigDecimal ltp, int totalDecimalPlaces, PriceData firebaseData) {
        this.coinCurrencyName = coinCurrencyName;
        this.coinImageUrl = coinImageUrl;
        this.coinBalance = coinBalance == null ? BigDecimal.ZERO : coinBalance;
        this.averagePrice = averagePrice == null ? BigDecimal.ZERO : averagePrice;
        this.ltp = ltp == null ? BigDecimal.ZERO : ltp;
        this.totalDecimalPlaces = totalDecimalPlaces;
        this.firebaseData = firebaseData;
    }

    public String getCoinCurrencyName() {
        return coinCurrencyName;
    }

    /** The coin's full name from the coin list (the symbol while the list does not hold the coin). */
    public String getCoinName() {
        CoinList list = CoinManager.getInstance().getCoinList();
        if (list != null) {
            for (Coin coin : list.getCoinArrayList()) {
                if (coin.getCurrencySymbol().equalsIgnoreCase(coinCurrencyName) && coin.getFullName() != null) {
                    return coin.getFullName();
                }
            }
        }
        return coinCurrencyName;
    }

    public String getCoinImageUrl() {
        return coinImageUrl;
    }

    public BigDecimal getCoinBalance() {
        return coinBalance;
    }

    public BigDecimal getAveragePrice() {
        return averagePrice;
    }

    public BigDecimal getLtp() {
        return ltp;
    }

    public int getTotalDecimalPlaces() {
        return totalDecimalPlaces;
    }

    public PriceData getFirebaseData() {
        return firebaseData;
    }

    /** What the holding is worth at the last traded price. */
    /** What was paid for the amount held: the amount at its average price. */
    public BigDecimal getInvestedValue() {
        return coinBalance.multiply(averagePrice);
    }

    public BigDecimal getCurrentValue() {
        return coinBalance.multiply(ltp);
    }

    /** Profit (positive) or loss of the holding: its current value less what it cost at the average price. */
    public BigDecimal getProfitLoss() {
        return getCurrentValue().subtract(coinBalance.multiply(averagePrice));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coinCurrencyName);
        dest.writeString(coinImageUrl);
        dest.writeString(coinBalance.toPlainString());
        dest.writeString(averagePrice.toPlainString());
        dest.writeString(ltp.toPlainString());
        dest.writeInt(totalDecimalPlaces);
        dest.writeString(firebaseData == null || firebaseData.getRate() == null ? null : firebaseData.getRate().toPlainString());
        dest.writeInt(firebaseData == null ? 0 : 1);
    }

    public static final Creator<PortfolioCoinItem> CREATOR = new Creator<PortfolioCoinItem>() {
        @Override
        public PortfolioCoinItem createFromParcel(Parcel in) {
            String name = in.readString();
            String image = in.readString();
            BigDecimal balance = new BigDecimal(in.readString());
            BigDecimal average = new BigDecimal(in.readString());
            BigDecimal ltp = new BigDecimal(in.readString());
            int places = in.readInt();
            String rate = in.readString();
            boolean hasData = in.readInt() == 1;
            PriceData data = hasData ? new PriceData(rate == null ? null : new BigDecimal(rate)) : null;
            return new PortfolioCoinItem(name, image, balance, average, ltp, places, data);
        }

        @Override
        public PortfolioCoinItem[] newArray(int size) {
            return new PortfolioCoinItem[size];
        }
    };
}

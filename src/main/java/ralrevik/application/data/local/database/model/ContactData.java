package ralrevik.application.data.local.database.model;

/**
 * One saved crypto address of the user (database.ContactManager keeps them): a receive address the
 * exchange issued for a coin, or a send address (a contact) the user sends to, with its name, the
 * coin ({@code currencySymbol}), whether it is the coin's default receive address, its whitelisting
 * status ({@link AddressTypes}) and whether it was archived. The server's address lists and the
 * whitelist verification reply carry it as JSON by these field names.
 */
public class ContactData {

    /** What the address is for. */
    public enum ContactType {
        BitcoinSent(1),
        BitcoinReceive(2),
        Merchant(3);

        private final int value;

        ContactType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The whitelisting status of a send address. */
    public enum AddressTypes {
        Unprocessed(0),
        Pending(1),
        Verified(2);

        private final int value;

        AddressTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String guid = "";
    private String contactNumber = "";
    private String contactName = "";
    private int contactType;
    private String currencySymbol = "";
    private boolean isDefault;
    private int addressWhiteListStatus;
    private boolean isArchivedAddress;

    public ContactData() {
    }

    public ContactData(String guid, String contactNumber, String contactName, int contactType, String currencySymbol) {
        this.guid = guid;
        this.contactNumber = contactNumber;
        this.contactName = contactName;
        this.contactType = contactType;
        this.currencySymbol = currencySymbol;
    }

    public String getGuid() { return guid; }
    public void setGuid(String guid) { this.guid = guid; }

    /** The address itself. */
    public String getContactNumber() { return contactNumber; }
    public void setContactNumber(String contactNumber) { this.contactNumber = contactNumber; }

    public String getContactName() { return contactName; }
    public void setContactName(String contactName) { this.contactName = contactName; }

    /** A {@link ContactType} value. */
    public int getContactType() { return contactType; }
    public void setContactType(int contactType) { this.contactType = contactType; }

    public String getCurrencySymbol() { return currencySymbol; }
    public void setCurrencySymbol(String currencySymbol) { this.currencySymbol = currencySymbol; }

    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }

    /** An {@link AddressTypes} value. */
    public int getAddressWhiteListStatus() { return addressWhiteListStatus; }
    public void setAddressWhiteListStatus(int addressWhiteListStatus) { this.addressWhiteListStatus = addressWhiteListStatus; }

    public boolean isArchivedAddress() { return isArchivedAddress; }
    public void setArchivedAddress(boolean archivedAddress) { this.isArchivedAddress = archivedAddress; }
}

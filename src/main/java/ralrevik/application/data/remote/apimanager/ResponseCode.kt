package ralrevik.application.data.remote.apimanager

/**
 * The "returncode" of the exchange's account API replies ([ApiResponse] and its subclasses; also
 * a few "statusCode"/"code" values such as [InvalidCountry] and [TradeAlreadyCancled]).
 *
 * The stand-in server (stubs/server) must answer with exactly these codes. 2018 is reserved: the
 * OTP screens compare with that literal and treat it as "please try again".
 */
enum class ResponseCode(val value: Int) {
    Success(2000),
    InvalidPin(2001),
    AccountBlocked(2002),
    AccountBlockDuetoTooManyPINattempts(2003),
    InvalidPhoneHash(2004),
    InvalidVerificationId(2005),
    TwilioWaiting(2006),
    TwilioRejected(2007),
    InvalidCountry(2008),
    TradeAlreadyCancled(2009),
    XpressCoinList(2010),
    ApiUrlNotfound(2011),
    ConnectionTimeout(2012),
    OtherException(2013),
}

/*
 * Implements an X509TrustManager that accepts a server only if two checks pass: the platform's
 * default trust managers must accept the chain, and the hex form of the leaf certificate's encoded
 * public key must appear in serverPinnedKeys. The constructor fills four of the key lists from
 * private builder methods, and rsaPinnedKeys is set by its own initializer. checkServerTrusted
 * always runs the default validation first and the pin comparison second, so a chain the system
 * store rejects never reaches the pin check. Every failure on the server path ends in an
 * exception, never in a quiet return.
 */
package ralrevik.application.data.managers;

import logging.ErrorLogger;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedTrustManager implements X509TrustManager {

    /**
     * Holds the pins that checkServerTrusted compares against, by exact string equality with new
     * BigInteger(1, encoded).toString(16). That conversion treats the bytes as a positive
     * magnitude and gives lowercase hex with leading zeros dropped. For example, bytes 0x0A 0xFF
     * become "aff", so entries must be written in that same form to match.
     */
    public final List<String> serverPinnedKeys;
    /**
     * These lists, like the others, come from Arrays.asList and are fixed-size, so add or remove
     * on them throws UnsupportedOperationException.
     */
    public final List<String> backupPinnedKeys;
    public final List<String> backupPinnedKeysECM;
    public final List<String> ecPinnedKeys;

    /**
     * Set by the field initializer, which runs before the constructor body; the other four lists
     * are assigned inside the constructor.
     */
    public final List<String> rsaPinnedKeys = Arrays.asList(
            "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c74677bbf828c0c9b686e9e4cf990fb8187881113710960c03acb1d27a57c06cbf8d09a911d3b22f5bfb316bfed7f873ea00b820be0d5d7531f59d24f9a634086396ed27628c9d7316cbfc03a02d7bec30128f4a8f26fa2e750e191e9c914ef708a74d9a644d79dec196dd697b9d0aebedebd1a89ac67943d356adaeb2c419e68a9293e214c670808947a40b8a0882042de20906721227ccc60cd46db82bd81cbcdedc5fd3da1f286cbd359ddeb49c5432e664690ee91a5232ff23851cac5f3fcf7138867f3e50db23fa832935eeba470556b87ffc31cfb82ff972ab64281abbec14c65d992f34f909d4f518c3a7e738b7202044c86f511c295c9ce50fec63ff0203010001");


    /**
     * Each list comes from its own builder method, and no builder reads another field, so the
     * order of these four assignments does not affect the result.
     */
    public PinnedTrustManager() {
        this.serverPinnedKeys = serverPinnedKeys();
        this.ecPinnedKeys = ecPinnedKeys();
        this.backupPinnedKeysECM = backupECMPinnedKeys();
        this.backupPinnedKeys = backupPinnedKeys();
    }

    /**
     * A match against any one entry is enough to pass the pin check. Entries differ in length
     * because each is a whole hex-encoded key rather than a fixed-size digest.
     */
    private List<String> serverPinnedKeys() {
        return Arrays.asList(
                new String[]{
                        "30820122300d06092a864886f70d01010105000382010f003082010a0282010100d6d45798593f28fb38e338ce76ba5bf78d8d96641b209f5342064d91d84451065aaaf3f3678e9e39700b8b7edcbf0bc037393d18e6585e8848ba8461349ccec9808eed838bcf6d3dae3fe6e30a9746f6bef3273992dcd22a7265fc7f47ae5246652f45541b482af45638c90738d08a25b43bf70d2561d73b6847194f3ec47235a65ce44899028e79a4bd4995a82506c2dafd70d0e83e0a901bfd00212085c7fdd61c0b52fd28df10bc57adadfb55c6b234a08fb1b14fe9dee4e41dd53b343da5ba761ca3119f075102815b03835d17d13eafe544a1095ae715a8b23ed93c05427be2d5857e7789c61af161ac124f4f6ed02f2217f5fcba867c55c4a7c38e3c1d0203010001",
                        "30820122300d06092a864886f70d01010105000382010f003082010a0282010100cc34c1cea1f98f1baa0018e03c764531303c7454be35ac9a949409db4d9e29e155a24e5d6eb51b4c5fe9e143b642d576628db22ce5f6ce5f0edb65c8db88395f43bac957a12c2aae00ded224935a13fc0d02a98f1ce07384a50a1ee326105c537768bd00a66bc7b62ba062898fec05ed990a66f66502786fa07507133198299afced75f9549cd50b6bbebea540930e8223b9da8f6a1eb82ad59f4e786b77ad1cb52522ee43d95741d12f556dfe36b15420192dbd28652c7d4d92cce5f7ee1bb9c73f3b28d26e5ccbefb3ac74ac17ce10e13f70593c76d2bc13103efddb781a286f239fa92b739613972c980457486e38de6afe5789a2911c9929981af3cea90f0203010001",
                        "30820122300d06092a864886f70d01010105000382010f003082010a0282010100b31834749d52dad3f94937817f25b2c1d2dae500d51b248ed9842ee16047259b97f01720cc11956f7a022e40af216734ce1c7f60f53846baf9ab21df9861150529a076e2ceeeb9c1f982f27500406bcf632b6402dee43a44eecb87af13c00053e6a8a61e75cf09c21424d211856f6371dc1590700afa50f49bf3bd63004a42aaf52e6745eef822f2469ffebd0a51e6713378fbb34c290c48545158efb1be0c12d3ba441bc828d51209388c2bd188e6b0f0f49462a370ff091bf218163fec4af2fcaa19b93b7521596fd7e63e415967436d5cfa548971adc39c60a9b592aa0fb289708e625e962249cbfa2b7a4704eec157f1ef5758e7a3a03b45956a645f1eb10203010001",
                        "30820122300d06092a864886f70d01010105000382010f003082010a0282010100bab76bb71939d43fd93280985108e33c08c639dd4b63f32ced85096b79a035523d48807bd5832f58a7f74f63640b95931097699e3ef40ac2da4fdcd14f66b77df10fd4667b5370d168816e174e47b2320e922e2933dc9e46349fb5f3a613b19ff40212a1d198644e647aa748045d90710fbb765b5c463fd43b1c4222aba0ee3f43faf0a235b85703eb9d17ae194d4586078c79fd0df6263c9a35d0cd8160835d10880f383dde3588580250f1f491d6586403db68568712bb150d9d6542308ce58e1f8d5c91f3effa2044d763a4d5f3abb8361ef743cdd71f5779d1cfac3c31ba8922b97ea1e201a39dfcdd49d573ad485c31282a7903b99db63eaa11e8c833ed0203010001",
                        "30820122300d06092a864886f70d01010105000382010f003082010a0282010100db84c127829ba9f9a28482bd9400617e4df0d1a67f561f615fc9d0ea1e71012e8c00e98c318913ca1f54b9072ee541598b7bb2d6bec5f79d0452187059842f1c32b4c4f7a1f5a5f83abbaa564daa4bc7745b0c8174a0af87ee9ac081c115be092878ca19af201bcb5eeaf91eee53a0a7f284fc278f4911b5e26a9addcda9f7e9e7a482da83100e6d7e89ff7a6ffdc833a2dac00807cd6eedfaa62dde496f36c9b2c50dd57de4f6d7e29baa0698f988a8686ada4fe90d62f2dd5f995ace352e3494fe60448e57e880d0169bddaabf01d90b343bc573affa7ea2f787f5f60378b856065b0588345b5f52f8604fc40a2980a72732dfd91b5e8f1e57ceab346c42690203010001",
                        "3059301306072a8648ce3d020106082a8648ce3d03010703420004ab7cabc0b824b2ce328d32f5cc3935eeb9030e5a8bcc5bafa9380babd5263acfdf98bb921e00c3b1d26c5e1013523f30a8a79f30f30f0d38a185c5735e00a1f9",
                        "30820122300d06092a864886f70d01010105000382010f003082010a0282010100ab5686e76a47a26ca2145d6c6fc3efbe8491e5417ff60b332b6ad749395e16c5194ce26b330550a6effcfc1fb7a5032125230d2b63bf96303776c012c7d8c5f7a43b3a92cc1f61815ca6e9d47ded586407ba25930789bf48ab4befc906efe87e12a97d476b7175255b643d2a2eba83ef7e1020134441a4afa43cb350f26b2851668e729d7c2b556b7a58f025d02c0d738be73fd5c3c06dbc73477c2426379ad14666a054b4cc352527a18d18095c0916161f8324af625858562559ee8792a566607553fc7e18bf3d8e93befff5e16e2bfcc2a235522f6097a1189656a023e72cfc06a8e2a8401784022797cf2c716636ed515baff54f458af9f581ca24adf4cd0203010001",
                        "3059301306072a8648ce3d020106082a8648ce3d0301070342000422bc3c728458dc439eb45e36553cf839bf6609849c502f56bc68d0b1b559cde36e4d599f50edf385bc5fb6cb963a46961b64ec78acef4d52aced01542b479d05",
                        "3059301306072a8648ce3d020106082a8648ce3d0301070342000438bc533fe4f808b6ef8bc38f798df496e4699f76acdf23f77229262bf204aec48ef73415f4d3d0b5bcde87116de93c15f3c3284917b0977e577c26cb9d641dcc",
                        "3059301306072a8648ce3d020106082a8648ce3d030107034200040359db23edff4773c44508a96827924d1a9197e82cfa0d93f360a14fc17e1ce2eb2cdc75d40bfd73555b7db8f9c90e5abe10a67f86dc2922b278c30250ecb460"
                });
    }

    /**
     * Uses the same hex format as serverPinnedKeys, so an entry copied between lists compares the
     * same way.
     */
    private List<String> ecPinnedKeys() {
        return Arrays.asList(
                new String[]{
                        "3059301306072a8648ce3d020106082a8648ce3d03010703420004f8cc49532540c9ab22464219762b59d76c2aca525ad58e6c8239408466375e219eed34f127d914a4e95617d6d1950a54ec3b90820a21ef1f7dec0f6a63165c7a",
                        "3059301306072a8648ce3d020106082a8648ce3d030107034200042e26d725d4c14809089152183eb0a1d5a27763d78b587f20d40ab00e48ea9a69ff6f1f6a78b48c5cecb323e7e7208612afb8d91bf27305ac2203a53b63c85394",
                        "3059301306072a8648ce3d020106082a8648ce3d03010703420004e06e56396620605df1975a280541a3cce95d567c16804d4fef8548ecda21acf21a87ff6bc5d1edb4d64f34b3397cec93b109c0e5ae7b325959172204802b0a88",
                        "3059301306072a8648ce3d020106082a8648ce3d03010703420004c6537fd28a3833962aeb98ebaf81b28e43b1bc9d689f8ffdcc5a2bab061185723056b54e8d25fd1c2a95aa6fdf44f3303ccf61626f9d1639ba3dcc1382194b5f"
                });
    }

    /**
     * The first entry here also appears in serverPinnedKeys; only that list's contains() call
     * decides trust in checkServerTrusted.
     */
    private List<String> backupECMPinnedKeys() {
        return Arrays.asList(
                new String[]{
                        "3059301306072a8648ce3d020106082a8648ce3d030107034200040359db23edff4773c44508a96827924d1a9197e82cfa0d93f360a14fc17e1ce2eb2cdc75d40bfd73555b7db8f9c90e5abe10a67f86dc2922b278c30250ecb460",
                        "3059301306072a8648ce3d020106082a8648ce3d03010703420004090145cc60a3ed3e8cce39c9380890c4866a65e6de5183dc7466e7eb11b6d9dfacf88c5ea2e18f4d78ff6d3ade642a357acdf4687c0b89371c2349054679a23f"});
    }


    /**
     * Holds one entry, the same string as the single entry of rsaPinnedKeys.
     */
    private List<String> backupPinnedKeys() {
        return Arrays.asList(
                new String[]{
                "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c74677bbf828c0c9b686e9e4cf990fb8187881113710960c03acb1d27a57c06cbf8d09a911d3b22f5bfb316bfed7f873ea00b820be0d5d7531f59d24f9a634086396ed27628c9d7316cbfc03a02d7bec30128f4a8f26fa2e750e191e9c914ef708a74d9a644d79dec196dd697b9d0aebedebd1a89ac67943d356adaeb2c419e68a9293e214c670808947a40b8a0882042de20906721227ccc60cd46db82bd81cbcdedc5fd3da1f286cbd359ddeb49c5432e664690ee91a5232ff23851cac5f3fcf7138867f3e50db23fa832935eeba470556b87ffc31cfb82ff972ab64281abbec14c65d992f34f909d4f518c3a7e738b7202044c86f511c295c9ce50fec63ff0203010001"
        });
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {

        // Null and empty chains are rejected with IllegalArgumentException rather than
        // CertificateException, before the trust store is loaded.
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        // Perform customary SSL/TLS checks
        String publicKeyEncoded;
        // Calling TrustManagerFactory.getInstance("X509") and then init((KeyStore) null) loads the
        // platform's default trust store. Every manager the factory returns must accept the chain,
        // and the first one that throws stops the loop.
        try {
            final TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance("X509");
            // This assignment makes the variable definitely assigned before the later contains()
            // call. The compiler requires that, because the encoding step's catch branch does not
            // assign it.
            publicKeyEncoded = null;
            tmf.init((KeyStore) null);

            for (final TrustManager trustManager : tmf.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (final Exception e) {
            // Any failure here, whether a default manager's own CertificateException or a
            // ClassCastException from the cast, is rewrapped as a new CertificateException. That
            // exception carries only the text of e.toString() and does not keep e as its cause.
            throw new CertificateException(e.toString());
        }

        // The chain is now verified, check the pinned public key
        try {
            // Encode public key
            publicKeyEncoded = new BigInteger(1, chain[0].getPublicKey().getEncoded()).toString(16);
        } catch (Exception e) {
            // If encoding fails, publicKeyEncoded stays null. contains(null) then finds no match
            // in the list, so the method still ends in the "Not trusted" exception below.
            ErrorLogger.logError("SSL Encode", e.getMessage() + "\n" + e.getCause() + "\n" + e);
        }

        // Pin it!
        final boolean expected = serverPinnedKeys.contains(publicKeyEncoded);

        // If the leaf key's hex equals any entry, expected is true and the method returns
        // normally. Otherwise it logs and then throws, so the caller's handshake fails.
        if (!expected) {
            ErrorLogger.logError("SSL Encode", "public key is different");
            throw new CertificateException("Not trusted");
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}

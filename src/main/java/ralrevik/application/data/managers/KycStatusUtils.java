/*
 * Reads the KYC status the server last returned, cached as JSON under "KycStatusResponse", and
 * derives views of it: the raw response, the declaration details, whether the account is verified,
 * and a single status for one kind of document. Each helper goes through getKycStatus, which
 * parses the cached JSON again on every call, so results follow the latest stored value and a null
 * result must be handled. getDocumentStatus merges per-document statuses, and for address proofs
 * it combines the first matching document with a later one using the total points and the overall
 * status.
 */
package ralrevik.application.data.managers;

import prefs.PreferenceStore;

import android.text.TextUtils;

import com.google.gson.Gson;

import ralrevik.application.data.remote.apimanager.KycVerificationStatus;
import ralrevik.application.data.remote.apimanager.responses.KycStatusResponse;

public final class KycStatusUtils {

    /**
     * Returns null when Gson yields no object from the stored JSON; the callers below check for
     * null before using the result.
     */
    public static KycStatusResponse getKycStatus() {
        Gson gson = new Gson();
        String json = PreferenceStore.getJson("KycStatusResponse");
        KycStatusResponse kycStatusResponse = gson.fromJson(json, KycStatusResponse.class);

        return kycStatusResponse;
    }

    /**
     * The stored KYC details: the declaration (occupation and source of funds) as the server last
     * reported it, with no ids when none is stored.
     */
    public static KycDetails getKycDetails() {
        KycStatusResponse status = getKycStatus();
        Gson gson = new Gson();
        // The declaration is converted by a round trip through a JSON tree, so fields are matched
        // by their JSON names and any missing from the source keep the Declaration defaults. A
        // missing response or declaration gives an empty Declaration rather than null.
        KycDetails.Declaration declaration = status == null || status.getDeclaration() == null
                ? new KycDetails.Declaration()
                : gson.fromJson(gson.toJsonTree(status.getDeclaration()), KycDetails.Declaration.class);
        return new KycDetails(declaration);
    }

    public static boolean isKycVerified() {
        // False when nothing is stored. The cache is parsed twice, once for the null check and
        // once for the status.
        return getKycStatus() != null && getKycStatus().getVerificationStatus() == KycVerificationStatus.Verified.getValue();
    }

    /**
     * Returns a KycVerificationStatus value, or 0 when docType is non-empty but not one of the
     * four known kinds, or when documents exist and none matches the type. Type names are compared
     * ignoring case.
     */
    public static int getDocumentStatus(String docType) {
        // 0 means no matching document has been seen yet; -1 means no second address proof was
        // found.
        int docStatus = 0;
        int docSecondaryStatus = -1;
        if (!TextUtils.isEmpty(docType)) {
            if (docType.equalsIgnoreCase("IDdocument")
                    || docType.equalsIgnoreCase("Video")) {
                KycStatusResponse kycStatusResponse = getKycStatus();
                if (kycStatusResponse != null && kycStatusResponse.getDocumentDetails() != null && kycStatusResponse.getDocumentDetails().size() > 0) {
                    // Every matching entry overwrites the result, so the last matching document
                    // decides, and an unknown status counts as UnVerified.
                    for (int i = 0; i < kycStatusResponse.getDocumentDetails().size(); i++) {
                        if (docType.equalsIgnoreCase(kycStatusResponse.getDocumentDetails().get(i).getDocumentType())) {
                            if (kycStatusResponse.getDocumentDetails().get(i).getDocStatus() == KycVerificationStatus.Verified.getValue()) {
                                docStatus = KycVerificationStatus.Verified.getValue();
                            } else if (kycStatusResponse.getDocumentDetails().get(i).getDocStatus() == KycVerificationStatus.InProcess.getValue()) {
                                docStatus = KycVerificationStatus.InProcess.getValue();
                            } else if (kycStatusResponse.getDocumentDetails().get(i).getDocStatus() == KycVerificationStatus.Rejected.getValue()) {
                                docStatus = KycVerificationStatus.Rejected.getValue();
                            } else {
                                docStatus = KycVerificationStatus.UnVerified.getValue();
                            }
                        }

                    }
                } else {
                    // A missing response or an empty document list gives UnVerified.
                    docStatus = KycVerificationStatus.UnVerified.getValue();
                }
            } else if (docType.equalsIgnoreCase("AddressProof"))

            {
                KycStatusResponse kycStatusResponse = getKycStatus();
                if (kycStatusResponse != null && kycStatusResponse.getDocumentDetails() != null && kycStatusResponse.getDocumentDetails().size() > 0) {
                    for (int i = 0; i < kycStatusResponse.getDocumentDetails().size(); i++) {
                        if (docType.equalsIgnoreCase(kycStatusResponse.getDocumentDetails().get(i).getDocumentType())) {
                            if (kycStatusResponse.getDocumentDetails().get(i).getDocStatus() == KycVerificationStatus.Verified.getValue()) {
                                // The first matching address proof sets docStatus; later ones only
                                // set docSecondaryStatus, so with three matches the third replaces
                                // the second.
                                if (docStatus == 0) {
                                    // A verified first proof counts as verified when total points
                                    // are 100 or more or exactly 0. With 60 points, for example,
                                    // it takes the overall verification status instead.
                                    if (getKycStatus().getTotalPoints() >= 100 || getKycStatus().getTotalPoints() == 0) {
                                        docStatus = KycVerificationStatus.Verified.getValue();
                                    } else {
                                        docStatus = getKycStatus().getVerificationStatus();
                                    }
                                } else {
                                    docSecondaryStatus = KycVerificationStatus.Verified.getValue();
                                }
                            } else if (kycStatusResponse.getDocumentDetails().get(i).getDocStatus() == KycVerificationStatus.InProcess.getValue()) {
                                if (docStatus == 0) {
                                    docStatus = KycVerificationStatus.InProcess.getValue();
                                } else {
                                    docSecondaryStatus = KycVerificationStatus.InProcess.getValue();
                                }
                            } else if (kycStatusResponse.getDocumentDetails().get(i).getDocStatus() == KycVerificationStatus.Rejected.getValue()) {
                                if (docStatus == 0) {
                                    docStatus = KycVerificationStatus.Rejected.getValue();
                                } else {
                                    docSecondaryStatus = KycVerificationStatus.Rejected.getValue();
                                }
                            } else {
                                // An unrecognised status sets both values to UnVerified, which
                                // makes the combination below run even for a single document.
                                docStatus = KycVerificationStatus.UnVerified.getValue();
                                docSecondaryStatus = KycVerificationStatus.UnVerified.getValue();
                            }
                        }

                    }
                } else {
                    docStatus = KycVerificationStatus.UnVerified.getValue();
                }

                // Combine the statuses when two address proof documents were found
                if (docSecondaryStatus != -1) {
                    // Matching pairs keep their status, and InProcess with Rejected gives
                    // Rejected. A mix of InProcess and Verified, or of Rejected and Verified, is
                    // settled by the totals. Pairs not listed, such as Rejected first and
                    // InProcess second, leave docStatus as it is.
                    if (docStatus == KycVerificationStatus.InProcess.getValue() && docSecondaryStatus == KycVerificationStatus.InProcess.getValue()) {
                        docStatus = KycVerificationStatus.InProcess.getValue();
                    } else if (docStatus == KycVerificationStatus.Rejected.getValue() && docSecondaryStatus == KycVerificationStatus.Rejected.getValue()) {
                        docStatus = KycVerificationStatus.Rejected.getValue();
                    } else if (docStatus == KycVerificationStatus.Verified.getValue() && docSecondaryStatus == KycVerificationStatus.Verified.getValue()) {
                        docStatus = KycVerificationStatus.Verified.getValue();
                    } else if (docStatus == KycVerificationStatus.InProcess.getValue() && docSecondaryStatus == KycVerificationStatus.Rejected.getValue()) {
                        docStatus = KycVerificationStatus.Rejected.getValue();
                    } else if (((docStatus == KycVerificationStatus.InProcess.getValue() || docStatus == KycVerificationStatus.Verified.getValue()) && (docSecondaryStatus == KycVerificationStatus.Verified.getValue() || docSecondaryStatus == KycVerificationStatus.InProcess.getValue()))) {
                        // Every outcome here other than full verification ends as InProcess;
                        // Verified needs 100 or more points and an overall Verified status. For
                        // example, 120 points with an overall InProcess status gives InProcess.
                        if (getKycStatus().getTotalPoints() >= 100 && getKycStatus().getVerificationStatus() == KycVerificationStatus.Verified.getValue()) {
                            docStatus = KycVerificationStatus.Verified.getValue();
                        } else if (getKycStatus().getTotalPoints() >= 100 && getKycStatus().getVerificationStatus() == KycVerificationStatus.InProcess.getValue()) {
                            docStatus = KycVerificationStatus.InProcess.getValue();
                        } else {
                            docStatus = KycVerificationStatus.InProcess.getValue();
                        }
                    } else if ((docStatus == KycVerificationStatus.Rejected.getValue() || docStatus == KycVerificationStatus.Verified.getValue()) && (docSecondaryStatus == KycVerificationStatus.Verified.getValue() || docSecondaryStatus == KycVerificationStatus.Rejected.getValue())) {
                        // Likewise, a Verified and Rejected mix ends as Rejected unless there are
                        // 100 or more points and the overall status is Verified.
                        if (getKycStatus().getTotalPoints() >= 100 && getKycStatus().getVerificationStatus() == KycVerificationStatus.Verified.getValue()) {
                            docStatus = KycVerificationStatus.Verified.getValue();
                        } else if (getKycStatus().getTotalPoints() >= 100 && getKycStatus().getVerificationStatus() == KycVerificationStatus.Rejected.getValue()) {
                            docStatus = KycVerificationStatus.Rejected.getValue();
                        } else {
                            docStatus = KycVerificationStatus.Rejected.getValue();
                        }
                    }
                }


            } else if (docType.equalsIgnoreCase("Declaration")) {
                KycStatusResponse kycStatusResponse = getKycStatus();
                // A declaration counts as verified as soon as one is stored; its contents are not
                // checked.
                if (kycStatusResponse != null && kycStatusResponse.getDeclaration() != null) {
                    docStatus = KycVerificationStatus.Verified.getValue();
                } else {
                    docStatus = KycVerificationStatus.UnVerified.getValue();
                }
            }
        } else {
            // An empty or null docType gives UnVerified.
            docStatus = KycVerificationStatus.UnVerified.getValue();
        }

        return docStatus;
    }

}

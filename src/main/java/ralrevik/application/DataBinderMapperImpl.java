/*
 * Turns an inflated view plus a layout identifier into its ViewDataBinding object, and turns a
 * layout tag string back into a layout identifier. Two static tables drive this. viewIdToLayoutId
 * maps each R.layout value to a dense local constant from 1 to 223, and LayoutTagMap.layoutTagToId
 * maps tag strings such as "layout/toolbar_0" to R.layout values. getDataBinder looks up the local
 * constant, reads the view's tag, picks a block of fifty constants and runs one switch, which
 * builds the binding only after an exact tag match. Unknown layouts yield null, while a known
 * layout with a missing or unexpected tag throws.
 */
package ralrevik.application;

import util.HashCombiner;

import text.TextConcat;

import binding.AccountUiState;
import binding.AccountViewModel;
import binding.ActionbarBindingImpl;
import binding.ActivityArchiveListBindingImpl;
import binding.ActivityConfirmationBindingImpl;
import binding.ActivityDetailHistoryBindingImpl;
import binding.ActivityEnterPinBindingImpl;
import binding.ActivityHelpBindingImpl;
import binding.ActivityInstantBuySellBindingImpl;
import binding.ActivityInstantResetPinBindingImpl;
import binding.ActivityNotificationBindingImpl;
import binding.ActivityOrderHistoryBindingImpl;
import binding.ActivityPortfolioHistoryBindingImpl;
import binding.ActivityProfileBindingImpl;
import binding.ActivityQtChartScreenBindingImpl;
import binding.ActivityRateAlertListBindingImpl;
import binding.ActivityReferralHistoryBindingImpl;
import binding.ActivityReferralNewBindingImpl;
import binding.ActivityRequestKyrBindingImpl;
import binding.ActivitySelectCountryCodeBindingImpl;
import binding.ActivitySelectExchangeBindingImpl;
import binding.ActivitySendReceiveBindingImpl;
import binding.ActivitySplashBindingImpl;
import binding.ActivitySupportCenterBindingImpl;
import binding.ActivityTaxnodeBindingImpl;
import binding.ActivityTradeStatementBindingImpl;
import binding.ActivityVerifymobileBindingImpl;
import binding.ActivityVerifymobileErrorBindingImpl;
import binding.ActivityVerifyotpBindingImpl;
import binding.ActivityWebviewBindingImpl;
import binding.ActivityWhiteListStatusBindingImpl;
import binding.AutoDismissHandler;
import binding.BottomSheetExchangeOrderSummaryBindingImpl;
import binding.BottomsheetSelectDocBindingImpl;
import binding.BottomsheetSelectImageBindingImpl;
import binding.CampaignRepository;
import binding.CancelOpenOrderBottonSheetBindingImpl;
import binding.ChartSettings;
import binding.CloseCallback;
import binding.CloseableHandle;
import binding.ContentQrCodeBindingImpl;
import binding.CustomKycGlobalTabBindingImpl;
import binding.DialogAdditionalDocBindingImpl;
import binding.DialogDailyLimitBindingImpl;
import binding.DialogDocumentBindingImpl;
import binding.DialogExchangeFeesBindingImpl;
import binding.DialogInstantOrderSummaryBindingImpl;
import binding.DialogKycUploadedBindingImpl;
import binding.DialogLoginBindingImpl;
import binding.DialogNetworkFeesBindingImpl;
import binding.DialogOrderExecutedBindingImpl;
import binding.DialogOrderSettelmentBindingImpl;
import binding.DialogPermissionBindingImpl;
import binding.DialogPreviewImageBindingImpl;
import binding.DialogQtBuySellBottomBindingImpl;
import binding.DialogQuickTradeFeesBindingImpl;
import binding.DialogRateAlertPairBindingImpl;
import binding.DialogReferralLimitBindingImpl;
import binding.DialogSelectImageBindingImpl;
import binding.DialogTradeStatementLoadingBindingImpl;
import binding.DialogVerificationOtpBindingImpl;
import binding.EarningCoinItemBindingImpl;
import binding.EarningLayoutHeaderBindingImpl;
import binding.EarningPopupDialogBindingImpl;
import binding.ErrorMessageServerBindingImpl;
import binding.ErrorMessageServerBindingLandImpl;
import binding.ExchangeFooterBindingImpl;
import binding.ExchangeFooterOnlyMyOrderBindingImpl;
import binding.ExchangeTradeHomeHeaderBindingImpl;
import binding.FBuySellStateHolder;
import binding.FBuySellViewModel;
import binding.FaqEarningLayoutItemBindingImpl;
import binding.FocusCallbackLambda;
import binding.FormScreen;
import binding.FragmentAvailableHoldingBottomSheetBindingImpl;
import binding.FragmentCoinTransBindingImpl;
import binding.FragmentConfirmationBindingImpl;
import binding.FragmentCreateSendAddressBindingImpl;
import binding.FragmentCreatereceiveAddressBindingImpl;
import binding.FragmentDeactivateAccountBindingImpl;
import binding.FragmentDeactivateAccountReasonBindingImpl;
import binding.FragmentExchangeBuysellBindingImpl;
import binding.FragmentExchangeChartBindingImpl;
import binding.FragmentExchangeHistoryBindingImpl;
import binding.FragmentExchangeTradeBindingImpl;
import binding.FragmentFilledAmountInfoBottomSheetBindingImpl;
import binding.FragmentHomeBindingImpl;
import binding.FragmentKycTabBindingImpl;
import binding.FragmentKyrresponseBindingImpl;
import binding.FragmentMergedOrderEmptyStateBindingImpl;
import binding.FragmentMyOrderBindingImpl;
import binding.FragmentOrderHomeBindingImpl;
import binding.FragmentOrderOpenOrderBindingImpl;
import binding.FragmentOrderOrderHistoryBindingImpl;
import binding.FragmentOrderSummaryOrderDetailBindingImpl;
import binding.FragmentOrderSummaryTradeHistoryBindingImpl;
import binding.FragmentOrderTradeHistoryBindingImpl;
import binding.FragmentPortfolioAlertDialogBindingImpl;
import binding.FragmentPortfolioBindingImpl;
import binding.FragmentPortfolioCoinDataUnavailableBottomSheetBindingImpl;
import binding.FragmentPortfolioCoinsBindingImpl;
import binding.FragmentPortfolioDetailBottomSheetBindingImpl;
import binding.FragmentPortfolioLockedDetailBottomSheetBindingImpl;
import binding.FragmentPortfolioOverviewBindingImpl;
import binding.FragmentPortfolioQuantityBottomSheetDialogBindingImpl;
import binding.FragmentProfileBindingImpl;
import binding.FragmentQuickTradeHomeBindingImpl;
import binding.FragmentReceiveAddressBindingImpl;
import binding.FragmentSendAddressBindingImpl;
import binding.FragmentSendReceiveAddressBindingImpl;
import binding.FragmentTaxnodeBottomSheetBindingImpl;
import binding.FragmentTransactiondetailBindingImpl;
import binding.FragmentUnrealisedPnlBetaBottomSheetBindingImpl;
import binding.FragmentWhiteListFeeBindingImpl;
import binding.FragmentWhiteListStatusBindingImpl;
import binding.HeaderSettlementBindingImpl;
import binding.InAppHandler;
import binding.InAppModuleState;
import binding.InstantCoinMenuAlertBindingImpl;
import binding.InstantContextAlertBindingImpl;
import binding.ItemActionCoinBindingImpl;
import binding.ItemCategoryBindingImpl;
import binding.ItemCoinFiatAdapterBindingImpl;
import binding.ItemExchangeListFragmentBindingImpl;
import binding.ItemFiatPortfolioBindingImpl;
import binding.ItemLoadingStateBindingImpl;
import binding.ItemOpenOrderBindingImpl;
import binding.ItemOpenOrderTradeHistoryBindingImpl;
import binding.ItemOrderActionTabShimmerBindingImpl;
import binding.ItemOrderHistoryBindingImpl;
import binding.ItemOrderTabShimmerBindingImpl;
import binding.ItemOrderTradeHistoryBindingImpl;
import binding.ItemOrderTradeHistoryShimmerBindingImpl;
import binding.ItemPortfolioHistoryListBindingImpl;
import binding.ItemPortfolioListBindingImpl;
import binding.ItemQuickTradeFragmentBindingImpl;
import binding.ItemQuickTradeFragmentShimmerBindingImpl;
import binding.ItemQuickTradeHistoryShimmerBindingImpl;
import binding.ItemQuickTradeTabShimmerBindingImpl;
import binding.ItemReferralHistoryActivityBindingImpl;
import binding.ItemReferralHistoryShimmerBindingImpl;
import binding.LayoutBankNotAddedBindingImpl;
import binding.LayoutBuySellBindingImpl;
import binding.LayoutChartBarBindingImpl;
import binding.LayoutChartButtonBindingImpl;
import binding.LayoutChartLandscapeBarBindingImpl;
import binding.LayoutExchangeBindingImpl;
import binding.LayoutFavLoggedOutBindingImpl;
import binding.LayoutFavNoCoinsBindingImpl;
import binding.LayoutKycUpdateBindingImpl;
import binding.LayoutNoFilterPairBindingImpl;
import binding.LayoutOrderDaterangeBottomSheetBindingImpl;
import binding.LayoutOrderFilterOptionsBindingImpl;
import binding.LayoutOrderHeaderBindingImpl;
import binding.LayoutOrderOrdertypeBottomSheetBindingImpl;
import binding.LayoutOrderPairBottomSheetBindingImpl;
import binding.LayoutOrderSideBottomSheetBindingImpl;
import binding.LayoutOrderSourceBottomSheetBindingImpl;
import binding.LayoutOrderStatusBottomSheetBindingImpl;
import binding.LayoutOrderSummaryOpenDetailShimmerBindingImpl;
import binding.LayoutOrderSummaryTradeHistoryShimmerBindingImpl;
import binding.LayoutPercentageItemBindingImpl;
import binding.LayoutPortfolioGetStartedBindingImpl;
import binding.LayoutPortfolioLoadingBindingImpl;
import binding.LayoutPortfolioQuickOptionsBindingImpl;
import binding.LayoutPreviewSummaryBtnBindingImpl;
import binding.LayoutStatementTypeItemBindingImpl;
import binding.LayoutStatementTypeShimmerBindingImpl;
import binding.LayoutTaxnodeLoadingBindingImpl;
import binding.LayoutTradeValueBindingImpl;
import binding.LayoutUserAuthenticationBindingImpl;
import binding.ListfooterloadmoreBindingImpl;
import binding.LoadWalletJob;
import binding.MyOpenOrdersBindingImpl;
import binding.NewItemCategoryBindingImpl;
import binding.NewPopupSortBindingImpl;
import binding.NoSearchLayoutBindingImpl;
import binding.OrderType;
import binding.PinPasswordBindingImpl;
import binding.PopUpChartDurationBindingImpl;
import binding.PopUpSortBindingImpl;
import binding.PopUpWindowMoreBindingImpl;
import binding.PositionContent;
import binding.ProgressBottomBindingImpl;
import binding.QuickTradeHomeHeaderBindingImpl;
import binding.ReferralHistoryHeaderBindingImpl;
import binding.RowArchiveAddressBindingImpl;
import binding.RowArchiveBindingImpl;
import binding.RowArchiveImageBindingImpl;
import binding.RowCoinTransactionBindingImpl;
import binding.RowCountryItemBindingImpl;
import binding.RowExchangeItemBindingImpl;
import binding.RowFeesAdapterBindingImpl;
import binding.RowKnowYourRightsBindingImpl;
import binding.RowOccupationFundsBindingImpl;
import binding.RowOrderHederSettlementBindingImpl;
import binding.RowOrderSettlementBindingImpl;
import binding.RowQuickTradeFeesBindingImpl;
import binding.RowQuickTradeHistoryBindingImpl;
import binding.RowRateAlertPairBindingImpl;
import binding.RowRateAlertsBindingImpl;
import binding.RowReceiveAddressBindingImpl;
import binding.RowSendAddressBindingImpl;
import binding.RowTradeMyorderBindingImpl;
import binding.RowTradefeesAdapterBindingImpl;
import binding.RowUploadDocBindingImpl;
import binding.RowViewKycDocBindingImpl;
import binding.RowWelcomeKycBindingImpl;
import binding.SecurityUiState;
import binding.SelectInstantPairItemBindingImpl;
import binding.SheetShowAction;
import binding.SheetValue;
import binding.TabFilterCustomBindingImpl;
import binding.TabsQtMoreBindingImpl;
import binding.TestInAppSessionStartTask;
import binding.ToolbarAccountBindingImpl;
import binding.ToolbarBindingImpl;
import binding.ToolbarFiatHistoryBindingImpl;
import binding.ToolbarGeneralBindingImpl;
import binding.ToolbarMainBindingImpl;
import binding.TooltipContent;
import binding.TotalFeesBottomSheetBindingImpl;
import binding.ViewAppSnackbarBindingImpl;
import binding.ViewCache;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the androidx DataBinderMapper entry points on top of LayoutDataBinderMapper and keeps
 * all of its data in static fields, filled once by static initializers, so every instance answers
 * the same way. The LAYOUT_ constants below run from 1 to 223 in declaration order, and the number
 * matters more than the name. getDataBinder divides it by fifty to choose which switch to run, so
 * a constant has to have its case in the switch for its block. A case placed in another block's
 * switch compiles but is never reached for that constant, and the view gets a null binding.
 */
public class DataBinderMapperImpl extends LayoutDataBinderMapper {
    /**
     * Numbering starts at 1 because viewIdToLayoutId.get returns 0 for a key it does not hold, and
     * getDataBinder reads any value that is not above 0 as a layout outside this mapper. A
     * constant set to 0 would therefore look the same as a missing entry. For this first constant
     * the block arithmetic gives (1 - 1) / 50 = 0, so its case sits in the first inline switch of
     * getDataBinder.
     */
    private static final int LAYOUT_ACTIONBAR = 1;
    private static final int LAYOUT_ACTIVITYABOUTUS = 2;
    private static final int LAYOUT_ACTIVITYACCOUNT = 3;
    private static final int LAYOUT_ACTIVITYACCOUNTBLOCK = 4;
    private static final int LAYOUT_ACTIVITYADDEDITCOINRATEALERT = 5;
    private static final int LAYOUT_ACTIVITYARCHIVEADDRESS = 6;
    private static final int LAYOUT_ACTIVITYARCHIVELIST = 7;
    private static final int LAYOUT_ACTIVITYBRAVEREWARDS = 8;
    private static final int LAYOUT_ACTIVITYCHARTHORIZONTAL = 9;
    private static final int LAYOUT_ACTIVITYCONFIRMVERIFIED = 10;
    private static final int LAYOUT_ACTIVITYCONFIRMATION = 11;
    private static final int LAYOUT_ACTIVITYCOUNTRYSELECTION = 12;
    private static final int LAYOUT_ACTIVITYDETAILHISTORY = 13;
    private static final int LAYOUT_ACTIVITYEARNINGS = 14;
    private static final int LAYOUT_ACTIVITYENTERPIN = 15;
    private static final int LAYOUT_ACTIVITYHELP = 16;
    private static final int LAYOUT_ACTIVITYHISTORY = 17;
    private static final int LAYOUT_ACTIVITYINSTANTBUYSELL = 18;
    private static final int LAYOUT_ACTIVITYINSTANTRESETPIN = 19;
    private static final int LAYOUT_ACTIVITYKYR = 20;
    private static final int LAYOUT_ACTIVITYLEND = 21;
    private static final int LAYOUT_ACTIVITYMAIN = 22;
    private static final int LAYOUT_ACTIVITYNOTIFICATION = 23;
    private static final int LAYOUT_ACTIVITYORDERHISTORY = 24;
    private static final int LAYOUT_ACTIVITYORDERSUMMARY = 25;
    private static final int LAYOUT_ACTIVITYPORTFOLIOHISTORY = 26;
    private static final int LAYOUT_ACTIVITYPROFILE = 27;
    private static final int LAYOUT_ACTIVITYQTCHARTSCREEN = 28;
    private static final int LAYOUT_ACTIVITYRATEALERTLIST = 29;
    private static final int LAYOUT_ACTIVITYREFERRALHISTORY = 30;
    private static final int LAYOUT_ACTIVITYREFERRALNEW = 31;
    private static final int LAYOUT_ACTIVITYREQUESTKYR = 32;
    private static final int LAYOUT_ACTIVITYSECURITYCENTER = 33;
    private static final int LAYOUT_ACTIVITYSELECTCOUNTRYCODE = 34;
    private static final int LAYOUT_ACTIVITYSELECTCURRENCY = 35;
    private static final int LAYOUT_ACTIVITYSELECTEXCHANGE = 36;
    private static final int LAYOUT_ACTIVITYSELECTINSTANTPAIR = 37;
    private static final int LAYOUT_ACTIVITYSENDRECEIVE = 38;
    private static final int LAYOUT_ACTIVITYSPLASH = 39;
    private static final int LAYOUT_ACTIVITYSUPPORTCENTER = 40;
    private static final int LAYOUT_ACTIVITYTAXNODE = 41;
    private static final int LAYOUT_ACTIVITYTRADESTATEMENT = 42;
    private static final int LAYOUT_ACTIVITYVERIFYMOBILE = 43;
    private static final int LAYOUT_ACTIVITYVERIFYMOBILEERROR = 44;
    private static final int LAYOUT_ACTIVITYVERIFYOTP = 45;
    private static final int LAYOUT_ACTIVITYWEBVIEW = 46;
    private static final int LAYOUT_ACTIVITYWHITELISTSTATUS = 47;
    private static final int LAYOUT_BOTTOMSHEETEXCHANGEORDERSUMMARY = 48;
    private static final int LAYOUT_BOTTOMSHEETQUICKTRADEHISTORY = 49;
    /**
     * Value 50 is the last constant of the first block: (50 - 1) / 50 = 0, so
     * LAYOUT_BOTTOMSHEETSELECTDOC is handled by the first inline switch, where its case is the
     * last one. The minus one in the block formula is what keeps 50 in block 0; dividing 50 by 50
     * directly would give 1 and move this layout into the second switch, which has no case for it.
     */
    private static final int LAYOUT_BOTTOMSHEETSELECTDOC = 50;
    /**
     * Value 51 opens the second block: (51 - 1) / 50 = 1, so this constant and the ones through
     * 100 are matched by the second inline switch in getDataBinder, starting with this
     * bottomsheet_select_image case.
     */
    private static final int LAYOUT_BOTTOMSHEETSELECTIMAGE = 51;
    private static final int LAYOUT_CANCELOPENORDERBOTTONSHEET = 52;
    private static final int LAYOUT_CONTENTQRCODE = 53;
    private static final int LAYOUT_CUSTOMKYCGLOBALTAB = 54;
    private static final int LAYOUT_DIALOGAADHARCONSENT = 55;
    private static final int LAYOUT_DIALOGADDITIONALDOC = 56;
    private static final int LAYOUT_DIALOGDAILYLIMIT = 57;
    private static final int LAYOUT_DIALOGDOCUMENT = 58;
    private static final int LAYOUT_DIALOGEXCHANGEFEES = 59;
    private static final int LAYOUT_DIALOGINSTANTORDERSUMMARY = 60;
    private static final int LAYOUT_DIALOGKYCUPLOADED = 61;
    private static final int LAYOUT_DIALOGLOGIN = 62;
    private static final int LAYOUT_DIALOGNETWORKFEES = 63;
    private static final int LAYOUT_DIALOGORDEREXECUTED = 64;
    private static final int LAYOUT_DIALOGORDERSETTELMENT = 65;
    private static final int LAYOUT_DIALOGPERMISSION = 66;
    private static final int LAYOUT_DIALOGPREVIEWIMAGE = 67;
    private static final int LAYOUT_DIALOGQTBUYSELLBOTTOM = 68;
    private static final int LAYOUT_DIALOGQUICKTRADEFEES = 69;
    private static final int LAYOUT_DIALOGRATEALERTPAIR = 70;
    private static final int LAYOUT_DIALOGREFERRALLIMIT = 71;
    private static final int LAYOUT_DIALOGSELECTIMAGE = 72;
    private static final int LAYOUT_DIALOGTRADESTATEMENTLOADING = 73;
    private static final int LAYOUT_DIALOGVERIFICATIONOTP = 74;
    private static final int LAYOUT_DIALOGXPRESSCOINBOTTOM = 75;
    private static final int LAYOUT_EARNINGCOINITEM = 76;
    private static final int LAYOUT_EARNINGLAYOUTHEADER = 77;
    private static final int LAYOUT_EARNINGPOPUPDIALOG = 78;
    /**
     * LAYOUT_ERRORMESSAGESERVER is 79, block (79 - 1) / 50 = 1. It is the one constant whose case
     * accepts two tags, "layout-land/error_message_server_0" and "layout/error_message_server_0",
     * and it builds a different binding class for each. A single R.layout key maps here, so the
     * view's tag, not the layout id, tells the two variants apart, and LayoutTagMap likewise holds
     * both tag strings for the same id.
     */
    private static final int LAYOUT_ERRORMESSAGESERVER = 79;
    private static final int LAYOUT_EXCHANGEFOOTER = 80;
    private static final int LAYOUT_EXCHANGEFOOTERONLYMYORDER = 81;
    private static final int LAYOUT_EXCHANGETRADEHOMEHEADER = 82;
    private static final int LAYOUT_FAQEARNINGLAYOUTITEM = 83;
    private static final int LAYOUT_FRAGMENTAVAILABLEHOLDINGBOTTOMSHEET = 84;
    private static final int LAYOUT_FRAGMENTCOINTRANS = 85;
    private static final int LAYOUT_FRAGMENTCONFIRMATION = 86;
    private static final int LAYOUT_FRAGMENTCREATESENDADDRESS = 87;
    private static final int LAYOUT_FRAGMENTCREATERECEIVEADDRESS = 88;
    private static final int LAYOUT_FRAGMENTDEACTIVATEACCOUNT = 89;
    private static final int LAYOUT_FRAGMENTDEACTIVATEACCOUNTREASON = 90;
    private static final int LAYOUT_FRAGMENTDECLARATION = 91;
    private static final int LAYOUT_FRAGMENTEXCHANGEBUYSELL = 92;
    private static final int LAYOUT_FRAGMENTEXCHANGECHART = 93;
    private static final int LAYOUT_FRAGMENTEXCHANGEHISTORY = 94;
    private static final int LAYOUT_FRAGMENTEXCHANGETRADE = 95;
    private static final int LAYOUT_FRAGMENTFILLEDAMOUNTINFOBOTTOMSHEET = 96;
    private static final int LAYOUT_FRAGMENTHOME = 97;
    private static final int LAYOUT_FRAGMENTKYCTAB = 98;
    private static final int LAYOUT_FRAGMENTKYRRESPONSE = 99;
    /**
     * 100 is the last value of the second block, since (100 - 1) / 50 = 1; its case closes the
     * second inline switch. Value 101, next, computes (101 - 1) / 50 = 2 and leaves
     * getDataBinder's body for getDataBinderFrom101.
     */
    private static final int LAYOUT_FRAGMENTMERGEDORDEREMPTYSTATE = 100;
    /**
     * First constant handled outside getDataBinder's own switches: block 2 delegates to
     * getDataBinderFrom101, whose switch covers 101 through 150 and opens with this
     * fragment_my_order case.
     */
    private static final int LAYOUT_FRAGMENTMYORDER = 101;
    private static final int LAYOUT_FRAGMENTORDERHOME = 102;
    private static final int LAYOUT_FRAGMENTORDEROPENORDER = 103;
    private static final int LAYOUT_FRAGMENTORDERORDERHISTORY = 104;
    private static final int LAYOUT_FRAGMENTORDERSUMMARYORDERDETAIL = 105;
    private static final int LAYOUT_FRAGMENTORDERSUMMARYTRADEHISTORY = 106;
    private static final int LAYOUT_FRAGMENTORDERTRADEHISTORY = 107;
    private static final int LAYOUT_FRAGMENTPORTFOLIO = 108;
    private static final int LAYOUT_FRAGMENTPORTFOLIOALERTDIALOG = 109;
    private static final int LAYOUT_FRAGMENTPORTFOLIOCOINDATAUNAVAILABLEBOTTOMSHEET = 110;
    private static final int LAYOUT_FRAGMENTPORTFOLIOCOINS = 111;
    private static final int LAYOUT_FRAGMENTPORTFOLIODETAILBOTTOMSHEET = 112;
    private static final int LAYOUT_FRAGMENTPORTFOLIOLOCKEDDETAILBOTTOMSHEET = 113;
    private static final int LAYOUT_FRAGMENTPORTFOLIOOVERVIEW = 114;
    private static final int LAYOUT_FRAGMENTPORTFOLIOQUANTITYBOTTOMSHEETDIALOG = 115;
    private static final int LAYOUT_FRAGMENTPROFILE = 116;
    private static final int LAYOUT_FRAGMENTQUICKTRADEHOME = 117;
    private static final int LAYOUT_FRAGMENTRECEIVEADDRESS = 118;
    private static final int LAYOUT_FRAGMENTSENDADDRESS = 119;
    private static final int LAYOUT_FRAGMENTSENDRECEIVEADDRESS = 120;
    /**
     * Keyed in the static block by R.layout.fragment_beldenor_bottom_sheet. Its case expects the
     * tag "layout/fragment_beldenor_bottom_sheet_0" and builds
     * FragmentTaxnodeBottomSheetBindingImpl. With value 121 the block is (121 - 1) / 50 = 2, so
     * the case lives in getDataBinderFrom101. Search by the layout name, not the constant name, to
     * find its tag literal and its LayoutTagMap entry.
     */
    private static final int LAYOUT_FRAGMENTTAXNODEBOTTOMSHEET = 121;
    private static final int LAYOUT_FRAGMENTTRANSACTIONDETAIL = 122;
    private static final int LAYOUT_FRAGMENTUNREALISEDPNLBETABOTTOMSHEET = 123;
    private static final int LAYOUT_FRAGMENTWHITELISTFEE = 124;
    private static final int LAYOUT_FRAGMENTWHITELISTSTATUS = 125;
    private static final int LAYOUT_HEADERSETTLEMENT = 126;
    private static final int LAYOUT_INSTANTCOINMENUALERT = 127;
    private static final int LAYOUT_INSTANTCONTEXTALERT = 128;
    private static final int LAYOUT_ITEMACTIONCOIN = 129;
    private static final int LAYOUT_ITEMCATEGORY = 130;
    private static final int LAYOUT_ITEMCOINFIATADAPTER = 131;
    private static final int LAYOUT_ITEMEXCHANGELISTFRAGMENT = 132;
    private static final int LAYOUT_ITEMFIATPORTFOLIO = 133;
    private static final int LAYOUT_ITEMLOADINGSTATE = 134;
    private static final int LAYOUT_ITEMOPENORDER = 135;
    private static final int LAYOUT_ITEMOPENORDERTRADEHISTORY = 136;
    private static final int LAYOUT_ITEMORDERACTIONTABSHIMMER = 137;
    private static final int LAYOUT_ITEMORDERHISTORY = 138;
    private static final int LAYOUT_ITEMORDERTABSHIMMER = 139;
    private static final int LAYOUT_ITEMORDERTRADEHISTORY = 140;
    private static final int LAYOUT_ITEMORDERTRADEHISTORYSHIMMER = 141;
    private static final int LAYOUT_ITEMPORTFOLIOHISTORYLIST = 142;
    private static final int LAYOUT_ITEMPORTFOLIOLIST = 143;
    private static final int LAYOUT_ITEMQUICKTRADEFRAGMENT = 144;
    private static final int LAYOUT_ITEMQUICKTRADEFRAGMENTSHIMMER = 145;
    private static final int LAYOUT_ITEMQUICKTRADEHISTORYSHIMMER = 146;
    private static final int LAYOUT_ITEMQUICKTRADETABSHIMMER = 147;
    private static final int LAYOUT_ITEMREFERRALHISTORYACTIVITY = 148;
    private static final int LAYOUT_ITEMREFERRALHISTORYSHIMMER = 149;
    /**
     * 150 closes the third block: (150 - 1) / 50 = 2, so layout_bank_not_added is the last case of
     * getDataBinderFrom101, and 151 moves on to getDataBinderFrom151.
     */
    private static final int LAYOUT_LAYOUTBANKNOTADDED = 150;
    /**
     * (151 - 1) / 50 = 3 sends this constant and the ones through 200 to getDataBinderFrom151,
     * where layout_buy_sell is the first case.
     */
    private static final int LAYOUT_LAYOUTBUYSELL = 151;
    private static final int LAYOUT_LAYOUTCHARTBAR = 152;
    private static final int LAYOUT_LAYOUTCHARTBUTTON = 153;
    private static final int LAYOUT_LAYOUTCHARTLANDSCAPEBAR = 154;
    private static final int LAYOUT_LAYOUTEXCHANGE = 155;
    private static final int LAYOUT_LAYOUTFAVLOGGEDOUT = 156;
    private static final int LAYOUT_LAYOUTFAVNOCOINS = 157;
    private static final int LAYOUT_LAYOUTKYCUPDATE = 158;
    private static final int LAYOUT_LAYOUTNOFILTERPAIR = 159;
    private static final int LAYOUT_LAYOUTORDERDATERANGEBOTTOMSHEET = 160;
    private static final int LAYOUT_LAYOUTORDERFILTEROPTIONS = 161;
    private static final int LAYOUT_LAYOUTORDERHEADER = 162;
    private static final int LAYOUT_LAYOUTORDERORDERTYPEBOTTOMSHEET = 163;
    private static final int LAYOUT_LAYOUTORDERPAIRBOTTOMSHEET = 164;
    private static final int LAYOUT_LAYOUTORDERSIDEBOTTOMSHEET = 165;
    private static final int LAYOUT_LAYOUTORDERSOURCEBOTTOMSHEET = 166;
    private static final int LAYOUT_LAYOUTORDERSTATUSBOTTOMSHEET = 167;
    private static final int LAYOUT_LAYOUTORDERSUMMARYOPENDETAILSHIMMER = 168;
    private static final int LAYOUT_LAYOUTORDERSUMMARYTRADEHISTORYSHIMMER = 169;
    private static final int LAYOUT_LAYOUTPERCENTAGEITEM = 170;
    private static final int LAYOUT_LAYOUTPORTFOLIOGETSTARTED = 171;
    private static final int LAYOUT_LAYOUTPORTFOLIOLOADING = 172;
    private static final int LAYOUT_LAYOUTPORTFOLIOQUICKOPTIONS = 173;
    private static final int LAYOUT_LAYOUTPREVIEWSUMMARYBTN = 174;
    private static final int LAYOUT_LAYOUTSTATEMENTTYPEITEM = 175;
    private static final int LAYOUT_LAYOUTSTATEMENTTYPESHIMMER = 176;
    /**
     * Stored under R.layout.layout_beldenor_loading and matched against
     * "layout/layout_beldenor_loading_0". Value 177 gives (177 - 1) / 50 = 3, so its case is in
     * getDataBinderFrom151, where it builds LayoutTaxnodeLoadingBindingImpl.
     */
    private static final int LAYOUT_LAYOUTTAXNODELOADING = 177;
    private static final int LAYOUT_LAYOUTTRADEVALUE = 178;
    private static final int LAYOUT_LAYOUTUSERAUTHENTICATION = 179;
    private static final int LAYOUT_LISTFOOTERLOADMORE = 180;
    private static final int LAYOUT_MYOPENORDERS = 181;
    private static final int LAYOUT_NEWITEMCATEGORY = 182;
    private static final int LAYOUT_NEWPOPUPSORT = 183;
    private static final int LAYOUT_NOSEARCHLAYOUT = 184;
    private static final int LAYOUT_PINPASSWORD = 185;
    private static final int LAYOUT_POPUPCHARTDURATION = 186;
    private static final int LAYOUT_POPUPSORT = 187;
    private static final int LAYOUT_POPUPWINDOWMORE = 188;
    private static final int LAYOUT_PROGRESSBOTTOM = 189;
    private static final int LAYOUT_QUICKTRADEHOMEHEADER = 190;
    private static final int LAYOUT_REFERRALHISTORYHEADER = 191;
    private static final int LAYOUT_ROWARCHIVE = 192;
    private static final int LAYOUT_ROWARCHIVEADDRESS = 193;
    private static final int LAYOUT_ROWARCHIVEIMAGE = 194;
    private static final int LAYOUT_ROWCOINTRANSACTION = 195;
    private static final int LAYOUT_ROWCOUNTRYITEM = 196;
    private static final int LAYOUT_ROWEXCHANGEITEM = 197;
    private static final int LAYOUT_ROWFEESADAPTER = 198;
    private static final int LAYOUT_ROWKNOWYOURRIGHTS = 199;
    /**
     * 200 is the last value of block 3, since (200 - 1) / 50 = 3; row_occupation_funds ends the
     * switch in getDataBinderFrom151.
     */
    private static final int LAYOUT_ROWOCCUPATIONFUNDS = 200;
    /**
     * (201 - 1) / 50 = 4: the fifth and last block starts here and is dispatched to
     * getDataBinderFrom201, which covers 201 through 223.
     */
    private static final int LAYOUT_ROWORDERHEDERSETTLEMENT = 201;
    private static final int LAYOUT_ROWORDERSETTLEMENT = 202;
    private static final int LAYOUT_ROWQUICKTRADEFEES = 203;
    private static final int LAYOUT_ROWQUICKTRADEHISTORY = 204;
    private static final int LAYOUT_ROWRATEALERTPAIR = 205;
    private static final int LAYOUT_ROWRATEALERTS = 206;
    private static final int LAYOUT_ROWRECEIVEADDRESS = 207;
    private static final int LAYOUT_ROWSENDADDRESS = 208;
    private static final int LAYOUT_ROWTRADEMYORDER = 209;
    private static final int LAYOUT_ROWTRADEFEESADAPTER = 210;
    private static final int LAYOUT_ROWUPLOADDOC = 211;
    private static final int LAYOUT_ROWVIEWKYCDOC = 212;
    private static final int LAYOUT_ROWWELCOMEKYC = 213;
    private static final int LAYOUT_SELECTINSTANTPAIRITEM = 214;
    private static final int LAYOUT_TABFILTERCUSTOM = 215;
    private static final int LAYOUT_TABSQTMORE = 216;
    private static final int LAYOUT_TOOLBAR = 217;
    private static final int LAYOUT_TOOLBARACCOUNT = 218;
    private static final int LAYOUT_TOOLBARFIATHISTORY = 219;
    private static final int LAYOUT_TOOLBARGENERAL = 220;
    private static final int LAYOUT_TOOLBARMAIN = 221;
    private static final int LAYOUT_TOTALFEESBOTTOMSHEET = 222;
    /**
     * Highest constant. (223 - 1) / 50 = 4 keeps it in getDataBinderFrom201, where its case
     * matches "layout/view_ralrevik_snackbar_0" and builds ViewAppSnackbarBindingImpl.
     * getDataBinder has branches for blocks 0 to 4 only. Any constant from 251 upward would
     * compute block 5, match no branch and get a null binding, while values 224 to 250 still fit
     * block 4.
     */
    private static final int LAYOUT_VIEWSNACKBAR = 223;

    /**
     * Despite the name, the keys are R.layout values and the values are the LAYOUT_ constants, so
     * this is the translation from a layout identifier to the switch constant. The capacity of 223
     * equals the number of put calls in the static block below. A missing key reads back as 0,
     * which getDataBinder uses to tell layouts it cannot bind from those it can. The array is
     * public and static, so its contents are shared by all instances and all callers.
     */
    public static final SparseIntArray viewIdToLayoutId = new SparseIntArray(223);

    /**
     * Takes no arguments and sets nothing: both lookup tables are static, so a new instance shares
     * the ones already built when the class was initialized.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Names the mappers this one depends on. The single entry is
     * androidx.databinding.library.baseAdapters.DataBinderMapperImpl, a different class with the
     * same simple name, which is why it is written fully qualified. A fresh list is built on each
     * call, so a caller that keeps or changes it does not affect the next call.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The dependency mapper is constructed anew on each call; nothing in this class keeps a
        // reference to it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    static {
        // Runs once when DataBinderMapperImpl is initialized, before any of its methods can read
        // viewIdToLayoutId. Each put pairs an R.layout value with the constant whose case builds
        // that layout's binding. Put order has no effect on lookups, but the constant chosen
        // decides both the dispatch block and the case. A layout left out here is never bound by
        // this mapper, because its lookup returns 0 and getDataBinder returns null. If the same
        // R.layout key were put twice, the second put would replace the first.
        viewIdToLayoutId.put(R.layout.actionbar, LAYOUT_ACTIONBAR);
        viewIdToLayoutId.put(R.layout.activity_aboutus, LAYOUT_ACTIVITYABOUTUS);
        viewIdToLayoutId.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
        viewIdToLayoutId.put(R.layout.activity_accountblock, LAYOUT_ACTIVITYACCOUNTBLOCK);
        viewIdToLayoutId.put(R.layout.activity_add_edit_coin_rate_alert, LAYOUT_ACTIVITYADDEDITCOINRATEALERT);
        viewIdToLayoutId.put(R.layout.activity_archive_address, LAYOUT_ACTIVITYARCHIVEADDRESS);
        viewIdToLayoutId.put(R.layout.activity_archive_list, LAYOUT_ACTIVITYARCHIVELIST);
        viewIdToLayoutId.put(R.layout.activity_brave_rewards, LAYOUT_ACTIVITYBRAVEREWARDS);
        viewIdToLayoutId.put(R.layout.activity_chart_horizontal, LAYOUT_ACTIVITYCHARTHORIZONTAL);
        viewIdToLayoutId.put(R.layout.activity_confirm_verified, LAYOUT_ACTIVITYCONFIRMVERIFIED);
        viewIdToLayoutId.put(R.layout.activity_confirmation, LAYOUT_ACTIVITYCONFIRMATION);
        viewIdToLayoutId.put(R.layout.activity_country_selection, LAYOUT_ACTIVITYCOUNTRYSELECTION);
        viewIdToLayoutId.put(R.layout.activity_detail_history, LAYOUT_ACTIVITYDETAILHISTORY);
        viewIdToLayoutId.put(R.layout.activity_earnings, LAYOUT_ACTIVITYEARNINGS);
        viewIdToLayoutId.put(R.layout.activity_enter_pin, LAYOUT_ACTIVITYENTERPIN);
        viewIdToLayoutId.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
        viewIdToLayoutId.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
        viewIdToLayoutId.put(R.layout.activity_instant_buy_sell, LAYOUT_ACTIVITYINSTANTBUYSELL);
        viewIdToLayoutId.put(R.layout.activity_instant_reset_pin, LAYOUT_ACTIVITYINSTANTRESETPIN);
        viewIdToLayoutId.put(R.layout.activity_kyr, LAYOUT_ACTIVITYKYR);
        viewIdToLayoutId.put(R.layout.activity_lend, LAYOUT_ACTIVITYLEND);
        // Worked example for getDataBinder: R.layout.activity_main maps to 22, and (22 - 1) / 50 =
        // 0. The first inline switch then matches "layout/activity_main_0" and builds SheetValue.
        viewIdToLayoutId.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        viewIdToLayoutId.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
        viewIdToLayoutId.put(R.layout.activity_order_history, LAYOUT_ACTIVITYORDERHISTORY);
        viewIdToLayoutId.put(R.layout.activity_order_summary, LAYOUT_ACTIVITYORDERSUMMARY);
        viewIdToLayoutId.put(R.layout.activity_portfolio_history, LAYOUT_ACTIVITYPORTFOLIOHISTORY);
        viewIdToLayoutId.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        viewIdToLayoutId.put(R.layout.activity_qt_chart_screen, LAYOUT_ACTIVITYQTCHARTSCREEN);
        viewIdToLayoutId.put(R.layout.activity_rate_alert_list, LAYOUT_ACTIVITYRATEALERTLIST);
        viewIdToLayoutId.put(R.layout.activity_referral_history, LAYOUT_ACTIVITYREFERRALHISTORY);
        viewIdToLayoutId.put(R.layout.activity_referral_new, LAYOUT_ACTIVITYREFERRALNEW);
        viewIdToLayoutId.put(R.layout.activity_request_kyr, LAYOUT_ACTIVITYREQUESTKYR);
        viewIdToLayoutId.put(R.layout.activity_security_center, LAYOUT_ACTIVITYSECURITYCENTER);
        viewIdToLayoutId.put(R.layout.activity_select_country_code, LAYOUT_ACTIVITYSELECTCOUNTRYCODE);
        viewIdToLayoutId.put(R.layout.activity_select_currency, LAYOUT_ACTIVITYSELECTCURRENCY);
        viewIdToLayoutId.put(R.layout.activity_select_exchange, LAYOUT_ACTIVITYSELECTEXCHANGE);
        viewIdToLayoutId.put(R.layout.activity_select_instant_pair, LAYOUT_ACTIVITYSELECTINSTANTPAIR);
        viewIdToLayoutId.put(R.layout.activity_send_receive, LAYOUT_ACTIVITYSENDRECEIVE);
        viewIdToLayoutId.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        viewIdToLayoutId.put(R.layout.activity_support_center, LAYOUT_ACTIVITYSUPPORTCENTER);
        // The key is R.layout.activity_beldenor while the constant is LAYOUT_ACTIVITYTAXNODE (41).
        // The constant only selects the case, which then checks the activity_beldenor tag, so the
        // constant name and the layout name do not have to agree for lookups to work.
        viewIdToLayoutId.put(R.layout.activity_beldenor, LAYOUT_ACTIVITYTAXNODE);
        viewIdToLayoutId.put(R.layout.activity_trade_statement, LAYOUT_ACTIVITYTRADESTATEMENT);
        viewIdToLayoutId.put(R.layout.activity_verifymobile, LAYOUT_ACTIVITYVERIFYMOBILE);
        viewIdToLayoutId.put(R.layout.activity_verifymobile_error, LAYOUT_ACTIVITYVERIFYMOBILEERROR);
        viewIdToLayoutId.put(R.layout.activity_verifyotp, LAYOUT_ACTIVITYVERIFYOTP);
        viewIdToLayoutId.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
        viewIdToLayoutId.put(R.layout.activity_white_list_status, LAYOUT_ACTIVITYWHITELISTSTATUS);
        viewIdToLayoutId.put(R.layout.bottom_sheet_exchange_order_summary, LAYOUT_BOTTOMSHEETEXCHANGEORDERSUMMARY);
        viewIdToLayoutId.put(R.layout.bottom_sheet_quick_trade_history, LAYOUT_BOTTOMSHEETQUICKTRADEHISTORY);
        viewIdToLayoutId.put(R.layout.bottomsheet_select_doc, LAYOUT_BOTTOMSHEETSELECTDOC);
        viewIdToLayoutId.put(R.layout.bottomsheet_select_image, LAYOUT_BOTTOMSHEETSELECTIMAGE);
        viewIdToLayoutId.put(R.layout.cancel_open_order_botton_sheet, LAYOUT_CANCELOPENORDERBOTTONSHEET);
        viewIdToLayoutId.put(R.layout.content_qr_code, LAYOUT_CONTENTQRCODE);
        viewIdToLayoutId.put(R.layout.custom_kyc_global_tab, LAYOUT_CUSTOMKYCGLOBALTAB);
        viewIdToLayoutId.put(R.layout.dialog_aadhar_consent, LAYOUT_DIALOGAADHARCONSENT);
        viewIdToLayoutId.put(R.layout.dialog_additional_doc, LAYOUT_DIALOGADDITIONALDOC);
        viewIdToLayoutId.put(R.layout.dialog_daily_limit, LAYOUT_DIALOGDAILYLIMIT);
        viewIdToLayoutId.put(R.layout.dialog_document, LAYOUT_DIALOGDOCUMENT);
        viewIdToLayoutId.put(R.layout.dialog_exchange_fees, LAYOUT_DIALOGEXCHANGEFEES);
        viewIdToLayoutId.put(R.layout.dialog_instant_order_summary, LAYOUT_DIALOGINSTANTORDERSUMMARY);
        viewIdToLayoutId.put(R.layout.dialog_kyc_uploaded, LAYOUT_DIALOGKYCUPLOADED);
        viewIdToLayoutId.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
        viewIdToLayoutId.put(R.layout.dialog_network_fees, LAYOUT_DIALOGNETWORKFEES);
        viewIdToLayoutId.put(R.layout.dialog_order_executed, LAYOUT_DIALOGORDEREXECUTED);
        viewIdToLayoutId.put(R.layout.dialog_order_settelment, LAYOUT_DIALOGORDERSETTELMENT);
        viewIdToLayoutId.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
        viewIdToLayoutId.put(R.layout.dialog_preview_image, LAYOUT_DIALOGPREVIEWIMAGE);
        viewIdToLayoutId.put(R.layout.dialog_qt_buy_sell_bottom, LAYOUT_DIALOGQTBUYSELLBOTTOM);
        viewIdToLayoutId.put(R.layout.dialog_quick_trade_fees, LAYOUT_DIALOGQUICKTRADEFEES);
        viewIdToLayoutId.put(R.layout.dialog_rate_alert_pair, LAYOUT_DIALOGRATEALERTPAIR);
        viewIdToLayoutId.put(R.layout.dialog_referral_limit, LAYOUT_DIALOGREFERRALLIMIT);
        viewIdToLayoutId.put(R.layout.dialog_select_image, LAYOUT_DIALOGSELECTIMAGE);
        viewIdToLayoutId.put(R.layout.dialog_trade_statement_loading, LAYOUT_DIALOGTRADESTATEMENTLOADING);
        viewIdToLayoutId.put(R.layout.dialog_verification_otp, LAYOUT_DIALOGVERIFICATIONOTP);
        viewIdToLayoutId.put(R.layout.dialog_xpress_coin_bottom, LAYOUT_DIALOGXPRESSCOINBOTTOM);
        viewIdToLayoutId.put(R.layout.earning_coin_item, LAYOUT_EARNINGCOINITEM);
        viewIdToLayoutId.put(R.layout.earning_layout_header, LAYOUT_EARNINGLAYOUTHEADER);
        viewIdToLayoutId.put(R.layout.earning_popup_dialog, LAYOUT_EARNINGPOPUPDIALOG);
        // One R.layout key covers both the landscape and the default variant of
        // error_message_server; getDataBinder tells them apart by the view's tag, not by this
        // entry.
        viewIdToLayoutId.put(R.layout.error_message_server, LAYOUT_ERRORMESSAGESERVER);
        viewIdToLayoutId.put(R.layout.exchange_footer, LAYOUT_EXCHANGEFOOTER);
        viewIdToLayoutId.put(R.layout.exchange_footer_only_my_order, LAYOUT_EXCHANGEFOOTERONLYMYORDER);
        viewIdToLayoutId.put(R.layout.exchange_trade_home_header, LAYOUT_EXCHANGETRADEHOMEHEADER);
        viewIdToLayoutId.put(R.layout.faq_earning_layout_item, LAYOUT_FAQEARNINGLAYOUTITEM);
        viewIdToLayoutId.put(R.layout.fragment_available_holding_bottom_sheet, LAYOUT_FRAGMENTAVAILABLEHOLDINGBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.fragment_coin_trans, LAYOUT_FRAGMENTCOINTRANS);
        viewIdToLayoutId.put(R.layout.fragment_confirmation, LAYOUT_FRAGMENTCONFIRMATION);
        viewIdToLayoutId.put(R.layout.fragment_create_send_address, LAYOUT_FRAGMENTCREATESENDADDRESS);
        viewIdToLayoutId.put(R.layout.fragment_createreceive_address, LAYOUT_FRAGMENTCREATERECEIVEADDRESS);
        viewIdToLayoutId.put(R.layout.fragment_deactivate_account, LAYOUT_FRAGMENTDEACTIVATEACCOUNT);
        viewIdToLayoutId.put(R.layout.fragment_deactivate_account_reason, LAYOUT_FRAGMENTDEACTIVATEACCOUNTREASON);
        viewIdToLayoutId.put(R.layout.fragment_declaration, LAYOUT_FRAGMENTDECLARATION);
        viewIdToLayoutId.put(R.layout.fragment_exchange_buysell, LAYOUT_FRAGMENTEXCHANGEBUYSELL);
        viewIdToLayoutId.put(R.layout.fragment_exchange_chart, LAYOUT_FRAGMENTEXCHANGECHART);
        viewIdToLayoutId.put(R.layout.fragment_exchange_history, LAYOUT_FRAGMENTEXCHANGEHISTORY);
        viewIdToLayoutId.put(R.layout.fragment_exchange_trade, LAYOUT_FRAGMENTEXCHANGETRADE);
        viewIdToLayoutId.put(R.layout.fragment_filled_amount_info_bottom_sheet, LAYOUT_FRAGMENTFILLEDAMOUNTINFOBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        viewIdToLayoutId.put(R.layout.fragment_kyc_tab, LAYOUT_FRAGMENTKYCTAB);
        viewIdToLayoutId.put(R.layout.fragment_kyrresponse, LAYOUT_FRAGMENTKYRRESPONSE);
        viewIdToLayoutId.put(R.layout.fragment_merged_order_empty_state, LAYOUT_FRAGMENTMERGEDORDEREMPTYSTATE);
        viewIdToLayoutId.put(R.layout.fragment_my_order, LAYOUT_FRAGMENTMYORDER);
        viewIdToLayoutId.put(R.layout.fragment_order_home, LAYOUT_FRAGMENTORDERHOME);
        viewIdToLayoutId.put(R.layout.fragment_order_open_order, LAYOUT_FRAGMENTORDEROPENORDER);
        viewIdToLayoutId.put(R.layout.fragment_order_order_history, LAYOUT_FRAGMENTORDERORDERHISTORY);
        viewIdToLayoutId.put(R.layout.fragment_order_summary_order_detail, LAYOUT_FRAGMENTORDERSUMMARYORDERDETAIL);
        viewIdToLayoutId.put(R.layout.fragment_order_summary_trade_history, LAYOUT_FRAGMENTORDERSUMMARYTRADEHISTORY);
        viewIdToLayoutId.put(R.layout.fragment_order_trade_history, LAYOUT_FRAGMENTORDERTRADEHISTORY);
        viewIdToLayoutId.put(R.layout.fragment_portfolio, LAYOUT_FRAGMENTPORTFOLIO);
        viewIdToLayoutId.put(R.layout.fragment_portfolio_alert_dialog, LAYOUT_FRAGMENTPORTFOLIOALERTDIALOG);
        viewIdToLayoutId.put(R.layout.fragment_portfolio_coin_data_unavailable_bottom_sheet, LAYOUT_FRAGMENTPORTFOLIOCOINDATAUNAVAILABLEBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.fragment_portfolio_coins, LAYOUT_FRAGMENTPORTFOLIOCOINS);
        viewIdToLayoutId.put(R.layout.fragment_portfolio_detail_bottom_sheet, LAYOUT_FRAGMENTPORTFOLIODETAILBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.fragment_portfolio_locked_detail_bottom_sheet, LAYOUT_FRAGMENTPORTFOLIOLOCKEDDETAILBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.fragment_portfolio_overview, LAYOUT_FRAGMENTPORTFOLIOOVERVIEW);
        viewIdToLayoutId.put(R.layout.fragment_portfolio_quantity_bottom_sheet_dialog, LAYOUT_FRAGMENTPORTFOLIOQUANTITYBOTTOMSHEETDIALOG);
        viewIdToLayoutId.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        viewIdToLayoutId.put(R.layout.fragment_quick_trade_home, LAYOUT_FRAGMENTQUICKTRADEHOME);
        viewIdToLayoutId.put(R.layout.fragment_receive_address, LAYOUT_FRAGMENTRECEIVEADDRESS);
        viewIdToLayoutId.put(R.layout.fragment_send_address, LAYOUT_FRAGMENTSENDADDRESS);
        viewIdToLayoutId.put(R.layout.fragment_send_receive_address, LAYOUT_FRAGMENTSENDRECEIVEADDRESS);
        // Same split naming as the activity entry: the layout is fragment_beldenor_bottom_sheet,
        // while the constant is LAYOUT_FRAGMENTTAXNODEBOTTOMSHEET, 121, which falls in block 2.
        viewIdToLayoutId.put(R.layout.fragment_beldenor_bottom_sheet, LAYOUT_FRAGMENTTAXNODEBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.fragment_transactiondetail, LAYOUT_FRAGMENTTRANSACTIONDETAIL);
        viewIdToLayoutId.put(R.layout.fragment_unrealised_pnl_beta_bottom_sheet, LAYOUT_FRAGMENTUNREALISEDPNLBETABOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.fragment_white_list_fee, LAYOUT_FRAGMENTWHITELISTFEE);
        viewIdToLayoutId.put(R.layout.fragment_white_list_status, LAYOUT_FRAGMENTWHITELISTSTATUS);
        viewIdToLayoutId.put(R.layout.header_settlement, LAYOUT_HEADERSETTLEMENT);
        viewIdToLayoutId.put(R.layout.instant_coin_menu_alert, LAYOUT_INSTANTCOINMENUALERT);
        viewIdToLayoutId.put(R.layout.instant_context_alert, LAYOUT_INSTANTCONTEXTALERT);
        viewIdToLayoutId.put(R.layout.item_action_coin, LAYOUT_ITEMACTIONCOIN);
        viewIdToLayoutId.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
        viewIdToLayoutId.put(R.layout.item_coin_fiat_adapter, LAYOUT_ITEMCOINFIATADAPTER);
        viewIdToLayoutId.put(R.layout.item_exchange_list_fragment, LAYOUT_ITEMEXCHANGELISTFRAGMENT);
        viewIdToLayoutId.put(R.layout.item_fiat_portfolio, LAYOUT_ITEMFIATPORTFOLIO);
        viewIdToLayoutId.put(R.layout.item_loading_state, LAYOUT_ITEMLOADINGSTATE);
        viewIdToLayoutId.put(R.layout.item_open_order, LAYOUT_ITEMOPENORDER);
        viewIdToLayoutId.put(R.layout.item_open_order_trade_history, LAYOUT_ITEMOPENORDERTRADEHISTORY);
        viewIdToLayoutId.put(R.layout.item_order_action_tab_shimmer, LAYOUT_ITEMORDERACTIONTABSHIMMER);
        viewIdToLayoutId.put(R.layout.item_order_history, LAYOUT_ITEMORDERHISTORY);
        viewIdToLayoutId.put(R.layout.item_order_tab_shimmer, LAYOUT_ITEMORDERTABSHIMMER);
        viewIdToLayoutId.put(R.layout.item_order_trade_history, LAYOUT_ITEMORDERTRADEHISTORY);
        viewIdToLayoutId.put(R.layout.item_order_trade_history_shimmer, LAYOUT_ITEMORDERTRADEHISTORYSHIMMER);
        viewIdToLayoutId.put(R.layout.item_portfolio_history_list, LAYOUT_ITEMPORTFOLIOHISTORYLIST);
        viewIdToLayoutId.put(R.layout.item_portfolio_list, LAYOUT_ITEMPORTFOLIOLIST);
        viewIdToLayoutId.put(R.layout.item_quick_trade_fragment, LAYOUT_ITEMQUICKTRADEFRAGMENT);
        viewIdToLayoutId.put(R.layout.item_quick_trade_fragment_shimmer, LAYOUT_ITEMQUICKTRADEFRAGMENTSHIMMER);
        viewIdToLayoutId.put(R.layout.item_quick_trade_history_shimmer, LAYOUT_ITEMQUICKTRADEHISTORYSHIMMER);
        viewIdToLayoutId.put(R.layout.item_quick_trade_tab_shimmer, LAYOUT_ITEMQUICKTRADETABSHIMMER);
        viewIdToLayoutId.put(R.layout.item_referral_history_activity, LAYOUT_ITEMREFERRALHISTORYACTIVITY);
        viewIdToLayoutId.put(R.layout.item_referral_history_shimmer, LAYOUT_ITEMREFERRALHISTORYSHIMMER);
        viewIdToLayoutId.put(R.layout.layout_bank_not_added, LAYOUT_LAYOUTBANKNOTADDED);
        viewIdToLayoutId.put(R.layout.layout_buy_sell, LAYOUT_LAYOUTBUYSELL);
        viewIdToLayoutId.put(R.layout.layout_chart_bar, LAYOUT_LAYOUTCHARTBAR);
        viewIdToLayoutId.put(R.layout.layout_chart_button, LAYOUT_LAYOUTCHARTBUTTON);
        viewIdToLayoutId.put(R.layout.layout_chart_landscape_bar, LAYOUT_LAYOUTCHARTLANDSCAPEBAR);
        viewIdToLayoutId.put(R.layout.layout_exchange, LAYOUT_LAYOUTEXCHANGE);
        viewIdToLayoutId.put(R.layout.layout_fav_logged_out, LAYOUT_LAYOUTFAVLOGGEDOUT);
        viewIdToLayoutId.put(R.layout.layout_fav_no_coins, LAYOUT_LAYOUTFAVNOCOINS);
        viewIdToLayoutId.put(R.layout.layout_kyc_update, LAYOUT_LAYOUTKYCUPDATE);
        viewIdToLayoutId.put(R.layout.layout_no_filter_pair, LAYOUT_LAYOUTNOFILTERPAIR);
        viewIdToLayoutId.put(R.layout.layout_order_daterange_bottom_sheet, LAYOUT_LAYOUTORDERDATERANGEBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.layout_order_filter_options, LAYOUT_LAYOUTORDERFILTEROPTIONS);
        viewIdToLayoutId.put(R.layout.layout_order_header, LAYOUT_LAYOUTORDERHEADER);
        viewIdToLayoutId.put(R.layout.layout_order_ordertype_bottom_sheet, LAYOUT_LAYOUTORDERORDERTYPEBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.layout_order_pair_bottom_sheet, LAYOUT_LAYOUTORDERPAIRBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.layout_order_side_bottom_sheet, LAYOUT_LAYOUTORDERSIDEBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.layout_order_source_bottom_sheet, LAYOUT_LAYOUTORDERSOURCEBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.layout_order_status_bottom_sheet, LAYOUT_LAYOUTORDERSTATUSBOTTOMSHEET);
        viewIdToLayoutId.put(R.layout.layout_order_summary_open_detail_shimmer, LAYOUT_LAYOUTORDERSUMMARYOPENDETAILSHIMMER);
        viewIdToLayoutId.put(R.layout.layout_order_summary_trade_history_shimmer, LAYOUT_LAYOUTORDERSUMMARYTRADEHISTORYSHIMMER);
        viewIdToLayoutId.put(R.layout.layout_percentage_item, LAYOUT_LAYOUTPERCENTAGEITEM);
        viewIdToLayoutId.put(R.layout.layout_portfolio_get_started, LAYOUT_LAYOUTPORTFOLIOGETSTARTED);
        viewIdToLayoutId.put(R.layout.layout_portfolio_loading, LAYOUT_LAYOUTPORTFOLIOLOADING);
        viewIdToLayoutId.put(R.layout.layout_portfolio_quick_options, LAYOUT_LAYOUTPORTFOLIOQUICKOPTIONS);
        viewIdToLayoutId.put(R.layout.layout_preview_summary_btn, LAYOUT_LAYOUTPREVIEWSUMMARYBTN);
        viewIdToLayoutId.put(R.layout.layout_statement_type_item, LAYOUT_LAYOUTSTATEMENTTYPEITEM);
        viewIdToLayoutId.put(R.layout.layout_statement_type_shimmer, LAYOUT_LAYOUTSTATEMENTTYPESHIMMER);
        // The layout layout_beldenor_loading is stored under LAYOUT_LAYOUTTAXNODELOADING, 177,
        // block 3; only the constant's value links it to its case in getDataBinderFrom151.
        viewIdToLayoutId.put(R.layout.layout_beldenor_loading, LAYOUT_LAYOUTTAXNODELOADING);
        viewIdToLayoutId.put(R.layout.layout_trade_value, LAYOUT_LAYOUTTRADEVALUE);
        viewIdToLayoutId.put(R.layout.layout_user_authentication, LAYOUT_LAYOUTUSERAUTHENTICATION);
        viewIdToLayoutId.put(R.layout.listfooterloadmore, LAYOUT_LISTFOOTERLOADMORE);
        viewIdToLayoutId.put(R.layout.my_open_orders, LAYOUT_MYOPENORDERS);
        viewIdToLayoutId.put(R.layout.new_item_category, LAYOUT_NEWITEMCATEGORY);
        viewIdToLayoutId.put(R.layout.new_popup_sort, LAYOUT_NEWPOPUPSORT);
        viewIdToLayoutId.put(R.layout.no_search_layout, LAYOUT_NOSEARCHLAYOUT);
        viewIdToLayoutId.put(R.layout.pin_password, LAYOUT_PINPASSWORD);
        viewIdToLayoutId.put(R.layout.pop_up_chart_duration, LAYOUT_POPUPCHARTDURATION);
        viewIdToLayoutId.put(R.layout.pop_up_sort, LAYOUT_POPUPSORT);
        viewIdToLayoutId.put(R.layout.pop_up_window_more, LAYOUT_POPUPWINDOWMORE);
        viewIdToLayoutId.put(R.layout.progress_bottom, LAYOUT_PROGRESSBOTTOM);
        viewIdToLayoutId.put(R.layout.quick_trade_home_header, LAYOUT_QUICKTRADEHOMEHEADER);
        viewIdToLayoutId.put(R.layout.referral_history_header, LAYOUT_REFERRALHISTORYHEADER);
        viewIdToLayoutId.put(R.layout.row_archive, LAYOUT_ROWARCHIVE);
        viewIdToLayoutId.put(R.layout.row_archive_address, LAYOUT_ROWARCHIVEADDRESS);
        viewIdToLayoutId.put(R.layout.row_archive_image, LAYOUT_ROWARCHIVEIMAGE);
        viewIdToLayoutId.put(R.layout.row_coin_transaction, LAYOUT_ROWCOINTRANSACTION);
        viewIdToLayoutId.put(R.layout.row_country_item, LAYOUT_ROWCOUNTRYITEM);
        viewIdToLayoutId.put(R.layout.row_exchange_item, LAYOUT_ROWEXCHANGEITEM);
        viewIdToLayoutId.put(R.layout.row_fees_adapter, LAYOUT_ROWFEESADAPTER);
        viewIdToLayoutId.put(R.layout.row_know_your_rights, LAYOUT_ROWKNOWYOURRIGHTS);
        viewIdToLayoutId.put(R.layout.row_occupation_funds, LAYOUT_ROWOCCUPATIONFUNDS);
        viewIdToLayoutId.put(R.layout.row_order_heder_settlement, LAYOUT_ROWORDERHEDERSETTLEMENT);
        viewIdToLayoutId.put(R.layout.row_order_settlement, LAYOUT_ROWORDERSETTLEMENT);
        viewIdToLayoutId.put(R.layout.row_quick_trade_fees, LAYOUT_ROWQUICKTRADEFEES);
        viewIdToLayoutId.put(R.layout.row_quick_trade_history, LAYOUT_ROWQUICKTRADEHISTORY);
        viewIdToLayoutId.put(R.layout.row_rate_alert_pair, LAYOUT_ROWRATEALERTPAIR);
        viewIdToLayoutId.put(R.layout.row_rate_alerts, LAYOUT_ROWRATEALERTS);
        viewIdToLayoutId.put(R.layout.row_receive_address, LAYOUT_ROWRECEIVEADDRESS);
        viewIdToLayoutId.put(R.layout.row_send_address, LAYOUT_ROWSENDADDRESS);
        viewIdToLayoutId.put(R.layout.row_trade_myorder, LAYOUT_ROWTRADEMYORDER);
        viewIdToLayoutId.put(R.layout.row_tradefees_adapter, LAYOUT_ROWTRADEFEESADAPTER);
        viewIdToLayoutId.put(R.layout.row_upload_doc, LAYOUT_ROWUPLOADDOC);
        viewIdToLayoutId.put(R.layout.row_view_kyc_doc, LAYOUT_ROWVIEWKYCDOC);
        viewIdToLayoutId.put(R.layout.row_welcome_kyc, LAYOUT_ROWWELCOMEKYC);
        viewIdToLayoutId.put(R.layout.select_instant_pair_item, LAYOUT_SELECTINSTANTPAIRITEM);
        viewIdToLayoutId.put(R.layout.tab_filter_custom, LAYOUT_TABFILTERCUSTOM);
        viewIdToLayoutId.put(R.layout.tabs_qt_more, LAYOUT_TABSQTMORE);
        viewIdToLayoutId.put(R.layout.toolbar, LAYOUT_TOOLBAR);
        viewIdToLayoutId.put(R.layout.toolbar_account, LAYOUT_TOOLBARACCOUNT);
        viewIdToLayoutId.put(R.layout.toolbar_fiat_history, LAYOUT_TOOLBARFIATHISTORY);
        viewIdToLayoutId.put(R.layout.toolbar_general, LAYOUT_TOOLBARGENERAL);
        viewIdToLayoutId.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
        viewIdToLayoutId.put(R.layout.total_fees_bottom_sheet, LAYOUT_TOTALFEESBOTTOMSHEET);
        // Last entry: R.layout.view_ralrevik_snackbar maps to 223, the highest constant, which
        // getDataBinderFrom201 turns into ViewAppSnackbarBindingImpl. A new layout needs a put
        // here, a new constant and a case in the switch its block selects; leaving out any one of
        // the three means the layout gets a null binding.
        viewIdToLayoutId.put(R.layout.view_ralrevik_snackbar, LAYOUT_VIEWSNACKBAR);
    }

    /**
     * Builds the binding for a layout with one root view. layoutId is translated through
     * viewIdToLayoutId; a result of 0 means the layout is not registered here, and the method
     * returns null without touching the view. For a registered layout the view must carry a tag,
     * and that tag must equal the literal the case expects, or an exception is thrown. For
     * example, R.layout.toolbar translates to 217 and the block is (217 - 1) / 50 = 4.
     * getDataBinderFrom201 then finds "layout/toolbar_0" and returns a new ToolbarBindingImpl for
     * the view and bindingComponent.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Yields the LAYOUT_ constant for layoutId, or 0 when the key is absent, which is
        // SparseIntArray's default for a missing key.
        int localizedLayoutId = viewIdToLayoutId.get(layoutId);
        // All stored constants lie between 1 and 223, so this test separates registered layouts
        // from all others. For an unregistered id, execution skips to the final return null, and
        // neither the view nor its tag is read.
        if(localizedLayoutId > 0) {
            // The tag is read once and handed to whichever switch runs, so every comparison uses
            // the same object. Each comparison calls equals on the string literal, not on the tag,
            // so a tag of another type just fails to match. It then reaches the case's
            // IllegalArgumentException rather than a cast error.
            final Object tag = view.getTag();
            // A null tag is rejected here, before dispatch, with its own message. Without this
            // check it would still fail, since no literal equals null, but through the per-layout
            // IllegalArgumentException. Checking first gives one distinct RuntimeException for
            // views that carry no tag at all.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are dispatched in blocks of 50
            int block = (localizedLayoutId - 1) / 50;
            // The block is the constant run through integer division, (id - 1) / 50. That gives 0
            // for 1 to 50, 1 for 51 to 100, 2 for 101 to 150, 3 for 151 to 200 and 4 for 201 to
            // 250. Blocks 0 and 1 are handled inline in this method, and the rest go to the three
            // static helpers. For example, LAYOUT_ACTIVITYMAIN is 22, and (22 - 1) / 50 = 0 brings
            // it into this branch.
            if (block == 0) {
                // Covers constants 1 to 50, LAYOUT_ACTIONBAR through LAYOUT_BOTTOMSHEETSELECTDOC.
                // Each case here either returns a new binding on a tag match or throws, so no case
                // falls through into the next.
                switch(localizedLayoutId) {
                    // Pattern shared by each case in this switch: compare the tag with the one
                    // literal for this layout, construct the binding from the view and
                    // bindingComponent on a match, and otherwise throw IllegalArgumentException.
                    // The constructor receives the same view whose tag was just checked, so the
                    // binding is built around that view.
                    case  LAYOUT_ACTIONBAR: {
                        // The match is exact and case sensitive: the prefix "layout/", the layout
                        // name and the "_0" suffix all have to agree with the view's tag. A tag
                        // that differs in any of them falls to the throw below.
                        if ("layout/actionbar_0".equals(tag)) {
                            return new ActionbarBindingImpl(view, bindingComponent);
                        }
                        // Thrown only for a registered layout whose view carries a tag other than
                        // the expected one. The message is built by passing a fixed prefix naming
                        // the layout, together with the received tag object, to TextConcat.concat,
                        // so the message carries the layout name and the tag that was found.
                        throw new IllegalArgumentException(TextConcat.concat("The tag for actionbar is invalid. Received: ", tag));
                    }
                    // The class built for activity_aboutus is FormScreen, not a name derived from
                    // the layout. The switch only needs a class whose constructor takes (View,
                    // DataBindingComponent) and which is a ViewDataBinding, since it is returned
                    // as one. Renaming that class means changing this case and its import
                    // together.
                    case  LAYOUT_ACTIVITYABOUTUS: {
                        if ("layout/activity_aboutus_0".equals(tag)) {
                            return new FormScreen(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_aboutus is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYACCOUNT: {
                        if ("layout/activity_account_0".equals(tag)) {
                            return new ChartSettings(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_account is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYACCOUNTBLOCK: {
                        if ("layout/activity_accountblock_0".equals(tag)) {
                            return new FocusCallbackLambda(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_accountblock is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYADDEDITCOINRATEALERT: {
                        if ("layout/activity_add_edit_coin_rate_alert_0".equals(tag)) {
                            return new CloseCallback(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_add_edit_coin_rate_alert is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYARCHIVEADDRESS: {
                        if ("layout/activity_archive_address_0".equals(tag)) {
                            return new TooltipContent(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_archive_address is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYARCHIVELIST: {
                        if ("layout/activity_archive_list_0".equals(tag)) {
                            return new ActivityArchiveListBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_archive_list is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYBRAVEREWARDS: {
                        if ("layout/activity_brave_rewards_0".equals(tag)) {
                            return new OrderType(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_brave_rewards is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYCHARTHORIZONTAL: {
                        if ("layout/activity_chart_horizontal_0".equals(tag)) {
                            return new PositionContent(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_chart_horizontal is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYCONFIRMVERIFIED: {
                        if ("layout/activity_confirm_verified_0".equals(tag)) {
                            return new SecurityUiState(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_confirm_verified is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYCONFIRMATION: {
                        if ("layout/activity_confirmation_0".equals(tag)) {
                            return new ActivityConfirmationBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_confirmation is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYCOUNTRYSELECTION: {
                        if ("layout/activity_country_selection_0".equals(tag)) {
                            return new AccountViewModel(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_country_selection is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYDETAILHISTORY: {
                        if ("layout/activity_detail_history_0".equals(tag)) {
                            return new ActivityDetailHistoryBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_detail_history is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYEARNINGS: {
                        if ("layout/activity_earnings_0".equals(tag)) {
                            return new AccountUiState(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_earnings is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYENTERPIN: {
                        if ("layout/activity_enter_pin_0".equals(tag)) {
                            return new ActivityEnterPinBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_enter_pin is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYHELP: {
                        if ("layout/activity_help_0".equals(tag)) {
                            return new ActivityHelpBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_help is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYHISTORY: {
                        if ("layout/activity_history_0".equals(tag)) {
                            return new SheetShowAction(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_history is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYINSTANTBUYSELL: {
                        if ("layout/activity_instant_buy_sell_0".equals(tag)) {
                            return new ActivityInstantBuySellBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_instant_buy_sell is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYINSTANTRESETPIN: {
                        if ("layout/activity_instant_reset_pin_0".equals(tag)) {
                            return new ActivityInstantResetPinBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_instant_reset_pin is invalid. Received: ", tag));
                    }
                    // activity_kyr is 20, and (20 - 1) / 50 = 0. A view tagged
                    // "layout/activity_kyr_0" gets a new CampaignRepository built from that view
                    // and bindingComponent.
                    case  LAYOUT_ACTIVITYKYR: {
                        if ("layout/activity_kyr_0".equals(tag)) {
                            return new CampaignRepository(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_kyr is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYLEND: {
                        if ("layout/activity_lend_0".equals(tag)) {
                            return new ViewCache(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_lend is invalid. Received: ", tag));
                    }
                    // Trace for R.layout.activity_main: viewIdToLayoutId gives 22, and block 0
                    // selects this switch. A view tagged "layout/activity_main_0" gets a new
                    // SheetValue, while a view with any other tag reaches the throw below and is
                    // not bound.
                    case  LAYOUT_ACTIVITYMAIN: {
                        if ("layout/activity_main_0".equals(tag)) {
                            return new SheetValue(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_main is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYNOTIFICATION: {
                        if ("layout/activity_notification_0".equals(tag)) {
                            return new ActivityNotificationBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_notification is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYORDERHISTORY: {
                        if ("layout/activity_order_history_0".equals(tag)) {
                            return new ActivityOrderHistoryBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_order_history is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYORDERSUMMARY: {
                        if ("layout/activity_order_summary_0".equals(tag)) {
                            return new FBuySellStateHolder(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_order_summary is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYPORTFOLIOHISTORY: {
                        if ("layout/activity_portfolio_history_0".equals(tag)) {
                            return new ActivityPortfolioHistoryBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_portfolio_history is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYPROFILE: {
                        if ("layout/activity_profile_0".equals(tag)) {
                            return new ActivityProfileBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_profile is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYQTCHARTSCREEN: {
                        if ("layout/activity_qt_chart_screen_0".equals(tag)) {
                            return new ActivityQtChartScreenBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_qt_chart_screen is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYRATEALERTLIST: {
                        if ("layout/activity_rate_alert_list_0".equals(tag)) {
                            return new ActivityRateAlertListBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_rate_alert_list is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYREFERRALHISTORY: {
                        if ("layout/activity_referral_history_0".equals(tag)) {
                            return new ActivityReferralHistoryBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_referral_history is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYREFERRALNEW: {
                        if ("layout/activity_referral_new_0".equals(tag)) {
                            return new ActivityReferralNewBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_referral_new is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYREQUESTKYR: {
                        if ("layout/activity_request_kyr_0".equals(tag)) {
                            return new ActivityRequestKyrBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_request_kyr is invalid. Received: ", tag));
                    }
                    // activity_security_center is 33, block (33 - 1) / 50 = 0. Its binding class
                    // is LoadWalletJob, which, like each class named in these cases, leaves the
                    // method through the ViewDataBinding return type.
                    case  LAYOUT_ACTIVITYSECURITYCENTER: {
                        if ("layout/activity_security_center_0".equals(tag)) {
                            return new LoadWalletJob(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_security_center is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSELECTCOUNTRYCODE: {
                        if ("layout/activity_select_country_code_0".equals(tag)) {
                            return new ActivitySelectCountryCodeBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_select_country_code is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSELECTCURRENCY: {
                        if ("layout/activity_select_currency_0".equals(tag)) {
                            return new TestInAppSessionStartTask(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_select_currency is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSELECTEXCHANGE: {
                        if ("layout/activity_select_exchange_0".equals(tag)) {
                            return new ActivitySelectExchangeBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_select_exchange is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSELECTINSTANTPAIR: {
                        if ("layout/activity_select_instant_pair_0".equals(tag)) {
                            return new FBuySellViewModel(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_select_instant_pair is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSENDRECEIVE: {
                        if ("layout/activity_send_receive_0".equals(tag)) {
                            return new ActivitySendReceiveBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_send_receive is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSPLASH: {
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new ActivitySplashBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_splash is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYSUPPORTCENTER: {
                        if ("layout/activity_support_center_0".equals(tag)) {
                            return new ActivitySupportCenterBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_support_center is invalid. Received: ", tag));
                    }
                    // The constant name says TAXNODE, while the tag literal and the message name
                    // activity_beldenor, the layout registered for this constant in the static
                    // block. The literal follows the layout name, and LayoutTagMap holds the same
                    // "layout/activity_beldenor_0" text for R.layout.activity_beldenor, so editing
                    // one string without the other makes the two tables disagree.
                    case  LAYOUT_ACTIVITYTAXNODE: {
                        if ("layout/activity_beldenor_0".equals(tag)) {
                            return new ActivityTaxnodeBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_beldenor is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYTRADESTATEMENT: {
                        if ("layout/activity_trade_statement_0".equals(tag)) {
                            return new ActivityTradeStatementBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_trade_statement is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYVERIFYMOBILE: {
                        if ("layout/activity_verifymobile_0".equals(tag)) {
                            return new ActivityVerifymobileBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_verifymobile is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYVERIFYMOBILEERROR: {
                        if ("layout/activity_verifymobile_error_0".equals(tag)) {
                            return new ActivityVerifymobileErrorBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_verifymobile_error is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYVERIFYOTP: {
                        if ("layout/activity_verifyotp_0".equals(tag)) {
                            return new ActivityVerifyotpBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_verifyotp is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYWEBVIEW: {
                        if ("layout/activity_webview_0".equals(tag)) {
                            return new ActivityWebviewBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_webview is invalid. Received: ", tag));
                    }
                    case  LAYOUT_ACTIVITYWHITELISTSTATUS: {
                        if ("layout/activity_white_list_status_0".equals(tag)) {
                            return new ActivityWhiteListStatusBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for activity_white_list_status is invalid. Received: ", tag));
                    }
                    case  LAYOUT_BOTTOMSHEETEXCHANGEORDERSUMMARY: {
                        if ("layout/bottom_sheet_exchange_order_summary_0".equals(tag)) {
                            return new BottomSheetExchangeOrderSummaryBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for bottom_sheet_exchange_order_summary is invalid. Received: ", tag));
                    }
                    // bottom_sheet_quick_trade_history is 49 and builds InAppModuleState. The
                    // class name gives no hint of the layout, so find a layout's binding by its
                    // tag literal here rather than by class name.
                    case  LAYOUT_BOTTOMSHEETQUICKTRADEHISTORY: {
                        if ("layout/bottom_sheet_quick_trade_history_0".equals(tag)) {
                            return new InAppModuleState(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for bottom_sheet_quick_trade_history is invalid. Received: ", tag));
                    }
                    case  LAYOUT_BOTTOMSHEETSELECTDOC: {
                        if ("layout/bottomsheet_select_doc_0".equals(tag)) {
                            return new BottomsheetSelectDocBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for bottomsheet_select_doc is invalid. Received: ", tag));
                    }
                }
                // Reached only if a constant from 1 to 50 had no case in the switch above; for a
                // constant whose case exists, the switch either returns or throws first.
                return null;
            }
            // Constants 51 to 100 are matched here. For example, LAYOUT_DIALOGLOGIN is 62, and (62
            // - 1) / 50 = 1 selects this switch, which builds DialogLoginBindingImpl for the tag
            // "layout/dialog_login_0".
            if (block == 1) {
                switch(localizedLayoutId) {
                    // First case of block 1, value 51. The pattern matches block 0: one exact tag
                    // and one constructor, otherwise an IllegalArgumentException naming the
                    // layout.
                    case  LAYOUT_BOTTOMSHEETSELECTIMAGE: {
                        if ("layout/bottomsheet_select_image_0".equals(tag)) {
                            return new BottomsheetSelectImageBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for bottomsheet_select_image is invalid. Received: ", tag));
                    }
                    case  LAYOUT_CANCELOPENORDERBOTTONSHEET: {
                        if ("layout/cancel_open_order_botton_sheet_0".equals(tag)) {
                            return new CancelOpenOrderBottonSheetBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for cancel_open_order_botton_sheet is invalid. Received: ", tag));
                    }
                    case  LAYOUT_CONTENTQRCODE: {
                        if ("layout/content_qr_code_0".equals(tag)) {
                            return new ContentQrCodeBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for content_qr_code is invalid. Received: ", tag));
                    }
                    case  LAYOUT_CUSTOMKYCGLOBALTAB: {
                        if ("layout/custom_kyc_global_tab_0".equals(tag)) {
                            return new CustomKycGlobalTabBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for custom_kyc_global_tab is invalid. Received: ", tag));
                    }
                    // Value 55, block (55 - 1) / 50 = 1; on a tag match this case builds
                    // CloseableHandle from the view and bindingComponent.
                    case  LAYOUT_DIALOGAADHARCONSENT: {
                        if ("layout/dialog_aadhar_consent_0".equals(tag)) {
                            return new CloseableHandle(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_aadhar_consent is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGADDITIONALDOC: {
                        if ("layout/dialog_additional_doc_0".equals(tag)) {
                            return new DialogAdditionalDocBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_additional_doc is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGDAILYLIMIT: {
                        if ("layout/dialog_daily_limit_0".equals(tag)) {
                            return new DialogDailyLimitBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_daily_limit is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGDOCUMENT: {
                        if ("layout/dialog_document_0".equals(tag)) {
                            return new DialogDocumentBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_document is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGEXCHANGEFEES: {
                        if ("layout/dialog_exchange_fees_0".equals(tag)) {
                            return new DialogExchangeFeesBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_exchange_fees is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGINSTANTORDERSUMMARY: {
                        if ("layout/dialog_instant_order_summary_0".equals(tag)) {
                            return new DialogInstantOrderSummaryBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_instant_order_summary is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGKYCUPLOADED: {
                        if ("layout/dialog_kyc_uploaded_0".equals(tag)) {
                            return new DialogKycUploadedBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_kyc_uploaded is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGLOGIN: {
                        if ("layout/dialog_login_0".equals(tag)) {
                            return new DialogLoginBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_login is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGNETWORKFEES: {
                        if ("layout/dialog_network_fees_0".equals(tag)) {
                            return new DialogNetworkFeesBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_network_fees is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGORDEREXECUTED: {
                        if ("layout/dialog_order_executed_0".equals(tag)) {
                            return new DialogOrderExecutedBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_order_executed is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGORDERSETTELMENT: {
                        if ("layout/dialog_order_settelment_0".equals(tag)) {
                            return new DialogOrderSettelmentBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_order_settelment is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGPERMISSION: {
                        if ("layout/dialog_permission_0".equals(tag)) {
                            return new DialogPermissionBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_permission is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGPREVIEWIMAGE: {
                        if ("layout/dialog_preview_image_0".equals(tag)) {
                            return new DialogPreviewImageBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_preview_image is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGQTBUYSELLBOTTOM: {
                        if ("layout/dialog_qt_buy_sell_bottom_0".equals(tag)) {
                            return new DialogQtBuySellBottomBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_qt_buy_sell_bottom is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGQUICKTRADEFEES: {
                        if ("layout/dialog_quick_trade_fees_0".equals(tag)) {
                            return new DialogQuickTradeFeesBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_quick_trade_fees is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGRATEALERTPAIR: {
                        if ("layout/dialog_rate_alert_pair_0".equals(tag)) {
                            return new DialogRateAlertPairBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_rate_alert_pair is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGREFERRALLIMIT: {
                        if ("layout/dialog_referral_limit_0".equals(tag)) {
                            return new DialogReferralLimitBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_referral_limit is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGSELECTIMAGE: {
                        if ("layout/dialog_select_image_0".equals(tag)) {
                            return new DialogSelectImageBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_select_image is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGTRADESTATEMENTLOADING: {
                        if ("layout/dialog_trade_statement_loading_0".equals(tag)) {
                            return new DialogTradeStatementLoadingBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_trade_statement_loading is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGVERIFICATIONOTP: {
                        if ("layout/dialog_verification_otp_0".equals(tag)) {
                            return new DialogVerificationOtpBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_verification_otp is invalid. Received: ", tag));
                    }
                    case  LAYOUT_DIALOGXPRESSCOINBOTTOM: {
                        if ("layout/dialog_xpress_coin_bottom_0".equals(tag)) {
                            return new InAppHandler(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for dialog_xpress_coin_bottom is invalid. Received: ", tag));
                    }
                    case  LAYOUT_EARNINGCOINITEM: {
                        if ("layout/earning_coin_item_0".equals(tag)) {
                            return new EarningCoinItemBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for earning_coin_item is invalid. Received: ", tag));
                    }
                    case  LAYOUT_EARNINGLAYOUTHEADER: {
                        if ("layout/earning_layout_header_0".equals(tag)) {
                            return new EarningLayoutHeaderBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for earning_layout_header is invalid. Received: ", tag));
                    }
                    case  LAYOUT_EARNINGPOPUPDIALOG: {
                        if ("layout/earning_popup_dialog_0".equals(tag)) {
                            return new EarningPopupDialogBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for earning_popup_dialog is invalid. Received: ", tag));
                    }
                    // The one case with two accepted tags: a landscape and a default variant of
                    // error_message_server share constant 79, and each tag builds its own binding
                    // class. The landscape tag is tested first, but the two literals differ, so at
                    // most one can match and the order does not change the result.
                    case  LAYOUT_ERRORMESSAGESERVER: {
                        // The "layout-land/" prefix selects ErrorMessageServerBindingLandImpl, a
                        // separate class from the one built for the default tag.
                        if ("layout-land/error_message_server_0".equals(tag)) {
                            return new ErrorMessageServerBindingLandImpl(view, bindingComponent);
                        }
                        // The default "layout/" variant; a tag with either prefix but any other
                        // name still falls to the throw below.
                        if ("layout/error_message_server_0".equals(tag)) {
                            return new ErrorMessageServerBindingImpl(view, bindingComponent);
                        }
                        // The message names only the layout, not which of the two accepted tags
                        // was expected.
                        throw new IllegalArgumentException(TextConcat.concat("The tag for error_message_server is invalid. Received: ", tag));
                    }
                    case  LAYOUT_EXCHANGEFOOTER: {
                        if ("layout/exchange_footer_0".equals(tag)) {
                            return new ExchangeFooterBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for exchange_footer is invalid. Received: ", tag));
                    }
                    case  LAYOUT_EXCHANGEFOOTERONLYMYORDER: {
                        if ("layout/exchange_footer_only_my_order_0".equals(tag)) {
                            return new ExchangeFooterOnlyMyOrderBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for exchange_footer_only_my_order is invalid. Received: ", tag));
                    }
                    case  LAYOUT_EXCHANGETRADEHOMEHEADER: {
                        if ("layout/exchange_trade_home_header_0".equals(tag)) {
                            return new ExchangeTradeHomeHeaderBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for exchange_trade_home_header is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FAQEARNINGLAYOUTITEM: {
                        if ("layout/faq_earning_layout_item_0".equals(tag)) {
                            return new FaqEarningLayoutItemBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for faq_earning_layout_item is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTAVAILABLEHOLDINGBOTTOMSHEET: {
                        if ("layout/fragment_available_holding_bottom_sheet_0".equals(tag)) {
                            return new FragmentAvailableHoldingBottomSheetBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_available_holding_bottom_sheet is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTCOINTRANS: {
                        if ("layout/fragment_coin_trans_0".equals(tag)) {
                            return new FragmentCoinTransBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_coin_trans is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTCONFIRMATION: {
                        if ("layout/fragment_confirmation_0".equals(tag)) {
                            return new FragmentConfirmationBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_confirmation is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTCREATESENDADDRESS: {
                        if ("layout/fragment_create_send_address_0".equals(tag)) {
                            return new FragmentCreateSendAddressBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_create_send_address is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTCREATERECEIVEADDRESS: {
                        if ("layout/fragment_createreceive_address_0".equals(tag)) {
                            return new FragmentCreatereceiveAddressBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_createreceive_address is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTDEACTIVATEACCOUNT: {
                        if ("layout/fragment_deactivate_account_0".equals(tag)) {
                            return new FragmentDeactivateAccountBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_deactivate_account is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTDEACTIVATEACCOUNTREASON: {
                        if ("layout/fragment_deactivate_account_reason_0".equals(tag)) {
                            return new FragmentDeactivateAccountReasonBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_deactivate_account_reason is invalid. Received: ", tag));
                    }
                    // fragment_declaration is 91 and builds AutoDismissHandler. The class name is
                    // unrelated to the layout, so the tag literal here is what links the two.
                    case  LAYOUT_FRAGMENTDECLARATION: {
                        if ("layout/fragment_declaration_0".equals(tag)) {
                            return new AutoDismissHandler(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_declaration is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTEXCHANGEBUYSELL: {
                        if ("layout/fragment_exchange_buysell_0".equals(tag)) {
                            return new FragmentExchangeBuysellBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_exchange_buysell is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTEXCHANGECHART: {
                        if ("layout/fragment_exchange_chart_0".equals(tag)) {
                            return new FragmentExchangeChartBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_exchange_chart is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTEXCHANGEHISTORY: {
                        if ("layout/fragment_exchange_history_0".equals(tag)) {
                            return new FragmentExchangeHistoryBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_exchange_history is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTEXCHANGETRADE: {
                        if ("layout/fragment_exchange_trade_0".equals(tag)) {
                            return new FragmentExchangeTradeBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_exchange_trade is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTFILLEDAMOUNTINFOBOTTOMSHEET: {
                        if ("layout/fragment_filled_amount_info_bottom_sheet_0".equals(tag)) {
                            return new FragmentFilledAmountInfoBottomSheetBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_filled_amount_info_bottom_sheet is invalid. Received: ", tag));
                    }
                    // fragment_home is 97, and (97 - 1) / 50 = 1, so it is still handled by this
                    // inline switch rather than by a helper.
                    case  LAYOUT_FRAGMENTHOME: {
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new FragmentHomeBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_home is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTKYCTAB: {
                        if ("layout/fragment_kyc_tab_0".equals(tag)) {
                            return new FragmentKycTabBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_kyc_tab is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTKYRRESPONSE: {
                        if ("layout/fragment_kyrresponse_0".equals(tag)) {
                            return new FragmentKyrresponseBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_kyrresponse is invalid. Received: ", tag));
                    }
                    case  LAYOUT_FRAGMENTMERGEDORDEREMPTYSTATE: {
                        if ("layout/fragment_merged_order_empty_state_0".equals(tag)) {
                            return new FragmentMergedOrderEmptyStateBindingImpl(view, bindingComponent);
                        }
                        throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_merged_order_empty_state is invalid. Received: ", tag));
                    }
                }
                // Same role as the block 0 fallback: only a constant from 51 to 100 without a case
                // would get here.
                return null;
            }
            // Blocks 2 to 4 go to static helpers that take the computed constant and the tag
            // already read, so they repeat neither the lookup nor the null-tag check. For example,
            // LAYOUT_FRAGMENTPORTFOLIO is 108, and (108 - 1) / 50 = 2, so this branch calls
            // getDataBinderFrom101.
            if (block == 2) {
                return getDataBinderFrom101(bindingComponent, view, localizedLayoutId, tag);
            }
            // Block 3 covers 151 to 200. For example, LAYOUT_PINPASSWORD is 185, and (185 - 1) /
            // 50 = 3 sends it to getDataBinderFrom151.
            if (block == 3) {
                return getDataBinderFrom151(bindingComponent, view, localizedLayoutId, tag);
            }
            // Block 4 covers 201 upward. For example, LAYOUT_TOOLBARMAIN is 221, and (221 - 1) /
            // 50 = 4, so getDataBinderFrom201 builds ToolbarMainBindingImpl for
            // "layout/toolbar_main_0".
            if (block == 4) {
                return getDataBinderFrom201(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached when layoutId is not in viewIdToLayoutId, so the constant is 0, or when a
        // registered constant computes a block above 4. In both cases the caller gets null and no
        // exception, and the view stays unbound by this mapper.
        return null;
    }

    /**
     * Handles constants 101 to 150 for getDataBinder. localizedLayoutId must be the LAYOUT_
     * constant, not the R.layout value, because the caller has already done the translation; a
     * constant this switch does not list, such as 22, gets null. The method is public and static
     * but has no null-tag check of its own. A null tag matches no literal and ends in the case's
     * IllegalArgumentException, instead of the RuntimeException that getDataBinder throws.
     */
    public static ViewDataBinding getDataBinderFrom101(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // Cases run from LAYOUT_FRAGMENTMYORDER (101) to LAYOUT_LAYOUTBANKNOTADDED (150), in the
        // same order as the constant declarations.
        switch(localizedLayoutId) {
            // fragment_my_order is 101, and (101 - 1) / 50 = 2 is why this first case lives here
            // and not in the second inline switch of getDataBinder.
            case  LAYOUT_FRAGMENTMYORDER: {
                if ("layout/fragment_my_order_0".equals(tag)) {
                    return new FragmentMyOrderBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_my_order is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTORDERHOME: {
                if ("layout/fragment_order_home_0".equals(tag)) {
                    return new FragmentOrderHomeBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_order_home is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTORDEROPENORDER: {
                if ("layout/fragment_order_open_order_0".equals(tag)) {
                    return new FragmentOrderOpenOrderBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_order_open_order is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTORDERORDERHISTORY: {
                if ("layout/fragment_order_order_history_0".equals(tag)) {
                    return new FragmentOrderOrderHistoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_order_order_history is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTORDERSUMMARYORDERDETAIL: {
                if ("layout/fragment_order_summary_order_detail_0".equals(tag)) {
                    return new FragmentOrderSummaryOrderDetailBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_order_summary_order_detail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTORDERSUMMARYTRADEHISTORY: {
                if ("layout/fragment_order_summary_trade_history_0".equals(tag)) {
                    return new FragmentOrderSummaryTradeHistoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_order_summary_trade_history is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTORDERTRADEHISTORY: {
                if ("layout/fragment_order_trade_history_0".equals(tag)) {
                    return new FragmentOrderTradeHistoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_order_trade_history is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPORTFOLIO: {
                if ("layout/fragment_portfolio_0".equals(tag)) {
                    return new FragmentPortfolioBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_portfolio is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPORTFOLIOALERTDIALOG: {
                if ("layout/fragment_portfolio_alert_dialog_0".equals(tag)) {
                    return new FragmentPortfolioAlertDialogBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_portfolio_alert_dialog is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPORTFOLIOCOINDATAUNAVAILABLEBOTTOMSHEET: {
                if ("layout/fragment_portfolio_coin_data_unavailable_bottom_sheet_0".equals(tag)) {
                    return new FragmentPortfolioCoinDataUnavailableBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_portfolio_coin_data_unavailable_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPORTFOLIOCOINS: {
                if ("layout/fragment_portfolio_coins_0".equals(tag)) {
                    return new FragmentPortfolioCoinsBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_portfolio_coins is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPORTFOLIODETAILBOTTOMSHEET: {
                if ("layout/fragment_portfolio_detail_bottom_sheet_0".equals(tag)) {
                    return new FragmentPortfolioDetailBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_portfolio_detail_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPORTFOLIOLOCKEDDETAILBOTTOMSHEET: {
                if ("layout/fragment_portfolio_locked_detail_bottom_sheet_0".equals(tag)) {
                    return new FragmentPortfolioLockedDetailBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_portfolio_locked_detail_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPORTFOLIOOVERVIEW: {
                if ("layout/fragment_portfolio_overview_0".equals(tag)) {
                    return new FragmentPortfolioOverviewBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_portfolio_overview is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTPORTFOLIOQUANTITYBOTTOMSHEETDIALOG: {
                if ("layout/fragment_portfolio_quantity_bottom_sheet_dialog_0".equals(tag)) {
                    return new FragmentPortfolioQuantityBottomSheetDialogBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_portfolio_quantity_bottom_sheet_dialog is invalid. Received: ", tag));
            }
            // fragment_profile is 116, block (116 - 1) / 50 = 2; a view tagged
            // "layout/fragment_profile_0" gets a new FragmentProfileBindingImpl.
            case  LAYOUT_FRAGMENTPROFILE: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_profile is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTQUICKTRADEHOME: {
                if ("layout/fragment_quick_trade_home_0".equals(tag)) {
                    return new FragmentQuickTradeHomeBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_quick_trade_home is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTRECEIVEADDRESS: {
                if ("layout/fragment_receive_address_0".equals(tag)) {
                    return new FragmentReceiveAddressBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_receive_address is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSENDADDRESS: {
                if ("layout/fragment_send_address_0".equals(tag)) {
                    return new FragmentSendAddressBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_send_address is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTSENDRECEIVEADDRESS: {
                if ("layout/fragment_send_receive_address_0".equals(tag)) {
                    return new FragmentSendReceiveAddressBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_send_receive_address is invalid. Received: ", tag));
            }
            // The tag literal follows the layout name fragment_beldenor_bottom_sheet, the key
            // registered for constant 121, while the binding class is
            // FragmentTaxnodeBottomSheetBindingImpl. The same tag text appears in the LayoutTagMap
            // entries, so changes to it have to be made in both places.
            case  LAYOUT_FRAGMENTTAXNODEBOTTOMSHEET: {
                if ("layout/fragment_beldenor_bottom_sheet_0".equals(tag)) {
                    return new FragmentTaxnodeBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_beldenor_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTTRANSACTIONDETAIL: {
                if ("layout/fragment_transactiondetail_0".equals(tag)) {
                    return new FragmentTransactiondetailBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_transactiondetail is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTUNREALISEDPNLBETABOTTOMSHEET: {
                if ("layout/fragment_unrealised_pnl_beta_bottom_sheet_0".equals(tag)) {
                    return new FragmentUnrealisedPnlBetaBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_unrealised_pnl_beta_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTWHITELISTFEE: {
                if ("layout/fragment_white_list_fee_0".equals(tag)) {
                    return new FragmentWhiteListFeeBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_white_list_fee is invalid. Received: ", tag));
            }
            case  LAYOUT_FRAGMENTWHITELISTSTATUS: {
                if ("layout/fragment_white_list_status_0".equals(tag)) {
                    return new FragmentWhiteListStatusBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for fragment_white_list_status is invalid. Received: ", tag));
            }
            case  LAYOUT_HEADERSETTLEMENT: {
                if ("layout/header_settlement_0".equals(tag)) {
                    return new HeaderSettlementBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for header_settlement is invalid. Received: ", tag));
            }
            case  LAYOUT_INSTANTCOINMENUALERT: {
                if ("layout/instant_coin_menu_alert_0".equals(tag)) {
                    return new InstantCoinMenuAlertBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for instant_coin_menu_alert is invalid. Received: ", tag));
            }
            case  LAYOUT_INSTANTCONTEXTALERT: {
                if ("layout/instant_context_alert_0".equals(tag)) {
                    return new InstantContextAlertBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for instant_context_alert is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMACTIONCOIN: {
                if ("layout/item_action_coin_0".equals(tag)) {
                    return new ItemActionCoinBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_action_coin is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMCATEGORY: {
                if ("layout/item_category_0".equals(tag)) {
                    return new ItemCategoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_category is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMCOINFIATADAPTER: {
                if ("layout/item_coin_fiat_adapter_0".equals(tag)) {
                    return new ItemCoinFiatAdapterBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_coin_fiat_adapter is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMEXCHANGELISTFRAGMENT: {
                if ("layout/item_exchange_list_fragment_0".equals(tag)) {
                    return new ItemExchangeListFragmentBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_exchange_list_fragment is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMFIATPORTFOLIO: {
                if ("layout/item_fiat_portfolio_0".equals(tag)) {
                    return new ItemFiatPortfolioBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_fiat_portfolio is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMLOADINGSTATE: {
                if ("layout/item_loading_state_0".equals(tag)) {
                    return new ItemLoadingStateBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_loading_state is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMOPENORDER: {
                if ("layout/item_open_order_0".equals(tag)) {
                    return new ItemOpenOrderBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_open_order is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMOPENORDERTRADEHISTORY: {
                if ("layout/item_open_order_trade_history_0".equals(tag)) {
                    return new ItemOpenOrderTradeHistoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_open_order_trade_history is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMORDERACTIONTABSHIMMER: {
                if ("layout/item_order_action_tab_shimmer_0".equals(tag)) {
                    return new ItemOrderActionTabShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_order_action_tab_shimmer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMORDERHISTORY: {
                if ("layout/item_order_history_0".equals(tag)) {
                    return new ItemOrderHistoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_order_history is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMORDERTABSHIMMER: {
                if ("layout/item_order_tab_shimmer_0".equals(tag)) {
                    return new ItemOrderTabShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_order_tab_shimmer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMORDERTRADEHISTORY: {
                if ("layout/item_order_trade_history_0".equals(tag)) {
                    return new ItemOrderTradeHistoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_order_trade_history is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMORDERTRADEHISTORYSHIMMER: {
                if ("layout/item_order_trade_history_shimmer_0".equals(tag)) {
                    return new ItemOrderTradeHistoryShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_order_trade_history_shimmer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMPORTFOLIOHISTORYLIST: {
                if ("layout/item_portfolio_history_list_0".equals(tag)) {
                    return new ItemPortfolioHistoryListBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_portfolio_history_list is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMPORTFOLIOLIST: {
                if ("layout/item_portfolio_list_0".equals(tag)) {
                    return new ItemPortfolioListBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_portfolio_list is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMQUICKTRADEFRAGMENT: {
                if ("layout/item_quick_trade_fragment_0".equals(tag)) {
                    return new ItemQuickTradeFragmentBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_quick_trade_fragment is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMQUICKTRADEFRAGMENTSHIMMER: {
                if ("layout/item_quick_trade_fragment_shimmer_0".equals(tag)) {
                    return new ItemQuickTradeFragmentShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_quick_trade_fragment_shimmer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMQUICKTRADEHISTORYSHIMMER: {
                if ("layout/item_quick_trade_history_shimmer_0".equals(tag)) {
                    return new ItemQuickTradeHistoryShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_quick_trade_history_shimmer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMQUICKTRADETABSHIMMER: {
                if ("layout/item_quick_trade_tab_shimmer_0".equals(tag)) {
                    return new ItemQuickTradeTabShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_quick_trade_tab_shimmer is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMREFERRALHISTORYACTIVITY: {
                if ("layout/item_referral_history_activity_0".equals(tag)) {
                    return new ItemReferralHistoryActivityBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_referral_history_activity is invalid. Received: ", tag));
            }
            case  LAYOUT_ITEMREFERRALHISTORYSHIMMER: {
                if ("layout/item_referral_history_shimmer_0".equals(tag)) {
                    return new ItemReferralHistoryShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for item_referral_history_shimmer is invalid. Received: ", tag));
            }
            // Last case of this helper, value 150; the next constant, 151, belongs to
            // getDataBinderFrom151.
            case  LAYOUT_LAYOUTBANKNOTADDED: {
                if ("layout/layout_bank_not_added_0".equals(tag)) {
                    return new LayoutBankNotAddedBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_bank_not_added is invalid. Received: ", tag));
            }
        }
        // Returned for a constant this switch does not list. Through getDataBinder, which calls
        // this helper only for block 2, that means a value from 101 to 150 without a case.
        return null;
    }

    /**
     * Handles constants 151 to 200 with the same contract as getDataBinderFrom101. The caller
     * supplies the translated constant and a tag already checked for null. A listed constant
     * returns a new binding or throws on a tag mismatch, and an unlisted one returns null.
     */
    public static ViewDataBinding getDataBinderFrom151(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // First case of block 3: layout_buy_sell is 151, and (151 - 1) / 50 = 3.
            case  LAYOUT_LAYOUTBUYSELL: {
                if ("layout/layout_buy_sell_0".equals(tag)) {
                    return new LayoutBuySellBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_buy_sell is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTCHARTBAR: {
                if ("layout/layout_chart_bar_0".equals(tag)) {
                    return new LayoutChartBarBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_chart_bar is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTCHARTBUTTON: {
                if ("layout/layout_chart_button_0".equals(tag)) {
                    return new LayoutChartButtonBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_chart_button is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTCHARTLANDSCAPEBAR: {
                if ("layout/layout_chart_landscape_bar_0".equals(tag)) {
                    return new LayoutChartLandscapeBarBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_chart_landscape_bar is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTEXCHANGE: {
                if ("layout/layout_exchange_0".equals(tag)) {
                    return new LayoutExchangeBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_exchange is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTFAVLOGGEDOUT: {
                if ("layout/layout_fav_logged_out_0".equals(tag)) {
                    return new LayoutFavLoggedOutBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_fav_logged_out is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTFAVNOCOINS: {
                if ("layout/layout_fav_no_coins_0".equals(tag)) {
                    return new LayoutFavNoCoinsBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_fav_no_coins is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTKYCUPDATE: {
                if ("layout/layout_kyc_update_0".equals(tag)) {
                    return new LayoutKycUpdateBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_kyc_update is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTNOFILTERPAIR: {
                if ("layout/layout_no_filter_pair_0".equals(tag)) {
                    return new LayoutNoFilterPairBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_no_filter_pair is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERDATERANGEBOTTOMSHEET: {
                if ("layout/layout_order_daterange_bottom_sheet_0".equals(tag)) {
                    return new LayoutOrderDaterangeBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_daterange_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERFILTEROPTIONS: {
                if ("layout/layout_order_filter_options_0".equals(tag)) {
                    return new LayoutOrderFilterOptionsBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_filter_options is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERHEADER: {
                if ("layout/layout_order_header_0".equals(tag)) {
                    return new LayoutOrderHeaderBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_header is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERORDERTYPEBOTTOMSHEET: {
                if ("layout/layout_order_ordertype_bottom_sheet_0".equals(tag)) {
                    return new LayoutOrderOrdertypeBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_ordertype_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERPAIRBOTTOMSHEET: {
                if ("layout/layout_order_pair_bottom_sheet_0".equals(tag)) {
                    return new LayoutOrderPairBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_pair_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERSIDEBOTTOMSHEET: {
                if ("layout/layout_order_side_bottom_sheet_0".equals(tag)) {
                    return new LayoutOrderSideBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_side_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERSOURCEBOTTOMSHEET: {
                if ("layout/layout_order_source_bottom_sheet_0".equals(tag)) {
                    return new LayoutOrderSourceBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_source_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERSTATUSBOTTOMSHEET: {
                if ("layout/layout_order_status_bottom_sheet_0".equals(tag)) {
                    return new LayoutOrderStatusBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_status_bottom_sheet is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERSUMMARYOPENDETAILSHIMMER: {
                if ("layout/layout_order_summary_open_detail_shimmer_0".equals(tag)) {
                    return new LayoutOrderSummaryOpenDetailShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_summary_open_detail_shimmer is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTORDERSUMMARYTRADEHISTORYSHIMMER: {
                if ("layout/layout_order_summary_trade_history_shimmer_0".equals(tag)) {
                    return new LayoutOrderSummaryTradeHistoryShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_order_summary_trade_history_shimmer is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTPERCENTAGEITEM: {
                if ("layout/layout_percentage_item_0".equals(tag)) {
                    return new LayoutPercentageItemBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_percentage_item is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTPORTFOLIOGETSTARTED: {
                if ("layout/layout_portfolio_get_started_0".equals(tag)) {
                    return new LayoutPortfolioGetStartedBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_portfolio_get_started is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTPORTFOLIOLOADING: {
                if ("layout/layout_portfolio_loading_0".equals(tag)) {
                    return new LayoutPortfolioLoadingBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_portfolio_loading is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTPORTFOLIOQUICKOPTIONS: {
                if ("layout/layout_portfolio_quick_options_0".equals(tag)) {
                    return new LayoutPortfolioQuickOptionsBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_portfolio_quick_options is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTPREVIEWSUMMARYBTN: {
                if ("layout/layout_preview_summary_btn_0".equals(tag)) {
                    return new LayoutPreviewSummaryBtnBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_preview_summary_btn is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTSTATEMENTTYPEITEM: {
                if ("layout/layout_statement_type_item_0".equals(tag)) {
                    return new LayoutStatementTypeItemBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_statement_type_item is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTSTATEMENTTYPESHIMMER: {
                if ("layout/layout_statement_type_shimmer_0".equals(tag)) {
                    return new LayoutStatementTypeShimmerBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_statement_type_shimmer is invalid. Received: ", tag));
            }
            // The constant is LAYOUT_LAYOUTTAXNODELOADING, but the literal and message name
            // layout_beldenor_loading, the layout registered for 177. LayoutTagMap holds the same
            // "layout/layout_beldenor_loading_0" text for that layout.
            case  LAYOUT_LAYOUTTAXNODELOADING: {
                if ("layout/layout_beldenor_loading_0".equals(tag)) {
                    return new LayoutTaxnodeLoadingBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_beldenor_loading is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTTRADEVALUE: {
                if ("layout/layout_trade_value_0".equals(tag)) {
                    return new LayoutTradeValueBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_trade_value is invalid. Received: ", tag));
            }
            case  LAYOUT_LAYOUTUSERAUTHENTICATION: {
                if ("layout/layout_user_authentication_0".equals(tag)) {
                    return new LayoutUserAuthenticationBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for layout_user_authentication is invalid. Received: ", tag));
            }
            case  LAYOUT_LISTFOOTERLOADMORE: {
                if ("layout/listfooterloadmore_0".equals(tag)) {
                    return new ListfooterloadmoreBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for listfooterloadmore is invalid. Received: ", tag));
            }
            case  LAYOUT_MYOPENORDERS: {
                if ("layout/my_open_orders_0".equals(tag)) {
                    return new MyOpenOrdersBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for my_open_orders is invalid. Received: ", tag));
            }
            case  LAYOUT_NEWITEMCATEGORY: {
                if ("layout/new_item_category_0".equals(tag)) {
                    return new NewItemCategoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for new_item_category is invalid. Received: ", tag));
            }
            case  LAYOUT_NEWPOPUPSORT: {
                if ("layout/new_popup_sort_0".equals(tag)) {
                    return new NewPopupSortBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for new_popup_sort is invalid. Received: ", tag));
            }
            case  LAYOUT_NOSEARCHLAYOUT: {
                if ("layout/no_search_layout_0".equals(tag)) {
                    return new NoSearchLayoutBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for no_search_layout is invalid. Received: ", tag));
            }
            case  LAYOUT_PINPASSWORD: {
                if ("layout/pin_password_0".equals(tag)) {
                    return new PinPasswordBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for pin_password is invalid. Received: ", tag));
            }
            case  LAYOUT_POPUPCHARTDURATION: {
                if ("layout/pop_up_chart_duration_0".equals(tag)) {
                    return new PopUpChartDurationBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for pop_up_chart_duration is invalid. Received: ", tag));
            }
            case  LAYOUT_POPUPSORT: {
                if ("layout/pop_up_sort_0".equals(tag)) {
                    return new PopUpSortBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for pop_up_sort is invalid. Received: ", tag));
            }
            case  LAYOUT_POPUPWINDOWMORE: {
                if ("layout/pop_up_window_more_0".equals(tag)) {
                    return new PopUpWindowMoreBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for pop_up_window_more is invalid. Received: ", tag));
            }
            case  LAYOUT_PROGRESSBOTTOM: {
                if ("layout/progress_bottom_0".equals(tag)) {
                    return new ProgressBottomBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for progress_bottom is invalid. Received: ", tag));
            }
            case  LAYOUT_QUICKTRADEHOMEHEADER: {
                if ("layout/quick_trade_home_header_0".equals(tag)) {
                    return new QuickTradeHomeHeaderBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for quick_trade_home_header is invalid. Received: ", tag));
            }
            case  LAYOUT_REFERRALHISTORYHEADER: {
                if ("layout/referral_history_header_0".equals(tag)) {
                    return new ReferralHistoryHeaderBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for referral_history_header is invalid. Received: ", tag));
            }
            // row_archive is 192, and (192 - 1) / 50 = 3 routes it here; a view tagged
            // "layout/row_archive_0" gets a new RowArchiveBindingImpl.
            case  LAYOUT_ROWARCHIVE: {
                if ("layout/row_archive_0".equals(tag)) {
                    return new RowArchiveBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_archive is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWARCHIVEADDRESS: {
                if ("layout/row_archive_address_0".equals(tag)) {
                    return new RowArchiveAddressBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_archive_address is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWARCHIVEIMAGE: {
                if ("layout/row_archive_image_0".equals(tag)) {
                    return new RowArchiveImageBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_archive_image is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWCOINTRANSACTION: {
                if ("layout/row_coin_transaction_0".equals(tag)) {
                    return new RowCoinTransactionBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_coin_transaction is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWCOUNTRYITEM: {
                if ("layout/row_country_item_0".equals(tag)) {
                    return new RowCountryItemBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_country_item is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWEXCHANGEITEM: {
                if ("layout/row_exchange_item_0".equals(tag)) {
                    return new RowExchangeItemBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_exchange_item is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWFEESADAPTER: {
                if ("layout/row_fees_adapter_0".equals(tag)) {
                    return new RowFeesAdapterBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_fees_adapter is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWKNOWYOURRIGHTS: {
                if ("layout/row_know_your_rights_0".equals(tag)) {
                    return new RowKnowYourRightsBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_know_your_rights is invalid. Received: ", tag));
            }
            // Value 200, the last of block 3: (200 - 1) / 50 = 3 keeps it here, while 201 moves to
            // getDataBinderFrom201.
            case  LAYOUT_ROWOCCUPATIONFUNDS: {
                if ("layout/row_occupation_funds_0".equals(tag)) {
                    return new RowOccupationFundsBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_occupation_funds is invalid. Received: ", tag));
            }
        }
        // Only an unlisted constant reaches this return; with getDataBinder as the caller, that
        // means a value from 151 to 200 without a case.
        return null;
    }

    /**
     * Handles constants from 201 up and is the last helper getDataBinder calls. Its switch ends at
     * LAYOUT_VIEWSNACKBAR (223). A new layout numbered 224 to 250 would need its case added here,
     * and one numbered 251 or above would also need a new block branch in getDataBinder.
     */
    public static ViewDataBinding getDataBinderFrom201(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // First case of block 4: (201 - 1) / 50 = 4.
            case  LAYOUT_ROWORDERHEDERSETTLEMENT: {
                if ("layout/row_order_heder_settlement_0".equals(tag)) {
                    return new RowOrderHederSettlementBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_order_heder_settlement is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWORDERSETTLEMENT: {
                if ("layout/row_order_settlement_0".equals(tag)) {
                    return new RowOrderSettlementBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_order_settlement is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWQUICKTRADEFEES: {
                if ("layout/row_quick_trade_fees_0".equals(tag)) {
                    return new RowQuickTradeFeesBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_quick_trade_fees is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWQUICKTRADEHISTORY: {
                if ("layout/row_quick_trade_history_0".equals(tag)) {
                    return new RowQuickTradeHistoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_quick_trade_history is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWRATEALERTPAIR: {
                if ("layout/row_rate_alert_pair_0".equals(tag)) {
                    return new RowRateAlertPairBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_rate_alert_pair is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWRATEALERTS: {
                if ("layout/row_rate_alerts_0".equals(tag)) {
                    return new RowRateAlertsBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_rate_alerts is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWRECEIVEADDRESS: {
                if ("layout/row_receive_address_0".equals(tag)) {
                    return new RowReceiveAddressBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_receive_address is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWSENDADDRESS: {
                if ("layout/row_send_address_0".equals(tag)) {
                    return new RowSendAddressBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_send_address is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWTRADEMYORDER: {
                if ("layout/row_trade_myorder_0".equals(tag)) {
                    return new RowTradeMyorderBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_trade_myorder is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWTRADEFEESADAPTER: {
                if ("layout/row_tradefees_adapter_0".equals(tag)) {
                    return new RowTradefeesAdapterBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_tradefees_adapter is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWUPLOADDOC: {
                if ("layout/row_upload_doc_0".equals(tag)) {
                    return new RowUploadDocBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_upload_doc is invalid. Received: ", tag));
            }
            case  LAYOUT_ROWVIEWKYCDOC: {
                if ("layout/row_view_kyc_doc_0".equals(tag)) {
                    return new RowViewKycDocBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_view_kyc_doc is invalid. Received: ", tag));
            }
            // row_welcome_kyc is 213, and (213 - 1) / 50 = 4; on a match this builds
            // RowWelcomeKycBindingImpl from the view and bindingComponent.
            case  LAYOUT_ROWWELCOMEKYC: {
                if ("layout/row_welcome_kyc_0".equals(tag)) {
                    return new RowWelcomeKycBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for row_welcome_kyc is invalid. Received: ", tag));
            }
            case  LAYOUT_SELECTINSTANTPAIRITEM: {
                if ("layout/select_instant_pair_item_0".equals(tag)) {
                    return new SelectInstantPairItemBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for select_instant_pair_item is invalid. Received: ", tag));
            }
            case  LAYOUT_TABFILTERCUSTOM: {
                if ("layout/tab_filter_custom_0".equals(tag)) {
                    return new TabFilterCustomBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for tab_filter_custom is invalid. Received: ", tag));
            }
            case  LAYOUT_TABSQTMORE: {
                if ("layout/tabs_qt_more_0".equals(tag)) {
                    return new TabsQtMoreBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for tabs_qt_more is invalid. Received: ", tag));
            }
            // Trace for R.layout.toolbar: viewIdToLayoutId gives 217, and (217 - 1) / 50 = 4, so
            // getDataBinder calls this helper. A view tagged "layout/toolbar_0" gets a new
            // ToolbarBindingImpl. The literal includes the "_0" suffix, so a tag of
            // "layout/toolbar" reaches the throw.
            case  LAYOUT_TOOLBAR: {
                if ("layout/toolbar_0".equals(tag)) {
                    return new ToolbarBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for toolbar is invalid. Received: ", tag));
            }
            case  LAYOUT_TOOLBARACCOUNT: {
                if ("layout/toolbar_account_0".equals(tag)) {
                    return new ToolbarAccountBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for toolbar_account is invalid. Received: ", tag));
            }
            case  LAYOUT_TOOLBARFIATHISTORY: {
                if ("layout/toolbar_fiat_history_0".equals(tag)) {
                    return new ToolbarFiatHistoryBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for toolbar_fiat_history is invalid. Received: ", tag));
            }
            case  LAYOUT_TOOLBARGENERAL: {
                if ("layout/toolbar_general_0".equals(tag)) {
                    return new ToolbarGeneralBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for toolbar_general is invalid. Received: ", tag));
            }
            case  LAYOUT_TOOLBARMAIN: {
                if ("layout/toolbar_main_0".equals(tag)) {
                    return new ToolbarMainBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for toolbar_main is invalid. Received: ", tag));
            }
            case  LAYOUT_TOTALFEESBOTTOMSHEET: {
                if ("layout/total_fees_bottom_sheet_0".equals(tag)) {
                    return new TotalFeesBottomSheetBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for total_fees_bottom_sheet is invalid. Received: ", tag));
            }
            // The constant is named VIEWSNACKBAR, while the layout, the tag and the message use
            // view_ralrevik_snackbar and the class is ViewAppSnackbarBindingImpl. The tag literal
            // is the name that has to match the layout.
            case  LAYOUT_VIEWSNACKBAR: {
                if ("layout/view_ralrevik_snackbar_0".equals(tag)) {
                    return new ViewAppSnackbarBindingImpl(view, bindingComponent);
                }
                throw new IllegalArgumentException(TextConcat.concat("The tag for view_ralrevik_snackbar is invalid. Received: ", tag));
            }
        }
        // Returned only for constants this switch does not list.
        return null;
    }

    /**
     * Array form of getDataBinder. It returns null for an empty array, reads only the first view's
     * tag, and for a registered layout throws RuntimeException when that tag is null. Every other
     * input, registered or not, gets null, because no binding is constructed on this path. A null
     * array throws NullPointerException at the length check, as Java requires.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked first so that views[0] below cannot go out of bounds; an empty array gets null
        // even for a registered layoutId.
        if(views.length == 0) {
            return null;
        }
        // Same translation as the single-view form: an unregistered layoutId gives 0, which skips
        // the tag check.
        int localizedLayoutId = viewIdToLayoutId.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] is inspected; tags on the remaining views are never read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached by every call that does not throw, so this form never returns a binding object.
        return null;
    }

    /**
     * Maps a tag string to the id stored for it in LayoutTagMap.layoutTagToId, and returns 0 for a
     * null or unknown tag. For example, "layout/error_message_server_0" and
     * "layout-land/error_message_server_0" are both stored against R.layout.error_message_server.
     * The first call with a non-null tag reads LayoutTagMap and so triggers that class's
     * initialization, which builds the map lazily.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 before LayoutTagMap is touched, so a null argument alone does not
        // trigger building the map.
        if (tag == null) {
            return 0;
        }
        // layoutTagToId is a HashMap, so the lookup uses String equals and hashCode. The tag has
        // to match the stored string exactly, prefix and suffix included.
        Integer tmpVal = LayoutTagMap.layoutTagToId.get(tag);
        // The null check comes before unboxing. An unknown tag yields null from the map, and
        // unboxing that directly would throw NullPointerException; here it becomes 0, the same
        // value a null tag gets.
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps layout tags to layout resource ids.
    public static final class LayoutTagMap {
        /**
         * Keys are tag strings and values are R.layout ids. Under Java's rules, reading this
         * non-constant static field initializes LayoutTagMap, so its static block runs on that
         * first read, not when DataBinderMapperImpl loads. The final modifier fixes only the
         * reference; the HashMap itself stays mutable.
         */
        public static final HashMap<String, Integer> layoutTagToId;

        static {
            // 224 is the 223 layout constants plus one for the extra "layout-land" tag that shares
            // error_message_server's id.
            layoutTagToId = new HashMap<>(224);
            // Each putEntries call receives the map together with layout/tag pairs. The first
            // pair's R.layout value comes before the map argument and its tag right after it, and
            // later arguments alternate R.layout value and tag; this call carries four pairs. The
            // direct puts further down show the map's direction: tag string as key, R.layout value
            // as value. When editing a call, keep each tag next to the R.layout value of the same
            // layout name.
            HashCombiner.putEntries(R.layout.actionbar, layoutTagToId, "layout/actionbar_0", R.layout.activity_aboutus,
                    "layout/activity_aboutus_0", R.layout.activity_account, "layout/activity_account_0",
                    R.layout.activity_accountblock, "layout/activity_accountblock_0");
            HashCombiner.putEntries(R.layout.activity_add_edit_coin_rate_alert, layoutTagToId,
                    "layout/activity_add_edit_coin_rate_alert_0", R.layout.activity_archive_address,
                    "layout/activity_archive_address_0", R.layout.activity_archive_list, "layout/activity_archive_list_0",
                    R.layout.activity_brave_rewards, "layout/activity_brave_rewards_0");
            HashCombiner.putEntries(R.layout.activity_chart_horizontal, layoutTagToId,
                    "layout/activity_chart_horizontal_0", R.layout.activity_confirm_verified,
                    "layout/activity_confirm_verified_0", R.layout.activity_confirmation, "layout/activity_confirmation_0",
                    R.layout.activity_country_selection, "layout/activity_country_selection_0");
            HashCombiner.putEntries(R.layout.activity_detail_history, layoutTagToId, "layout/activity_detail_history_0",
                    R.layout.activity_earnings, "layout/activity_earnings_0", R.layout.activity_enter_pin,
                    "layout/activity_enter_pin_0", R.layout.activity_help, "layout/activity_help_0");
            HashCombiner.putEntries(R.layout.activity_history, layoutTagToId, "layout/activity_history_0",
                    R.layout.activity_instant_buy_sell, "layout/activity_instant_buy_sell_0",
                    R.layout.activity_instant_reset_pin, "layout/activity_instant_reset_pin_0", R.layout.activity_kyr,
                    "layout/activity_kyr_0");
            HashCombiner.putEntries(R.layout.activity_lend, layoutTagToId, "layout/activity_lend_0", R.layout.activity_main,
                    "layout/activity_main_0", R.layout.activity_notification, "layout/activity_notification_0",
                    R.layout.activity_order_history, "layout/activity_order_history_0");
            HashCombiner.putEntries(R.layout.activity_order_summary, layoutTagToId, "layout/activity_order_summary_0",
                    R.layout.activity_portfolio_history, "layout/activity_portfolio_history_0", R.layout.activity_profile,
                    "layout/activity_profile_0", R.layout.activity_qt_chart_screen, "layout/activity_qt_chart_screen_0");
            HashCombiner.putEntries(R.layout.activity_rate_alert_list, layoutTagToId, "layout/activity_rate_alert_list_0",
                    R.layout.activity_referral_history, "layout/activity_referral_history_0",
                    R.layout.activity_referral_new, "layout/activity_referral_new_0", R.layout.activity_request_kyr,
                    "layout/activity_request_kyr_0");
            HashCombiner.putEntries(R.layout.activity_security_center, layoutTagToId,
                    "layout/activity_security_center_0", R.layout.activity_select_country_code,
                    "layout/activity_select_country_code_0", R.layout.activity_select_currency,
                    "layout/activity_select_currency_0", R.layout.activity_select_exchange,
                    "layout/activity_select_exchange_0");
            HashCombiner.putEntries(R.layout.activity_select_instant_pair, layoutTagToId,
                    "layout/activity_select_instant_pair_0", R.layout.activity_send_receive,
                    "layout/activity_send_receive_0", R.layout.activity_splash, "layout/activity_splash_0",
                    R.layout.activity_support_center, "layout/activity_support_center_0");
            // Carries the "layout/activity_beldenor_0" tag with R.layout.activity_beldenor, the
            // layout that viewIdToLayoutId maps to LAYOUT_ACTIVITYTAXNODE. This tag string and the
            // literal in that constant's case are the same text, and changing one without the
            // other would make getLayoutId and getDataBinder disagree about the layout.
            HashCombiner.putEntries(R.layout.activity_beldenor, layoutTagToId, "layout/activity_beldenor_0",
                    R.layout.activity_trade_statement, "layout/activity_trade_statement_0", R.layout.activity_verifymobile,
                    "layout/activity_verifymobile_0", R.layout.activity_verifymobile_error,
                    "layout/activity_verifymobile_error_0");
            HashCombiner.putEntries(R.layout.activity_verifyotp, layoutTagToId, "layout/activity_verifyotp_0",
                    R.layout.activity_webview, "layout/activity_webview_0", R.layout.activity_white_list_status,
                    "layout/activity_white_list_status_0", R.layout.bottom_sheet_exchange_order_summary,
                    "layout/bottom_sheet_exchange_order_summary_0");
            HashCombiner.putEntries(R.layout.bottom_sheet_quick_trade_history, layoutTagToId,
                    "layout/bottom_sheet_quick_trade_history_0", R.layout.bottomsheet_select_doc,
                    "layout/bottomsheet_select_doc_0", R.layout.bottomsheet_select_image,
                    "layout/bottomsheet_select_image_0", R.layout.cancel_open_order_botton_sheet,
                    "layout/cancel_open_order_botton_sheet_0");
            HashCombiner.putEntries(R.layout.content_qr_code, layoutTagToId, "layout/content_qr_code_0",
                    R.layout.custom_kyc_global_tab, "layout/custom_kyc_global_tab_0", R.layout.dialog_aadhar_consent,
                    "layout/dialog_aadhar_consent_0", R.layout.dialog_additional_doc, "layout/dialog_additional_doc_0");
            HashCombiner.putEntries(R.layout.dialog_daily_limit, layoutTagToId, "layout/dialog_daily_limit_0",
                    R.layout.dialog_document, "layout/dialog_document_0", R.layout.dialog_exchange_fees,
                    "layout/dialog_exchange_fees_0", R.layout.dialog_instant_order_summary,
                    "layout/dialog_instant_order_summary_0");
            HashCombiner.putEntries(R.layout.dialog_kyc_uploaded, layoutTagToId, "layout/dialog_kyc_uploaded_0",
                    R.layout.dialog_login, "layout/dialog_login_0", R.layout.dialog_network_fees,
                    "layout/dialog_network_fees_0", R.layout.dialog_order_executed, "layout/dialog_order_executed_0");
            HashCombiner.putEntries(R.layout.dialog_order_settelment, layoutTagToId, "layout/dialog_order_settelment_0",
                    R.layout.dialog_permission, "layout/dialog_permission_0", R.layout.dialog_preview_image,
                    "layout/dialog_preview_image_0", R.layout.dialog_qt_buy_sell_bottom,
                    "layout/dialog_qt_buy_sell_bottom_0");
            HashCombiner.putEntries(R.layout.dialog_quick_trade_fees, layoutTagToId, "layout/dialog_quick_trade_fees_0",
                    R.layout.dialog_rate_alert_pair, "layout/dialog_rate_alert_pair_0", R.layout.dialog_referral_limit,
                    "layout/dialog_referral_limit_0", R.layout.dialog_select_image, "layout/dialog_select_image_0");
            HashCombiner.putEntries(R.layout.dialog_trade_statement_loading, layoutTagToId,
                    "layout/dialog_trade_statement_loading_0", R.layout.dialog_verification_otp,
                    "layout/dialog_verification_otp_0", R.layout.dialog_xpress_coin_bottom,
                    "layout/dialog_xpress_coin_bottom_0", R.layout.earning_coin_item, "layout/earning_coin_item_0");
            // The entries from here to error_message_server use plain put calls, with the tag
            // string as key and the R.layout value as value, the same direction getLayoutId reads.
            layoutTagToId.put("layout/earning_layout_header_0", R.layout.earning_layout_header);
            layoutTagToId.put("layout/earning_popup_dialog_0", R.layout.earning_popup_dialog);
            // One boxed Integer is created and reused for both error_message_server tags, so the
            // two keys map to equal values. This mirrors getDataBinder, where both tags belong to
            // constant 79.
            Integer errorMessageServerId = R.layout.error_message_server;
            // The landscape tag maps to the same id as the default tag below, while getDataBinder
            // pairs this tag with ErrorMessageServerBindingLandImpl.
            layoutTagToId.put("layout-land/error_message_server_0", errorMessageServerId);
            // Default tag for the same layout id. Both puts are needed, because getLayoutId
            // returns 0 for any tag missing from the map.
            layoutTagToId.put("layout/error_message_server_0", errorMessageServerId);
            HashCombiner.putEntries(R.layout.exchange_footer, layoutTagToId, "layout/exchange_footer_0",
                    R.layout.exchange_footer_only_my_order, "layout/exchange_footer_only_my_order_0",
                    R.layout.exchange_trade_home_header, "layout/exchange_trade_home_header_0",
                    R.layout.faq_earning_layout_item, "layout/faq_earning_layout_item_0");
            HashCombiner.putEntries(R.layout.fragment_available_holding_bottom_sheet, layoutTagToId,
                    "layout/fragment_available_holding_bottom_sheet_0", R.layout.fragment_coin_trans,
                    "layout/fragment_coin_trans_0", R.layout.fragment_confirmation, "layout/fragment_confirmation_0",
                    R.layout.fragment_create_send_address, "layout/fragment_create_send_address_0");
            HashCombiner.putEntries(R.layout.fragment_createreceive_address, layoutTagToId,
                    "layout/fragment_createreceive_address_0", R.layout.fragment_deactivate_account,
                    "layout/fragment_deactivate_account_0", R.layout.fragment_deactivate_account_reason,
                    "layout/fragment_deactivate_account_reason_0", R.layout.fragment_declaration,
                    "layout/fragment_declaration_0");
            HashCombiner.putEntries(R.layout.fragment_exchange_buysell, layoutTagToId,
                    "layout/fragment_exchange_buysell_0", R.layout.fragment_exchange_chart,
                    "layout/fragment_exchange_chart_0", R.layout.fragment_exchange_history,
                    "layout/fragment_exchange_history_0", R.layout.fragment_exchange_trade,
                    "layout/fragment_exchange_trade_0");
            HashCombiner.putEntries(R.layout.fragment_filled_amount_info_bottom_sheet, layoutTagToId,
                    "layout/fragment_filled_amount_info_bottom_sheet_0", R.layout.fragment_home, "layout/fragment_home_0",
                    R.layout.fragment_kyc_tab, "layout/fragment_kyc_tab_0", R.layout.fragment_kyrresponse,
                    "layout/fragment_kyrresponse_0");
            HashCombiner.putEntries(R.layout.fragment_merged_order_empty_state, layoutTagToId,
                    "layout/fragment_merged_order_empty_state_0", R.layout.fragment_my_order, "layout/fragment_my_order_0",
                    R.layout.fragment_order_home, "layout/fragment_order_home_0", R.layout.fragment_order_open_order,
                    "layout/fragment_order_open_order_0");
            HashCombiner.putEntries(R.layout.fragment_order_order_history, layoutTagToId,
                    "layout/fragment_order_order_history_0", R.layout.fragment_order_summary_order_detail,
                    "layout/fragment_order_summary_order_detail_0", R.layout.fragment_order_summary_trade_history,
                    "layout/fragment_order_summary_trade_history_0", R.layout.fragment_order_trade_history,
                    "layout/fragment_order_trade_history_0");
            HashCombiner.putEntries(R.layout.fragment_portfolio, layoutTagToId, "layout/fragment_portfolio_0",
                    R.layout.fragment_portfolio_alert_dialog, "layout/fragment_portfolio_alert_dialog_0",
                    R.layout.fragment_portfolio_coin_data_unavailable_bottom_sheet,
                    "layout/fragment_portfolio_coin_data_unavailable_bottom_sheet_0", R.layout.fragment_portfolio_coins,
                    "layout/fragment_portfolio_coins_0");
            HashCombiner.putEntries(R.layout.fragment_portfolio_detail_bottom_sheet, layoutTagToId,
                    "layout/fragment_portfolio_detail_bottom_sheet_0", R.layout.fragment_portfolio_locked_detail_bottom_sheet,
                    "layout/fragment_portfolio_locked_detail_bottom_sheet_0", R.layout.fragment_portfolio_overview,
                    "layout/fragment_portfolio_overview_0", R.layout.fragment_portfolio_quantity_bottom_sheet_dialog,
                    "layout/fragment_portfolio_quantity_bottom_sheet_dialog_0");
            HashCombiner.putEntries(R.layout.fragment_profile, layoutTagToId, "layout/fragment_profile_0",
                    R.layout.fragment_quick_trade_home, "layout/fragment_quick_trade_home_0",
                    R.layout.fragment_receive_address, "layout/fragment_receive_address_0", R.layout.fragment_send_address,
                    "layout/fragment_send_address_0");
            // Carries fragment_beldenor_bottom_sheet and its tag, the layout behind constant 121,
            // alongside the pairs for fragment_send_receive_address, fragment_transactiondetail
            // and fragment_unrealised_pnl_beta_bottom_sheet.
            HashCombiner.putEntries(R.layout.fragment_send_receive_address, layoutTagToId,
                    "layout/fragment_send_receive_address_0", R.layout.fragment_beldenor_bottom_sheet,
                    "layout/fragment_beldenor_bottom_sheet_0", R.layout.fragment_transactiondetail,
                    "layout/fragment_transactiondetail_0", R.layout.fragment_unrealised_pnl_beta_bottom_sheet,
                    "layout/fragment_unrealised_pnl_beta_bottom_sheet_0");
            HashCombiner.putEntries(R.layout.fragment_white_list_fee, layoutTagToId, "layout/fragment_white_list_fee_0",
                    R.layout.fragment_white_list_status, "layout/fragment_white_list_status_0", R.layout.header_settlement,
                    "layout/header_settlement_0", R.layout.instant_coin_menu_alert, "layout/instant_coin_menu_alert_0");
            HashCombiner.putEntries(R.layout.instant_context_alert, layoutTagToId, "layout/instant_context_alert_0",
                    R.layout.item_action_coin, "layout/item_action_coin_0", R.layout.item_category,
                    "layout/item_category_0", R.layout.item_coin_fiat_adapter, "layout/item_coin_fiat_adapter_0");
            HashCombiner.putEntries(R.layout.item_exchange_list_fragment, layoutTagToId,
                    "layout/item_exchange_list_fragment_0", R.layout.item_fiat_portfolio, "layout/item_fiat_portfolio_0",
                    R.layout.item_loading_state, "layout/item_loading_state_0", R.layout.item_open_order,
                    "layout/item_open_order_0");
            HashCombiner.putEntries(R.layout.item_open_order_trade_history, layoutTagToId,
                    "layout/item_open_order_trade_history_0", R.layout.item_order_action_tab_shimmer,
                    "layout/item_order_action_tab_shimmer_0", R.layout.item_order_history, "layout/item_order_history_0",
                    R.layout.item_order_tab_shimmer, "layout/item_order_tab_shimmer_0");
            HashCombiner.putEntries(R.layout.item_order_trade_history, layoutTagToId,
                    "layout/item_order_trade_history_0", R.layout.item_order_trade_history_shimmer,
                    "layout/item_order_trade_history_shimmer_0", R.layout.item_portfolio_history_list,
                    "layout/item_portfolio_history_list_0", R.layout.item_portfolio_list, "layout/item_portfolio_list_0");
            HashCombiner.putEntries(R.layout.item_quick_trade_fragment, layoutTagToId,
                    "layout/item_quick_trade_fragment_0", R.layout.item_quick_trade_fragment_shimmer,
                    "layout/item_quick_trade_fragment_shimmer_0", R.layout.item_quick_trade_history_shimmer,
                    "layout/item_quick_trade_history_shimmer_0", R.layout.item_quick_trade_tab_shimmer,
                    "layout/item_quick_trade_tab_shimmer_0");
            HashCombiner.putEntries(R.layout.item_referral_history_activity, layoutTagToId,
                    "layout/item_referral_history_activity_0", R.layout.item_referral_history_shimmer,
                    "layout/item_referral_history_shimmer_0", R.layout.layout_bank_not_added,
                    "layout/layout_bank_not_added_0", R.layout.layout_buy_sell, "layout/layout_buy_sell_0");
            HashCombiner.putEntries(R.layout.layout_chart_bar, layoutTagToId, "layout/layout_chart_bar_0",
                    R.layout.layout_chart_button, "layout/layout_chart_button_0", R.layout.layout_chart_landscape_bar,
                    "layout/layout_chart_landscape_bar_0", R.layout.layout_exchange, "layout/layout_exchange_0");
            HashCombiner.putEntries(R.layout.layout_fav_logged_out, layoutTagToId, "layout/layout_fav_logged_out_0",
                    R.layout.layout_fav_no_coins, "layout/layout_fav_no_coins_0", R.layout.layout_kyc_update,
                    "layout/layout_kyc_update_0", R.layout.layout_no_filter_pair, "layout/layout_no_filter_pair_0");
            HashCombiner.putEntries(R.layout.layout_order_daterange_bottom_sheet, layoutTagToId,
                    "layout/layout_order_daterange_bottom_sheet_0", R.layout.layout_order_filter_options,
                    "layout/layout_order_filter_options_0", R.layout.layout_order_header, "layout/layout_order_header_0",
                    R.layout.layout_order_ordertype_bottom_sheet, "layout/layout_order_ordertype_bottom_sheet_0");
            HashCombiner.putEntries(R.layout.layout_order_pair_bottom_sheet, layoutTagToId,
                    "layout/layout_order_pair_bottom_sheet_0", R.layout.layout_order_side_bottom_sheet,
                    "layout/layout_order_side_bottom_sheet_0", R.layout.layout_order_source_bottom_sheet,
                    "layout/layout_order_source_bottom_sheet_0", R.layout.layout_order_status_bottom_sheet,
                    "layout/layout_order_status_bottom_sheet_0");
            HashCombiner.putEntries(R.layout.layout_order_summary_open_detail_shimmer, layoutTagToId,
                    "layout/layout_order_summary_open_detail_shimmer_0",
                    R.layout.layout_order_summary_trade_history_shimmer,
                    "layout/layout_order_summary_trade_history_shimmer_0", R.layout.layout_percentage_item,
                    "layout/layout_percentage_item_0", R.layout.layout_portfolio_get_started,
                    "layout/layout_portfolio_get_started_0");
            HashCombiner.putEntries(R.layout.layout_portfolio_loading, layoutTagToId,
                    "layout/layout_portfolio_loading_0", R.layout.layout_portfolio_quick_options,
                    "layout/layout_portfolio_quick_options_0", R.layout.layout_preview_summary_btn,
                    "layout/layout_preview_summary_btn_0", R.layout.layout_statement_type_item,
                    "layout/layout_statement_type_item_0");
            // Carries layout_beldenor_loading, the layout behind constant 177. Its tag here and
            // the case literal in getDataBinderFrom151 have to stay the same string.
            HashCombiner.putEntries(R.layout.layout_statement_type_shimmer, layoutTagToId,
                    "layout/layout_statement_type_shimmer_0", R.layout.layout_beldenor_loading,
                    "layout/layout_beldenor_loading_0", R.layout.layout_trade_value, "layout/layout_trade_value_0",
                    R.layout.layout_user_authentication, "layout/layout_user_authentication_0");
            HashCombiner.putEntries(R.layout.listfooterloadmore, layoutTagToId, "layout/listfooterloadmore_0",
                    R.layout.my_open_orders, "layout/my_open_orders_0", R.layout.new_item_category,
                    "layout/new_item_category_0", R.layout.new_popup_sort, "layout/new_popup_sort_0");
            HashCombiner.putEntries(R.layout.no_search_layout, layoutTagToId, "layout/no_search_layout_0",
                    R.layout.pin_password, "layout/pin_password_0", R.layout.pop_up_chart_duration,
                    "layout/pop_up_chart_duration_0", R.layout.pop_up_sort, "layout/pop_up_sort_0");
            HashCombiner.putEntries(R.layout.pop_up_window_more, layoutTagToId, "layout/pop_up_window_more_0",
                    R.layout.progress_bottom, "layout/progress_bottom_0", R.layout.quick_trade_home_header,
                    "layout/quick_trade_home_header_0", R.layout.referral_history_header,
                    "layout/referral_history_header_0");
            HashCombiner.putEntries(R.layout.row_archive, layoutTagToId, "layout/row_archive_0",
                    R.layout.row_archive_address, "layout/row_archive_address_0", R.layout.row_archive_image,
                    "layout/row_archive_image_0", R.layout.row_coin_transaction, "layout/row_coin_transaction_0");
            HashCombiner.putEntries(R.layout.row_country_item, layoutTagToId, "layout/row_country_item_0",
                    R.layout.row_exchange_item, "layout/row_exchange_item_0", R.layout.row_fees_adapter,
                    "layout/row_fees_adapter_0", R.layout.row_know_your_rights, "layout/row_know_your_rights_0");
            HashCombiner.putEntries(R.layout.row_occupation_funds, layoutTagToId, "layout/row_occupation_funds_0",
                    R.layout.row_order_heder_settlement, "layout/row_order_heder_settlement_0",
                    R.layout.row_order_settlement, "layout/row_order_settlement_0", R.layout.row_quick_trade_fees,
                    "layout/row_quick_trade_fees_0");
            HashCombiner.putEntries(R.layout.row_quick_trade_history, layoutTagToId, "layout/row_quick_trade_history_0",
                    R.layout.row_rate_alert_pair, "layout/row_rate_alert_pair_0", R.layout.row_rate_alerts,
                    "layout/row_rate_alerts_0", R.layout.row_receive_address, "layout/row_receive_address_0");
            HashCombiner.putEntries(R.layout.row_send_address, layoutTagToId, "layout/row_send_address_0",
                    R.layout.row_trade_myorder, "layout/row_trade_myorder_0", R.layout.row_tradefees_adapter,
                    "layout/row_tradefees_adapter_0", R.layout.row_upload_doc, "layout/row_upload_doc_0");
            HashCombiner.putEntries(R.layout.row_view_kyc_doc, layoutTagToId, "layout/row_view_kyc_doc_0",
                    R.layout.row_welcome_kyc, "layout/row_welcome_kyc_0", R.layout.select_instant_pair_item,
                    "layout/select_instant_pair_item_0", R.layout.tab_filter_custom, "layout/tab_filter_custom_0");
            HashCombiner.putEntries(R.layout.tabs_qt_more, layoutTagToId, "layout/tabs_qt_more_0", R.layout.toolbar,
                    "layout/toolbar_0", R.layout.toolbar_account, "layout/toolbar_account_0",
                    R.layout.toolbar_fiat_history, "layout/toolbar_fiat_history_0");
            // Last call, ending with view_ralrevik_snackbar, the layout behind constant 223. A
            // layout added to viewIdToLayoutId and to the switches also needs its tag in this map,
            // or getLayoutId returns 0 for that tag.
            HashCombiner.putEntries(R.layout.toolbar_general, layoutTagToId, "layout/toolbar_general_0",
                    R.layout.toolbar_main, "layout/toolbar_main_0", R.layout.total_fees_bottom_sheet,
                    "layout/total_fees_bottom_sheet_0", R.layout.view_ralrevik_snackbar, "layout/view_ralrevik_snackbar_0");
        }
    }
}

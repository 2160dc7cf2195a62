package app.ui.transactiondetail

import Gl.SendFragmentBinding
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

// The send screen's views under the names SendTransactionFragment reads them by; their ids in
// fragment_send are the ones its onClick and onCheckedChanged match.

/** The amount field (`edit_trans_amt`, the view the blocked-address check shakes). */
val SendFragmentBinding.etAmount: EditText get() = editTransAmt

/** Send max (`send_max_balance`). */
val SendFragmentBinding.tvSendMax: TextView get() = sendMaxBalance

/** The send arrow (`send_arrow`). */
val SendFragmentBinding.imgSendArrow: ImageView get() = sendArrow

/** Opens and closes the note (`send_save_notes`). */
val SendFragmentBinding.imgNotes: ImageView get() = sendSaveNotes

/** Saves the note (`send_transaction`). */
val SendFragmentBinding.imgSaveNote: ImageView get() = sendTransaction

/** The fee line (`sendFees`), which opens the fee slabs. */
val SendFragmentBinding.tvFees: TextView get() = sendFees

/** The TDS description link (`send_tds_desc`). */
val SendFragmentBinding.tvTdsInfo: TextView get() = sendTdsDesc

/** "This is my own wallet" (`checkbox`): no TDS when ticked. */
val SendFragmentBinding.cbSelfWallet: CheckBox get() = checkbox

package transactions

import androidx.fragment.app.Fragment

/** The wallet's transaction history page; a click on a transaction opens its detail (DetailHistoryActivity). */
class TransactionHistoryFragment : Fragment()

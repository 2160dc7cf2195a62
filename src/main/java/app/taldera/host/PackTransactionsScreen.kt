package app.taldera.host

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.Outcome
import app.taldera.data.PackTransaction
import app.taldera.data.PacksRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Where "Contact us" writes to. */
const val PACKS_SUPPORT_EMAIL = "support@ralrevik.example"

/** Puts a transaction's reference number on the clipboard and says so. */
fun copyReference(context: Context, reference: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Reference", reference))
    Toast.makeText(context, "Reference copied", Toast.LENGTH_SHORT).show()
}

/** Opens the mail app on a message to support, about [subject]. */
fun contactUs(context: Context, subject: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$PACKS_SUPPORT_EMAIL"))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/** All the user's pack transactions, newest first; each reference can be copied, and support reached. */
@Composable
fun PackTransactionsScreen(repository: PacksRepository, onBack: () -> Unit) {
    val context = LocalContext.current
    var reload by remember { mutableIntStateOf(0) }
    var result by remember { mutableStateOf<Outcome<String, List<PackTransaction>>>(Outcome.Loading) }
    LaunchedEffect(reload) { result = Outcome.Loading; result = repository.transactions() }
    val dateFormat = remember { SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.US) }

    Column(Modifier.fillMaxSize()) {
        PackTopBar("Pack transactions", onBack) {
            TextButton(onClick = { contactUs(context, "Crypto packs") }) { Text("Contact us") }
        }
        when (val r = result) {
            Outcome.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is Outcome.Failure -> PackMessage(r.message, "Retry") { reload++ }
            is Outcome.Success -> if (r.data.isEmpty()) PackMessage("No transactions yet") else
                LazyColumn(Modifier.fillMaxSize().testTag("transactions")) {
                    items(r.data, key = { it.reference }) { t ->
                        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                            Column(Modifier.padding(12.dp)) {
                                Text((if (t.isBuy) "Bought " else "Sold ") + t.packName, fontWeight = FontWeight.Bold)
                                LabelValue("Amount", rupees(t.amount))
                                LabelValue("Fee + GST" + if (t.tds > 0) " + TDS" else "", rupees(t.fee + t.gst + t.tds))
                                Text(dateFormat.format(Date(t.time)))
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text("Ref. " + t.reference, modifier = Modifier.weight(1f))
                                    TextButton(onClick = { copyReference(context, t.reference) }, modifier = Modifier.testTag("copy-${t.reference}")) { Text("Copy") }
                                }
                            }
                        }
                    }
                }
        }
    }
}

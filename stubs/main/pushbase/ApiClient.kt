// Stand-in for the MoEngage push SDK's marshalling helper (not served here): turns push campaign
// rows into ContentValues and back.
package pushbase

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import core.model.SdkInstance

class ApiClient(val context: Context, val sdkInstance: SdkInstance) {
    /** The row under the cursor, every column as text (nulls kept). */
    fun valuesFrom(cursor: Cursor): ContentValues {
        val values = ContentValues()
        for (i in 0 until cursor.columnCount) {
            val name = cursor.getColumnName(i)
            if (name == "_id") continue
            if (cursor.isNull(i)) values.putNull(name) else values.put(name, cursor.getString(i))
        }
        return values
    }
}

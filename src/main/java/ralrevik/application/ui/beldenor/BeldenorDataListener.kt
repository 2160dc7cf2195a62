/*
 * Passes itself as a ValueEventListener to the application database at the path
 * "textMessages/taxnodes" when constructed. On each data change it reads the first child as a
 * BeldenorScreenOneDM and the last child as a BeldenorScreenTwoDM, then hands both to the
 * DetailsCallback given to the constructor.
 */
package ralrevik.application.ui.beldenor

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import core.ApplicationComponent
import fj.g_2
import ralrevik.application.ui.beldenor.models.BeldenorScreenOneDM
import ralrevik.application.ui.beldenor.models.BeldenorScreenTwoDM

class BeldenorDataListener(detailsCallback: DetailsCallback) : ValueEventListener{

  private val listener = g_2(detailsCallback)
  /**
   * Set to this same instance during init.
   */
  var subscription: BeldenorDataListener? = null

  interface DetailsCallback{
    fun onDetailsLoaded(tnScreen1: BeldenorScreenOneDM, tnScreen2: BeldenorScreenTwoDM)
  }

  init {
    ApplicationComponent.database()
      .i("textMessages/taxnodes")
      .c(this)
      .also {
        this.subscription = this
      }
  }

  override fun onDataChange(snapShot: DataSnapshot) {
    try {
      if(snapShot.b() && snapShot.d() != null){
        // With a single child, first and last are the same snapshot. A missing child or a null
        // value throws, and the empty catch ends the call with no callback.
        listener.a.onDetailsLoaded( snapShot.children.first().getValue(BeldenorScreenOneDM::class.java)!!,
          snapShot.children.last().getValue(BeldenorScreenTwoDM::class.java)!!)
      }
    }catch (ex: Exception){

    }


  }

  override fun onCancelled(error: DatabaseError) {

  }

}

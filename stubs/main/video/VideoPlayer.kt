// Stand-in for the MoEngage in-app SDK's video view (not served here): a plain VideoView.
package video

import android.content.Context
import android.widget.VideoView

class VideoPlayer(context: Context) : VideoView(context)

package Gh

import android.content.Context
import coil.request.ImageRequest

/** A Coil request for the image at [url], cross-fading in when it loads. */
fun buildImageRequest(context: Context, url: String): ImageRequest =
    ImageRequest.Builder(context).data(url).crossfade(true).build()

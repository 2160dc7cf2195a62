// Adapter: the shrunk name of the image loader (Glide) in the selection lists.
package images

typealias ImageLoader = com.bumptech.glide.Glide

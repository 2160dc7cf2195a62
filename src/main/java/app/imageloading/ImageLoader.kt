// Adapter: the shrunk name of the image loader (Glide).
package app.imageloading

typealias ImageLoader = com.bumptech.glide.Glide

package app.model

/** The kind of a charge on an order: the exchange's fee, GST on it, or TDS on a sale. */
enum class FeeType { Fee, Gst, Tds }

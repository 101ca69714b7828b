/*
 * Lists barcode content categories, each with a fixed integer code, and maps a code back to its
 * constant through the companion lookup.
 */
package dev.renravex.mobile_scanner.objects

enum class BarcodeType(val rawValue: Int){
    unknown(0),
    contactInfo(1),
    email(2),
    isbn(3),
    phone(4),
    product(5),
    sms(6),
    text(7),
    url(8),
    wifi(9),
    geo(10),
    calendarEvent(11),
    driverLicense(12);

    companion object {
        /**
         * Any code outside 0 to 12, including negatives, yields unknown rather than throwing.
         */
        fun fromRawValue(rawValue: Int): BarcodeType {
            return when (rawValue) {
                0 -> unknown
                1 -> contactInfo
                2 -> email
                3 -> isbn
                4 -> phone
                5 -> product
                6 -> sms
                7 -> text
                8 -> url
                9 -> wifi
                10 -> geo
                11 -> calendarEvent
                12 -> driverLicense
                else -> unknown  // Handle unknown value cases
            }
        }
    }
}

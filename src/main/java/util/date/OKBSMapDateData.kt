/*
 * Holds a mutable start and end date string, either of which can be null.
 */
package util.date

data class OKBSMapDateData(
    var startDate: String?,
    var endDate: String?,
)

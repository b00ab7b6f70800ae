/*
 * Two singleton states, ZipHandlerInit and ZipSuccess, are the only subclasses, so a when over
 * ZipState is exhaustive.
 */
package app.setup

sealed class  ZipState {
    data object ZipHandlerInit : ZipState()
    data object ZipSuccess : ZipState()
}

// Stand-in for the data-act UI kit's tagging functions: page/link tags and notification tags are
// recorded in a list a test can read; nothing is sent anywhere.
package tagging

object TaggingRecorder {
    data class Tag(val kind: String, val name: String, val detail: String?)

    val calls: MutableList<Tag> = java.util.Collections.synchronizedList(mutableListOf())
}

fun trackPageTagging(pageName: String, customLinkName: String? = null) {
    TaggingRecorder.calls.add(TaggingRecorder.Tag("page", pageName, customLinkName))
}

fun tagNotification(message: String, tag: String? = null) {
    TaggingRecorder.calls.add(TaggingRecorder.Tag("notification", message, tag))
}

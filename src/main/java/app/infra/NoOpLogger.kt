/*
 * ClickAction that discards every debug and info message.
 */
package app.infra

import app.logging.ClickAction

class NoOpLogger : ClickAction {
    override fun debug(tag: String, message: String) {}
    override fun info(tag: String, message: String) {}
}

/*
 * Carries no data; the event's type alone is the message.
 */
package quanono.suplay.browser.events;

public final class BookmarkDeletedEvent {
}

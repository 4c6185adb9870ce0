/*
 * An empty final class with no members, so it holds no state and no behavior.
 */
package quanono.suplay.browser;

public final class BrowserPlaceholder
{
}

// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (library not served by the
// registry).
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * How a GuideView is closed. anywhere: a tap anywhere on the screen closes it.
 */
public enum DismissType {
    anywhere
}

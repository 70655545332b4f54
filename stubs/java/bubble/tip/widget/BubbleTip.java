/*
 * Stand-in for the bubble tip library (not served by any registry): the app names the type and
 * calls none of its members.
 */
package bubble.tip.widget;

public class BubbleTip {
}

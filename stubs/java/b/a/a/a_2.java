/*
 * Stand-in for the badge library (not served by any registry): a badge over a target view.
 */
package b.a.a;

public class a_2 {
}

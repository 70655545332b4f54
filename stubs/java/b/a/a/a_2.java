/*
 * Stand-in for the badge library (not served by any registry): a badge shown over a target
 * view. The members keep the names the app calls them by.
 */
package b.a.a;

public interface a_2 {

    /** Shows the text in the badge. */
    a_2 a(String text);

    /** Where in the target the badge sits (Gravity flags). */
    a_2 d(int gravity);

    /** Moves the badge from that place; in dp when the flag is set. */
    a_2 a(float x, float y, boolean dp);

    /** Whether the badge is drawn with a shadow. */
    a_2 a(boolean shadow);

    /** Hides the badge. */
    void g(boolean animate);
}

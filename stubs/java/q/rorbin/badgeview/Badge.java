/*
 * Stand-in for the badge library (not served by any registry): a badge shown over a target
 * view.
 */
package q.rorbin.badgeview;

public interface Badge {

    /** Shows the text in the badge. */
    Badge setBadgeText(String text);

    /** Where in the target the badge sits (Gravity flags). */
    Badge setBadgeGravity(int gravity);

    /** Moves the badge from that place; in dp when the flag is set. */
    Badge setGravityOffset(float x, float y, boolean dp);

    /** Whether the badge is drawn with a shadow. */
    Badge setShowShadow(boolean shadow);

    /** Hides the badge. */
    void hide(boolean animate);
}

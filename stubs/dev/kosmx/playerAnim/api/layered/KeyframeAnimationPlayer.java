// Stand-in for playerAnimator's KeyframeAnimationPlayer: plays one keyframe animation.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

/**
 * Holds the data but never plays it.
 */
public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;

    public KeyframeAnimationPlayer(KeyframeAnimation data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}

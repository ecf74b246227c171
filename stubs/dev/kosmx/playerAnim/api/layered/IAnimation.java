// Stand-in for playerAnimator's IAnimation: something played on a player.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
}

// Stand-in for Minecraft's InGameHud: the overlay message above the hotbar.
package net.minecraft;

public class class_329 {
    public class_2561 overlayMessage;
    /** How many times an overlay message was set. */
    public int overlayUpdates;

    public void method_1758(class_2561 message, boolean tinted) {
        overlayMessage = message;
        overlayUpdates++;
    }
}

// Stand-in for Minecraft's MinecraftClient: the one local client, its world, player, crosshair and HUD.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_239 field_1765;
    public final class_329 field_1705 = new class_329();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Queues a task for the client thread; any thread may call it. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, as the client thread does. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}

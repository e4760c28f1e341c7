// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** Takes the object's @SubscribeEvent methods. */
    void register(Object target);

    /** Calls each registered method whose parameter type the event is. */
    boolean post(Event event);
}

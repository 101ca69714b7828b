/*
 * Empty class that can be instantiated; it has no members and holds no state.
 */
package com.mivaro.event_tracker;

public class IEvent {
}

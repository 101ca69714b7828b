package android.dreame.module.event

/** Posted on the EventBus when the device has joined the router, so the phone leaves its AP. */
class EventDisconnectAp

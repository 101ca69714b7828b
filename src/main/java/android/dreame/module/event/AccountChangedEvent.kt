package android.dreame.module.event

/**
 * EventBus message: the account's sign-in ways changed (a third-party account was bound or unbound),
 * so the account settings screen reloads the user's profile.
 */
class AccountChangedEvent

package app.events;

/** Posted when the customer's account has been deleted. */
public final class AccountDeletedEvent {
}

package app.main.module.core.event;

/** Posted when the second tab of the main screen is selected. */
public class TabVideoEvent {
}

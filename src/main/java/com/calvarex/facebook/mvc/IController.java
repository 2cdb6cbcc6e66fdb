package com.calvarex.facebook.mvc;

/**
 * Maps event ids to command class names and runs the mapped command for each event.
 */
public interface IController {

	/**
	 * Dispatch the event and execute the corresponding command.
	 * 
	 * @param event
	 */
	void dispatch(IEvent event);

	/**
	 * Add new event to event-command mapper
	 * 
	 * @param eventId
	 * @param commandClassName
	 */
	void addEvent(String eventId, String commandClassName);
}

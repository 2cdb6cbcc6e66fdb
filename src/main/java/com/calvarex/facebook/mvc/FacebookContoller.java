/*
 * Routes events to commands. Each event id maps to a command class name, and dispatch builds a
 * fresh instance of that class by reflection and calls execute with the event. The single instance
 * is created when the class loads and registers the login, logout, note and feed commands.
 */
package com.calvarex.facebook.mvc;

import com.calvarex.facebook.commands.LoginCommand;
import com.calvarex.facebook.commands.LogoutCommand;
import com.calvarex.facebook.commands.PublishFeedCommand;
import com.calvarex.facebook.commands.PublishNotesCommand;
import com.calvarex.facebook.event.LoginEvent;
import com.calvarex.facebook.event.LogoutEvent;
import com.calvarex.facebook.event.PublishFeedEvent;
import com.calvarex.facebook.event.PublishNotesEvent;

import java.util.HashMap;

public class FacebookContoller implements IController {

	private static FacebookContoller instance = new FacebookContoller();
	private HashMap<String, String> eventToCommand = new HashMap<String, String>();

	private FacebookContoller() {
		init();
	}

	public static FacebookContoller getInstance() {
		return instance;
	}

	@Override
	public void dispatch(IEvent event) {
		String commandClassName = eventToCommand.get(event.getId());
		Command command = createCommand(commandClassName);
		command.execute(event);
	}

	@Override
	public void addEvent(String eventId, String commandClassName) {
		eventToCommand.put(eventId, commandClassName);
	}

	// Create a command object by command name.
	private Command createCommand(String className) {
		// Returns null on any failure, such as a missing class, a class not extending Command, or
		// no accessible no-argument constructor; the exception is discarded.
		Command command = null;
		try {
			Class<? extends Command> clazz = Class.forName(className)
					.asSubclass(Command.class);
			command = clazz.newInstance();
		} catch (Exception e) {

		}
		return command;
	}

	private void init() {
		addEvent(LoginEvent.EVENT_ID, LoginCommand.class.getName());
		addEvent(LogoutEvent.EVENT_ID, LogoutCommand.class.getName());
		addEvent(PublishNotesEvent.EVENT_ID, PublishNotesCommand.class.getName());
		addEvent(PublishFeedEvent.EVENT_ID, PublishFeedCommand.class.getName());

	}
}

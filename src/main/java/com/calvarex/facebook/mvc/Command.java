/*
 * Base for the commands that the controller creates by reflection and runs for each event.
 */
package com.calvarex.facebook.mvc;

public abstract class Command {

	public abstract void execute(IEvent event);
}

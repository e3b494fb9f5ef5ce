package org.anddev.andengine.c.b.b;

/*
 * Stand-in for the game engine (AndEngine): the callback of a timer, called when its time is up.
 */
public interface a_2 {

	void a(b_2 timer);
}

package org.anddev.andengine.e.a.a.b;

/*
 * Stand-in for the game engine (AndEngine): thrown when multitouch is not supported.
 */
public class a_2 extends Exception {
}

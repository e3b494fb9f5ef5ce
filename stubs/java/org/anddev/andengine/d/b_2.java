package org.anddev.andengine.d;

/*
 * Stand-in for the game engine (AndEngine): an entity that a scene holds.
 */
public class b_2 {
}

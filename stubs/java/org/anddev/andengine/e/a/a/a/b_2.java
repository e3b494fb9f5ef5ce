package org.anddev.andengine.e.a.a.a;

/*
 * Stand-in for the game engine (AndEngine): the multitouch controller. The stand-in hands every
 * pointer to the scene, so it holds nothing.
 */
public class b_2 {

	public b_2() throws org.anddev.andengine.e.a.a.b.a_2 {
	}
}

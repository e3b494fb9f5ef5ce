/*
 * Holds one touch's action, pointer ID and coordinates, all fixed when it is constructed.
 */
package org.anddev.andengine.input.touch;

/*
 * Stand-in for the game engine (AndEngine): a touch on the scene, in camera coordinates.
 */
public class TouchEvent {

	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;

	private final int action;
	private final int pointerId;
	private final float x;
	private final float y;

	public TouchEvent(final int action, final int pointerId, final float x, final float y) {
		this.action = action;
		this.pointerId = pointerId;
		this.x = x;
		this.y = y;
	}

	public boolean isActionDown() {
		return this.action == ACTION_DOWN;
	}

	public boolean isActionMove() {
		return this.action == ACTION_MOVE;
	}

	public boolean isActionUp() {
		return this.action == ACTION_UP;
	}

	public int getPointerID() {
		return this.pointerId;
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}
}

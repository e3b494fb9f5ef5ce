package org.anddev.andengine.d.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.input.touch.TouchEvent;

/*
 * Stand-in for the game engine (AndEngine): a scene. It holds its entities in attach order and the
 * touch areas in registration order. A touch goes to the registered areas that contain the point,
 * in registration order, until one takes it. With touch-area binding on, the area that took a
 * pointer's down gets that pointer's later events first, even off its bounds.
 */
public class b_2 extends org.anddev.andengine.d.b_2 {

	/** An area of the scene that can be touched. */
	public interface c_2 {

		boolean contains(float x, float y);

		boolean onAreaTouched(TouchEvent event, float localX, float localY);

		float getX();

		float getY();
	}

	private final List<org.anddev.andengine.d.b_2> children = new ArrayList<>();
	private final List<c_2> touchAreas = new ArrayList<>();
	private final Map<Integer, c_2> bindings = new HashMap<>();
	private org.anddev.andengine.d.c.a.b_2 background;
	private boolean binding;

	/** Sets the background. */
	public void a(final org.anddev.andengine.d.c.a.b_2 background) {
		this.background = background;
	}

	/** Turns touch-area binding on or off. */
	public void b(final boolean binding) {
		this.binding = binding;
	}

	/** Attaches an entity on top of the others. */
	public void c(final org.anddev.andengine.d.b_2 entity) {
		this.children.add(entity);
	}

	/** Detaches an entity; false when it was not attached. */
	public boolean d(final org.anddev.andengine.d.b_2 entity) {
		return this.children.remove(entity);
	}

	/** Registers a touch area. */
	public void a(final c_2 area) {
		this.touchAreas.add(area);
	}

	/** Unregisters a touch area; false when it was not registered. */
	public boolean b(final c_2 area) {
		this.bindings.values().remove(area);
		return this.touchAreas.remove(area);
	}

	/** The entity's place among the attached ones, or -1. */
	public int b(final org.anddev.andengine.d.b_2 entity) {
		return this.children.indexOf(entity);
	}

	public List<org.anddev.andengine.d.b_2> getChildren() {
		return this.children;
	}

	public boolean onSceneTouch(final TouchEvent event) {
		final int pointer = event.getPointerID();
		final c_2 bound = event.isActionDown() ? null : this.bindings.get(pointer);
		if (event.isActionUp()) {
			this.bindings.remove(pointer);
		}
		if (bound != null && touch(bound, event)) {
			return true;
		}
		for (final c_2 area : new ArrayList<>(this.touchAreas)) {
			if (area != bound && area.contains(event.getX(), event.getY()) && touch(area, event)) {
				if (this.binding && event.isActionDown()) {
					this.bindings.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touch(final c_2 area, final TouchEvent event) {
		return area.onAreaTouched(event, event.getX() - area.getX(), event.getY() - area.getY());
	}
}

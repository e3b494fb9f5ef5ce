/*
 * Wraps a sprite that, on touch down, plays a full chord through the shared ChordController and
 * runs the scale animation; moves and lifts are ignored. The controller and animator are static,
 * shared by every instance, and must be set before touches arrive. A negative chord index makes
 * the sprite inert, so it returns false and does not claim the touch.
 */
package br.com.dalvelio.realpiano;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PadChordsFull {
	
	private static Animate base;
	private static ChordController chordsController;

	private Sprite sprite;
	
	public PadChordsFull(float x, float y, float w, float h, TextureRegion textureRegion, final int acorde) {
		
		sprite = new Sprite(x, y, w, h, textureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				boolean wasTouched = false;
				
				try {
					if(pSceneTouchEvent.isActionDown()){	
						
						if (acorde > -1) {
							chordsController.tocarAcordeFull(acorde);
							base.animateSprite(sprite, Animate.TYPE_SCALE);
							wasTouched = true;
						}
					}
				} catch (Exception e) {
				}
				return wasTouched;
			}
		};
		this.sprite.setCullingEnabled(true);
	}
	
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public static void setBase(Animate base) {
		PadChordsFull.base = base;
	}
	
	public static void setChordsController(ChordController controller) {
		chordsController = controller;
	}
	
	
	
}

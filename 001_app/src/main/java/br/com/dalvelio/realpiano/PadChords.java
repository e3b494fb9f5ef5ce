/*
 * Wraps a touchable sprite for one pad that plays a chord when pressed, either by touching down or
 * by sliding a finger onto it. Each pad tracks whether it is held, and a static array maps each
 * touch pointer id to the last pad that pointer pressed. Sliding onto a new pad therefore releases
 * the old one. The Animate and ChordController shared by all pads must be set through setBase and
 * setChordsController before any touch arrives; otherwise the touch throws inside the try and
 * returns false.
 */
package br.com.dalvelio.realpiano;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PadChords {
	
	private static Animate base;
	private static ChordController chordsController;

	private Sprite sprite;
	private boolean isPressionado;
	/**
	 * Indexed by pointer id, so ids 0 to 19 fit; a higher id throws inside the try and that touch
	 * returns false.
	 */
	private static PadChords[] lastPadPointers = new PadChords[20];
	
	public PadChords(float x, float y, float w, float h, TextureRegion textureRegion, final int nota, final int acorde) {
		
		sprite = new Sprite(x, y, w, h, textureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				boolean result = false;
				
				try {
					
					if(pSceneTouchEvent.isActionDown()){
						isPressionado = true;
						
						// A down press records this pad for the pointer without releasing any pad
						// recorded there before.
						lastPadPointers[pSceneTouchEvent.getPointerID()] = PadChords.this;
						
						// A negative chord index plays nothing but still runs the color animation.
						if (acorde > -1) {
							boolean tocou = chordsController.tocarAcorde(acorde, nota);
							// The alpha animation runs only when tocarAcorde returns true.
							if (tocou) {base.animateSprite(sprite, Animate.TYPE_ALPHA);}
						}
						
						base.animateSprite(sprite, Animate.TYPE_COLOR);
						
						
					} else if (pSceneTouchEvent.isActionMove() && !isPressionado && !isOut(this, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
						
						isPressionado = true;
						
						// Releases the pad this pointer held before, unless it is this one, then
						// records this pad.
						setLastPadPointer(pSceneTouchEvent.getPointerID());
						
						if (acorde > -1) {
							boolean tocou = chordsController.tocarAcorde(acorde, nota);
							if (tocou) {base.animateSprite(sprite, Animate.TYPE_ALPHA);}
						}
						
						base.animateSprite(sprite, Animate.TYPE_COLOR);
						
						
					} else if (pSceneTouchEvent.isActionUp()) {
						
						setSolto();
						
						// On lift, the pad recorded for this pointer is released unless it is this
						// pad; the array entry itself is not cleared.
						zeraLastPadPointer(pSceneTouchEvent.getPointerID());
						
					} else {
						
						// Any other event, such as a move while held, releases this pad once the
						// point leaves its bounds, so moving back in plays it again.
						if (isOut(this, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							setSolto();
						}
					}
					
					// Returning the held state claims the touch only while this pad is pressed.
					result = isPressionado;
				} catch (Exception e) {
				}
				return result;
			}
		};
		
		
		if (acorde > -1) {
			// Pads with a chord start fully transparent.
			this.sprite.setAlpha(0);
		}
		this.sprite.setCullingEnabled(true);
	}
	
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public static void setBase(Animate base) {
		PadChords.base = base;
	}
	
	public static void setChordsController(ChordController controller) {
		chordsController = controller;
	}
	
	private void setLastPadPointer(int i) {
		this.zeraLastPadPointer(i);
		lastPadPointers[i] = this;
	}
	
	private void zeraLastPadPointer(int i) {
		if (lastPadPointers[i] != null) {
			// evita bug do proprio toque no mesmo sprite
			if (!lastPadPointers[i].equals(this)) {
				lastPadPointers[i].setSolto();
			}
		}
	}
	
	private boolean isOut(Sprite saindoPad, float x, float y) {
		
		float limiteEsquerda = saindoPad.getX();
		float limiteDireita = saindoPad.getX() + saindoPad.getWidth();
		float limiteTopo = saindoPad.getY();
		float limiteBaixo = saindoPad.getY() + saindoPad.getHeight();
		
		// A point exactly on an edge counts as inside.
		if (x < limiteEsquerda || x > limiteDireita || y < limiteTopo || y > limiteBaixo) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setSolto() {
		isPressionado = false;
	}
	
	
}

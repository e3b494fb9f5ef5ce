package br.com.dalvelio.realpiano;

/**
 * What the game's sprites and dialogs call on the game.
 */
public interface PianoControls extends RecordStore {

	public void openMenu();
	public void showPlayerBar();
	public void onKeyFeedback(org.anddev.andengine.d.e.b_2 sprite, int type);
	public void showInstrumentDialog();
	public void showOneOctave();
	public void showTwoOctaves();
	public void toggleChords();
	public void toggleHold();
	public void octaveDown();
	public void octaveUp();
	public void showKeyDialog();
	public void onUserAction();

}

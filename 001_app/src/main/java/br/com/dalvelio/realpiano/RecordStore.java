package br.com.dalvelio.realpiano;

/**
 * What the recordings screen and the sound bank reach in the game: the player's controls and the
 * player itself.
 */
public interface RecordStore {

	public void play();
	public void stop();
	public void record();
	public void selectTrack(int position);
	public PlayerController getPlayer();

}

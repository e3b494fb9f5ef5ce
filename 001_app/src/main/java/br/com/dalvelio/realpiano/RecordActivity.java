package br.com.dalvelio.realpiano;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

/**
 * The recordings screen: lists the saved tracks, newest first. Choosing one selects it in the game,
 * plays it and returns to the game.
 */
public class RecordActivity extends ListActivity {

	private static RecordStore mainActivity;

	public static void setMainActivity(final RecordStore mainActivity) {
		RecordActivity.mainActivity = mainActivity;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final File[] tracks = PlayerController.listTracks();
		final String[] names = new String[tracks.length];
		for (int i = 0; i < tracks.length; i++) {
			names[i] = tracks[i].getName();
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(final ListView list, final View view, final int position, final long id) {
		mainActivity.selectTrack(position);
		mainActivity.play();
		finish();
	}
}

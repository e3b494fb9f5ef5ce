/*
 * Robolectric tests for the recorder views, the bound model, the two-button dialog and the MP3
 * check. BoundView is driven by touch events dispatched after layOut gives it a 400 by 100 frame.
 * BoundModel is also called directly with pointer ids. Both report to listener, which appends each
 * callback to heard in arrival order, so a test can assert the exact sequence. Drawing is checked
 * by handing the views a LineCanvas that records each line instead of painting it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.ui.widget.DlgTwoBtn;
import com.splits.installer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.MediaFileHelper;
import ralvaria.com.kolbaudiolib.recorder.BoundView;
import ralvaria.com.kolbaudiolib.recorder.RecordView;
import ralvaria.com.kolbaudiolib.recorder.WaveformLayerView;
import shapes.BoundModel;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Filled by listener in call order. JUnit makes a new instance for each test, so the list never
   * carries over from one test to the next.
   */
  private final List<String> heard = new ArrayList<>();
  /**
   * Each change makes a start or end entry followed by a bounds entry, so one successful move adds
   * two strings.
   */
  private final BoundView.OnChangeBoundListener listener = new BoundView.OnChangeBoundListener() {
    @Override public void onBoundsChanged(int start, int end) { heard.add("bounds " + start + ".." + end); }
    @Override public void onStartChanged(int position) { heard.add("start " + position); }
    @Override public void onEndChanged(int position) { heard.add("end " + position); }
  };

  /** Records each drawn line as "x0,y0-x1,y1 #color". */
  static class LineCanvas extends Canvas {
    final List<String> lines = new ArrayList<>();

    LineCanvas() {
      // The bitmap matches the 400 by 100 frame that layOut sets, so the canvas is as large as the
      // views drawn on it.
      super(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888));
    }

    @Override
    public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
      // Rounds coordinates to whole numbers and prints the colour as eight hex digits with alpha
      // first, so #00FF00 given in XML appears as FF00FF00.
      lines.add(String.format("%.0f,%.0f-%.0f,%.0f #%08X", x0, y0, x1, y1, paint.getColor()));
    }
  }

  private static void layOut(View view) {
    // EXACTLY specs fix the size at 400 by 100 whatever the view asks for, so cursor fractions and
    // handle positions map to known pixels.
    view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 400, 100);
  }

  private static boolean touch(View view, int action, float x) {
    // Down time and event time are the same, and y is fixed at 50, half the laid-out height, so
    // only x varies. The return value says whether the view handled the event.
    long t = SystemClock.uptimeMillis();
    return view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 50, 0));
  }

  // BoundView
  @Test
  public void boundViewDragMovesHandlesAndTellsListener() {
    BoundView view = new BoundView(app, Robolectric.buildAttributeSet().build());
    view.setOnChangeBoundListener(listener);
    layOut(view);
    // The first drag grabs the start handle 5 px from its default of 0 and moves it to 120. The
    // second grabs the end handle 5 px from its default of 400 and moves it to 300.
    for (float[] drag : new float[][] {{5, 120}, {395, 300}}) {
      assertTrue(touch(view, MotionEvent.ACTION_DOWN, drag[0]));
      touch(view, MotionEvent.ACTION_MOVE, drag[1]);
      touch(view, MotionEvent.ACTION_UP, drag[1]);
    }
    assertEquals(120F, view.getStart(), 0F);
    assertEquals(300F, view.getEnd(), 0F);
    // The start drag reports the untouched end of 400 in its bounds entry, and the end drag then
    // reports the moved start of 120.
    assertEquals(Arrays.asList("start 120", "bounds 120..400", "end 300", "bounds 120..300"), heard);
  }

  @Test
  public void handleStopsAtOtherHandleAndEdgeAndReportsOnlyChanges() {
    // Start is 100 and end is 300 on a 400-wide view. The colours are 0 because nothing is drawn.
    BoundModel model = new BoundModel(400, 100, 0, 0, 0, 100, 300);
    assertTrue(model.onTouchDown(0, 100, 50));
    // 350 is clamped to the end handle at 300, so the two handles meet.
    assertTrue(model.onTouchMove(0, 350, 50, listener));
    assertEquals(300F, model.startHandle().position(), 0F);
    // 330 clamps to 300 again. With no change there is no listener call and the move returns
    // false.
    assertFalse(model.onTouchMove(0, 330, 50, listener));
    model.onTouchUp(0);
    assertTrue(model.onTouchDown(0, 295, 50)); // handles meet at 300: left of them takes start
    // The touch at 295 is left of the meeting point, so the start handle is taken, and -20 clamps
    // to 0.
    assertTrue(model.onTouchMove(0, -20, 50, listener));
    assertEquals(0F, model.startHandle().position(), 0F);
    model.onTouchUp(0);
    // At x 300 the start handle is 300 away and the end handle 0 away, so the end handle is taken
    // and 450 clamps to the width of 400.
    assertTrue(model.onTouchDown(0, 300, 50));
    assertTrue(model.onTouchMove(0, 450, 50, listener));
    assertEquals(400F, model.endHandle().position(), 0F);
    assertEquals(Arrays.asList("start 300", "bounds 300..300", "start 0", "bounds 0..300",
        "end 400", "bounds 0..400"), heard);
  }

  @Test
  public void downAwayFromHandlesTakesNothing() {
    BoundView view = new BoundView(app, Robolectric.buildAttributeSet().build());
    layOut(view);
    // The defaults put the handles at 0 and 400, so x 200 is 200 from each, far beyond the touch
    // radius of 40.
    assertFalse(touch(view, MotionEvent.ACTION_DOWN, 200));
    BoundModel model = new BoundModel(400, 100, 0, 0, 0, null, null);
    assertFalse(model.onTouchDown(0, 200, 50));
    // y 150 lies below the 100-high view, so even a touch right on the start handle is refused.
    assertFalse(model.onTouchDown(0, 0, 150));
    // Nothing is taken, so the move returns false and the start handle stays at 0.
    assertFalse(model.onTouchMove(0, 100, 50, listener));
    assertEquals(0F, model.startHandle().position(), 0F);
  }

  @Test
  public void takenHandleFollowsOnlyItsPointerUntilThatPointerLifts() {
    BoundModel model = new BoundModel(400, 100, 0, 0, 0, null, null);
    // Pointer 0 takes the start handle, which sits at 0.
    model.onTouchDown(0, 0, 50);
    assertTrue(model.onTouchMove(0, 100, 50, null));
    // A second pointer cannot move the taken handle, and lifting that pointer releases nothing.
    assertFalse(model.onTouchMove(1, 250, 50, null));
    model.onTouchUp(1);
    assertTrue(model.onTouchMove(0, 150, 50, null));
    model.onTouchUp(0);
    // Once pointer 0 lifts, no handle is taken and the move is ignored, which leaves the handle at
    // 150.
    assertFalse(model.onTouchMove(0, 200, 50, null));
    assertEquals(150F, model.startHandle().position(), 0F);
  }

  // RecordView and WaveformLayerView
  @Test
  public void cursorsAndMarksAreDrawnWhereSet() {
    RecordView record = new RecordView(app, Robolectric.buildAttributeSet()
        .addAttribute(media.R.attr.cursorColor, "#00FF00").build());
    layOut(record);
    // A cursor of 0.25 on the 400-wide view is expected as one full-height line at x 100, in the
    // XML colour with full alpha.
    record.setCursor(0.25);
    LineCanvas canvas = new LineCanvas();
    record.draw(canvas);
    assertEquals(Arrays.asList("100,0-100,100 #FF00FF00"), canvas.lines);

    WaveformLayerView wave = new WaveformLayerView(app, Robolectric.buildAttributeSet()
        .addAttribute(media.R.attr.startLineColor, "#0000FF")
        .addAttribute(media.R.attr.endLineColor, "#FF0000").build());
    layOut(wave);
    wave.setStart(50);
    wave.setEnd(300);
    // The expected order is the start mark at 50, the end mark at 300, then the cursor at 0.5 of
    // 400, which is 200. The cursor runs from y 2 to 98 rather than full height.
    wave.setCursor(0.5);
    canvas = new LineCanvas();
    wave.draw(canvas);
    assertEquals(Arrays.asList("50,0-50,100 #FF0000FF", "300,0-300,100 #FFFF0000",
        "200,2-200,98 #FFFF0000"), canvas.lines);
  }

  @Test
  public void waveformHidesMarksAtTheEdges() {
    WaveformLayerView wave = new WaveformLayerView(app, Robolectric.buildAttributeSet().build());
    layOut(wave);
    // Start 1 and end 399 are each one pixel from an edge. The marks are expected to be skipped
    // there, which leaves only the cursor line.
    wave.setStart(1);
    wave.setEnd(399);
    LineCanvas canvas = new LineCanvas();
    wave.draw(canvas);
    assertEquals(1, canvas.lines.size()); // only the cursor line
  }

  // DlgTwoBtn
  @Test
  public void dlgTwoBtnSetsTextsColoursAndClicks() {
    // Inflated without a parent. The texts, colours and click handlers set through DlgTwoBtn are
    // checked on the two TextViews found by id.
    DlgTwoBtn dlg = (DlgTwoBtn) LayoutInflater.from(app).inflate(R.layout.dlg_two_btn, null);
    List<String> clicks = new ArrayList<>();
    dlg.setCancelText("No");
    dlg.setSureText("Yes");
    dlg.setCancelColor(Color.RED);
    dlg.setSureColor(Color.GREEN);
    dlg.setCancelClick(v -> clicks.add("cancel"));
    dlg.setSureClick(v -> clicks.add("sure"));
    TextView cancel = dlg.findViewById(R.id.dlg_two_btn_cancel);
    TextView sure = dlg.findViewById(R.id.dlg_two_btn_sure);
    // Clicking cancel and then sure must record them in that order.
    cancel.performClick();
    sure.performClick();
    assertEquals("No", cancel.getText().toString());
    assertEquals("Yes", sure.getText().toString());
    assertEquals(Color.RED, cancel.getCurrentTextColor());
    assertEquals(Color.GREEN, sure.getCurrentTextColor());
    assertEquals(Arrays.asList("cancel", "sure"), clicks);
  }

  // MediaFileHelper
  private static boolean isMp3(int... bytes) {
    // Takes ints so that values above 127, such as 0xFF, can be written plainly. The cast keeps
    // the low eight bits.
    byte[] data = new byte[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      data[i] = (byte) bytes[i];
    }
    return MediaFileHelper.INSTANCE.isMp3(new ByteArrayInputStream(data));
  }

  @Test
  public void isMp3KnowsId3AndFrameSyncAndOpenFileDescriptorNeedsTheFile() {
    // A stream starting with an ID3 tag counts as MP3, and so does one starting with frame sync.
    // openFileDescriptor is expected to throw FileNotFoundException for a path that does not
    // exist.
    assertTrue(isMp3('I', 'D', '3', 4));
    assertTrue(isMp3(0xFF, 0xFB, 0x90));
    assertThrows(FileNotFoundException.class,
        () -> MediaFileHelper.INSTANCE.openFileDescriptor(new File("/no/such/file.mp3")));
  }

  @Test
  public void isMp3RejectsNearMissesAndShortStreams() {
    // A tag with a wrong third byte is rejected. So is a stream cut to two bytes of a frame-sync
    // start.
    assertFalse(isMp3('I', 'D', '4'));
    assertFalse(isMp3(0xFF, 0xFB));
  }
}

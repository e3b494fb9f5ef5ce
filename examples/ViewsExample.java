/*
 * Runs the audio library's three views, an inflated DlgTwoBtn and MediaFileHelper in one
 * Robolectric test, printing each outcome. Every view goes through layOut at exactly 400x100
 * before drag sends it touches or it is drawn, so positions and lines refer to a known size. drag
 * replays one down-move-up gesture, and LineCanvas prints each drawLine call instead of showing
 * pixels.
 */
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.ui.widget.DlgTwoBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import app.media.MediaFileHelper;
import ralvaria.com.kolbaudiolib.recorder.BoundView;
import ralvaria.com.kolbaudiolib.recorder.RecordView;
import ralvaria.com.kolbaudiolib.recorder.WaveformLayerView;

/**
 * Builds the audio views, DlgTwoBtn and MediaFileHelper under Robolectric and prints what they
 * report. Run: mvn -q test -Dtest=ViewsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsExample {

  /** A canvas that prints every line drawn on it. */
  static class LineCanvas extends Canvas {
    LineCanvas() {
      super(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888));
    }

    /**
     * Only drawLine is overridden, so other drawing calls print nothing; %08X shows the ARGB
     * colour as eight hex digits, e.g. Color.RED as FFFF0000.
     */
    @Override
    public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
      System.out.printf("  line (%.0f,%.0f)-(%.0f,%.0f) color #%08X width %.0f%n",
          x0, y0, x1, y1, paint.getColor(), paint.getStrokeWidth());
    }
  }

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();

    System.out.println("BoundView 400x100, drags: start 5 -> 120, end 395 -> 300, end 300 -> 60:");
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(media.R.attr.handleColor, "#FF0000").build();
    BoundView bound = new BoundView(app, attrs);
    // Each callback prints what it heard, so the output shows which callbacks a drag fires and in
    // what order.
    bound.setOnChangeBoundListener(new BoundView.OnChangeBoundListener() {
      @Override public void onBoundsChanged(int start, int end) {
        System.out.println("  heard bounds " + start + ".." + end);
      }
      @Override public void onStartChanged(int position) {
        System.out.println("  heard start " + position);
      }
      @Override public void onEndChanged(int position) {
        System.out.println("  heard end " + position);
      }
    });
    layOut(bound);
    // The third drag starts at x 300, where the second one ends, so these three calls must stay in
    // this order.
    drag(bound, 5, 120);
    drag(bound, 395, 300);
    drag(bound, 300, 60);
    System.out.println("  getStart " + bound.getStart() + ", getEnd " + bound.getEnd());
    bound.draw(new LineCanvas());

    System.out.println("RecordView 400x100, cursor 0.25:");
    RecordView record = new RecordView(app, Robolectric.buildAttributeSet()
        .addAttribute(media.R.attr.cursorColor, "#00FF00").build());
    layOut(record);
    record.setCursor(0.25);
    record.draw(new LineCanvas());

    System.out.println("WaveformLayerView 400x100, start 50, end 300, cursor 0.5:");
    WaveformLayerView wave = new WaveformLayerView(app, Robolectric.buildAttributeSet()
        .addAttribute(media.R.attr.startLineColor, "#0000FF")
        .addAttribute(media.R.attr.endLineColor, "#FF00FF").build());
    layOut(wave);
    wave.setStart(50);
    wave.setEnd(300);
    wave.setCursor(0.5);
    wave.draw(new LineCanvas());

    System.out.println("DlgTwoBtn:");
    // With a null parent, inflate returns the layout's root view itself, and the cast throws
    // ClassCastException unless that root is a DlgTwoBtn.
    DlgTwoBtn dlg = (DlgTwoBtn) LayoutInflater.from(app)
        .inflate(com.splits.installer.R.layout.dlg_two_btn, null);
    TextView cancel = dlg.findViewById(com.splits.installer.R.id.dlg_two_btn_cancel);
    TextView sure = dlg.findViewById(com.splits.installer.R.id.dlg_two_btn_sure);
    System.out.println("  default texts: " + cancel.getText() + " / " + sure.getText());
    dlg.setCancelText("No");
    dlg.setSureText("Yes");
    dlg.setCancelColor(Color.RED);
    dlg.setSureColor(Color.GREEN);
    dlg.setCancelClick(v -> System.out.println("  cancel clicked"));
    dlg.setSureClick(v -> System.out.println("  sure clicked"));
    // Color.RED and Color.GREEN print as FFFF0000 and FF00FF00 here only if the setters changed
    // these two child TextViews.
    System.out.printf("  texts: %s #%08X / %s #%08X%n", cancel.getText(), cancel.getCurrentTextColor(),
        sure.getText(), sure.getCurrentTextColor());
    // performClick runs whatever click listener each TextView holds, so a line prints only if
    // setCancelClick or setSureClick put its listener on that view.
    cancel.performClick();
    sure.performClick();

    System.out.println("MediaFileHelper.isMp3:");
    System.out.println("  ID3 header: " + MediaFileHelper.INSTANCE.isMp3(stream(0x49, 0x44, 0x33, 0x04)));
    System.out.println("  frame sync FF FB: " + MediaFileHelper.INSTANCE.isMp3(stream(0xFF, 0xFB, 0x90)));
    System.out.println("  RIFF (WAV): " + MediaFileHelper.INSTANCE.isMp3(stream('R', 'I', 'F', 'F')));
    // isMp3 prints the stack trace of what it catches; show only its first line.
    PrintStream err = System.err;
    ByteArrayOutputStream caught = new ByteArrayOutputStream();
    System.setErr(new PrintStream(caught, true));
    boolean shortIsMp3 = MediaFileHelper.INSTANCE.isMp3(stream(0xFF, 0xFB));
    System.setErr(err);
    // If isMp3 printed nothing, toString is empty and split yields one empty string, so the
    // parentheses hold just "caught ".
    System.out.println("  two bytes FF FB: " + shortIsMp3 + " (caught " + caught.toString().split("\n")[0] + ")");

    System.out.println("MediaFileHelper.openFileDescriptor on a 1000-byte file:");
    File file = File.createTempFile("views", ".mp3");
    Files.write(file.toPath(), new byte[1000]);
    try {
      // The Pair's first item, a Kotlin Triple, prints as (a, b, c); its second is an open
      // ParcelFileDescriptor, closed below before the file is deleted.
      kotlin.Pair<kotlin.Triple<Integer, Integer, Integer>, ParcelFileDescriptor> opened =
          MediaFileHelper.INSTANCE.openFileDescriptor(file);
      System.out.println("  (fd, length, offset) = " + opened.getFirst());
      opened.getSecond().close();
    } catch (Exception e) {
      System.out.println("  threw " + e);
    }
    file.delete();
  }

  /**
   * EXACTLY specs pin the size at 400x100; measure comes before layout, as Android requires for a
   * view to get its bounds.
   */
  private static void layOut(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 400, 100);
  }

  /**
   * One gesture at y 50: DOWN at fromX, a single MOVE to toX 10 ms later and UP at toX 20 ms
   * later, all sharing the down time t.
   */
  private static void drag(View view, float fromX, float toX) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 50, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 50, 0));
  }

  /**
   * Takes ints so callers can write 0xFF without a cast; the (byte) cast keeps the low eight bits,
   * so 0xFF becomes -1 and 0xFB becomes -5.
   */
  private static ByteArrayInputStream stream(int... bytes) {
    byte[] data = new byte[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      data[i] = (byte) bytes[i];
    }
    return new ByteArrayInputStream(data);
  }
}

/*
 * Footer layout whose inflated children include a cancel and a confirm text view; it finds both by
 * id after inflation and passes text, color and click-listener setters through to them.
 */
package com.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splits.installer.R;

/** Dialog footer with a cancel and a confirm button. */
public class DlgTwoBtn extends LinearLayout {
  private TextView cancelView;
  private TextView sureView;

  public DlgTwoBtn(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Children exist only once inflation ends, so the setters below must not be called before this
    // runs, or these fields are still null.
    cancelView = (TextView) findViewById(R.id.dlg_two_btn_cancel);
    sureView = (TextView) findViewById(R.id.dlg_two_btn_sure);
  }

  public void setCancelText(CharSequence text) {
    cancelView.setText(text);
  }

  public void setSureText(CharSequence text) {
    sureView.setText(text);
  }

  /**
   * Takes a packed ARGB color value, not a resource id.
   */
  public void setCancelColor(int color) {
    cancelView.setTextColor(color);
  }

  public void setSureColor(int color) {
    sureView.setTextColor(color);
  }

  public void setCancelClick(OnClickListener listener) {
    cancelView.setOnClickListener(listener);
  }

  public void setSureClick(OnClickListener listener) {
    sureView.setOnClickListener(listener);
  }
}

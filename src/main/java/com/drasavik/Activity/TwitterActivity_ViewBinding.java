/*
 * Connects a TwitterActivity to its layout. The constructor looks up the paste-link text field and
 * three clickable views inside the given root view. It stores the field on the activity and sends
 * each click to a matching activity method. unbind clears the field and every listener, and a
 * binding can be unbound only once.
 */
package com.drasavik.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.R;

public class TwitterActivity_ViewBinding implements Unbinder {
  private TwitterActivity target;

  private View cvDownloadView;

  private View ivBackView;

  private View ivDownloadView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public TwitterActivity_ViewBinding(TwitterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TwitterActivity_ViewBinding(final TwitterActivity target, View source) {
    this.target = target;

    View view;
    target.edt_pasteLink = Utils.findRequiredViewAsType(source, R.id.edt_pasteLink, "field 'edt_pasteLink'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_download, "method 'downloadClick'");
    cvDownloadView = view;
    // The debouncing listener ignores repeat clicks that arrive while an earlier click is still
    // being dispatched, so a rapid double tap calls downloadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'downloadVideo'");
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadVideo();
      }
    });
  }

  @Override
  public void unbind() {
    TwitterActivity target = this.target;
    // The first call sets target to null, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pasteLink = null;

    cvDownloadView.setOnClickListener(null);
    cvDownloadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
  }
}

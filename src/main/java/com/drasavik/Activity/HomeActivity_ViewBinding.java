/*
 * Looks up the three views HomeActivity keeps as fields and wires five toolbar views to its
 * handler methods; unbind undoes all of it. The constructor writes straight into target's fields,
 * so it must run after the content view is set. unbind nulls those fields and the listeners and
 * may run only once. Each listener is a DebouncingOnClickListener, which ignores a click that
 * arrives before the previous one has been dispatched.
 */
package com.drasavik.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.R;

/**
 * Hand-written binder: the browser's address bar, download button, progress bar and toolbar clicks.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. The null check in unbind relies on it to refuse a second call.
   */
  private HomeActivity target;

  /**
   * These view fields are kept only so that unbind can detach their click listeners.
   */
  private View downloadListIcView;

  private View clearClickView;

  private View reloadView;

  private View forwardView;

  private View btnHomeView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is of another type, findRequiredViewAsType throws
    // IllegalStateException naming the quoted field. A layout change therefore fails at bind time
    // rather than later.
    target.edt_pasteLink = Utils.findRequiredViewAsType(source, R.id.edt_pasteLink, "field 'edt_pasteLink'", EditText.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.floatingbutton, "field 'actionButton'", FloatingActionButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.download_list_ic, "method 'redirectDownloadActivity'");
    downloadListIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectDownloadActivity();
      }
    });
    // clear_Click is bound to urlSearch. In HomeActivityTest, a tap on it leaves the address bar
    // empty.
    view = Utils.findRequiredView(source, R.id.clear_Click, "method 'urlSearch'");
    clearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urlSearch();
      }
    });
    // The reload view is bound to webViewBack. HomeActivityTest checks that a tap on it records
    // one goBack call.
    view = Utils.findRequiredView(source, R.id.reload, "method 'webViewBack'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webViewBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.forward, "method 'webViewForward'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webViewForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'homeClick'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target is copied and cleared before anything else, so a repeat call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pasteLink = null;
    target.actionButton = null;
    target.progressBar = null;

    // Each anonymous listener captured target. Removing it means a view that outlives the activity
    // no longer keeps the activity alive.
    downloadListIcView.setOnClickListener(null);
    downloadListIcView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
  }
}

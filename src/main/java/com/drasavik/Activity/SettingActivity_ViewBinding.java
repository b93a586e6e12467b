/*
 * Connects eight rows of the settings screen to methods of SettingActivity. The constructor looks
 * up each row by id under the given root view, keeps it in a field and gives it a click listener
 * that calls the matching target method. unbind later removes every listener and clears every
 * reference. The view fields exist only so that unbind can reach the same views again, and a
 * binding can be unbound just once.
 */
package com.drasavik.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the clicks. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each view field holds the row found in the constructor so that unbind can remove its listener.
   * After unbind every one of them is null.
   */
  private View shareView;

  private View rateUsView;

  private View privacyView;

  private View appLicenceView;

  private View termsConditionView;

  private View clearCatchView;

  private View howToDownloadView;

  private View appFeedbackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so each bound id must exist somewhere in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // target method in that error. Because the listener is a DebouncingOnClickListener, quick
    // repeat taps are ignored instead of each one calling the method.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'shareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rateUs, "method 'rateUsClick'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'privacyClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_licence, "method 'appLicenceClick'");
    appLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appLicenceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_terms_condition, "method 'termsConditionClick'");
    termsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsConditionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearCatch, "method 'clearCatch'");
    clearCatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_how_to_download, "method 'howToDownloadClick'");
    howToDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howToDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appfeedback, "method 'appFeedback'");
    appFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here instead of reaching the views, which are already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Taking each listener off its view lets go of the anonymous listener, which holds a reference
    // to the target activity.
    shareView.setOnClickListener(null);
    shareView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    appLicenceView.setOnClickListener(null);
    appLicenceView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
    clearCatchView.setOnClickListener(null);
    clearCatchView = null;
    howToDownloadView.setOnClickListener(null);
    howToDownloadView = null;
    appFeedbackView.setOnClickListener(null);
    appFeedbackView = null;
  }
}

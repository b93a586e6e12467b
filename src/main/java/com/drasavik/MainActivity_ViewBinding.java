/*
 * Binds MainActivity's paste box and title into its fields and wires fourteen clickable views to
 * handler methods on the same activity. Each wired view is kept in a field so unbind can detach
 * it. The constructor must run after the content view is set, and every id must exist, or binding
 * fails at once. unbind nulls the two activity fields and every listener, and it refuses a second
 * call.
 */
package com.drasavik;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Hand-written binder: the paste box, the title and the home grid's tiles with their click handlers.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind. Its null state marks the binding as
   * spent.
   */
  private MainActivity target;

  /**
   * One field per wired view. None of them is read except by unbind, which needs them to remove
   * the listeners.
   */
  private View tvGoogleView;

  private View tvFbView;

  private View tvInstaView;

  private View tvVimeoView;

  private View tvDailymotionView;

  private View tvVidevoView;

  private View tvHowToView;

  private View tvDownloadView;

  private View tvSettingView;

  private View ivSearchView;

  private View tvWhatsappView;

  private View tvInsView;

  private View tvFbFView;

  private View tvTiktokFView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Passing the decor view means the whole window is searched, not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are assigned on the activity itself, so MainActivity may use them only between
    // binding and unbind. A missing or differently typed view throws IllegalStateException here
    // with the quoted description.
    target.edt_pasteLink = Utils.findRequiredViewAsType(source, R.id.edt_pasteLink, "field 'edt_pasteLink'", EditText.class);
    target.tv_appTitle = Utils.findRequiredViewAsType(source, R.id.tv_appTitle, "field 'tv_appTitle'", TextView.class);
    // The quoted strings only feed the exception message. The handler is called directly below and
    // is not looked up by that name.
    view = Utils.findRequiredView(source, R.id.tv_google, "method 'googleClick'");
    tvGoogleView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap runs googleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb, "method 'facebookClick'");
    tvFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insta, "method 'instagramClick'");
    tvInstaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vimeo, "method 'vimeoClick'");
    tvVimeoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vimeoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dailymotion, "method 'dailymotionClick'");
    tvDailymotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailymotionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_videvo, "method 'videvoClick'");
    tvVidevoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videvoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_howTo, "method 'clickHowToDownload'");
    tvHowToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHowToDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'downloadClick'");
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'settingClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'searchClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_whatsapp, "method 'whatsappClick'");
    tvWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whatsappClick();
      }
    });
    // tv_ins, tv_fb_f and tv_tiktok_f are ids distinct from tv_insta and tv_fb and go to the
    // separate *Fast handlers. The layout must therefore hold both sets of views.
    view = Utils.findRequiredView(source, R.id.tv_ins, "method 'instagramClickFast'");
    tvInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagramClickFast();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb_f, "method 'facebookClickFast'");
    tvFbFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookClickFast();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiktok_f, "method 'tiktokClickFast'");
    tvTiktokFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiktokClickFast();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The field is copied to a local and nulled before any clearing, so a second unbind throws
    // instead of working on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields go back to null. Code that touches edt_pasteLink or tv_appTitle after
    // unbind gets a NullPointerException rather than a stale view.
    target.edt_pasteLink = null;
    target.tv_appTitle = null;

    // Each setOnClickListener(null) releases an anonymous listener that captured target. Without
    // it, a view kept after the activity ends would still hold the activity.
    tvGoogleView.setOnClickListener(null);
    tvGoogleView = null;
    tvFbView.setOnClickListener(null);
    tvFbView = null;
    tvInstaView.setOnClickListener(null);
    tvInstaView = null;
    tvVimeoView.setOnClickListener(null);
    tvVimeoView = null;
    tvDailymotionView.setOnClickListener(null);
    tvDailymotionView = null;
    tvVidevoView.setOnClickListener(null);
    tvVidevoView = null;
    tvHowToView.setOnClickListener(null);
    tvHowToView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvWhatsappView.setOnClickListener(null);
    tvWhatsappView = null;
    tvInsView.setOnClickListener(null);
    tvInsView = null;
    tvFbFView.setOnClickListener(null);
    tvFbFView = null;
    tvTiktokFView.setOnClickListener(null);
    tvTiktokFView = null;
  }
}

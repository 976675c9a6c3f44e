/*
 * Binds AboutActivity's annotated fields and its click handler to the views of a layout, in the
 * Unbinder form that ButterKnife.bind(this) creates for the activity. The constructor looks up
 * each view by id and stores it in the target's field. For the eight clickable views it also
 * installs a listener that forwards to target.onViewClicked, and keeps the view so the listener
 * can be removed later. unbind reverses all of this once and then drops the target.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that it already
   * ran.
   */
  protected T target;

  /**
   * Each of the eight *View fields holds a clickable view only so unbind can clear its listener.
   */
  private View blackView;

  private View settingUpdataView;

  private View settingSupportView;

  private View settingStatementView;

  private View settingWelcomeView;

  private View settingServiceTermsView;

  private View settingServiceTerms1View;

  private View settingWebsiteView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this field and method text, when the
    // id is not in source. castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    blackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here,
    // since they have no listener to remove.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
    target.settingDian = Utils.findRequiredViewAsType(source, R.id.setting_dian, "field 'settingDian'", TextView.class);
    target.updataSetting = Utils.findRequiredViewAsType(source, R.id.updata_setting, "field 'updataSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_updata, "field 'settingUpdata' and method 'onViewClicked'");
    target.settingUpdata = Utils.castView(view, R.id.setting_updata, "field 'settingUpdata'", RelativeLayout.class);
    settingUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_support, "field 'settingSupport' and method 'onViewClicked'");
    target.settingSupport = Utils.castView(view, R.id.setting_support, "field 'settingSupport'", RelativeLayout.class);
    settingSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_statement, "field 'settingStatement' and method 'onViewClicked'");
    target.settingStatement = Utils.castView(view, R.id.setting_statement, "field 'settingStatement'", RelativeLayout.class);
    settingStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_welcome, "field 'settingWelcome' and method 'onViewClicked'");
    target.settingWelcome = Utils.castView(view, R.id.setting_welcome, "field 'settingWelcome'", RelativeLayout.class);
    settingWelcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_service_terms, "field 'settingServiceTerms' and method 'onViewClicked'");
    target.settingServiceTerms = Utils.castView(view, R.id.setting_service_terms, "field 'settingServiceTerms'", RelativeLayout.class);
    settingServiceTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_service_terms1, "field 'settingServiceTerms1' and method 'onViewClicked'");
    target.settingServiceTerms1 = Utils.castView(view, R.id.setting_service_terms1, "field 'settingServiceTerms1'", RelativeLayout.class);
    settingServiceTerms1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_website, "field 'settingWebsite' and method 'onViewClicked'");
    target.settingWebsite = Utils.castView(view, R.id.setting_website, "field 'settingWebsite'", RelativeLayout.class);
    settingWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A missing or wrongly typed view throws during construction, and the fields bound before it
    // stay set on the target.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the views; the target must not
    // touch them after unbind.
    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.settingDian = null;
    target.updataSetting = null;
    target.settingUpdata = null;
    target.settingSupport = null;
    target.settingStatement = null;
    target.settingWelcome = null;
    target.settingServiceTerms = null;
    target.settingServiceTerms1 = null;
    target.settingWebsite = null;
    target.version = null;

    // Listeners are cleared because each one captures target; removing them stops late clicks from
    // reaching an unbound activity.
    blackView.setOnClickListener(null);
    blackView = null;
    settingUpdataView.setOnClickListener(null);
    settingUpdataView = null;
    settingSupportView.setOnClickListener(null);
    settingSupportView = null;
    settingStatementView.setOnClickListener(null);
    settingStatementView = null;
    settingWelcomeView.setOnClickListener(null);
    settingWelcomeView = null;
    settingServiceTermsView.setOnClickListener(null);
    settingServiceTermsView = null;
    settingServiceTerms1View.setOnClickListener(null);
    settingServiceTerms1View = null;
    settingWebsiteView.setOnClickListener(null);
    settingWebsiteView = null;
    // Cleared last, so the guard above catches a repeat call.
    this.target = null;
  }
}

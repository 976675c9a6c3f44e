/*
 * Connects a ProductDetailActivity to its views and clicks. The constructor finds each required
 * view by id, stores it in the activity's fields, and sends taps on the avatar, company row and
 * person row to the activity's onViewClicked. unbind undoes this exactly once: it clears the
 * fields and detaches the three listeners, using references kept for that purpose.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jess.arms.widget.RoundedImageView;
import com.lorderel.contactsapp.widget.FixScrollerRecyclerView;
import com.lorderel.contactsapp.widget.detail.ProductsBottomDetailLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewIvAvatar;

  private View viewRlCompany;

  private View viewRlPersonInfo;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The activity form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so a layout mismatch fails here instead of later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", FixScrollerRecyclerView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPurity = Utils.findRequiredViewAsType(source, R.id.tv_purity, "field 'tvPurity'", TextView.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_person_info, "field 'rlPersonInfo'", RelativeLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ProductsBottomDetailLayout.class);
    // The avatar is looked up a second time as a click target; it gets both a field and a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onViewClicked'");
    viewIvAvatar = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The company row has a click listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_company, "method 'onViewClicked'");
    viewRlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The person-info row is both a field and a click target, like the avatar.
    view = Utils.findRequiredView(source, R.id.rl_person_info, "method 'onViewClicked'");
    viewRlPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind call always lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.rvImgs = null;
    target.tvGoodsName = null;
    target.tvTime = null;
    target.tvPriceUnit = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvCompany = null;
    target.tvUnit = null;
    target.tvPurity = null;
    target.rlPersonInfo = null;
    target.bottom = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable through the views.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;

    viewRlCompany.setOnClickListener(null);
    viewRlCompany = null;

    viewRlPersonInfo.setOnClickListener(null);
    viewRlPersonInfo = null;
  }
}

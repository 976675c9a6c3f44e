/*
 * Connects BusinessCardActivity's view fields and click handling to its layout, using Butter Knife
 * helpers. The constructor looks up 30 views by id into the activity's fields and gives 19 views a
 * debouncing click listener. Every one of those listeners forwards to the activity's single
 * onViewClicked, which must tell the sources apart by the clicked view's id. References to the
 * clicked views are kept here so that unbind can detach their listeners. Binding needs the layout
 * to be set already, and unbind may run only once; after it, the activity's bound fields are null.
 */
package com.lorderel.contactsapp.module.business.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lorderel.contactsapp.module.mine.view.AvatarImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class BusinessCardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private BusinessCardActivity target;

  /**
   * Each viewXxx field holds a view that received a click listener, kept only so unbind can remove
   * it. Several of these views (avatar, phone, add-person, and the industry and product more and
   * null rows) are also stored in activity fields.
   */
  private View viewIvBack2;

  /**
   * A distinct view with its own id that forwards to the same handler as viewIvBack2. The ercode
   * and more fields below come in pairs in the same way.
   */
  private View viewIvBack;

  private View viewLlErcode;

  private View viewLlErcode2;

  private View viewLlMore;

  private View viewLlMore2;

  private View viewLlBusinessIns;

  /**
   * Inquiry, book and pro are separate targets that all land in onViewClicked.
   */
  private View viewLlBusinessInquiry;

  private View viewLlBusinessBook;

  private View viewLlBusinessPro;

  private View viewLlIndustryNull;

  private View viewLlProductsNull;

  private View viewLlProductMore;

  private View viewLlIndustryMore;

  private View viewUserHeadAvatar;

  private View viewTvPhone;

  private View viewTvMsg;

  /**
   * tv_sell_null is clickable but, unlike its neighbours, has no matching activity field.
   */
  private View viewTvSellNull;

  private View viewTvAddPerson;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set, or every required lookup fails.
   */
  @UiThread
  public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * With an explicit root, the activity can be bound against any view tree that contains all the
   * listed ids.
   */
  @UiThread
  public BusinessCardActivity_ViewBinding(final BusinessCardActivity target, View source) {
    this.target = target;

    // One local variable is reused for each click target. Only the matching viewXxx field keeps
    // each reference.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another class. The quoted text names the field in that message.
    target.user_head_avatar = Utils.findRequiredViewAsType(source, R.id.user_head_avatar, "field 'user_head_avatar'", AvatarImageView.class);
    target.user_vip_mark = Utils.findRequiredViewAsType(source, R.id.user_vip_mark, "field 'user_vip_mark'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_company = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'user_company'", TextView.class);
    target.user_job = Utils.findRequiredViewAsType(source, R.id.user_job, "field 'user_job'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // Two separate tag flow layouts, one for the industry tags and one for the product tags.
    target.tag_layout_industry = Utils.findRequiredViewAsType(source, R.id.tag_layout_industry, "field 'tag_layout_industry'", TagFlowLayout.class);
    target.tag_layout_products = Utils.findRequiredViewAsType(source, R.id.tag_layout_products, "field 'tag_layout_products'", TagFlowLayout.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.tv_ins_num = Utils.findRequiredViewAsType(source, R.id.tv_ins_num, "field 'tv_ins_num'", TextView.class);
    target.tv_pro_num = Utils.findRequiredViewAsType(source, R.id.tv_pro_num, "field 'tv_pro_num'", TextView.class);
    target.tv_inquiry_num = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_num, "field 'tv_inquiry_num'", TextView.class);
    target.tv_book_num = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tv_book_num'", TextView.class);
    target.tv_industry_num = Utils.findRequiredViewAsType(source, R.id.tv_industry_num, "field 'tv_industry_num'", TextView.class);
    target.tv_product_num = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tv_product_num'", TextView.class);
    target.tv_industry_null = Utils.findRequiredViewAsType(source, R.id.tv_industry_null, "field 'tv_industry_null'", TextView.class);
    target.tv_product_null = Utils.findRequiredViewAsType(source, R.id.tv_product_null, "field 'tv_product_null'", TextView.class);
    target.ll_product_more = Utils.findRequiredViewAsType(source, R.id.ll_product_more, "field 'll_product_more'", LinearLayout.class);
    target.ll_industry_more = Utils.findRequiredViewAsType(source, R.id.ll_industry_more, "field 'll_industry_more'", LinearLayout.class);
    target.ll_industry_null = Utils.findRequiredViewAsType(source, R.id.ll_industry_null, "field 'll_industry_null'", LinearLayout.class);
    target.ll_products_null = Utils.findRequiredViewAsType(source, R.id.ll_products_null, "field 'll_products_null'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_add_person = Utils.findRequiredViewAsType(source, R.id.tv_add_person, "field 'tv_add_person'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_sell_null = Utils.findRequiredViewAsType(source, R.id.ll_sell_null, "field 'll_sell_null'", LinearLayout.class);
    // Both rl_ ids are bound as LinearLayout, so the layout must declare them with that class or
    // binding fails.
    target.rl_xioashou = Utils.findRequiredViewAsType(source, R.id.rl_xioashou, "field 'rl_xioashou'", LinearLayout.class);
    target.rl_caigou = Utils.findRequiredViewAsType(source, R.id.rl_caigou, "field 'rl_caigou'", LinearLayout.class);
    target.tv_sell_info = Utils.findRequiredViewAsType(source, R.id.tv_sell_info, "field 'tv_sell_info'", TextView.class);
    target.tv_buy_info = Utils.findRequiredViewAsType(source, R.id.tv_buy_info, "field 'tv_buy_info'", TextView.class);
    // title_rl is the one RelativeLayout among the bindings.
    target.title_rl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'title_rl'", RelativeLayout.class);
    // From here on, each click target is found without a type check, stored in its field, and
    // given a listener. The quoted method name appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back_2, "method 'onViewClicked'");
    viewIvBack2 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread processes the re-enable it posts. A fast double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. onViewClicked must branch on its id, because all 19 listeners
        // call the same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ercode, "method 'onViewClicked'");
    viewLlErcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ercode_2, "method 'onViewClicked'");
    viewLlErcode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_2, "method 'onViewClicked'");
    viewLlMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_ins, "method 'onViewClicked'");
    viewLlBusinessIns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_inquiry, "method 'onViewClicked'");
    viewLlBusinessInquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_book, "method 'onViewClicked'");
    viewLlBusinessBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_pro, "method 'onViewClicked'");
    viewLlBusinessPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry_null, "method 'onViewClicked'");
    viewLlIndustryNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_products_null, "method 'onViewClicked'");
    viewLlProductsNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_more, "method 'onViewClicked'");
    viewLlProductMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_industry_more, "method 'onViewClicked'");
    viewLlIndustryMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar was already bound as a field above. This lookup returns the same view and only
    // adds its listener.
    view = Utils.findRequiredView(source, R.id.user_head_avatar, "method 'onViewClicked'");
    viewUserHeadAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_phone is likewise both a field and a click target. The same holds for tv_add_person
    // below.
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onViewClicked'");
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is kept for tv_sell_null; the activity never receives this view as a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_sell_null, "method 'onViewClicked'");
    viewTvSellNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_person, "method 'onViewClicked'");
    viewTvAddPerson = view;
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
    BusinessCardActivity target = this.target;
    // A second call finds target already null and fails, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so this binding no longer refers to the activity.
    this.target = null;

    // Drops the activity's references to the old layout's views. Code that reads these fields
    // after unbind gets null.
    target.user_head_avatar = null;
    target.user_vip_mark = null;
    target.user_name = null;
    target.user_company = null;
    target.user_job = null;
    target.scroll_view = null;
    target.tag_layout_industry = null;
    target.tag_layout_products = null;
    target.ll_other = null;
    target.tv_ins_num = null;
    target.tv_pro_num = null;
    target.tv_inquiry_num = null;
    target.tv_book_num = null;
    target.tv_industry_num = null;
    target.tv_product_num = null;
    target.tv_industry_null = null;
    target.tv_product_null = null;
    target.ll_product_more = null;
    target.ll_industry_more = null;
    target.ll_industry_null = null;
    target.ll_products_null = null;
    target.tv_phone = null;
    target.tv_add_person = null;
    target.tv_location = null;
    target.ll_sell_null = null;
    target.rl_xioashou = null;
    target.rl_caigou = null;
    target.tv_sell_info = null;
    target.tv_buy_info = null;
    target.title_rl = null;

    // Listeners are removed from the views themselves because each anonymous listener captures the
    // activity. Otherwise the view tree would keep the activity reachable.
    viewIvBack2.setOnClickListener(null);
    viewIvBack2 = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewLlErcode.setOnClickListener(null);
    viewLlErcode = null;

    viewLlErcode2.setOnClickListener(null);
    viewLlErcode2 = null;

    viewLlMore.setOnClickListener(null);
    viewLlMore = null;

    viewLlMore2.setOnClickListener(null);
    viewLlMore2 = null;

    viewLlBusinessIns.setOnClickListener(null);
    viewLlBusinessIns = null;

    viewLlBusinessInquiry.setOnClickListener(null);
    viewLlBusinessInquiry = null;

    viewLlBusinessBook.setOnClickListener(null);
    viewLlBusinessBook = null;

    viewLlBusinessPro.setOnClickListener(null);
    viewLlBusinessPro = null;

    viewLlIndustryNull.setOnClickListener(null);
    viewLlIndustryNull = null;

    viewLlProductsNull.setOnClickListener(null);
    viewLlProductsNull = null;

    viewLlProductMore.setOnClickListener(null);
    viewLlProductMore = null;

    viewLlIndustryMore.setOnClickListener(null);
    viewLlIndustryMore = null;

    // The same view as the avatar field nulled above. Only the listener and this extra reference
    // are released here.
    viewUserHeadAvatar.setOnClickListener(null);
    viewUserHeadAvatar = null;

    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;

    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;

    viewTvSellNull.setOnClickListener(null);
    viewTvSellNull = null;

    // The last listener released. Every viewXxx field is null after this point.
    viewTvAddPerson.setOnClickListener(null);
    viewTvAddPerson = null;
  }
}
